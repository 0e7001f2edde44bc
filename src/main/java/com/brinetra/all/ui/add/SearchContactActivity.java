/*
 * Lets the user find a contact by account number, scan a contact QR code, or show their own QR
 * code. Search text goes to the presenter's searchContact, and the outcome comes back through
 * searchSuccess, showNotAccountDialog, showAlreadyFriend or showYourself. Showing their own code
 * takes two presenter round trips: getPersonalInfo returns through getUserDetailInfo, which
 * requests a bitmap. showQrCodeDialog displays that bitmap and caches it in mQrCode so later taps
 * skip both calls. The scan path first asks for the camera permission.
 */
package com.brinetra.all.ui.add;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.add.SearchContactP;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.functions.Consumer;

public class SearchContactActivity extends BaseTitleActivity<SearchContactP> {
    private static final String TAG = SearchContactActivity.class.getSimpleName();

    @BindView(R.id.et_search_content)
    EditText mSearchContent;

    private Dialog mDialog;
    /**
     * Cached own QR code. It is null until the first generation finishes and goes back to null if
     * a generation delivers none.
     */
    private Bitmap mQrCode;
    /**
     * Set by getUserDetailInfo. showQrCodeDialog reads its image, name and number, so it must be
     * set before a bitmap is shown.
     */
    private UserDetailInfo mUserDetailInfo;


    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.add_contact);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));
        // The keyboard is limited to digits.
        mSearchContent.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_add_contact;
    }

    @Override
    public SearchContactP newP() {
        return new SearchContactP();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_search_contact, R.id.scan, R.id.qr_code})
    public void onSearchContact(View view) {
        switch (view.getId()) {
            //查询联系人
            case R.id.btn_search_contact:
                String account = mSearchContent.getText().toString().trim();
                // Input shorter than 8 characters after trimming is rejected here, so "1234567"
                // shows a toast while "12345678" reaches the presenter.
                if (StringUtil.isBlank(account) || account.length() < 8) {
                    showTs(getString(R.string.contact_search_account_error));
                } else {
                    getP().searchContact(account);
                }
                break;

            //扫一扫
            case R.id.scan:
                requestCameraPermission();
                break;

            //二维码
            case R.id.qr_code:
                // With no cached bitmap, a tap starts the fetch of user info followed by QR
                // generation instead of showing anything at once.
                if (mQrCode == null) {
                    getP().getPersonalInfo();
                } else {
                    showQrCodeDialog(mQrCode);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        getRxPermissions()
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // If permission is granted, the scanner opens in contact mode through the
                        // scan_type extra. If denied, a dialog asks the user to grant camera
                        // access.
                        if (aBoolean) {
                            Router.newIntent(context)
                                    .to(ScanQrCodeActivity.class)
                                    .putInt("scan_type", ScanQrCodeActivity.SCAN_CONTRACT)
                                    .launch();
                        } else {
                            DialogUtil.showGrantPermissionsDialog(context,
                                    getString(R.string.request_camera_permission));
                        }
                    }
                });
    }

    /**
     * 获取个人信息成功
     *
     * @param userDetailInfo
     */
    public void getUserDetailInfo(UserDetailInfo userDetailInfo) {
        mUserDetailInfo = userDetailInfo;
        // The payload is JSON text of the form {"type":"user","account":"<user_sn>"}, with the
        // user number inserted as is.
        String account = "{\"type\":\"user\",\"account\":\"" + mUserDetailInfo.getUser_sn() + "\"}";
        getP().generateQrCode(account);
    }

    /**
     * 展示二维码弹窗
     *
     * @param qrCode
     */
    public void showQrCodeDialog(Bitmap qrCode) {
        mQrCode = qrCode;
        // A null bitmap leaves mQrCode null, so the next tap fetches everything again.
        if (mQrCode != null) {
            DialogUtil.showQrCodeDialog(context,
                    mUserDetailInfo.getImage(),
                    mUserDetailInfo.getUsername(),
                    mUserDetailInfo.getUser_sn(),
                    qrCode,
                    getString(R.string.qr_code_notify));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查询用户成功
     *
     * @param result
     */
    public void searchSuccess(ContactResult result) {
        Router.newIntent(this)
                .to(AddContactActivity.class)
                .putInt("entrance", getIntent().getIntExtra("entrance", 1))
                .putSerializable("contact_result", result.getData())
                .launch();
    }

    /**
     * 未查询到该账号弹窗
     */
    public void showNotAccountDialog() {
        mDialog = DialogUtil.dialogShow(this,
                R.drawable.not_find,
                getString(R.string.contact_search_not_account),
                getString(R.string.contact_search_notify),
                getString(R.string.re_edit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button only closes the dialog, leaving the typed account in place
                        // for editing.
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 已是好友
     */
    public void showAlreadyFriend() {
        showTs(getString(R.string.contact_search_already_friend));
    }

    /**
     * 不能添加自己为好友
     */
    public void showYourself() {
        showTs(getString(R.string.contact_search_yourself));
    }

    /**
     * 跳转扫一扫
     */
    public void intentToScanQrCode() {
        // This launch sets no scan_type extra and checks no permission, unlike
        // requestCameraPermission.
        Router.newIntent(this).to(ScanQrCodeActivity.class).launch();
    }

    /**
     * 显示权限请求弹窗
     */
    public void showRequestCameraPermissionDialog() {
        DialogUtil.showGrantPermissionsDialog(this,
                getString(R.string.request_camera_permission));
    }
}
