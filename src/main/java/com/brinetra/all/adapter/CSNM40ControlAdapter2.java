/*
 * Supplies icon-plus-label cells from its own layout and ids, one for each entry of the icon
 * array, with labels taken from iconName at the same index. At most one cell shows as selected,
 * set through setSelectState. Only a plain click is reported, and it goes to the
 * csnm40ItemClickCallBack2 callback. Changing the selection does not refresh the view, so the
 * caller has to trigger a redraw.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.all.R;

public class CSNM40ControlAdapter2 extends BaseAdapter {

    private Context mContext;
    /**
     * Its length sets the cell count; iconName needs at least as many entries or getView throws
     * for the extra positions.
     */
    private int[] icon;
    private String[] iconName;
    /**
     * -1 means no cell is selected.
     */
    private int selectP = -1;
    private csnm40ItemClickCallBack2 mCallBack;

    public CSNM40ControlAdapter2(Context context, int[] icon, String[] iconName) {
        this.mContext = context;
        this.icon = icon;
        this.iconName = iconName;
    }

    public void setOnCsnm40ItemClickListener2(csnm40ItemClickCallBack2 mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public int getCount() {
        return icon.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null) {
            mHolder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.csnm40_control_data2_layout, parent, false);

        } else {
            mHolder = (Holder) convertView.getTag();
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image2);
        TextView text = (TextView) convertView.findViewById(R.id.text2);
        LinearLayout llItem = (LinearLayout) convertView.findViewById(R.id.ll_item2);
        image.setImageResource(icon[position]);
        text.setText(iconName[position]);

        // Reset first because a recycled view may still show the selected state of the position it
        // held before.
        image.setSelected(false);
        text.setSelected(false);
        if (selectP == position) {
            image.setSelected(true);
            text.setSelected(true);
        }

        // The callback is read at click time, so taps before a callback is set are ignored.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onClickListener2(position);
                }

            }
        });

        return convertView;
    }

    /**
     * Any value outside 0 to count minus 1, such as -1, leaves every cell unselected.
     */
    public void setSelectState(int position) {
        selectP = position;
    }

    public class Holder {
        private ImageView image;
        private TextView text;
        private LinearLayout llItem;
    }

    public interface csnm40ItemClickCallBack2 {
        public void onClickListener2(int position);
    }

}
