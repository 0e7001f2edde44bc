/*
 * Shows a chart image with two tabs that switch between a Chinese and an English version. Both
 * local drawables are decoded up front. setBitmapData sizes the image view to the screen width at
 * the bitmap's aspect ratio and shows it. ImageUtil.loadImage then loads the URL stored in
 * SharedPref into the view, with the same drawable as placeholder and error image. Tab state lives
 * only in the layouts' selected flags and the underline visibility, and both bitmaps are recycled
 * in onDestroy.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.PhotoBitmapUtils;

public class Mex10BlePMActivity extends BaseTitleActivity {

    @BindView(R.id.chainLayout)
    public RelativeLayout mChainLayout;
    @BindView(R.id.otherLayout)
    public RelativeLayout mOtherLayout;
    @BindView(R.id.type1)
    public TextView mLine1;
    @BindView(R.id.type2)
    public TextView mLine2;
    @BindView(R.id.img)
    public ImageView mImg;

    private Bitmap bitmap1, bitmap2;
    /**
     * Empty by default; they keep that value when the SharedPref keys are absent, because of the
     * "" defaults below.
     */
    private String chainUrl = "", englishUrl = "";

    @Override
    protected int getContentResId() {
        return R.layout.activity_mex10_ble_pm;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mex10ble_manage_list_4);
        mChainLayout.setOnClickListener(this);
        mOtherLayout.setOnClickListener(this);

        mChainLayout.setSelected(true);

        chainUrl = SharedPref.getInstance(context).getString("Mex10_Standard_Chinese", "");
        englishUrl = SharedPref.getInstance(context).getString("Mex10_Standard_English", "");

        bitmap1 = PhotoBitmapUtils.readBitMap(this, R.drawable.pm_safe_chart_chinese);
        bitmap2 = PhotoBitmapUtils.readBitMap(this, R.drawable.pm_safe_chart_english);
        setBitmapData(bitmap1);
        // At start the remote image loads only when both URLs are non-empty, whereas updateState
        // loads the current tab's URL even when it is empty.
        if(!TextUtils.isEmpty(chainUrl) && !TextUtils.isEmpty(englishUrl)) {
            ImageUtil.loadImage(context, chainUrl, R.drawable.pm_safe_chart_chinese,
                    R.drawable.pm_safe_chart_chinese, mImg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is nulled after recycle, so it cannot be recycled twice.
        if (bitmap1 != null) {
            bitmap1.recycle();
            bitmap1 = null;
        }
        if (bitmap2 != null) {
            bitmap2.recycle();
            bitmap2 = null;
        }
    }

    private void setBitmapData(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Height is screen width × h / w in integer math, multiplying first. For example, a
        // 1080-pixel-wide screen and an 800×1200 bitmap give 1080 × 1200 / 800 = 1620. A bitmap of
        // width 0 would cause a division by zero.
        int height = getApplicationContext().getResources().getDisplayMetrics().widthPixels * h / w;
        ViewGroup.LayoutParams lp = mImg.getLayoutParams();
        lp.height = height;// 这里设置高度
        mImg.setLayoutParams(lp);

        mImg.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) finish();
        if (v == mChainLayout) {
            updateState(true);
        }
        if (v == mOtherLayout) {
            updateState(false);
        }
    }

    /**
     * Keeps the tabs exclusive: exactly one layout is selected and one underline is visible after
     * each call.
     */
    private void updateState(boolean isChain) {
        if (isChain) {
            mChainLayout.setSelected(true);
            mLine1.setVisibility(View.VISIBLE);

            mOtherLayout.setSelected(false);
            mLine2.setVisibility(View.GONE);

            // The local bitmap sets the height and shows at once; the URL load then reuses that
            // height.
            setBitmapData(bitmap1);
            ImageUtil.loadImage(context, chainUrl, R.drawable.pm_safe_chart_chinese,
                    R.drawable.pm_safe_chart_chinese, mImg);
        } else {
            mChainLayout.setSelected(false);
            mLine1.setVisibility(View.GONE);

            mOtherLayout.setSelected(true);
            mLine2.setVisibility(View.VISIBLE);

            setBitmapData(bitmap2);
            ImageUtil.loadImage(context, englishUrl, R.drawable.pm_safe_chart_english,
                    R.drawable.pm_safe_chart_english, mImg);
        }
    }
}
