/*
 * Shows a list of answers in a RecyclerView, where each model's type picks one of three row kinds:
 * an answer row with avatar, name, sign, text, time and like count, an add-answer footer, or an
 * empty placeholder. setData swaps in the whole list and redraws. getItemViewType maps the type to
 * a row kind, onCreateViewHolder inflates its layout, and onBindViewHolder hands the position to
 * the matching holder's initData, which reads mList. Clicks leave through the callback given at
 * construction: a like by position, an avatar by user id, and the footer with no argument.
 * updateLikeState then edits the model in place.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.NewsAnswerListModel;
import com.brinetra.all.model.QuestionAnswerListInfo;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsAnswerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes equal the model type values 0, 1 and 2, so getItemViewType maps each type
     * straight to its code.
     */
    private static final int TYPE_BODY = 0;
    private static final int TYPE_ADD_ANSWER = 1;
    private static final int TYPE_EMPTY = 2;

    /**
     * Starts empty so counts and lookups work before the first setData. The list passed to setData
     * is held by reference, not copied.
     */
    private List<NewsAnswerListModel> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnNewsAnswerListCallBack mCallBack;

    public NewsAnswerListAdapter(Context context, OnNewsAnswerListCallBack callBack){
        mInflater = LayoutInflater.from(context);
        mCallBack = callBack;
    }

    /**
     * Replaces the list reference and redraws every row; later edits the caller makes to the same
     * list show on the next bind.
     */
    public void setData(List<NewsAnswerListModel> list){
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewsAnswerListModel> getData(){ return mList; }

    /**
     * Marks the answer at this position as liked and adds one to its count, so 4 likes becomes 5
     * and the like view shows as selected. A row without info is left unchanged, but the list
     * still redraws.
     */
    public void updateLikeState(int position) {
        NewsAnswerListModel model = mList.get(position);
        QuestionAnswerListInfo info = model.getInfo();
        if (info != null) {
            info.setIsLiked(1);
            info.setLikeNum(info.getLikeNum() + 1);
        }
        notifyDataSetChanged();
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view;
        // A view type outside the three codes falls through and returns null.
        switch (viewType){
            case TYPE_BODY:
                view = mInflater.inflate(R.layout.news_answer_item_layout, parent, false);
                return new Holder(view);
            case TYPE_ADD_ANSWER:
                view = mInflater.inflate(R.layout.news_comment_add_item_layout, parent, false);
                return new FooterHolder(view);
            case TYPE_EMPTY:
                view = mInflater.inflate(R.layout.news_content_empty_item_layout, parent, false);
                return new EmptyHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; each holder then reads its own model from mList using the
        // position.
        if (holder instanceof Holder) {
            ((Holder) holder).initData(position);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).initData(position);
        } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).initData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list yields the placeholder type, and model type 2 does too. Any other
        // type falls back to the adapter default of 0, which is the answer row.
        if (mList == null || mList.size() == 0){
            return TYPE_EMPTY;
        }else {
            if (mList.get(position).getType() == 0){
                return TYPE_BODY;
            }else if (mList.get(position).getType() == 1){
                return TYPE_ADD_ANSWER;
            }else if (mList.get(position).getType() == 2) {
                return TYPE_EMPTY;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * The row count is the list size, so an empty list shows no rows at all, not even the
     * placeholder.
     */
    @Override
    public int getItemCount() { return mList.size(); }

    /**
     * Answer row. KnifeKit.bind fills the annotated views from the row, and itemView supplies the
     * Context used for image loading.
     */
    public class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.header) public MyImageView mHeader;
        @BindView(R.id.name) public TextView mName;
        @BindView(R.id.nameSub) public TextView mNameSub;
        @BindView(R.id.like) public TextView mLike;
        @BindView(R.id.time) public TextView mTime;
        @BindView(R.id.comment) public TextView mComment;

        private View itemView;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            this.itemView = itemView;
        }

        /**
         * Looks the model up again on every bind, so the row shows whatever mList holds at that
         * moment.
         */
        public void initData(final int position){
            NewsAnswerListModel model = mList.get(position);
            // A row with no info clears the text and click actions a recycled view showed before.
            if (model == null || model.getInfo() == null){
                mTime.setText("");
                mLike.setText("");
                mComment.setText("");
                mName.setText("");
                mNameSub.setText("");
                mLike.setSelected(false);
                mLike.setOnClickListener(null);
                mHeader.setOnClickListener(null);
                return;
            }

            // Formats the created date with Kits.Date.getYmdhm, then replaces every dash with a
            // slash.
            mTime.setText(Kits.Date.getYmdhm(model.getInfo().getCreatedDate()).replace("-", "/"));
            mLike.setText(String.valueOf(model.getInfo().getLikeNum()));
            mComment.setText(model.getInfo().getAnswerContent());
            // The same mipmap is passed for both fallback images given to the loader.
            ImageUtil.loadCircleImage(itemView.getContext(), model.getInfo().getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, mHeader);
            mName.setText(model.getInfo().getUsername());
            mNameSub.setText(TextUtils.isEmpty(model.getInfo().getPersonalSign())?"":model.getInfo().getPersonalSign());
            // Any nonzero isLiked counts as liked and marks the like view selected.
            mLike.setSelected(model.getInfo().getIsLiked() != 0);

            // A new listener on each bind replaces the one a recycled view held, so the position
            // it reports is the one just bound.
            mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.onQuestionLike(position);
                    }
                }
            });

            // Reads the user id at click time from the model captured when the row was bound.
            mHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onHeader(model.getInfo().getUserId());
                    }
                }
            });
        }
    }

    /**
     * Footer row: it sets the add-answer label from string resources and sends taps to
     * onAddAnswer. The position is not used.
     */
    public class FooterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.add) public TextView mAdd;

        private View mItemView;

        public FooterHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            this.mItemView = itemView;
        }

        public void initData(int position){
            mAdd.setText(mItemView.getResources().getString(R.string.news_answer_list_add_answer));
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null){
                        mCallBack.onAddAnswer();
                    }
                }
            });
        }
    }

    /**
     * Placeholder row whose layout needs no data, so binding does nothing.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position){

        }
    }

    /**
     * Passed to the constructor. onQuestionLike receives the row position, onHeader the tapped
     * user's id, and onAddAnswer no argument.
     */
    public interface OnNewsAnswerListCallBack{
        void onAddAnswer();
        void onQuestionLike(int position);
        void onHeader(int userId);
    }
}
