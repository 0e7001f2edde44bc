// Stand-in for the XMarqueeView library (not served by any registry): only the members this app calls.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/** A ViewFlipper that shows one adapter item at a time and flips to the next on its timer. */
public class XMarqueeView extends ViewFlipper {
    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeView(Context context) {
        super(context);
        setFlipInterval(3000);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.setMarqueeView(null);
        this.adapter = adapter;
        if (adapter != null) adapter.setMarqueeView(this);
        rebuild();
    }

    void rebuild() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.onCreateView(this);
            adapter.onBindView(this, item, i);
            addView(item);
        }
        if (flipping && getChildCount() > 1) startFlipping();
    }
}
