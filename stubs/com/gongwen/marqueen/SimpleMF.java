// Stand-in for the MarqueeView (gongwen) library (not served by any registry): only the members this app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Makes one single-line TextView per text. */
public class SimpleMF<E extends CharSequence> {
    private final Context mContext;
    private final List<TextView> mViews = new ArrayList<>();

    public SimpleMF(Context context) {
        mContext = context;
    }

    public void setData(List<E> datas) {
        mViews.clear();
        if (datas == null) return;
        for (E text : datas) {
            TextView tv = new TextView(mContext);
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            mViews.add(tv);
        }
    }

    public List<TextView> getMarqueeViews() {
        return mViews;
    }
}
