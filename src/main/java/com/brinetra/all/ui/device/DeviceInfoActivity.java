package com.brinetra.all.ui.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AboutProductResult;
import com.brinetra.all.present.device.DeviceInfoP;
import com.brinetra.all.util.ImageUtil;

/**
 * Details of the current device (ConfigUtil.CURRENT_DEVICE_ID): image, name and key/value rows.
 * The "product_type" extra is "C" for consumables (product info title), otherwise device info.
 */
public class DeviceInfoActivity extends BaseTitleActivity<DeviceInfoP> {

    @BindView(R.id.iv_device_image)
    ImageView ivDeviceImage;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.ll_device_info)
    LinearLayout llDeviceInfo;

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText("C".equals(getIntent().getStringExtra("product_type"))
                ? R.string.setting_item_product_info : R.string.setting_item_device_info);
        getP().getDeviceInfo();
    }

    @Override
    public DeviceInfoP newP() {
        return new DeviceInfoP();
    }

    public void refreshViewData(AboutProductResult.DataBean data) {
        if (data == null) return;
        ImageUtil.loadImage(context, data.getProductIcon(), R.drawable.default_image, R.drawable.default_image, ivDeviceImage);
        tvDeviceName.setText(data.getProductName());
        llDeviceInfo.removeAllViews();
        if (data.getProductInfo() == null) return;
        for (AboutProductResult.DataBean.ProductInfoBean bean : data.getProductInfo()) {
            View view = View.inflate(context, R.layout.help_item_about_pro, null);
            ((TextView) view.findViewById(R.id.tv_key)).setText(bean.getKey());
            ((TextView) view.findViewById(R.id.tv_value)).setText(bean.getValue());
            llDeviceInfo.addView(view);
        }
    }
}
