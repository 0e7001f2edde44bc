/*
 * Shows a list of downloadable files in a RecyclerView, one row per FileListResult.DataBean, with
 * name, format and size text plus a download icon. Rows are inflated in onCreateViewHolder, and
 * KnifeKit binds their views in the holder. onBindViewHolder fills the views and wires the row tap
 * to the OnCustomListener set through setListener. The item status decides both whether a tap is
 * passed on and whether the download icon shows.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.FileListResult;
import com.brinetra.all.widget.RoundProgressBar;

public class FileDownLoadAdapter extends RecyclerAdapter<FileListResult.DataBean, FileDownLoadAdapter.ViewHolder> {
    private OnCustomListener listener;

    public void setListener(OnCustomListener listener){
        this.listener = listener;
    }

    private Context mContext;
    public FileDownLoadAdapter(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public FileDownLoadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.help_item_file_download, parent, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(FileDownLoadAdapter.ViewHolder holder, int position) {
        final FileListResult.DataBean fileBean = data.get(position);
        holder.tv_name.setText(fileBean.getName());
        // The format and size values are placed into string resources used as format patterns, so
        // each resource must carry a placeholder that accepts its value.
        holder.tv_format.setText(String.format(getString(R.string.download_format), fileBean.getSourceFormat()));
        holder.tv_size.setText(String.format(getString(R.string.download_size), fileBean.getSourceSize()));
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an item with status 1 are swallowed before they reach the listener.
                if(fileBean.getStatus() == 1){
                    return;
                }
                if(listener != null){
                    // position is the one captured at bind time, so after inserts or removals
                    // without a rebind it can point at another item.
                    listener.onCustomerListener(view,position);
                }
            }
        });
        // Status 2 hides the download icon and any other status shows it; the progress bar is set
        // to GONE in both branches.
        if(fileBean.getStatus() == 2){
            holder.pb_progress.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.GONE);
        }else{
            holder.pb_progress.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
        }
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_format)
        TextView tv_format;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.iv_download)
        ImageView iv_download;
        @BindView(R.id.pb_progress)
        RoundProgressBar pb_progress;
        @BindView(R.id.root_view)
        LinearLayout root_view;

        ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
