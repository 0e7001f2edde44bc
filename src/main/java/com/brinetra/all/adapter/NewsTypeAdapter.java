package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.NewsSceneListModel;
import com.brinetra.all.model.NewsTypeModel;
import com.brinetra.all.widget.recyclerview.listener.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of scenes, each a title row followed by its scenes. View type of section s: 2*s for the
 * title, 2*s+1 for a scene. A tap moves a scene to the other section (default scenes stay); a
 * long press drags a scene of the first section to a new place in it.
 */
public class NewsTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    private final Context mContext;
    private final ItemTouchHelper mHelper;
    private List<NewsTypeModel> mList = new ArrayList<>();

    public NewsTypeAdapter(Context context, ItemTouchHelper helper, RecyclerView recyclerView) {
        mContext = context;
        mHelper = helper;
    }

    public void setData(List<NewsTypeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<NewsTypeModel> getData() {
        return mList;
    }

    /**
     * {section, index in the section}; index -1 is the section's title row.
     */
    private int[] locate(int position) {
        for (int s = 0; s < mList.size(); s++) {
            int n = mList.get(s).getData().size() + 1;
            if (position < n) {
                return new int[]{s, position - 1};
            }
            position -= n;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (NewsTypeModel model : mList) {
            count += model.getData().size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * 2 + (at[1] < 0 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType % 2 == 0 ? R.layout.news_type_title_item_layout : R.layout.news_type_item_layout;
        return new Holder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        TextView name = ((Holder) holder).mName;
        if (at[1] < 0) {
            name.setText(mList.get(at[0]).getName());
            return;
        }
        NewsSceneListModel model = mList.get(at[0]).getData().get(at[1]);
        name.setText(model.getSceneName());
        name.setSelected(model.isDefault());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToOtherSection(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (canDrag(holder)) {
                    mHelper.startDrag(holder);
                }
                return true;
            }
        });
    }

    private void moveToOtherSection(int position) {
        int[] at = locate(position);
        if (mList.size() < 2 || at[1] < 0) {
            return;
        }
        NewsSceneListModel model = mList.get(at[0]).getData().get(at[1]);
        if (model.isDefault()) {
            return;
        }
        int to = at[0] == 0 ? 1 : 0;
        mList.get(at[0]).getData().remove(at[1]);
        mList.get(to).getData().add(model);
        notifyDataSetChanged();
    }

    @Override
    public boolean canDrag(RecyclerView.ViewHolder holder) {
        int[] at = locate(holder.getAdapterPosition());
        return at[0] == 0 && at[1] >= 0 && !mList.get(0).getData().get(at[1]).isDefault();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int[] from = locate(fromPosition);
        int[] to = locate(toPosition);
        if (from[0] != 0 || to[0] != 0 || from[1] < 0 || to[1] < 0) {
            return false;
        }
        List<NewsSceneListModel> data = mList.get(0).getData();
        data.add(to[1], data.remove(from[1]));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView mName;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
