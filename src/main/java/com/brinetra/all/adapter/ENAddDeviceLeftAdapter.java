/*
 * Lists products for adding a device, each row showing the product name and model on two lines
 * with a small icon. Tapping the icon reports the row position to the OnAddDevicesCallBack given
 * at construction. Tapping the name shows a shared popup with the same two-line text, anchored to
 * the name. The popup and the real screen size are created once in the constructor and reused for
 * every row.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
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
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.ENAddDevicePopView;

import java.util.ArrayList;
import java.util.List;

public class ENAddDeviceLeftAdapter extends RecyclerView.Adapter<ENAddDeviceLeftAdapter.Holder> {

    private List<ProductSceneResult.DataBean.ProductListModel> mList = new ArrayList<>();
    private OnAddDevicesCallBack mCallBack;
    /**
     * One popup instance shared by all rows; each tap overwrites its text before showing it.
     */
    private ENAddDevicePopView mPop;
    /**
     * Real display size in pixels, read once; its width sets the popup offset.
     */
    private Point point;

    public ENAddDeviceLeftAdapter(Activity activity, OnAddDevicesCallBack callBack) {
        this.mCallBack = callBack;
        mPop = new ENAddDevicePopView(activity);
        point=new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the adapter for the
     * change to appear. The list is stored as given, not copied.
     */
    public void setData(List<ProductSceneResult.DataBean.ProductListModel> mList) {
        this.mList = mList;
    }

    public List<ProductSceneResult.DataBean.ProductListModel> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.en_add_device_left_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private View mItemView;
        @BindView(R.id.container)
        public LinearLayout mContainer;
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.name)
        public TextView mName;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // Kept to supply a context for image loading.
            mItemView = itemView;
        }

        public void initData(final int position) {
            final ProductSceneResult.DataBean.ProductListModel model = mList.get(position);
            // Name and model are joined by a newline; for example, "Lamp" and "A1" give
            // "Lamp\nA1".
            mName.setText(String.format("%s\n%s", model.getProductName(), model.getProductModel()));

            ImageUtil.loadImage(mItemView.getContext(), model.getProductSmallIcon(), R.drawable.default_image, R.drawable.default_image, mImg);

            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position this row had when it was last bound.
                    if (mCallBack != null)
                        mCallBack.onClickLayoutListener(position);
                }
            });

            mName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPop.setData(String.format("%s\n%s", model.getProductName(), model.getProductModel()));
                    // One twenty-fourth of the screen width, for example 45 on a 1080-pixel-wide
                    // display, passed as the last argument to the popup's show.
                    int x = point.x / 24;
                    mPop.show(mName, 0, 5, Gravity.TOP, x);
                }
            });
        }
    }

    public interface OnAddDevicesCallBack {
        void onClickLayoutListener(int position);
    }
}
