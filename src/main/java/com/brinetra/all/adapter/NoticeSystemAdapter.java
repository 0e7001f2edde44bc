/*
 * Shows MsgBean system messages in a RecyclerView, one row per message. onCreateViewHolder
 * inflates the row layout and binds its views through the holder. onBindViewHolder fills those
 * views from the message at that position and forwards row taps to an optional OnCustomListener.
 * Each click reads the listener field when it fires, so setting or replacing the listener affects
 * rows that are already bound.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.MsgBean;
import com.brinetra.all.util.CalendarUtil;

public class NoticeSystemAdapter extends RecyclerAdapter<MsgBean, NoticeSystemAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May stay null, and clicks are then ignored.
     */
    private OnCustomListener listener;

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public NoticeSystemAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.my_item_notice_system, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MsgBean msg = data.get(position);

        // An isRead value of 1 hides the unread marker, and any other value, such as 0, shows it.
        holder.mIsRead.setVisibility(msg.getIsRead() == 1 ? View.GONE : View.VISIBLE);
        holder.tv_top_type.setText(msg.getMsgType().trim());
        holder.tv_content.setText(msg.getContent().trim());
        // The creation time is divided by 1000 before the int cast and formatting, so a stored
        // value of 5000 reaches the formatter as 5.
        holder.tv_top_time.setText(CalendarUtil.parseLongToString(mContext,(int)(msg.getCreatedDate()/1000L)));
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // Passes the tapped view and the position this row was bound with.
                    listener.onCustomerListener(view,position);
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.is_read)
        View mIsRead;
        @BindView(R.id.tv_top_type)
        TextView tv_top_type;
        @BindView(R.id.tv_top_time)
        TextView tv_top_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.root_view)
        LinearLayout root_view;

        ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
