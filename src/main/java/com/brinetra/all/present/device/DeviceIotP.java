/*
 * Presenter for the IoT device screen, with two unrelated helpers. One posts a growth-value
 * request carrying only os and token, logs the reply code and ignores failures. The other builds
 * and shows a centered dialog explaining GPS use, sized to 80% of the screen width.
 */
package com.brinetra.all.present.device;

import android.app.Dialog;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceIotP extends XPresent<DeviceIotActivity> {
    private static final String TAG = DeviceIotP.class.getSimpleName();

    public void iotDeviceAddGrowthValue() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().iotDeviceAddGrowthValue(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        super.onNext(result);
                    }
                });

    }

    public void showGPSUseInfo() {
        // Returns when the view is detached, because every following step needs the activity as
        // the context and as the window source.
        if (null == getV()) {
            return;
        }
        Dialog mDialog = new Dialog(getV(), R.style.DialogNormal);
        LayoutInflater factory = LayoutInflater.from(getV());
        final View apkUpdateView = factory.inflate(R.layout.gps_use_info_layout, null);
        TextView nameView = (TextView) apkUpdateView.findViewById(R.id.name);
        String content = getV().getString(R.string.gps_use_info_content);
        // Newlines become <br /> tags before Html.fromHtml, since HTML parsing would otherwise
        // collapse them into spaces.
        nameView.setText(Html.fromHtml(content.replace("\n", "<br />").replace(" ", " ")));

        mDialog.setContentView(apkUpdateView);
        // The attributes are set after show(), so the width and gravity apply to the window as
        // displayed.
        mDialog.show();
        Display display = getV().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Width is 80% of the display width; for example, a display 1080 pixels wide gives a
        // dialog 864 pixels wide.
        lp.width = (int) (display.getWidth() * 0.80);
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);
    }
}
