package com.brinetra.all.widget.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of ItemDragHelperCallback: which rows may be dragged and where a dragged row goes.
 */
public interface OnItemMoveListener {
    boolean canDrag(RecyclerView.ViewHolder holder);

    boolean onItemMove(int fromPosition, int toPosition);
}
