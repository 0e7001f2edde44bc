/*
 * Shows a list of FangProgrom entries, each as an icon loaded with Glide and a name, and reports
 * item taps to an optional listener with the tapped view and position. The constructor keeps the
 * given list itself, so getItemCount and binding read it at call time; the owner must notify the
 * adapter after changing it for rows to update.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.model.FangProgrom;

import java.util.List;

public class SumbitAdapter extends RecyclerView.Adapter<SumbitAdapter.ViewHolder> {

    private Context mContext;

    private List<FangProgrom> mList;

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public SumbitAdapter(Context context, List<FangProgrom> list) {
        mList = list;
        mContext = context;

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View myView;
        ImageView imageView;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.img_avatar);
            title = (TextView) itemView.findViewById(R.id.tv_areaname);
        }

    }

    @NonNull
    @Override
    public SumbitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sumbit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SumbitAdapter.ViewHolder holder, int position) {
        FangProgrom fangProgrom = mList.get(position);
        Glide.with(mContext).load(fangProgrom.programIcon).into(holder.imageView);
        holder.title.setText(fangProgrom.programName);
        // The position passed to the listener is the one from this bind, not read again when the
        // tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
