package com.brinetra.all.adapter.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A RecyclerView of groups, each followed by its children while it is expanded. A tap on a group
 * toggles it unless the listener intercepts the event.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private final Set<GroupBean> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<GroupBean, Boolean>());
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(GroupVH holder, GroupBean groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(ChildVH holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    public boolean isGroupExpanding(GroupBean groupBean) {
        return expandedGroups.contains(groupBean);
    }

    public boolean expandGroup(GroupBean groupBean) {
        if (groupBean.getChildCount() > 0 && expandedGroups.add(groupBean)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public boolean foldGroup(GroupBean groupBean) {
        if (expandedGroups.remove(groupBean)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * {group index, child index}; child index -1 for the group row itself.
     */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            GroupBean group = getGroupItem(g);
            int children = isGroupExpanding(group) ? group.getChildCount() : 0;
            if (position < children) {
                return new int[]{g, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            GroupBean group = getGroupItem(g);
            count += 1 + (isGroupExpanding(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final GroupBean group = getGroupItem(at[0]);
        if (at[1] < 0) {
            final GroupVH groupVH = (GroupVH) holder;
            onBindGroupViewHolder(groupVH, group, isGroupExpanding(group));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean expanding = isGroupExpanding(group);
                    if (listener == null || !listener.onInterceptGroupExpandEvent(group, expanding)) {
                        if (expanding) {
                            foldGroup(group);
                        } else {
                            expandGroup(group);
                        }
                        groupVH.onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, isGroupExpanding(group));
                    }
                    if (listener != null) {
                        listener.onGroupClicked(group);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener != null && listener.onGroupLongClicked(group);
                }
            });
        } else {
            final ChildBean child = group.getChildAt(at[1]);
            onBindChildViewHolder((ChildVH) holder, group, child);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClicked(group, child);
                    }
                }
            });
        }
    }

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        boolean onGroupLongClicked(GroupBean groupBean);

        /**
         * Return true to keep the group as it is.
         */
        boolean onInterceptGroupExpandEvent(GroupBean groupBean, boolean isExpand);

        void onGroupClicked(GroupBean groupBean);

        void onChildClicked(GroupBean groupBean, ChildBean childBean);
    }
}
