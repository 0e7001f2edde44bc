/*
 * Lists NewsPersonModel entries as clickable rows, or shows a single placeholder row when the list
 * is null or empty. getItemCount and getItemViewType apply the same empty test, so the placeholder
 * sits alone at position 0. onCreateViewHolder inflates the body or empty layout, and
 * onBindViewHolder lets each holder fill itself from mList. A row tap passes its position to
 * OnNewsPersonCallBack.
 */
package com.brinetra.all.adapter;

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
import com.brinetra.all.model.NewsPersonModel;

import java.util.ArrayList;
import java.util.List;

public class NewsPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, and getData returns this same list, so callers can look up the row at a
     * position reported by the callback.
     */
    private List<NewsPersonModel> mList;

    private OnNewsPersonCallBack mCallBack;

    /**
     * These view type codes are private, so only this adapter's getItemViewType produces them.
     */
    private static final int TYPE_BODY = 0;

    private static final int TYPE_EMPTY = 1;

    public NewsPersonAdapter(OnNewsPersonCallBack callBack) {
        mList = new ArrayList<>();
        mCallBack = callBack;
    }

    public void setData(List<NewsPersonModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewsPersonModel> getData() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BODY :
                View body = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_person_body_item_layout, parent, false);
                return new Holder(body);
            case TYPE_EMPTY :
                View empty = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_content_empty_item_layout, parent, false);
                return new EmptyHolder(empty);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).initData(position);
        } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).initData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null || mList.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row, so the placeholder shows instead of a blank
        // list.
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        public TextView mContent;

        @BindView(R.id.number)
        public TextView mNumber;

        @BindView(R.id.time)
        public TextView mTime;

        @BindView(R.id.layout)
        public LinearLayout mLayout;

        private View mItemView;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            NewsPersonModel model = mList.get(position);
            mContent.setText(model.getContent());
            mTime.setText(Kits.Date.getYmdhm(model.getTime()).replace("-", "/"));
            // Fills the news_person_problem_number format with the model's number first and its
            // red number second, so the format's placeholders must accept those two values in that
            // order.
            mNumber.setText(String.format(mItemView.getResources().getString(R.string.news_person_problem_number), model.getNumber(), model.getRedNumber()));

            int maxLine;
            // Type 0 rows show at most two lines of content and all other types three. Setting it
            // on each bind resets the limit left by a recycled row.
            if (model.getType() == 0) {
                maxLine = 2;
            } else {
                maxLine = 3;
            }
            mContent.setMaxLines(maxLine);

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // The position is fixed at bind time; setData's notifyDataSetChanged
                        // rebinds the row and refreshes it.
                        mCallBack.onItemClickListener(position);
                    }
                }
            });
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(int position) {

        }
    }

    public interface OnNewsPersonCallBack {

        void onItemClickListener(int position);
    }
}
