/*
 * Lists scene names for the add-device screen, marking each entry whose isShow flag is true with a
 * visible indicator image, a selected background state and bold text. Tapping a row reports its
 * position to the callback given at construction. setData replaces the list and redraws all rows
 * at once.
 */
package com.brinetra.all.adapter;

import android.graphics.Typeface;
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
import com.brinetra.all.model.ProductSceneResult;

import java.util.ArrayList;
import java.util.List;

public class ENAddDeviceRightAdapter extends RecyclerView.Adapter<ENAddDeviceRightAdapter.Holder> {

    /**
     * Starts empty so counting works before setData is called; setData may replace it with null,
     * which counts as zero rows.
     */
    private List<ProductSceneResult.DataBean> mList = new ArrayList<>();
    private onAddDeviceRightCallBack mCallBack;

    public ENAddDeviceRightAdapter(onAddDeviceRightCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setData(List<ProductSceneResult.DataBean> mList) {
        this.mList = mList;
        // Redraws every row, so the new list's isShow flags show at once.
        notifyDataSetChanged();
    }

    public List<ProductSceneResult.DataBean> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.en_add_device_right_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        public LinearLayout mLayout;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.img)
        public ImageView mImg;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

        public void initData(final int position) {
            ProductSceneResult.DataBean model = mList.get(position);
            // Every style property is set on each bind, in both states, so a recycled row never
            // keeps the previous scene's highlight.
            mImg.setVisibility(model.isShow() ? View.VISIBLE : View.GONE);
            mLayout.setSelected(model.isShow());
            mName.setText(model.getSceneName());
            mName.setTypeface(model.isShow() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is optional; when none is given, taps do nothing.
                    if (mCallBack != null)
                        mCallBack.onClickListener(position);
                }
            });
        }
    }

    public interface onAddDeviceRightCallBack {
        void onClickListener(int position);
    }
}
