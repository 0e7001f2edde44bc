/*
 * Screen where the user enters the Wi-Fi name and password for configuring a device. Its click
 * handlers and onActivityResult only forward to the presenter. The remaining methods are setters
 * and getters for the device name, product image, Wi-Fi name, button label and how the password
 * field shows its text.
 */
package com.brinetra.all.ui.configureNet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.configureNet.DeviceActiveProductConnectP;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.ImageUtil;

/**
 * 输入Wifi名与密码
 */
public class DeviceActiveProductConnectActivity extends BaseTitleActivity<DeviceActiveProductConnectP> {

    private static final String TAG = DeviceActiveProductConnectActivity.class.getSimpleName();
    @BindView(R.id.tv_device_name) TextView tvDeviceName;
    @BindView(R.id.img_product) ImageView imgProduct;

    @BindView(R.id.edtTxt_wifi_name) EditText edtTxtWifiName;
    @BindView(R.id.edtTxt_wifi_password) EditText edtTxtWifiPassword;
    @BindView(R.id.img_pwd_visiablity) ImageView imgPwdVisiablity;
    @BindView(R.id.btn_start_connect) Button btnStartConnect;

    /**
     * The configure type travels under the "configure_net" extra.
     */
    public static void start(Activity activity, int configureNet) {
        Router.newIntent(activity)
                .to(DeviceActiveProductConnectActivity.class)
                .putInt("configure_net", configureNet)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All of the screen's initial content comes from the presenter's initData.
        getP().initData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_product_connect;
    }

    @Override
    public DeviceActiveProductConnectP newP() {
        return new DeviceActiveProductConnectP();
    }

    /**
     * 点击事件（所有需要设置OnClickListener的控件在此编辑）
     *
     * @param view 控件id
     */
    @OnClick({R.id.img_wifi_setting, R.id.img_pwd_visiablity, R.id.btn_start_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wifi_setting:     // 跳转到wifi设置
                // Opening the Wi-Fi settings is left to the presenter, as are the other two
                // actions.
                getP().launchWifiSetting();
                break;
            case R.id.img_pwd_visiablity:   // 改变密码是否可见
                // The toggle logic is in the presenter; this activity only holds the field's input
                // type and the icon, through the methods below.
                getP().changePwdVisiablityState();
                break;
            case R.id.btn_start_connect:    // 验证Wifi名与密码正确性，并跳转下一界面
                // Checking the entered name and password and moving to the next screen both happen
                // in the presenter.
                getP().startConnect();
                break;
        }
    }

    /**
     * 接受回调的返回值
     *
     * @param requestCode 请求值
     * @param resultCode  返回值
     * @param data        获取Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the presenter receives the same request code, result code and
        // data.
        super.onActivityResult(requestCode, resultCode, data);

        getP().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置产品名称
     *
     * @param deviceName
     */
    public void setTvDeviceName(String deviceName) { tvDeviceName.setText(deviceName);}

    /**
     * 设置产品图片
     */
    public void setImgProduct() {
        // Constants.childItem must already hold a product entity; its icon loads at 350 by 350
        // with the same placeholder for loading and failure.
        ImageUtil.loadImage(this, Constants.childItem.getProductEntity().getProductIcon(),
                R.drawable.device_connect_mex, R.drawable.device_connect_mex,
                350, 350, imgProduct);
    }

    /**
     * 密码是否可见
     *
     * @param resId
     */
    public void setImgPwdVisiablity(int resId) {
        imgPwdVisiablity.setImageResource(resId);
    }

    /**
     * 密码显示类型
     *
     * @param type
     */
    public void setEdtTxtWifiPasswordInputType(int type) {
        // The type is an input-type flag set that decides whether the password is shown as dots or
        // as plain text.
        edtTxtWifiPassword.setInputType(type);
    }

    /**
     * 获取密码显示的类型
     *
     * @return inputType
     */
    public int getEdtTxtWifiPasswordInputType() {
        // Returns the current input type, so a caller can tell whether the password is shown
        // before switching it.
        return edtTxtWifiPassword.getInputType();
    }

    /**
     * 设置WIFI名
     *
     * @param wifiName
     */
    public void setEdtTxtWifiName(String wifiName) {
        // Fills the Wi-Fi name field; the user can still edit it.
        edtTxtWifiName.setText(wifiName);
    }

    /**
     * 设置Btn的显示文字
     *
     * @param isNetConfigure
     */
    public void setBtnStartConnect(String isNetConfigure) {
        // The parameter named isNetConfigure carries the button's label text.
        btnStartConnect.setText(isNetConfigure);
    }
}
