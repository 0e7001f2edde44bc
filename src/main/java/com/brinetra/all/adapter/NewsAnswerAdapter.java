/*
 * Shows a list of NewsAnswerModel items as RecyclerView rows of three kinds: a content row for
 * model type 0, a "no more" footer for type 1, and a single empty-state row when the list is null
 * or empty. getItemCount and getItemViewType work together to give that one extra empty row.
 * Content rows show a formatted time, a read count, the question title, up to five circular
 * avatars and a summary line. A click on a row reports its bound position through
 * OnNewsAnswerCallBack. setData swaps the whole list and refreshes every row.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.NewsAnswerModel;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view type ids: TYPE_CONTENT and TYPE_NO_MORE follow the model's type, and
     * TYPE_EMPTY is used only when there is nothing to list.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_NO_MORE = 1;
    private static final int TYPE_EMPTY = 2;
    private LayoutInflater mInflater;
    private List<NewsAnswerModel> mList = new ArrayList<>();
    private OnNewsAnswerCallBack mCallBack;

    public NewsAnswerAdapter(Context context, OnNewsAnswerCallBack callBack) {
        mInflater = LayoutInflater.from(context);
        mCallBack = callBack;
    }

    public void setData(List<NewsAnswerModel> list) {
        // The caller's list reference is stored as is, so the caller's later changes to it show up
        // here after the next refresh.
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewsAnswerModel> getData() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case TYPE_CONTENT: {
                itemView = mInflater.inflate(R.layout.news_answer_list_item_layout, parent, false);
                return new Holder(itemView);
            }
            case TYPE_NO_MORE: {
                itemView = mInflater.inflate(R.layout.news_answer_no_more_item_layout, parent, false);
                return new NoMoreHolder(itemView);
            }
            case TYPE_EMPTY: {
                itemView = mInflater.inflate(R.layout.news_content_empty_item_layout, parent, false);
                return new EmptyHolder(itemView);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // NoMoreHolder rows have a fixed layout and are not bound to data.
        if (holder instanceof Holder) {
            ((Holder) holder).initData(position);
        } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).initData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This case pairs with getItemCount returning 1, so position 0 is never used to index into
        // an empty or null list.
        if (mList == null || mList.size() == 0) {
            return TYPE_EMPTY;
        } else if (mList.get(position).getType() == 0) {
            return TYPE_CONTENT;
        } else if (mList.get(position).getType() == 1) {
            return TYPE_NO_MORE;
        }
        // A model type other than 0 or 1 gets the RecyclerView.Adapter default of 0, so it is
        // drawn as a content row.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        // A null or empty list still yields one row, and that row holds the empty-state view.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public LinearLayout mLayout;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.content)
        public TextView mContent;
        @BindView(R.id.answerHeaderLayout)
        public LinearLayout mAnswerHeader;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.readNumber)
        public TextView mReadNumber;

        /**
         * The URL list is reused across binds and cleared before each fill, because holders are
         * recycled.
         */
        private List<String> data = new ArrayList<>();
        private View mItemView;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            NewsAnswerModel model = mList.get(position);
            // If the model or its data is null, the text and avatars keep whatever this recycled
            // holder showed before, and only the click listener is set.
            if (model != null && model.getData() != null) {

                // The time's age picks its format: a time from today shows only hour and minute,
                // one from this year shows month, day and time, and an older one also shows the
                // year. Dashes in the formatted date become slashes.
                if(Kits.Date.isThisYear(model.getData().getCreatedDate())){
                    if(Kits.Date.isToday(model.getData().getCreatedDate())){
                        mTime.setText(Kits.Date.getHm(model.getData().getCreatedDate()));
                    }else {
                        mTime.setText(Kits.Date.getMdhmLink(model.getData().getCreatedDate()).replace("-", "/"));
                    }
                }else {
                    mTime.setText(Kits.Date.getYmdhm(model.getData().getCreatedDate()).replace("-", "/"));
                }
                mReadNumber.setText(String.valueOf(model.getData().getReadNum()));
                mName.setText(model.getData().getQuestionTitle());
                String images = model.getData().getAnswerImages();
                // With no answer images, the single question image becomes the only avatar, and
                // the text names the poster's nickname.
                if (TextUtils.isEmpty(images)) {
                    images = model.getData().getImage();
                    data.clear();
                    data.add(images);
                    initHeaderView(data);
                    mContent.setText(String.format(itemView.getResources().getString(R.string.news_answer_list_flag), model.getData().getNickname()));
                } else {
                    // For example, "a;b;c" splits into three URLs and gives three avatars. With
                    // fewer than 5 comments, the text is then formatted with 3.
                    String[] strings = images.split(";");
                    data.clear();
                    data.addAll(Arrays.asList(strings));
                    initHeaderView(data);
                    if (model.getData().getCommentNum() < 5) {
                        mContent.setText(String.format(itemView.getResources().getString(R.string.news_answer_list_problem_number_flag), data.size()));
                    } else {
                        mContent.setText(String.format(itemView.getResources().getString(R.string.news_answer_list_flag1), model.getData().getCommentNum()));
                    }
                }
            }

            // The listener is replaced on every bind and captures this bind's position.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onLayoutClickListener(position);
                    }
                }
            });
        }

        // Shows at most five avatar images
        private void initHeaderView(List<String> imageUrls) {
            // Avatars from the row previously shown by this recycled holder are cleared first.
            if (mAnswerHeader.getChildCount() > 0) {
                mAnswerHeader.removeAllViews();
            }
            int number = 1;
            for (String url : imageUrls) {
                // With seven URLs, number reaches 6 at the sixth URL and the loop returns, so URLs
                // six and seven are never loaded.
                if (number > 5) {
                    return;
                }
                // With a null parent, no layout params from mAnswerHeader are applied, so addView
                // uses the container's defaults.
                View headerView = mInflater.inflate(R.layout.news_answer_header_layout, null);
                MyImageView answerHeader = headerView.findViewById(R.id.img);
                // The same placeholder image is shown while loading and on failure.
                ImageUtil.loadCircleImage(mItemView.getContext(), url, R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, answerHeader);
                mAnswerHeader.addView(headerView);
                number++;
            }
        }
    }

    public class NoMoreHolder extends RecyclerView.ViewHolder {


        public NoMoreHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {


        public EmptyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        /**
         * The empty-state row has no per-position data to show.
         */
        public void initData(int position) {

        }
    }

    /**
     * Receives the adapter position of a tapped content row, as captured when that row was last
     * bound.
     */
    public interface OnNewsAnswerCallBack {
        void onLayoutClickListener(int position);
    }
}
