/*
 * Shows a row of scene tabs from NewsSceneListModel names and marks one of them as selected.
 * During each bind, selectedPosition decides whether a tab's indicator is visible and whether its
 * name is in the selected state. setSelected changes that position and rebinds all rows. Taps
 * report the position through OnNewsTabItemCallBack, and the selection moves only through
 * setSelected, never from the tap itself.
 */
package com.brinetra.all.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.NewsSceneListModel;

import java.util.ArrayList;
import java.util.List;

public class NewsTabAdapter extends RecyclerView.Adapter<NewsTabAdapter.Holder> {

    private List<NewsSceneListModel> mList = new ArrayList<>();

    /**
     * Starts at 0, so the first tab is marked before any setSelected call. A value outside the
     * list marks no tab.
     */
    private int selectedPosition = 0;

    private OnNewsTabItemCallBack mCallBack;

    public void setCallBack(OnNewsTabItemCallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(List<NewsSceneListModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewsSceneListModel> getData() {
        return mList;
    }

    public void setSelected(int position) {
        selectedPosition = position;
        // A full refresh rebinds both the old and the new selected tab.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_tablayout_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView mName;

        @BindView(R.id.indicator)
        public TextView mIndicator;

        private View mItemView;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            NewsSceneListModel model = mList.get(position);
            mName.setText(model.getSceneName());
            mIndicator.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            mName.setSelected(position == selectedPosition);
            // Every tab uses 18sp whatever its selection, so only the selected state and the
            // indicator set the chosen tab apart.
            mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            mName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onClickItemListener(position);
                    }
                }
            });
        }
    }

    public interface OnNewsTabItemCallBack {

        void onClickItemListener(int position);
    }
}
