package com.brinetra.all.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.model.WishTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Wish type labels laid out in rows that wrap at the layout's width. A tap selects a label; with
 * multiSelect false it also clears the others.
 */
public class LineBreakLayoutWish extends ViewGroup {
    private final int space;
    private boolean multiSelect;
    private List<WishTypeResult.DataBean> lables = new ArrayList<>();

    public LineBreakLayoutWish(Context context) {
        this(context, null);
    }

    public LineBreakLayoutWish(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = Kits.Dimens.dpToPxInt(context, 10);
    }

    public void setLables(List<WishTypeResult.DataBean> list, ArrayList<String> selected, boolean multiSelect) {
        this.multiSelect = multiSelect;
        removeAllViews();
        lables = list == null ? new ArrayList<WishTypeResult.DataBean>() : list;
        boolean one = false;
        for (WishTypeResult.DataBean bean : lables) {
            TextView tv = new TextView(getContext());
            tv.setText(bean.getMsgTypeName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(space, space / 2, space, space / 2);
            boolean sel = selected != null && selected.contains(bean.getMsgTypeName()) && (multiSelect || !one);
            one |= sel;
            paint(tv, sel);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean sel = !LineBreakLayoutWish.this.multiSelect || !v.isSelected();
                    if (!LineBreakLayoutWish.this.multiSelect) {
                        for (int i = 0; i < getChildCount(); i++) paint((TextView) getChildAt(i), false);
                    }
                    paint((TextView) v, sel);
                }
            });
            addView(tv);
        }
    }

    private void paint(TextView tv, boolean selected) {
        tv.setSelected(selected);
        tv.setTextColor(getResources().getColor(selected ? R.color.white : R.color.gray_66));
        tv.setBackgroundColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.activity_background));
    }

    public List<WishTypeResult.DataBean> getSelectedLables() {
        List<WishTypeResult.DataBean> list = new ArrayList<>();
        for (int i = 0; i < getChildCount() && i < lables.size(); i++) {
            if (getChildAt(i).isSelected()) list.add(lables.get(i));
        }
        return list;
    }

    public void onDestroy() {
        removeAllViews();
        lables = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int max = width - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > max) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += w + space;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > max) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
