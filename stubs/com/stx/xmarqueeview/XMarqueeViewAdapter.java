// Stand-in for the XMarqueeView library (not served by any registry): only the members this app calls.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

/** Supplies the item views that an XMarqueeView flips through. */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas;
        notifyDataChanged();
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    void setMarqueeView(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public void notifyDataChanged() {
        if (marqueeView != null) marqueeView.rebuild();
    }
}
