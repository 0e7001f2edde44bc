/*
 * Supplies after-sale helpers for device service fragments: opening the product's goods URL with
 * ACTION_VIEW, and a consult dialog whose confirm button requests the CALL_PHONE permission and
 * then places a call. One field holds the consult dialog so its own button listeners can dismiss
 * it, and each consultAfterSale call replaces that field. A call starts only after the dialog is
 * confirmed and the permission is granted, in that order.
 */
package com.brinetra.all.ui.device.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class BaseDeviceServiceFragment<P extends XPresent> extends BaseFragment<P> {

    /**
     * Both consultAfterSale overloads write this field and their listeners read it. The listeners
     * run only on a click, after the assignment has finished, so the field is set by the time they
     * use it.
     */
    private Dialog mConsultAfterSaleDialog;

    /**
     * Reads the goods URL from the shared Constants.childItem. childItem and its product entity
     * must be set before this runs, or a NullPointerException is thrown.
     */
    protected void bugAgain() {
        Uri uri = Uri.parse(Constants.childItem.getProductEntity().getGoodsUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    protected void consultAfterSale() {
        mConsultAfterSaleDialog = DialogUtil.dialogFlow(context, null, getString(R.string.consult_after_sale_title),
                getString(R.string.consult_after_sale_content), getString(R.string.consult_after_sale_positive_button),
                getString(R.string.click_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConsultAfterSaleDialog.dismiss();
                        requestCallPhonePermission();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConsultAfterSaleDialog.dismiss();
                    }
                });
    }

    /**
     * Differs from the no-argument overload only in taking the dialog title from the caller.
     */
    protected void consultAfterSale(String title) {
        mConsultAfterSaleDialog = DialogUtil.dialogFlow(context, null, title,
                getString(R.string.consult_after_sale_content), getString(R.string.consult_after_sale_positive_button),
                getString(R.string.click_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConsultAfterSaleDialog.dismiss();
                        requestCallPhonePermission();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mConsultAfterSaleDialog.dismiss();
                    }
                });
    }

    private void requestCallPhonePermission() {
        getRxPermissions().request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   // If the permission is granted, this starts ACTION_CALL with a
                                   // tel: URI built from a string resource. If it is denied, it
                                   // shows the dialog asking the user to grant the phone
                                   // permission.
                                   if (aBoolean) {
                                       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.consult_after_sale_title)));
                                       startActivity(intent);
                                   } else {
                                       DialogUtil.showGrantPermissionsDialog(context,
                                               getString(R.string.request_phone_permission));
                                   }
                               }
                           }

                );
    }

}
