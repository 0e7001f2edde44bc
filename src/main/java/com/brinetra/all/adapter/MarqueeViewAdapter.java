/*
 * Feeds TypeModel names into an XMarqueeView, one inflated text row per item, and reports taps
 * through an optional onCallBack. onBindView sets the text for the position it is given and
 * attaches a listener that carries that position. setCallBack may be called before or after
 * binding, because the listener reads mCallBack only at tap time.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<TypeModel> {

    private Context mContext;

    public MarqueeViewAdapter(List<TypeModel> mData, Context mContext) {
        super(mData);
        this.mContext = mContext;
    }

    /**
     * 获取当前存储的数据
     */
    public List<TypeModel> getData() {
        // A null list yields a new empty list on each call, so additions made to it are not kept.
        return mDatas != null ? mDatas : new ArrayList<TypeModel>();
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflating with a null parent means layout parameters declared on the item's root element
        // are not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        TextView tv_marquee = (TextView) view.findViewById(R.id.tv_marquee);
        tv_marquee.setText(mDatas.get(position).getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) mCallBack.onClickItem(position);
            }
        });
    }

    private onCallBack mCallBack;

    public void setCallBack(onCallBack callBack) {
        mCallBack = callBack;
    }

    public interface onCallBack {
        void onClickItem(int pos);
    }
}
