/*
 * Shows voice-record entries as rows. Each row has a creation time, a play area with the duration
 * and a still or animated icon, and a delete control. Taps on the play area and on the delete
 * control go to the base adapter's item-click callback with TAG_RECORD or TAG_DELETE. The adapter
 * never changes the play state itself. The listener must update isPlay and rebind the row for the
 * icon to switch between the still and the animated drawable.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRecordItem;
import com.brinetra.all.util.ImageUtil;

/**
 * Description:语音信息的Adapter
 */

public class GPSRecordAdapter extends RecyclerAdapter<GPSRecordItem, GPSRecordAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Third argument of the item-click callback. It tells a tap on the play area from a tap on the
     * delete control.
     */
    public static final int TAG_RECORD = 0;
    public static final int TAG_DELETE = 1;

    public GPSRecordAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gps_record_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GPSRecordItem dataItem = data.get(position);
        holder.mRecordTime.setText(Kits.Date.getYmdhm(dataItem.getCreatedDate()) );

        // When isSendRecord is true, the play area is GONE, so that row cannot raise TAG_RECORD.
        // Its delete listener is still set below.
        if(dataItem.isSendRecord()){
            holder.iv_read_defaut.setVisibility(View.VISIBLE);
            holder.rl_read_view.setVisibility(View.GONE);
        }else{
            holder.iv_read_defaut.setVisibility(View.GONE);
            holder.rl_read_view.setVisibility(View.VISIBLE);
        }
        // The duration is turned into a String before formatting, so record_time_length needs a
        // string placeholder such as %s. For example, a timeLen of 12 puts "12" in its place.
        holder.tv_read_time.setText(String.format(getString(R.string.record_time_length),
                String.valueOf(dataItem.getTimeLen())));

        // isPlay picks the animated drawable, and false picks the still one. The icon only changes
        // when the row is bound again.
        if (dataItem.isPlay()){
            ImageUtil.loadNativeCommonImage(context,R.drawable.gps_record_gif,holder.iv_read);
        }else{
            ImageUtil.loadNativeCommonImage(context,R.drawable.gps_record_jpg,holder.iv_read);
        }

        holder.rl_read_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // Passes the holder as well, so the listener can update this row's icon
                    // without a full rebind.
                    getRecItemClick().onItemClick(position, dataItem, TAG_RECORD, holder);
                }
            }
        });
        holder.mDeleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, dataItem, TAG_DELETE, holder);
                }
            }
        });
    }

    /**
     * Row holder. KnifeKit.bind fills these package-private fields before onBindViewHolder reads
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.record_time)
        TextView mRecordTime;
        @BindView(R.id.record_content)
        TextView mRecordContent;
        @BindView(R.id.delete_record)
        View mDeleteRecord;
        @BindView(R.id.iv_read_defaut)
        ImageView iv_read_defaut;
        @BindView(R.id.rl_read_view)
        RelativeLayout rl_read_view;
        @BindView(R.id.iv_read)
        ImageView iv_read;
        @BindView(R.id.tv_read_time)
        TextView tv_read_time;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
