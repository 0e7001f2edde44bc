/*
 * Presenter for the calibration screen: it reads the stored hcho_unit_type setting, plays a
 * loading animation, and shows a dialog saying automatic calibration is not allowed here, which
 * closes the screen once confirmed.
 */
package com.brinetra.all.present;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinetra.all.R;
import com.brinetra.all.ui.device.CalibrationAc;
import com.brinetra.all.util.DialogUtil;

public class CalibrationP extends XPresent<CalibrationAc> {
    /**
     * Kept in a field so the confirm listener can dismiss this same dialog before finishing the
     * activity.
     */
    private Dialog dialog;
    public int currCalibration = 0;

    public int getUnitType() {
        // Returns 0 when the preference has never been written.
        return SharedPref.getInstance(getV()).getInt("hcho_unit_type", 0);
    }

    public void loadingImage(ImageView imageView) {
        // Shows default_image while loading and on error; dontTransform keeps the frames unscaled
        // and uncropped.
        Glide.with(getV()).load(R.drawable.check_load_gif)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .dontTransform()
                .into(imageView);
    }

    public void showCalibrationDialogOne(){
        dialog = DialogUtil.dialogMeF200Flow(getV(), null,
                "当前环境不允许自动校准", "可重启设备，再尝试此功能",
                "确定", "",
                null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        getV().finish();
                    }
                }, null);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
