/*
 * Shows the result screen after a device is added. initData reads the device id, the product model
 * and an optional serializable prize list from the launching intent. onResume then walks that list
 * as a chain of image dialogs, last entry first. The back-to-main button, and the back key for
 * some models, both go through showEditAliasDialog, which sends MEX20 and MEX20P to product
 * activation and every other model to the main screen. isCancelBack is set once in initData and
 * decides whether the title bar's left area shows and whether back does anything.
 */
package com.brinetra.all.ui.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.PrizeEntityListBean;
import com.brinetra.all.present.add.AddSuccessP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;
import com.brinetra.all.util.DialogUtil;

import java.util.List;

/**
 * @description 设备添加成功页面
 */
public class AddSuccessActivity extends BaseTitleActivity<AddSuccessP> {
    private static final String TAG = AddSuccessActivity.class.getSimpleName();
    @BindView(R.id.back_to_main)
    Button mBack;

    private Dialog mEditAliasDialog;

    //当前设备ID
    private int mDid;

    private List<PrizeEntityListBean> mPrizeEntityListBeans;

    private Dialog mShowPrizeDialog;

    /**
     * Count of prize dialogs still to show, which also serves as the list index, so it must stay
     * within 0 and the list size. It stays 0 when the prize extra is null or empty, so no dialog
     * appears.
     */
    private int mShowDialogNum;

    private String productModel;

    //是否允许返回（MEX20 WiFi 型号）
    private boolean isCancelBack;

    @Override
    public void initData(Bundle savedInstanceState) {

        getTitleTextView().setText(R.string.add_successfully_title);

        mDid = getIntent().getIntExtra("did", 0);
        productModel = getIntent().getStringExtra("product_model");
        // A missing model keeps the layout's default button text, and so do MEX20 and MEX20P,
        // which lead to activation rather than the main screen.
        if (!TextUtils.isEmpty(productModel)) {
            if (!productModel.equals("MEX20") && !productModel.equals("MEX20P")) {
                mBack.setText(R.string.back_to_main);
            }
        }

        mPrizeEntityListBeans = (List<PrizeEntityListBean>) getIntent().getSerializableExtra("prize");

        if (!Kits.Empty.check(mPrizeEntityListBeans)) {
            mShowDialogNum = mPrizeEntityListBeans.size();
        }
        // The model is matched against a string resource, not a literal, so this follows
        // R.string.mex_20_wifi_product_model; a null model gives false.
        isCancelBack = getResources().getString(R.string.mex_20_wifi_product_model).equals(productModel);
        if (isCancelBack) {
            getLeftLL().setVisibility(View.VISIBLE);
        } else {
            getLeftLL().setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again each time the user returns to this screen, and this check keeps a
        // second prize dialog from stacking over one still showing.
        if (mShowPrizeDialog == null || !mShowPrizeDialog.isShowing()) {
            showPrizeDialog();
        }
    }

    /**
     * Shows entry mShowDialogNum - 1, and its confirm button decrements the count and calls this
     * method again. A list of 3 therefore shows index 2, then 1, then 0, and stops when the count
     * reaches 0.
     */
    private void showPrizeDialog() {
        if (mShowDialogNum > 0) {
            PrizeEntityListBean prizeEntityListBean = mPrizeEntityListBeans.get(mShowDialogNum - 1);
            mShowPrizeDialog = DialogUtil.dialogShowWithImageUrl(AddSuccessActivity.this, prizeEntityListBean.getPrizeBigIcon(),
                    prizeEntityListBean.getGetIllustration(), prizeEntityListBean.getIllustration(),
                    getString(R.string.i_known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShowDialogNum--;
                            if (mShowPrizeDialog != null && mShowPrizeDialog.isShowing()) {
                                mShowPrizeDialog.dismiss();
                            }
                            showPrizeDialog();

                        }
                    });
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_add_success;
    }

    @Override
    public AddSuccessP newP() {
        return new AddSuccessP();
    }

    @Override
    public void onBackPressed() {
        // When isCancelBack is false the back press does nothing, so the button is the only way
        // out.
        if (isCancelBack) {
            backToMain();
        }
    }

    @OnClick({R.id.back_to_main})
    public void onBackToMain(View view) {
        showEditAliasDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key never reaches super.onKeyDown. With isCancelBack set, it takes the
                // same route as the button.
                if (!isCancelBack) {
                    return false;
                } else {
                    showEditAliasDialog();
                    return false;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so none stays attached to the finished
        // window.
        if (mEditAliasDialog != null) {
            if (mEditAliasDialog.isShowing()) {
                mEditAliasDialog.dismiss();
            }
            mEditAliasDialog = null;
        }
        if (mShowPrizeDialog != null) {
            if (mShowPrizeDialog.isShowing()) {
                mShowPrizeDialog.dismiss();
            }
            mShowPrizeDialog = null;
        }
        super.onDestroy();
    }

    /**
     * MEX20 / MEX20P 型号跳转激活产品，其它型号返回首页
     */
    private void showEditAliasDialog() {

        // Putting the literals first keeps a null productModel from throwing, and null falls
        // through to backToMain.
        if ("MEX20".equals(productModel) || "MEX20P".equals(productModel)) {
            activeProduct();
        } else {
            backToMain();
        }
    }

    public void activeProduct(){
        DeviceActiveProductActivity.start(this, 1, productModel);
        // finish removes this screen, so backing out of activation does not return here.
        finish();
    }

    public void intentToDeviceActivity() {
        Intent intent = new Intent();
        intent.putExtra("security_code", getIntent().getStringExtra("security_code"));
        intent.putExtra("warranty_period_start", getIntent().getLongExtra("warranty_period_start", 0));
        intent.putExtra("warranty_period_end", getIntent().getLongExtra("warranty_period_end", 0));
        // Result code 201 carries the intent's security code and warranty start and end; missing
        // warranty extras become 0.
        setResult(201, intent);
        finish();
    }


    public void backToMain() {
        // 从 0 开始指向 首页
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
        // This method does not call finish().
        MainActivity.launch(this);
    }

    public void showEditAliasFailed() {
        showTs(getString(R.string.edit_alias_failed));
    }
}
