/*
 * Lists MsgBean notices, showing a title, content, time and unread marker in each row. Rows are
 * inflated in onCreateViewHolder and bound by KnifeKit in ViewHolder. onBindViewHolder fills each
 * row and wires two taps: the cancel_collection view hands the whole MsgBean to the
 * DeleteOnClickListener, and the row itself hands its position to the OnCustomListener. Both
 * listeners are optional and are read at click time.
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

public class NoticeDeviceAdapter extends RecyclerAdapter<MsgBean, NoticeDeviceAdapter.ViewHolder> {
    private Context mContext;

    private OnCustomListener listener;
    /**
     * Set through setDeleteOnClickListener; while it is null, taps on the delete view do nothing.
     */
    private DeleteOnClickListener deleteOnClickListener;

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public NoticeDeviceAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.my_item_notice_system_device, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final int iPosition = position;
        MsgBean msgBean = data.get(position);

        // Only getIsRead() == 1 hides the marker; 0 or any other value shows it.
        holder.mIsRead.setVisibility(msgBean.getIsRead() == 1 ? View.GONE : View.VISIBLE);

        holder.tv_top_type.setText(msgBean.getTitle());

        holder.tv_content.setText(msgBean.getContent());

        // getCreatedDate() is divided by 1000 and narrowed to int before CalendarUtil formats it,
        // so 5123 becomes 5.
        holder.tv_top_time.setText(
                CalendarUtil.parseLongToString(mContext, (int) (msgBean.getCreatedDate() / 1000)));

        holder.cancel_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback receives the bound bean rather than a position.
                if (deleteOnClickListener != null) {
                    deleteOnClickListener.onClickDelete(msgBean);
                }
            }
        });

        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap reports the position captured at bind time, not the bean.
                if (listener != null) {
                    listener.onCustomerListener(v, iPosition);
                }
            }
        });
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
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
        @BindView(R.id.cancel_collection)
        TextView cancel_collection;

        @BindView(R.id.root_view)
        LinearLayout root_view;

        ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }

    /**
     * Callback for the delete control of a row, registered with setDeleteOnClickListener.
     */
    public interface DeleteOnClickListener {

        void onClickDelete(MsgBean msgBean);
    }

}
