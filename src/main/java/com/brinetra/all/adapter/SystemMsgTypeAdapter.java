/*
 * Lists message types with one highlighted as selected, keeping a Boolean flag per position in
 * mIsSelect beside the data list. Binding reads the flag for each row to pick the text color and
 * show or hide the marker. A tap clears every flag, sets the tapped one, redraws all rows and then
 * tells the item-click listener. mIsSelect starts empty, so the owner must call resetIsSelect
 * after loading data and before rows bind.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.MsgTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgTypeAdapter extends RecyclerAdapter<MsgTypeBean, SystemMsgTypeAdapter.ViewHolder> {

    private Context mContext;

    private List<Boolean> mIsSelect;

    public SystemMsgTypeAdapter(Context context) {
        super(context);
        mContext = context;
        mIsSelect = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_system_msg_type_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MsgTypeBean msgTypeBean = data.get(position);
        // Throws IndexOutOfBoundsException when there are fewer flags than data items, for example
        // 5 items with flags never initialised.
        if (mIsSelect.get(position)) {
            holder.mMsgType.setText(msgTypeBean.getMsgName());
            holder.mMsgType.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mMsgType.setText(msgTypeBean.getMsgName());
            holder.mMsgType.setTextColor(ContextCompat.getColor(mContext, R.color.light_color));
            holder.mSelect.setVisibility(View.GONE);
        }
        holder.mMsgTypeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection changes only when a listener is registered; without one a tap does
                // nothing.
                if (getRecItemClick() != null) {
                    resetIsSelect();
                    setSelect(position);
                    // A full refresh is needed so the previously selected row is rebound too and
                    // loses its highlight.
                    notifyDataSetChanged();
                    getRecItemClick().onItemClick(position, msgTypeBean, 0, holder);
                }
            }
        });
    }

    /**
     * Rebuilds one false flag per current data item, so it must run again whenever the data size
     * changes.
     */
    public void resetIsSelect() {
        mIsSelect.clear();
        for (int i = 0; i < data.size(); i++) {
            mIsSelect.add(i, false);
        }
    }

    /**
     * position must be below the flag count that resetIsSelect produced.
     */
    public void setSelect(int position) {
        mIsSelect.set(position, true);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_type_parent)
        View mMsgTypeParent;

        @BindView(R.id.msg_type)
        TextView mMsgType;

        @BindView(R.id.select)
        View mSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
