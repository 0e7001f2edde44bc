/*
 * Lists invoices, each row showing the bill time, the sn code, the amount after a "￥" sign, and a
 * download label. Rows are inflated from R.layout.item_invoice_layout. A tap on the label hands
 * the row's RoundProgressBar and position to the OnCustomListener, which handles everything after
 * that.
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
import com.brinetra.all.model.InvoiceResult;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.widget.RoundProgressBar;

public class InvoiceListAdapter extends RecyclerAdapter<InvoiceResult.DataBean.ListBean, InvoiceListAdapter.ViewHolder> {

    private OnCustomListener listener;

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_invoice_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final InvoiceResult.DataBean.ListBean listBean = data.get(position);
        // billDate goes through Long.valueOf before it is formatted as "yyyy-MM-dd HH:mm:ss".
        holder.tvTime.setText(DateUtils.getFormatTimeFromTimestamp(Long.valueOf(listBean.billDate), "yyyy-MM-dd HH:mm:ss"));
        holder.tvCode.setText(listBean.sn);
        holder.tvPrice.setText("￥" + listBean.money);
        System.out.println("base--downloadStatus--->"+listBean.downloadStatus);
        // A downloadStatus of 2 shows "点击查看", and any other value shows "下载". Either way, the
        // progress bar is hidden on each bind so recycled holders start without it.
        if (listBean.downloadStatus==2) {
            holder.pbProgress.setVisibility(View.GONE);
            holder.tvDownload.setText("点击查看");
        }else {
            holder.pbProgress.setVisibility(View.GONE);
            holder.tvDownload.setText("下载");
        }
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, and with none set the tap does nothing. The
                // position passed is the one captured at bind, and the listener receives the row's
                // progress bar view itself.
                if (listener!=null){

                    listener.onCustomerListener(holder.pbProgress,position);
                }
            }
        });

    }

    /**
     * Holds the six row views. Its constructor is package-private, so only code in this package
     * creates holders.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.pb_progress)
        RoundProgressBar pbProgress;
        @BindView(R.id.content_view)
        LinearLayout contentView;

        ViewHolder(View root) {
            super(root);
            KnifeKit.bind(this, root);
        }
    }
}
