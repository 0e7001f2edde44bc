/*
 * Lists rooms as picture-and-name rows with single selection, kept in mIsSelect, a Boolean list
 * parallel to data. A click resets every flag, sets the clicked one, redraws the whole list and
 * then forwards the room to the item click listener. Callers must call resetIsSelect after setting
 * the data and before the first bind, and may then preselect a row with setSelect.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.Room;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomAdapter extends RecyclerAdapter<Room, SelectRoomAdapter.ViewHolder> {

    /**
     * Index i is true when data item i is selected; its size must match data, since binding reads
     * it by position.
     */
    private List<Boolean> mIsSelect;
    private Context mContext;

    public SelectRoomAdapter(Context context) {
        super(context);
        mContext = context;
        mIsSelect = new ArrayList<>();
    }

    @Override
    public SelectRoomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_room_item, parent, false);
        return new SelectRoomAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectRoomAdapter.ViewHolder holder, final int position) {
        Room room = data.get(position);
        holder.mRoomPicture.setImageResource(room.getDrawable());
        holder.mRoomName.setText(room.getName());
        // The selected row shows the check image on a translucent gray background. The else branch
        // resets both because the holder may have shown a selected room before.
        if (mIsSelect.get(position)) {
            holder.mRoomSelect.setVisibility(View.VISIBLE);
            holder.mRoomParent.setBackgroundColor(mContext.getResources().getColor(R.color.gray_traspant));
        } else {
            holder.mRoomSelect.setVisibility(View.GONE);
            holder.mRoomParent.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }
        holder.mRoomParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing all flags first keeps at most one row selected. Every row is redrawn
                // because the previously selected one may be anywhere in the list.
                resetIsSelect();
                mIsSelect.set(position, true);
                SelectRoomAdapter.this.notifyDataSetChanged();
                if (getRecItemClick() != null) {
                    // The third argument is always 0 here, so listeners tell items apart only by
                    // position and room.
                    getRecItemClick().onItemClick(position, room, 0, holder);
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_parent)
        ConstraintLayout mRoomParent;
        @BindView(R.id.iv_room_picture)
        ImageView mRoomPicture;
        @BindView(R.id.tv_room_name)
        TextView mRoomName;
        @BindView(R.id.iv_room_select)
        ImageView mRoomSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    /**
     * Rebuilds the flags from scratch with one false per data item, so it also resizes them after
     * data changes; with empty data the list stays empty.
     */
    public void resetIsSelect() {
        mIsSelect.clear();
        for (int i = 0; i < data.size(); ++i) {
            mIsSelect.add(i, false);
        }
    }

    /**
     * Does not clear other flags or refresh the views, so callers reset first and notify
     * afterwards; a position outside the flag list throws.
     */
    public void setSelect(int position) {
        mIsSelect.set(position, true);
    }
}
