/*
 * Collects a 16-character security code split across four 4-character fields, either typed or
 * filled from a QR scan, and passes it to the AddProductP presenter. Depending on the launch type,
 * the presenter either verifies the code for a product or binds it to a device. Focus moves
 * forward when a field fills and back when delete is pressed in an empty field. Both moves rely on
 * mCurrentEdit, which the shared focus listener keeps pointing at a field id. The public methods
 * verifySecurityCodeSuccess and the show* dialogs take results back in. On success
 * AddSuccessActivity opens, and in bind mode its result is handed on to this activity's caller.
 */
package com.brinetra.all.ui.add;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.PrizeEntityListBean;
import com.brinetra.all.model.VerifySecurityCodeResult;
import com.brinetra.all.present.add.AddProductP;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.widget.method.AllCapTransformationMethod;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.Serializable;
import java.util.List;

/**
 * The activity is the key and focus listener for all four fields, so a single onKey and a single
 * onFocusChange tell the fields apart by view id.
 */
public class AddProductActivity extends BaseTitleActivity<AddProductP> implements View.OnKeyListener, View.OnFocusChangeListener{

    private static final String TAG = "AddProductActivity";

    @BindView(R.id.edit_first)
    EditText mEditFirst;
    @BindView(R.id.edit_second)
    EditText mEditSecond;
    @BindView(R.id.edit_third)
    EditText mEditThird;
    @BindView(R.id.edit_forth)
    EditText mEditForth;
    @BindView(R.id.add_directly)
    TextView mAddDirectly;

    /**
     * Id of the field whose focus last changed, or 0 before any focus event. Typing while it is 0
     * matches no case in the watcher, so nothing advances.
     */
    private int mCurrentEdit;
    /**
     * Holds only the most recently shown dialog: each show method overwrites it, and onDestroy
     * dismisses whatever it still holds.
     */
    private Dialog mDialog;
    /**
     * The four fields joined in order, as read on the last confirm tap.
     */
    private String mSecurityCode;
    private String mProductModel;

    /**
     * The scanner is started with this request code and returns the code text under
     * SCAN_SECURITY_EXTRA_KEY.
     */
    public static final int SCAN_SECURITY_CODE_REQUEST_CODE = 666;
    public static final String SCAN_SECURITY_EXTRA_KEY = "security_code";

    /**
     * In add mode initData calls contains on this, so the launching intent is expected to supply
     * product_name.
     */
    private String productName;//就是为了区分是否是GPS

    /**
     * In bind mode AddSuccessActivity is started with this request code. When it answers with the
     * result code below, onActivityResult passes the code and warranty period on to this
     * activity's caller.
     */
    public static final int DEVICE_BIND_SECURITY_CODE_REQUEST_CODE = 200;
    public static final int DEVICE_BIND_SECURITY_CODE_RESULT_CODE = 201;

    //组件支持防伪码绑定人员
    public static final int TYPE_DEVICE_BIND_SECURITY_CODE = 100;
    //普通用户添加产品
    private static final int TYPE_ADD_PRODUCT_SECURITY_CODE = 101;

    /**
     * Launch mode read from the type extra, defaulting to add mode. It chooses the title, whether
     * direct add can appear, which presenter call receives a code, and whether success finishes
     * here or waits for a result.
     */
    private int mType;

