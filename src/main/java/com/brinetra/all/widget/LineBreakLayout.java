package com.brinetra.all.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetra.all.base.OnCustomListener2;
import com.brinetra.all.database.entity.SceneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Place labels laid out left to right, wrapping to a new line when a row is full. A tap toggles a label
 * (only one stays selected unless multi); a long press hands the label's text to listener2.
 */
public class LineBreakLayout extends ViewGroup {
    private final int gap;
    private List<SceneModel> lables = new ArrayList<>();
    private boolean multi;
    private OnCustomListener2 listener2;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setListener2(OnCustomListener2 listener2) {
        this.listener2 = listener2;
    }

    public void setLables(List<SceneModel> list, ArrayList<String> selectedIds, boolean multi) {
        this.multi = multi;
        lables = list == null ? new ArrayList<SceneModel>() : list;
        removeAllViews();
        for (int i = 0; i < lables.size(); i++) {
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(lables.get(i).getName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(gap * 2, gap, gap * 2, gap);
            tv.setSelected(selectedIds != null && selectedIds.contains(lables.get(i).getId() + ""));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !v.isSelected();
                    if (select && !LineBreakLayout.this.multi) {
                        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setSelected(false);
                    }
                    v.setSelected(select);
                }
            });
            tv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener2 != null) listener2.onCustomerListener2(v, position, tv.getText().toString());
                    return true;
                }
            });
            addView(tv);
        }
    }

    public List<SceneModel> getSelectedLables() {
        List<SceneModel> list = new ArrayList<>();
        for (int i = 0; i < getChildCount() && i < lables.size(); i++) {
            if (getChildAt(i).isSelected()) list.add(lables.get(i));
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
