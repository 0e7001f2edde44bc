package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.MeF200GoodsResult;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods recommended under the control panel. A tap opens the goods in the shop tab, as the box
 * goods page does, and is counted under the module set by setMoudle.
 */
public class MeF200GoodsAdapter extends RecyclerView.Adapter<MeF200GoodsAdapter.Holder> {
    private Activity mContext;
    private String mMoudle = "";
    private List<MeF200GoodsResult.DataBean> mList = new ArrayList<>();

    public MeF200GoodsAdapter(Activity context) {
        mContext = context;
    }

    public void setMoudle(String moudle) {
        mMoudle = moudle;
    }

    public void setData(List<MeF200GoodsResult.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_mef200_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final MeF200GoodsResult.DataBean bean = mList.get(position);
        Glide.with(mContext).load(bean.getGoodsIcon()).into(holder.mImg);
        holder.mName.setText(bean.getGoodsName());
        holder.mPrice.setText("¥" + bean.getMinPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailPoint.savePageData(2, "Btn_Controll_Goods", bean.getGoodsId(), mMoudle, System.currentTimeMillis(), 0);
                Intent intent = new Intent();
                intent.putExtra("goodsId", bean.getGoodsId());
                intent.setAction("com.brinetra.all.mef200.buy");
                mContext.sendBroadcast(intent);
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
                ConfigUtil.MEF200_GOODS_ID = bean.getGoodsId();
                MainActivity.launch(mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName, mPrice;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img_goods);
            mName = itemView.findViewById(R.id.tv_goods_name);
            mPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
