/*
 * Shows the management rows for the device currently selected and handles taps on them. initData
 * reads the anti-fake code id and the product model from the fragment arguments, and the model
 * decides whether the calculator row appears. Deleting goes through one or two confirmation
 * dialogs. The presenter then deletes the device whose id comes from the shared
 * Constants.childItem. intentToMainActivity and showUnbindFailure are public methods that open
 * MainActivity or show the failure toast.
 */
package com.brinetra.all.ui.device.fragment.intelligent;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.device.fragment.intelligent.DeviceIntelligentManageP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.device.LabelTypeList500Ac;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;

public class DeviceIntelligentManageFragment extends BaseFragment<DeviceIntelligentManageP> {
    private Dialog mUnbindDeviceDialog;
    private Dialog mUnbindDeviceHintDialog;
    /**
     * Taken from the "anti_fake_codeid" argument. When it is non-empty, deletion needs a second
     * confirmation.
     */
    private String antiFakeCodeid;
    /**
     * Taken from the "product_model" argument and compared in initData with the product_model_500
     * string.
     */
    private String productModel;
    @BindView(R.id.device_info) View mDeviceInfo;
    @BindView(R.id.device_calculator) View deviceCalculator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_intelligent_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments both fields stay null. The calculator row is then hidden, and deletion
        // uses the single-dialog flow.
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
            productModel = getArguments().getString("product_model");
        }
        ((TextView) mDeviceInfo.findViewById(R.id.tv_title)).setText(R.string.setting_item_device_info);
        // Any model other than the exact product_model_500 string, including null or empty, hides
        // the calculator row. In both branches one underline is hidden: the device info one when
        // the calculator row is gone, otherwise the calculator's own.
        if (TextUtils.isEmpty(productModel)||!productModel.equals(getString(R.string.product_model_500))) {
            View viewById = mDeviceInfo.findViewById(R.id.underline);
            viewById.setVisibility(View.INVISIBLE);
            deviceCalculator.setVisibility(View.GONE);
        } else {
            ((TextView) deviceCalculator.findViewById(R.id.tv_title)).setText(R.string.setting_item_calculator);
            View viewById = deviceCalculator.findViewById(R.id.underline);
            viewById.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public DeviceIntelligentManageP newP() {
        return new DeviceIntelligentManageP();
    }

    /**
     * Device info opens DeviceInfoActivity with product_type "B", the calculator opens
     * LabelTypeList500Ac, and delete starts the confirmation flow.
     */
    @OnClick({R.id.device_info,R.id.device_calculator,R.id.device_delete})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.device_info:
                Router.newIntent(context).putString("product_type", "B").to(DeviceInfoActivity.class).launch();
                break;
            case R.id.device_delete:
                showDeleteDeviceDialog();
                break;
            case R.id.device_calculator:
                Router.newIntent(getActivity()).to(LabelTypeList500Ac.class).launch();
                break;
        }
    }

    private void showDeleteDeviceDialog() {
        // The dialog is kept in a field because the listeners below dismiss it through that field.
        // They run only after dialogFlow has returned and the assignment is done.
        mUnbindDeviceDialog = DialogUtil.dialogFlow(context, null, getString(R.string.delete_device_title), getString(R.string.delete_device_content),
                getString(R.string.confirm), getString(R.string.click_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceDialog.dismiss();
                        // Example: with antiFakeCodeid "X", the anti-fake hint dialog follows
                        // before deleteDevice runs. With null or "", the device is deleted right
                        // after this first confirm.
                        if(!TextUtils.isEmpty(antiFakeCodeid)){
                            showDeleteDeviceHintDialog();
                        }else {
                            getP().deleteDevice(Constants.childItem.getDid());
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceDialog.dismiss();
                    }
                });
    }
    private void showDeleteDeviceHintDialog() {
        mUnbindDeviceHintDialog = DialogUtil.dialogFlow(context, null, getString(R.string.delete_device_title), getString(R.string.antifakecode_hint),
                getString(R.string.confirm), getString(R.string.click_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceHintDialog.dismiss();
                            // This is the same delete call as the single-dialog path. The device
                            // id is read from Constants.childItem when the user confirms, not when
                            // the dialog opened.
                            getP().deleteDevice(Constants.childItem.getDid());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindDeviceHintDialog.dismiss();
                    }
                });
    }

    public void intentToMainActivity() {
        Router.newIntent(context).to(MainActivity.class).launch();
    }

    /**
     * Public method that shows the delete_device_failed toast.
     */
    public void showUnbindFailure(){
        showTs(getString(R.string.delete_device_failed));
    }
}
