/*
 * Backs a list of recommended goods groups, showing each group's type name in a reused row.
 * Tapping a name opens the goods recommendation details screen. The same tap replaces the contents
 * of the shared Global.list with that group's product list.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.model.GoodsRecommd;
import com.brinetra.all.model.PageGoods;
import com.brinetra.all.ui.device.GoodsRecommdDetailsActivity;
import com.brinetra.all.util.Global;

import java.util.List;

public class DeviceServerAdapter extends BaseAdapter {

    private List<GoodsRecommd> mData;
    private Context context;
    public DeviceServerAdapter(Context context,List<GoodsRecommd> data){
        this.context=context;
        mData=data;

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows.
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData==null?null: mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoodsRecommd goodsRecommd= mData.get(position);
        ViewHolder mHolder;
        View view;
        // Rows are inflated only when no recycled view is offered; otherwise the holder stored as
        // the view's tag is reused.
        if(convertView==null){
            mHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_device, null, false);
            mHolder.tv_devicename=view.findViewById(R.id.tv_devicename);
            view.setTag(mHolder);

        }else{
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.tv_devicename.setText(goodsRecommd.typeName);
        mHolder.tv_devicename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context,GoodsRecommdDetailsActivity.class);
                context.startActivity(intent);

                List<PageGoods> productRecommendList = goodsRecommd.productRecommendList;

                // Global.list is cleared before adding, so afterwards it holds only the tapped
                // group's products.
                Global.list.clear();
                Global.list.addAll(productRecommendList);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_devicename;
    }



}
