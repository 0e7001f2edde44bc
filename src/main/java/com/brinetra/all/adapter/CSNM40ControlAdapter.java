/*
 * Supplies icon-plus-label cells, one for each entry of the icon array, with iconName giving the
 * label at the same index. Two markers, selectP and index, can each mark one cell as selected, so
 * up to two cells show selected at once. A click and a long click on a cell both report its
 * position to the single registered callback. The selection setters do not refresh the view
 * themselves, so the caller must ask the list to redraw after changing them.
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

public class CSNM40ControlAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Its length sets the cell count. iconName must be at least as long, or getView throws
     * ArrayIndexOutOfBoundsException for the extra positions.
     */
    private int[] icon;
    private String[] iconName;
    /**
     * -1 marks no selection, since no position is negative.
     */
    private int selectP = -1;
    private int index = -1;
    private csnm40ItemClickCallBack mCallBack;

    public CSNM40ControlAdapter(Context context, int[] icon, String[] iconName) {
        this.mContext = context;
        this.icon = icon;
        this.iconName = iconName;
    }

    public void setOnCsnm40ItemClickListener(csnm40ItemClickCallBack mCallBack) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.csnm40_control_data_layout, parent, false);

        } else {
            mHolder = (Holder) convertView.getTag();
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        LinearLayout llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
        image.setImageResource(icon[position]);
        text.setText(iconName[position]);

        // Cleared before being reapplied because a recycled view may still carry the selected
        // state from another position.
        image.setSelected(false);
        text.setSelected(false);
        // Either marker selects the cell. For example, after setSelect2State(1, 4), cells 1 and 4
        // both draw as selected.
        if (selectP == position || index == position) {
            image.setSelected(true);
            text.setSelected(true);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.sonClickListener(position);
                }

            }
        });
        // Returning true consumes the long press, so no plain click follows it. Each gesture
        // reports the position once.
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCallBack != null) {
                    mCallBack.sonClickListener(position);
                }
                return true;
            }
        });

        return convertView;
    }

    /**
     * Selects a single cell and drops the second marker.
     */
    public void setSelectState(int position) {
        selectP = position;
        index = -1;
    }

    /**
     * p1 goes to index and p2 to selectP. getView treats both markers alike, so their order does
     * not change what is drawn.
     */
    public void setSelect2State(int p1,int p2) {
        selectP = p2;
        index = p1;
    }

    public class Holder {
        private ImageView image;
        private TextView text;
        private LinearLayout llItem;
    }

    public interface csnm40ItemClickCallBack {
        public void sonClickListener(int position);
    }

}
