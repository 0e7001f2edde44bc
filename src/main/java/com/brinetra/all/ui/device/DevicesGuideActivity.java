/*
 * Shows a device's setup guide as a series of full-width images, one per tap, then opens
 * DeviceIotActivity for that device. initData compares the product_model extra with model strings
 * to pick an image array, decodes each entry into mBt and shows the first one. onClick steps
 * currImageView through mBt. On the last image it stores a per-model flag in SharedPref, forwards
 * the same extras and finishes. onDestroy recycles the decoded bitmaps.
 */
package com.brinetra.all.ui.device;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.PhotoBitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevicesGuideActivity extends BaseTitleActivity {

    @BindView(R.id.img)
    public ImageView mImg;
    /**
     * Decoded guide pages in array order, indexed by currImageView.
     */
    private List<Bitmap> mBt = new ArrayList<Bitmap>();
    /**
     * Index of the page on screen; starts at 0 and is reset to 0 before leaving.
     */
    private int currImageView=0;

    private String productRootName;
    private String productModel;
    private String antiFakeCodeId;

    @Override
    protected int getContentResId() {
        return R.layout.activity_devices_guide;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hideTitleBar();
        mImg.setOnClickListener(this);
        // These three extras are kept only to be forwarded unchanged to DeviceIotActivity.
        productRootName=getIntent().getStringExtra("product_devices_label_name");
        productModel=getIntent().getStringExtra("product_model");
        antiFakeCodeId=getIntent().getStringExtra("anti_fake_codeid");
        try {
            TypedArray typedArray = null;
            // The mef_200 and mef_200dt models share one guide array.
            if (productModel.equals(getString(R.string.mef_200_product_model))||productModel.equals(getString(R.string.mef_200dt_product_model))){
                typedArray = getResources().obtainTypedArray(R.array.mef200_guide);
            }else if (productModel.equals(getString(R.string.gps_product_model))){
                typedArray = getResources().obtainTypedArray(R.array.gps_guide);
            }else if (productModel.equals(getString(R.string.ibs100_product_model))) {
                typedArray = getResources().obtainTypedArray(R.array.ibs100_guide);
            }else if (productModel.equals(getString(R.string.cbs30_product_model))) {
                typedArray = getResources().obtainTypedArray(R.array.cbs30_guide);
            }
            // The finally recycles the TypedArray even if decoding fails partway. An
            // OutOfMemoryError then reaches the outer catch, which only logs it, so no page is
            // shown.
            try {
                for (int i = 0;i<typedArray.length();i++){
                    Bitmap bitmap = PhotoBitmapUtils.readBitMap(this, typedArray.getResourceId(i, 0));
                    mBt.add(bitmap);
                }
            } finally {
                typedArray.recycle();
            }
            setBitmapData(mBt.get(currImageView));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    //根据不同的手机分辨率设定图片大小
    private void setBitmapData(Bitmap bitmap) {
        // Keeps the bitmap's aspect ratio at full screen width. A 750x1334 image on a
        // 1080-pixel-wide screen gets 1080*1334/750 = 1921 after integer division; multiplying
        // first keeps the fraction from being lost early.
        int bit_wi = bitmap.getWidth();
        int bit_hi = bitmap.getHeight();
        int mi_wi = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int bar_hi = mi_wi * bit_hi / bit_wi;
        // Only the height is set; the width stays as the layout defines it.
        ViewGroup.LayoutParams lp = mImg.getLayoutParams();
        lp.height = bar_hi;
        mImg.setLayoutParams(lp);
        mImg.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Entries are null-checked before recycling.
        for (Bitmap bt : mBt) {
            if (bt != null) {
                bt.recycle();
            }
        }
        System.gc();
    }

    @Override
    public void onClick(View v) {
        if (v==mImg){
            // A tap on the last page ends the guide; any other tap advances it.
            if(currImageView>=(mBt.size()-1)){
                // Each model family sets its own boolean key to true. A model that matches none of
                // them sets no flag.
                if (productModel.equals(getString(R.string.mef_200_product_model))||productModel.equals(getString(R.string.mef_200dt_product_model))){
                    SharedPref.getInstance(this).putBoolean("is_show_mef200_guide",true);
                }else if (productModel.equals(getString(R.string.gps_product_model))){
                    SharedPref.getInstance(this).putBoolean("is_show_gps_guide",true);
                }
                else if (productModel.equals(getString(R.string.ibs100_product_model))) {
                    SharedPref.getInstance(this).putBoolean("is_show_ibs_guide",true);
                }
                else if (productModel.equals(getString(R.string.cbs30_product_model))) {
                    SharedPref.getInstance(this).putBoolean("is_show_cbs_guide",true);
                }
                currImageView = 0;
                // The device id comes from ConfigUtil.CURRENT_DEVICE_ID, not from an intent extra.
                Router.newIntent(context)
                        .to(DeviceIotActivity.class)
                        .putInt("product_devices_did", ConfigUtil.CURRENT_DEVICE_ID)
                        .putString("product_devices_label_name", productRootName)
                        .putString("anti_fake_codeid", antiFakeCodeId)
                        .putString("product_model", productModel)
                        .launch();
                // Finishing removes the guide, so Back from DeviceIotActivity does not return to
                // it.
                finish();
            }else{
                // Moves to the next page and resizes the view for that page's aspect ratio.
                currImageView++;
                setBitmapData(mBt.get(currImageView));
            }

        }
    }

    private boolean isNeedActive(String productModel){
        boolean isSupport;
        String[] supportList = context.getResources().getStringArray(R.array.product_model_need_active);
        isSupport = Arrays.asList(supportList).indexOf(productModel)!=-1;
        return isSupport;
    }
}
