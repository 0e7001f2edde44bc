/*
 * Shows wish types as selectable labels and highlights the one tapped last. Selection is kept in
 * mIsSelect, a list of flags parallel to data. resetIsSelect must run after data is set and before
 * rows bind, because binding reads the flag at each position. A tap clears all flags, sets the
 * tapped one, redraws every row and then reports the tap to the item-click listener.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.WishTypeResult;

import java.util.ArrayList;
import java.util.List;

public class WishTypeAdapter extends RecyclerAdapter<WishTypeResult.DataBean, WishTypeAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Holds one flag per data position. It starts empty, so the get call in onBindViewHolder
     * throws until resetIsSelect fills it.
     */
    private List<Boolean> mIsSelect;

    public WishTypeAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mIsSelect = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.layout_wish_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WishTypeResult.DataBean wishType = data.get(position);
        holder.mWishType.setText(wishType.getMsgTypeName());
        // Selected rows get white text on the pressed background, and all others get black text on
        // the default one. Both branches set both properties because holders are reused.
        if (mIsSelect.get(position)) {
            holder.mWishType.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mWishType.setBackgroundResource(R.drawable.button_pressed_bg);
        } else {
            holder.mWishType.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mWishType.setBackgroundResource(R.drawable.button_default_bg);
        }
        holder.mWishType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap changes nothing, not even the highlight.
                if (getRecItemClick() != null) {
                    resetIsSelect();
                    setSelect(position);
                    notifyDataSetChanged();
                    getRecItemClick().onItemClick(position, wishType, 0, holder);
                }
            }
        });
    }

    public void resetIsSelect() {
        mIsSelect.clear();
        // Rebuilds the list with data.size() entries, all false, so it also resizes the list when
        // the item count has changed.
        for (int i = 0; i < data.size(); i++) {
            mIsSelect.add(i, false);
        }
    }

    public void setSelect(int position) {
        // Only sets a flag; the caller must refresh the rows. position must be below the size set
        // by the last resetIsSelect.
        mIsSelect.set(position, true);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wish_type)
        TextView mWishType;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
