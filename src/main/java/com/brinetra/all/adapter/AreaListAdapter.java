/*
 * Lists areas in a RecyclerView. Each row shows an icon that Glide loads from areaIcon, plus the
 * areaName. Row clicks are reported by position to an optional listener.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.model.KernalMEF200Detail;

import java.util.List;

/*
 *区域
 */
public class AreaListAdapter extends RecyclerView.Adapter<AreaListAdapter.ViewHolder>  {

    /**
     * The constructor stores this by reference, so getItemCount and binding read the caller's
     * list.
     */
    private List<KernalMEF200Detail> mList;
    private Context mContext;
    private OnItemClickListener onItemClickListener = null;

    public AreaListAdapter(Context context, List<KernalMEF200Detail> list)
    {
        this.mList = list;
        mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arealist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        KernalMEF200Detail area = mList.get(position);
         // Glide fetches the icon from areaIcon and sets it into img_avatar once it has loaded.
         Glide.with(mContext).load(area.areaIcon).into(holder.imageView);
        holder.title.setText(area.areaName);

        // The listener captures the position at bind time. Each bind replaces it, so a recycled
        // row reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clicks do nothing before setOnItemClickListener is called, or after it is given
                // null.
                if (onItemClickListener != null)
                {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mList.size();

    }



    /**
     * Looks up the two views once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView title;
        View myView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            myView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.img_avatar);
            title = (TextView) itemView.findViewById(R.id.tv_areaname);
        }
    }


    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
