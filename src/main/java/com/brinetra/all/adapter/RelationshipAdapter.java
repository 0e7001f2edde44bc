/*
 * Shows a list of relationship strings as selectable buttons, with at most one highlighted.
 * mIsSelect holds one flag per item. A tap clears all flags, sets the tapped one, redraws the
 * whole list, and then reports the position and text to the item-click callback with tag 0.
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

import java.util.ArrayList;
import java.util.List;

public class RelationshipAdapter extends RecyclerAdapter<String, RelationshipAdapter.ViewHolder> {
    private static final String TAG = RelationshipAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Selection flags indexed like data. resetIsSelect must run after data is set so that every
     * bound position has a flag, or get(position) fails.
     */
    private List<Boolean> mIsSelect;

    public RelationshipAdapter(Context context) {
        super(context);
        this.mContext = context;
        mIsSelect = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_relationship_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String relationShip = data.get(position);
        holder.mRelationship.setText(relationShip);
        // A selected item gets white text on button_pressed_bg; any other item gets black text on
        // button_default_bg.
        if (mIsSelect.get(position)) {
            holder.mRelationship.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mRelationship.setBackgroundResource(R.drawable.button_pressed_bg);
        } else {
            holder.mRelationship.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mRelationship.setBackgroundResource(R.drawable.button_default_bg);
        }

        holder.mRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting before setting keeps a single selection, and notifyDataSetChanged
                // repaints every row so the previous choice loses its highlight.
                resetIsSelect();
                mIsSelect.set(position, true);
                notifyDataSetChanged();
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, relationShip, 0, holder);
                }
            }
        });
    }

    /**
     * Rebuilds the flags as one false per item in data, so three items give [false, false, false];
     * an empty list leaves no flags.
     */
    public void resetIsSelect() {
        mIsSelect.clear();
        for (int i = 0; i < data.size(); i++) {
            mIsSelect.add(i, false);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_relationship)
        public TextView mRelationship;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
