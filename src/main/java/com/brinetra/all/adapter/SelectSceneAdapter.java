/*
 * Lists scenes as text buttons with single selection tracked in mIsSelect, a Boolean list indexed
 * like data. Binding draws the selected scene white on the pressed background and the others black
 * on the default one. A click clears every flag, sets the clicked one, redraws all rows and passes
 * the scene to the item click listener. resetIsSelect must size the flags to the data before the
 * first bind.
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
import com.brinetra.all.database.entity.SceneModel;

import java.util.ArrayList;
import java.util.List;

public class SelectSceneAdapter extends RecyclerAdapter<SceneModel, SelectSceneAdapter.ViewHolder> {
    private List<Boolean> mIsSelect;
    private Context mContext;

    public SelectSceneAdapter(Context context) {
        super(context);
        mContext = context;
        mIsSelect = new ArrayList<>();
    }

    @Override
    public SelectSceneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_select_scene_item, parent, false);
        return new SelectSceneAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectSceneAdapter.ViewHolder holder, final int position) {
        SceneModel scene = data.get(position);
        holder.mScene.setText(scene.getName());
        // Both branches set color and background because a recycled holder may carry the other
        // state.
        if (mIsSelect.get(position)) {
            holder.mScene.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mScene.setBackgroundResource(R.drawable.button_pressed_bg);
        } else {
            holder.mScene.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.mScene.setBackgroundResource(R.drawable.button_default_bg);
        }
        holder.mScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting before setting leaves exactly one true flag, and notifyDataSetChanged
                // repaints the row that lost its selection wherever it is.
                resetIsSelect();
                mIsSelect.set(position, true);
                SelectSceneAdapter.this.notifyDataSetChanged();
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, scene, 0, holder);
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_scene)
        TextView mScene;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Adds one false per data item; call it again whenever data changes so that lookups by
     * position at bind time stay in range.
     */
    public void resetIsSelect() {
        mIsSelect.clear();
        for (int i = 0; i < data.size(); ++i) {
            mIsSelect.add(i, false);
        }
    }

    /**
     * Only marks this flag; other flags and the drawn rows stay as they are until a reset and a
     * notify.
     */
    public void setSelect(int position) {
        mIsSelect.set(position, true);
    }
}
