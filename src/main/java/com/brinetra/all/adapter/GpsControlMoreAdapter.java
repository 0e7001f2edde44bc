/*
 * Shows a list of map-control options, each a name paired with an icon, and reports which row was
 * tapped through a callback. setData turns the incoming names into TypeModel entries, matching
 * them by position to the fixed icon table. It then removes the fence and/or record entries
 * according to the two flags, so those flags must be set before setData runs. Each bind sets the
 * row's text and icon and attaches a click handler that passes the row position to OnCallBackMore.
 */
package com.brinetra.all.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

public class GpsControlMoreAdapter extends RecyclerView.Adapter<GpsControlMoreAdapter.Holder> {
    private OnCallBackMore mCallBack;
    public void setCallBack(OnCallBackMore mCallBack) {
        this.mCallBack = mCallBack;
    }
    private List<TypeModel> mList = new ArrayList<>();
    private boolean isShowRecord;
    private boolean isShowFence;
    /**
     * Icons are paired with names by index, so the i-th incoming name gets res[i]; callers must
     * pass the names in this table's order.
     */
    private int[] res = {R.drawable.gps_weilan, R.drawable.gps_lishi, R.drawable.gps_luyin, R.drawable.gps_shuanxin,
            R.drawable.gps_jiaotong,R.drawable.gps_tuceng,R.drawable.gps_quanjing,R.drawable.gps_daohang};
    public void setShowRecord(boolean isShowRecord){
        this.isShowRecord = isShowRecord;
    }
    public void setShowFence(boolean isShowFence){
        this.isShowFence = isShowFence;
    }
    public void setData(List<String> list){
        // No notify call follows, so an attached RecyclerView shows the new rows only after the
        // caller notifies the adapter.
        mList.clear();
        // A list longer than res (eight entries) makes res[i] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            TypeModel entity = new TypeModel();
            entity.setName(list.get(i));
            entity.setRes(res[i]);
            mList.add(entity);
        }
        // Drop the fence (index 0) and/or record (index 2) entries when hidden
        if(!isShowFence&&isShowRecord){
            mList.remove(0);
        }else if(isShowFence&&!isShowRecord){
            mList.remove(2);
        }else if(!isShowFence&&!isShowRecord){
            mList.remove(0);
            // After index 0 is removed, the former index 2 shifts to index 1, so this drops the
            // record entry; for example, eight names leave six rows.
            mList.remove(1);
        }
    }
    /**
     * Returns the adapter's own list, so changes the caller makes to it affect the rows shown.
     */
    public List<TypeModel> getData(){
        return mList;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gps_more_item_layout,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout)public LinearLayout mLayout;
        @BindView(R.id.img)public ImageView mImg;
        @BindView(R.id.name)public TextView mName;
        public Holder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
        private void initData(int position){
            TypeModel model = mList.get(position);
            mName.setText(model.getName());
            mImg.setImageResource(model.getRes());
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallBack != null){
                        // position is the one captured at bind time and indexes the filtered list,
                        // not the incoming names.
                        mCallBack.onClickMore(position);
                    }
                }
            });
        }
    }
    public interface OnCallBackMore{
        void onClickMore(int position);
    }
}
