/*
 * Lets the user manage one consumable product held in Constants.childItem: open its info screen,
 * mark it used up, or delete it. Each of these actions goes through a confirmation dialog and then
 * calls the presenter with childItem's device id. Deleting asks a second time when the fragment
 * was opened with a non-empty anti-fake code id. The public methods at the end let other code move
 * to MainActivity or report a failed delete or use-up.
 */
package com.brinetra.all.ui.device.fragment.consumable;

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
import com.brinetra.all.present.device.fragment.consumable.ProductConsumableManageP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;

public class ProductConsumableManageFragment extends BaseFragment<ProductConsumableManageP> {

    @BindView(R.id.product_info)
    View mProductInfo;
    @BindView(R.id.confirm_exhaust)
    View confirm_exhaust;
    /**
     * Each field holds the dialog it was built for, so that dialog's own listeners can dismiss it.
     */
    private Dialog mUnbindProductDialog, mUnbindProductHintDialog;
    /**
     * Taken from the "anti_fake_codeid" argument. When it is null or empty, deleting skips the
     * extra anti-fake hint dialog.
     */
    private String antiFakeCodeid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_consumable_manage;
    }

    @Override
    public ProductConsumableManageP newP() {
        return new ProductConsumableManageP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }
        ((TextView) mProductInfo.findViewById(R.id.tv_title)).setText(R.string.setting_item_product_info);
        mProductInfo.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        // When getIsUseUp() returns 1, the confirm-exhaust button is gone; any other value shows
        // it. With no childItem, the button keeps the visibility set in the layout.
        if (Constants.childItem != null)
            confirm_exhaust.setVisibility(Constants.childItem.getIsUseUp() == 1 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.product_info, R.id.product_delete, R.id.confirm_exhaust})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_exhaust:
                showProductDialog(true);
                break;
            case R.id.product_delete:
                showProductDialog(false);
                break;
            case R.id.product_info:
                // Does the same launch as
                // BaseDeviceManageFragment.intentToDeviceInfoActivity("C"), written inline because
                // this class extends BaseFragment directly.
                Router.newIntent(context)
                        .to(DeviceInfoActivity.class)
                        .putString("product_type", "C")
                        .launch();
                break;
            default:
                break;
        }
    }

    /**
     * useUp picks both the title and the body strings. On confirm, true calls useUp and false
     * deletes, except that a non-empty antiFakeCodeid turns the delete into a second dialog.
     */
    private void showProductDialog(boolean useUp) {
        mUnbindProductDialog = DialogUtil.dialogFlow(context, null, useUp ? getString(R.string.confirm_exhaust_title) :
                        getString(R.string.delete_device_title),
                useUp ? getString(R.string.confirm_exhaust_content) :
                        getString(R.string.delete_device_content),
                getString(R.string.confirm), getString(R.string.click_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindProductDialog.dismiss();
                        if (useUp) {
                            getP().useUp(Constants.childItem.getDid());
                        } else {
                            // The return stops deleteProduct here, so the delete then runs only if
                            // the hint dialog is confirmed.
                            if (!TextUtils.isEmpty(antiFakeCodeid)) {
                                showProductHintDialog(useUp);
                                return;
                            }
                            getP().deleteProduct(Constants.childItem.getDid());
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindProductDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the antifakecode_hint text with the same title choice as showProductDialog. Confirm
     * runs the presenter call chosen by useUp, and cancel only dismisses the dialog, so no action
     * is taken.
     */
    private void showProductHintDialog(boolean useUp) {
        mUnbindProductHintDialog = DialogUtil.dialogFlow(context, null, useUp ? getString(R.string.confirm_exhaust_title) :
                        getString(R.string.delete_device_title),
                getString(R.string.antifakecode_hint),
                getString(R.string.confirm), getString(R.string.click_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindProductHintDialog.dismiss();
                        if (useUp) {
                            getP().useUp(Constants.childItem.getDid());
                        } else {
                            getP().deleteProduct(Constants.childItem.getDid());
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUnbindProductHintDialog.dismiss();
                    }
                });
    }

    public void intentToMainActivity() {
        Router.newIntent(context)
                .to(MainActivity.class)
                .launch();
    }

    /**
     * Passes the delete failure text to showTs.
     */
    public void showUnbindFailure() {
        showTs(getString(R.string.delete_device_failed));
    }

    /**
     * Passes the use-up failure text to showTs.
     */
    public void showExhaustFailure() {
        showTs(getString(R.string.confirm_exhaust_failed));
    }

}
