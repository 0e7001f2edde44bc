/*
 * Prepares the Wi-Fi connection screen used when activating or resetting a product. It sets the
 * title from the "configure_net" extra, shows the product held in Constants.childItem, and fills
 * in the Wi-Fi name from the current SSID. The password field toggles between visible and hidden
 * input, and returning from the system Wi-Fi settings re-reads the SSID.
 */
package com.brinetra.all.present.configureNet;

import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.R;
import com.brinetra.all.ui.configureNet.DeviceActiveProductConnectActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DeviceUtils;
import com.brinetra.all.util.RequestCode;

/**
 * @Brif 激活产品网络链接
 *
 */

public class DeviceActiveProductConnectP extends XPresent<DeviceActiveProductConnectActivity> {
    private final static String TAG = DeviceActiveProductConnectP.class.getSimpleName();

    private int mConfigureNetType;

    public void initData() {
        // A value of 1, which is also the default, selects the activation title. Any other value
        // shows the reset title.
        mConfigureNetType = getV().getIntent().getIntExtra("configure_net", 1);
        getV().getTitleTextView().setText(mConfigureNetType == 1 ? R.string.active_device_net : R.string.device_reset_title);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));

        // Constants.childItem must already hold the chosen product before this screen opens.
        getV().setTvDeviceName(Constants.childItem.getProductEntity().getProductName());
        getV().setImgProduct();
        updateWifiName();
    }

    public void changePwdVisiablityState() {
        int inputtype = getV().getEdtTxtWifiPasswordInputType();
        // Any input type other than the exact visible-password combination, even a plain text
        // field, is switched to visible. Only that combination switches back to hidden.
        if (inputtype != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            getV().setEdtTxtWifiPasswordInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            getV().setImgPwdVisiablity(R.drawable.pwd_visible);
        } else {
            getV().setEdtTxtWifiPasswordInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            getV().setImgPwdVisiablity(R.drawable.pwd_invisible);
        }
    }

    public void launchWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The request code lets onActivityResult recognise the return and refresh the SSID,
        // whatever the resultCode.
        getV().startActivityForResult(intent, RequestCode.REQUEST_CONNECT_WIFI);
    }

    public void updateWifiName() {
        String wifiName = DeviceUtils.getWifiSSID(getV());
        getV().setEdtTxtWifiName(wifiName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.REQUEST_CONNECT_WIFI) {
            updateWifiName();
        }
    }

    public void startConnect() {

    }
}