    @Override
    public void initData(Bundle savedInstanceState) {
        mProductModel = getIntent().getStringExtra("product_model");

        productName = getIntent().getStringExtra("product_name");

        // All four fields share one watcher, one key listener and one focus listener. The watcher
        // cannot tell which field changed, so it relies on mCurrentEdit.
        mEditFirst.addTextChangedListener(mTextWatcher);
        mEditSecond.addTextChangedListener(mTextWatcher);
        mEditThird.addTextChangedListener(mTextWatcher);
        mEditForth.addTextChangedListener(mTextWatcher);
        mEditFirst.setOnKeyListener(this);
        mEditSecond.setOnKeyListener(this);
        mEditThird.setOnKeyListener(this);
        mEditForth.setOnKeyListener(this);
        mEditFirst.setOnFocusChangeListener(this);
        mEditSecond.setOnFocusChangeListener(this);
        mEditThird.setOnFocusChangeListener(this);
        mEditForth.setOnFocusChangeListener(this);
        // A TransformationMethod changes only the displayed text, so getText in verifySecurityCode
        // still returns the raw typed characters.
        AllCapTransformationMethod method = new AllCapTransformationMethod();
        mEditFirst.setTransformationMethod(method);
        mEditSecond.setTransformationMethod(method);
        mEditThird.setTransformationMethod(method);
        mEditForth.setTransformationMethod(method);

        mType = getIntent().getIntExtra("type", TYPE_ADD_PRODUCT_SECURITY_CODE);

        if(mType == TYPE_DEVICE_BIND_SECURITY_CODE) {//组件支持的防伪码绑定
            mAddDirectly.setVisibility(View.GONE);

            getTitleTextView().setText(R.string.bind_security_code);
        }else {//普通用户防伪码添加
            getTitleTextView().setText(R.string.add_product);

            // contains is a case-sensitive substring match, so any product name containing GPS
            // hides direct add.
            if(productName.contains("GPS")) {//GPS 设备不能直接添加
                mAddDirectly.setVisibility(View.GONE);
            }else {
                // Otherwise direct add shows only when the anti_fake_code extra is missing or 0.
                mAddDirectly.setVisibility(getIntent().getIntExtra("anti_fake_code", 0) == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public AddProductP newP() {
        return new AddProductP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_product;
    }

    /**
     * Auto-advance works like this: after an edit in the field named by mCurrentEdit,
     * nextEditFocus moves to the next field once this one holds 4 characters. The fourth field has
     * no successor, so only its cursor is kept at the end.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (mCurrentEdit) {
                case R.id.edit_first:
                    nextEditFocus(mEditFirst, mEditSecond);
                    break;
                case R.id.edit_second:
                    nextEditFocus(mEditSecond, mEditThird);
                    break;
                case R.id.edit_third:
                    nextEditFocus(mEditThird, mEditForth);
                    break;
                case R.id.edit_forth:
                    mEditForth.setSelection(mEditForth.getText().length());
                    break;
            }
        }
    };

    /**
     * Returns false so the field still handles the delete key itself. The key listener runs before
     * the field does, so a field with one character loses it and stays focused, and only the next
     * press, now on an empty field, jumps back. The first field has no case because nothing comes
     * before it.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 删除键按下时，若当前输入框为空则回到上一个输入框
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edit_second:
                    lastEditFocus(mEditSecond, mEditFirst);
                    break;
                case R.id.edit_third:
                    lastEditFocus(mEditThird, mEditSecond);
                    break;
                case R.id.edit_forth:
                    lastEditFocus(mEditForth, mEditThird);
                    break;
            }
        }
        return false;
    }

    /**
     * hasFocus is ignored, so the id is recorded both when a field gains focus and when it loses
     * it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edit_first:
                mCurrentEdit = R.id.edit_first;
                break;
            case R.id.edit_second:
                mCurrentEdit = R.id.edit_second;
                break;
            case R.id.edit_third:
                mCurrentEdit = R.id.edit_third;
                break;
            case R.id.edit_forth:
                mCurrentEdit = R.id.edit_forth;
                break;
        }
    }

    /**
     * One click handler serves four views and branches on view id. Scanning goes through a camera
     * permission request first, while confirm reads the typed fields.
     */
    @OnClick({R.id.add_directly, R.id.security_code_card, R.id.scan_add, R.id.confirm})
    public void onScanAdd(View v) {
        switch (v.getId()) {
            case R.id.add_directly:
                showAddDirectlyDialog();
                break;
            case R.id.security_code_card://防伪码卡
                startActivityRegular();
                break;
            case R.id.scan_add:
                requestCameraPermission();
                break;
            case R.id.confirm:
                verifySecurityCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A scanned code of at least 16 characters is split into four 4-character groups. Shorter
        // or empty results are dropped silently. For example, a 20-character scan fills the fields
        // with characters 0 to 15, but all 20 are sent on. Each setText fires the shared watcher,
        // so focus may step forward as the fields fill.
        if (requestCode == SCAN_SECURITY_CODE_REQUEST_CODE) {
            if (intent != null) {
                String securityCode = intent.getStringExtra(SCAN_SECURITY_EXTRA_KEY);
                if (!Kits.Empty.check(securityCode) && securityCode.length() >= 16) {
                    mEditFirst.setText(securityCode.substring(0, 4));
                    mEditSecond.setText(securityCode.substring(4, 8));
                    mEditThird.setText(securityCode.substring(8, 12));
                    mEditForth.setText(securityCode.substring(12, 16));
                    // A scan is sent straight to the presenter without a confirm tap, using the
                    // same add-versus-bind split as verifySecurityCode.
                    if(mType == TYPE_ADD_PRODUCT_SECURITY_CODE) {
                        getP().verifySecurityCode(false, mProductModel, securityCode);
                    }else {//组件支持的防伪码绑定
                        getP().deviceBindSecurityCode(securityCode);
                    }
                }
            }
        }else if(requestCode == DEVICE_BIND_SECURITY_CODE_REQUEST_CODE) {//接受防伪码绑定后的结果
            if(resultCode == DEVICE_BIND_SECURITY_CODE_RESULT_CODE) {
                Intent data = new Intent();
                data.putExtra(SCAN_SECURITY_EXTRA_KEY, intent.getStringExtra(SCAN_SECURITY_EXTRA_KEY));
                data.putExtra("warranty_period_start", intent.getLongExtra("warranty_period_start", 0l));
                data.putExtra("warranty_period_end", intent.getLongExtra("warranty_period_end", 0l));
                setResult(DEVICE_BIND_SECURITY_CODE_RESULT_CODE, data);
                finish();
            }
        }
    }

    /**
     * Dismisses a dialog that is still showing and detaches the shared watcher before handing over
     * to super.
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mEditFirst.removeTextChangedListener(mTextWatcher);
        mEditSecond.removeTextChangedListener(mTextWatcher);
        mEditThird.removeTextChangedListener(mTextWatcher);
        mEditForth.removeTextChangedListener(mTextWatcher);
        super.onDestroy();
    }

    /**
     * Opens the rules page directly; unlike scanning, it needs no permission.
     */
    private void startActivityRegular() {
        Router.newIntent(context).to(AddRulesActivity.class).launch();
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // The scanner is launched for a result only after CAMERA is granted. On denial a dialog
        // asks the user to grant the permission instead.
        getRxPermissions().request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Router.newIntent(AddProductActivity.this).to(ScanQrCodeActivity.class).putInt("scan_type", ScanQrCodeActivity.SCAN_SECURITY_CODE)
                            .requestCode(SCAN_SECURITY_CODE_REQUEST_CODE).launch();
                } else {
                    DialogUtil.showGrantPermissionsDialog(AddProductActivity.this, getString(R.string.request_camera_permission));
                }
            }
        });
    }

    /**
     * Joins the four fields in order; a total under 16 characters shows the failure toast and
     * sends nothing. For example, 4+4+4+3 characters gives 15 and is rejected.
     */
    private void verifySecurityCode() {
        mSecurityCode = mEditFirst.getText().toString() + mEditSecond.getText().toString()
                + mEditThird.getText().toString() + mEditForth.getText().toString();

        if (Kits.Empty.check(mSecurityCode) || mSecurityCode.length() < 16) {
            showTs(getString(R.string.verify_failed_content));
        }else {
            if(mType == TYPE_ADD_PRODUCT_SECURITY_CODE) {
                getP().verifySecurityCode(false, mProductModel, mSecurityCode);
            }else {//组件支持的防伪码绑定
                getP().deviceBindSecurityCode(mSecurityCode);
            }
        }
    }

    /**
     * Product model is read again from this activity's own launch intent, and productId travels
     * under did. Bind mode adds the type, warranty start and end, and the code, then waits for the
     * result that onActivityResult handles. Add mode starts the screen and finishes at once.
     */
    public void verifySecurityCodeSuccess(String securityCode, int productId, long start, long end, VerifySecurityCodeResult.DataBean.PrizeTypeEntityBean prizeType) {
        Intent intent = new Intent(this, AddSuccessActivity.class);
        intent.putExtra("product_model", getIntent().getStringExtra("product_model"));
        intent.putExtra("did", productId);

        if(mType == TYPE_DEVICE_BIND_SECURITY_CODE) {
            intent.putExtra("type", TYPE_DEVICE_BIND_SECURITY_CODE);
            intent.putExtra("warranty_period_start", start);
            intent.putExtra("warranty_period_end", end);
            intent.putExtra(SCAN_SECURITY_EXTRA_KEY, securityCode);
            LogDebugUtil.d(TAG, "verify security code: " + securityCode);
        }

        // The prize list is attached only if prizeType is non-null and the list is non-empty. The
        // cast requires the list's runtime type to be Serializable.
        if(prizeType != null) {
            List<PrizeEntityListBean> tmp = prizeType.getPrizeEntityList();
            if(!Kits.Empty.check(tmp)) {
                intent.putExtra("prize", (Serializable) tmp);
            }
        }

        if(mType == TYPE_DEVICE_BIND_SECURITY_CODE) {
            startActivityForResult(intent, DEVICE_BIND_SECURITY_CODE_REQUEST_CODE);
        }else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Picks the failure dialog by code. The defaults are the err icon, the verify-failed title and
     * the verify-failed content. 202 swaps both icon and title and drops the content. 207 swaps
     * only the title, so for example 207 shows err, device_had_added_code and no content. The
     * button only dismisses, leaving the fields ready to edit.
     */
    public void showSecurityCodeHadAdded(int code) {
        int icon = R.drawable.err;
        int title = R.string.verify_failed_title;
        String content = getString(R.string.verify_failed_content);
        if (code == 202) {
            icon = R.drawable.security_code_had_added;
            title = R.string.had_added;
            content = null;
        }
        if(code == 207) {//设备已被添加
            title = R.string.device_had_added_code;
            content = null;
        }
        mDialog = DialogUtil.dialogShow(this, icon, getString(title), content, getString(R.string.re_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Informational dialog with a single dismiss button; it starts no retry.
     */
    public void showTypeNotMatch() {
        mDialog = DialogUtil.dialogShow(context, R.drawable.type_not_match, getString(R.string.device_type_not_match), null, getString(R.string.i_known), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The message from the caller is shown as the title, with no icon and no content line.
     */
    public void showActiveFirst(String msg) {
        mDialog = DialogUtil.dialogShow(context, null, msg, null, getString(R.string.i_known), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Confirming sends an empty code with the direct flag set to true, which skips the
     * 16-character check in verifySecurityCode. Cancel only dismisses.
     */
    private void showAddDirectlyDialog() {
        mDialog = DialogUtil.dialogFlow(this, null, getString(R.string.add_directly_title), getString(R.string.add_directly_content), getString(R.string.add_directly_confirm), getString(R.string.add_directly_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // 直接添加
                getP().verifySecurityCode(true, mProductModel, "");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Advances only when the source field holds exactly 4 characters, still has focus, and the
     * next field is not yet full. For example, the 4th character typed into the first field while
     * the second is empty moves focus to the second field, with the cursor at its end.
     */
    private void nextEditFocus(EditText last, EditText next) {
        String lastText = last.getText().toString();
        String nextText = next.getText().toString();
        if (lastText.length() == 4 && last.isFocused() && nextText.length() < 4) {
            last.clearFocus();
            next.requestFocus();
            next.setSelection(next.getText().length());
        }
    }

    /**
     * Steps back only from an empty field, placing the cursor after the previous field's last
     * character so further deletes continue there.
     */
    private void lastEditFocus(EditText current, EditText last) {
        String currentText = current.getText().toString();
        if (currentText.length() == 0) {
            current.clearFocus();
            last.requestFocus();
            last.setSelection(last.getText().length());
        }
    }
}
