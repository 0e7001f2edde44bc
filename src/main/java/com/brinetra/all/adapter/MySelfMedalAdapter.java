package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.model.MySelfResult;
import com.brinetra.all.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per product scene with its products' medals: a product whose model is among the user's
 * devices shows its earned icon, the others the not-earned one.
 */
public class MySelfMedalAdapter extends RecyclerView.Adapter<MySelfMedalAdapter.Holder> {

    private final Context context;
    private List<MySelfResult.DataBean.ProductSceneList> data = new ArrayList<>();
    private String devices = "";

    public MySelfMedalAdapter(Context context) {
        this.context = context;
    }

    /**
     * devices: the user's product models, comma-joined.
     */
    public void setData(List<MySelfResult.DataBean.ProductSceneList> data, String devices) {
        this.data = data == null ? new ArrayList<MySelfResult.DataBean.ProductSceneList>() : data;
        this.devices = devices == null ? "" : devices;
        notifyDataSetChanged();
    }

    private boolean owns(String productModel) {
        if (productModel == null) {
            return false;
        }
        for (String model : devices.split(",")) {
            if (productModel.equalsIgnoreCase(model.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_self_medal, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MySelfResult.DataBean.ProductSceneList scene = data.get(position);
        holder.tvScene.setText(scene.getSceneName());
        holder.llMedals.removeAllViews();
        if (scene.getProductList() == null) {
            return;
        }
        for (MySelfResult.DataBean.ProductSceneList.ProductList product : scene.getProductList()) {
            ImageView medal = new ImageView(context);
            boolean owned = owns(product.getProductModel());
            medal.setSelected(owned);
            medal.setContentDescription(product.getProductName());
            ImageUtil.loadImage(context, owned ? product.getMedalGetIcon() : product.getMedalNoGetIcon(),
                    R.drawable.default_image, R.drawable.default_image, medal);
            holder.llMedals.addView(medal, new LinearLayout.LayoutParams(120, 120));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvScene;
        LinearLayout llMedals;

        Holder(View itemView) {
            super(itemView);
            tvScene = itemView.findViewById(R.id.tv_scene_name);
            llMedals = itemView.findViewById(R.id.ll_medals);
        }
    }
}
