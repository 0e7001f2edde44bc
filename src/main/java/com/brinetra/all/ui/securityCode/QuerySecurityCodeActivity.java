/*
 * Lets the user enter a 16-character security code in four 4-character boxes, or scan it, and
 * sends it to the presenter for lookup. One shared TextWatcher, key listener and focus listener
 * move focus forward when a box fills and back when delete is pressed in an empty box.
 * mCurrentEdit, which focus changes set, tells the watcher which box is being edited. Scanning
 * asks for the camera permission and starts the scanner for a result; onActivityResult splits the
 * returned code across the boxes and queries at once. queryResult opens the result screen, and the
 * time between onResume and onStop is recorded through MailPoint.
 */
package com.brinetra.all.ui.securityCode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.securityCode.QuerySecurityCodeP;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.method.AllCapTransformationMethod;

import io.reactivex.rxjava3.functions.Consumer;

import org.litepal.crud.DataSupport;

public class QuerySecurityCodeActivity extends BaseTitleActivity<QuerySecurityCodeP> implements View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Request code used to start the scanner; onActivityResult handles only results that carry
     * this code.
     */
    public static final int SCAN_SECURITY_CODE_REQUEST_CODE = 666;
    /**
     * Key of the intent extra that carries the scanned code.
     */
    public static final String SCAN_SECURITY_EXTRA_KEY = "security_code";
    @BindView(R.id.edit_first)
    EditText mEditFirst;
    @BindView(R.id.edit_second)
    EditText mEditSecond;
    @BindView(R.id.edit_third)
    EditText mEditThird;
    @BindView(R.id.edit_forth)
    EditText mEditForth;

    //当前编辑框
    private int mCurrentEdit;

    /**
     * This is reset on every onResume, so onStop reports only the most recent visible span.
     */
    private long startClickTime;//页面显示时间，ms

    //输入监听
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // mCurrentEdit runs from 1 to 4; while it is still 0, before any box has had focus, an
            // edit does nothing.
            switch (mCurrentEdit) {
                case 1:
                    nextEditFocus(mEditFirst, mEditSecond);
                    break;
                case 2:
                    nextEditFocus(mEditSecond, mEditThird);
                    break;
                case 3:
                    nextEditFocus(mEditThird, mEditForth);
                    break;
                case 4:
                    // The last box has no next box, so the cursor is only moved to the end; the
                    // case then falls into default, which does nothing.
                    mEditForth.setSelection(mEditForth.getText().length());
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.activity_query_securtiy_code;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records this page with the start and end times in milliseconds each time the activity
        // stops.
        MailPoint.savePageData(1, "Page_Antifakecode", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.tools_query_security_code);

        //输入监听
        mEditFirst.addTextChangedListener(mTextWatcher);
        // All four boxes share one watcher, which uses mCurrentEdit to tell which box changed.
        mEditSecond.addTextChangedListener(mTextWatcher);
        mEditThird.addTextChangedListener(mTextWatcher);
        mEditForth.addTextChangedListener(mTextWatcher);
        //退格键监听
        mEditFirst.setOnKeyListener(this);
        // All four boxes share one key listener, which uses the view id to tell which box it is.
        mEditSecond.setOnKeyListener(this);
        mEditThird.setOnKeyListener(this);
        mEditForth.setOnKeyListener(this);
        //焦点监听
        mEditFirst.setOnFocusChangeListener(this);
        // Focus changes on any box update mCurrentEdit.
        mEditSecond.setOnFocusChangeListener(this);
        mEditThird.setOnFocusChangeListener(this);
        mEditForth.setOnFocusChangeListener(this);
        //全部输入大写
        AllCapTransformationMethod capTransformationMethod = new AllCapTransformationMethod();
        // The transformation only changes how the text is displayed; getText still returns the
        // typed case, and that is what gets queried.
        mEditFirst.setTransformationMethod(capTransformationMethod);
        mEditSecond.setTransformationMethod(capTransformationMethod);
        mEditThird.setTransformationMethod(capTransformationMethod);
        mEditForth.setTransformationMethod(capTransformationMethod);
        // A visit counter kept in the first stored MyData row: the row is created when none
        // exists, and in both branches the counter is incremented and saved.
        MyData data = DataSupport.findFirst(MyData.class);
        if (data == null) {
            data = new MyData();
            data.pageNum++;
            data.save();
        } else {
            data.pageNum++;
            data.save();
        }
    }

    @Override
    public QuerySecurityCodeP newP() {
        return new QuerySecurityCodeP();
    }

    /**
     * 退格键监听
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The check reacts only on key-down, so one delete press is handled once. The first box
        // has no case because it has no previous box.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.edit_second:
                    lastEditFocus(mEditSecond, mEditFirst);
                    break;
                case R.id.edit_third:
                    lastEditFocus(mEditThird, mEditSecond);
                    break;
                case R.id.edit_forth:
                    lastEditFocus(mEditForth, mEditThird);
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the EditText still process the delete key itself.
        return false;
    }

    /**
     * 焦点监听
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // The gained or lost flag is ignored, so mCurrentEdit holds whichever box fired last.
        switch (view.getId()) {
            case R.id.edit_first:
                mCurrentEdit = 1;
                break;
            case R.id.edit_second:
                mCurrentEdit = 2;
                break;
            case R.id.edit_third:
                mCurrentEdit = 3;
                break;
            case R.id.edit_forth:
                mCurrentEdit = 4;
                break;
            default:
                break;
        }
    }

    /**
     * 处理扫描二维码返回的防伪码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as an intent with data came back.
        if (requestCode == SCAN_SECURITY_CODE_REQUEST_CODE && data != null) {
            String securityCode = data.getStringExtra(SCAN_SECURITY_EXTRA_KEY);
            // Only the first 16 characters are shown in the boxes, but the whole string is sent.
            // For example, an 18-character scan fills the boxes with characters 0 to 15 and
            // queries all 18.
            if (!Kits.Empty.check(securityCode) && securityCode.length() >= 16) {
                // Each setText fires the shared watcher, but nextEditFocus moves focus only for
                // the box that currently has focus.
                mEditFirst.setText(securityCode.substring(0, 4));
                mEditSecond.setText(securityCode.substring(4, 8));
                mEditThird.setText(securityCode.substring(8, 12));
                mEditForth.setText(securityCode.substring(12, 16));
                getP().querySecurityCode(securityCode);
            }
        }
    }

    /**
     * 销毁输入框的监听
     */
    @Override
    protected void onDestroy() {
        // The watchers are removed before super.onDestroy so no text callbacks reach this activity
        // after destruction.
        mEditFirst.removeTextChangedListener(mTextWatcher);
        mEditSecond.removeTextChangedListener(mTextWatcher);
        mEditThird.removeTextChangedListener(mTextWatcher);
        mEditForth.removeTextChangedListener(mTextWatcher);
        super.onDestroy();
    }

    /**
     * 转到下一个输入框
     *
     * @param currentEditary 当前的输入框
     * @param nextEditary 下一个输入框
     */
    private void nextEditFocus(EditText currentEditary, EditText nextEditary) {
        String currentText = currentEditary.getText().toString();
        String nextText = nextEditary.getText().toString();
        // Three conditions must all hold: the current box has exactly 4 characters, it has focus,
        // and the next box has fewer than 4. A next box that is already full therefore keeps focus
        // where it is.
        if (currentText.length() == 4 && currentEditary.isFocused() && nextText.length() < 4) {
            currentEditary.clearFocus();
            nextEditary.requestFocus();
            // The cursor is placed at the end of the existing text so typing continues after it.
            nextEditary.setSelection(nextEditary.getText().length());
        }
    }

    /**
     * 转到上一个输入框
     *
     * @param currentEditary   当前输入框
     * @param lastEditfocusary 上一个输入框
     */
    private void lastEditFocus(EditText currentEditary, EditText lastEditfocusary) {
        String currentEditfocustext = currentEditary.getText().toString();
        int currentEditfocuslength = currentEditfocustext.length();
        // Focus moves back only when the current box is already empty. Deleting the last character
        // keeps focus here, and the next delete press moves it.
        if (currentEditfocuslength == 0) {
            currentEditary.clearFocus();
            lastEditfocusary.requestFocus();
            lastEditfocusary.setSelection(lastEditfocusary.getText().length());
        }
    }

    @OnClick({R.id.how_to_get_security_code, R.id.query_immediately, R.id.scan_add})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.how_to_get_security_code:
                Router.newIntent(this).to(GetSecurityCodeActivity.class).launch();
                break;
            case R.id.query_immediately:
                queryImmediately();
                break;
            case R.id.scan_add:
                requestCameraPermission();
                break;
            default:
                break;
        }
    }


    /**
     * 请求权限
     */
    private void requestCameraPermission() {
        // The consumer receives whether the camera permission was granted.
        getRxPermissions()
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The scanner is started for a result with the security-code scan
                            // type, so its reply arrives in onActivityResult.
                            Router.newIntent(QuerySecurityCodeActivity.this)
                                    .to(ScanQrCodeActivity.class)
                                    .putInt("scan_type", ScanQrCodeActivity.SCAN_SECURITY_CODE)
                                    .requestCode(SCAN_SECURITY_CODE_REQUEST_CODE)
                                    .launch();
                        } else {
                            // On denial, a dialog asks the user to grant the camera permission.
                            DialogUtil.showGrantPermissionsDialog(QuerySecurityCodeActivity.this, getString(R.string.request_camera_permission));
                        }
                    }
                });
    }

    /**
     * 直接查询
     */
    private void queryImmediately() {
        // The four boxes are joined in order into one code.
        StringBuilder securityCode = new StringBuilder(mEditFirst.getText().toString())
                .append(mEditSecond.getText().toString())
                .append(mEditThird.getText().toString())
                .append(mEditForth.getText().toString());
        // Fewer than 16 characters in total shows a failure toast. For example, "ABCD" + "EFGH" +
        // "IJ" + "" gives 10 characters and is not sent.
        if (Kits.Empty.check(securityCode.toString()) || securityCode.length() < 16) {
            showTs(getString(R.string.verify_failed_content));
        } else {
            getP().querySecurityCode(securityCode.toString());
        }

    }


    /**
     * Opens the result screen with the outcome under the "result" extra, which
     * ResultSecurityCodeActivity reads.
     */
    public void queryResult(int result) {
        Router.newIntent(this)
                .to(ResultSecurityCodeActivity.class)
                .putInt("result", result)
                .launch();
    }

    /**
     * Static entry point that starts this screen with an empty bundle.
     */
    public static void launch(Activity context) {
        Router.newIntent(context).to(QuerySecurityCodeActivity.class).data(new Bundle()).launch();
    }

}
