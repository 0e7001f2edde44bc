// Stand-in for the XMarqueeView library (not served by any registry): only the members this app calls.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView mView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    /** parent is the page that holds view. */
    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setData(List<T> datas) {
        mDatas = datas;
        if (mView != null) mView.rebuild();
    }

    void attach(XMarqueeView view) {
        mView = view;
    }
}
