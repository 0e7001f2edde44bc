/*
 * Handles three actions from one click handler: searching for a contact by account number,
 * scanning a QR code after a camera permission check, and showing the user's own QR code. Search
 * results and user info come back through the public methods. These open the add-contact screen,
 * show a not-found dialog or a message, or build and show the QR code. Once a QR bitmap is cached,
 * later taps reuse it instead of asking the presenter for the profile again.
 */
package com.brinetra.all.ui.add.fragment;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.add.fragment.SearchContactFP;
import com.brinetra.all.ui.add.AddContactActivity;
import com.brinetra.all.ui.code.ScanQrCodeActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.ToastUtil;

import io.reactivex.rxjava3.functions.Consumer;

public class SearchContactFragment extends BaseFragment<SearchContactFP> {

    @BindView(R.id.et_search_content)
    EditText mSearchContent;

    /**
     * Filled by getUserDetailInfo; showQrCodeDialog reads its image, name and number, so it must
     * be set before a bitmap is shown.
     */
    private UserDetailInfo mUserDetailInfo;

    private Bitmap mQrCode;

    /**
     * Kept so the dialog's own button can dismiss it.
     */
    private Dialog mDialog;

    private long startclickTime;

    @Override
    public void initData(Bundle bundle) {
        // A numeric keyboard is used for the account input.
        mSearchContent.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public SearchContactFP newP() {
        return new SearchContactFP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_contact;
    }

    @OnClick({R.id.scan, R.id.btn_search_contact, R.id.qr_code})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.scan:
                requestCameraPermission();
                break;
            //搜索
            case R.id.btn_search_contact:
                String content = mSearchContent.getText().toString().trim();
                // Trimmed input shorter than 8 characters is rejected with a toast; for example
                // "1234567" fails and "12345678" goes to the presenter. The click is logged either
                // way.
                if (Kits.Empty.check(content) || content.length() < 8) {
                    ToastUtil.showShort(context.getApplicationContext(), R.string.contact_search_account_error);
                } else {
                    getP().searchContact(content);
                }
                MailPoint.savePageData(2, "Btn_Search", "", "Senhome",
                        System.currentTimeMillis(), 0);
                break;
            case R.id.qr_code:
                // With no cached bitmap the profile is fetched first; once a bitmap is cached it
                // is shown directly.
                if (mQrCode == null) {
                    getP().getPersonalInfo();
                } else {
                    showQrCodeDialog(mQrCode);
                }
                break;
        }
    }

    private void requestCameraPermission() {
        getRxPermissions().request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasPermission) throws Exception {
                        // The scanner opens in contact mode only when the camera is granted; a
                        // refusal shows a dialog about the permission.
                        if (hasPermission) {
                            Router.newIntent(context)
                                    .to(ScanQrCodeActivity.class)
                                    .putInt("scan_type", ScanQrCodeActivity.SCAN_CONTRACT)
                                    .launch();
                        } else {
                            DialogUtil.showGrantPermissionsDialog(context, getString(R.string.request_camera_permission));
                        }
                    }
                });
    }

    public void getUserDetailInfo(UserDetailInfo userDetailInfo) {
        mUserDetailInfo = userDetailInfo;
        // Example: user number 10001 gives {"type":"user","account":"10001"}, which is the text
        // passed on for encoding.
        String json = "{\"type\":" + "\"user\"" + "," + "\"account\":" + "\"" + userDetailInfo.getUser_sn() + "\"" + "}";
        getP().generateQrCode(json);
    }

    public void showQrCodeDialog(Bitmap qrCode) {
        // Caches even a null bitmap, in which case nothing is shown and the next tap asks for the
        // profile again.
        mQrCode = qrCode;
        if (mQrCode != null) {
            DialogUtil.showQrCodeDialog(context, mUserDetailInfo.getImage(), mUserDetailInfo.getUsername(),
                    mUserDetailInfo.getUser_sn(), qrCode, getString(R.string.qr_code_notify));
        }
    }

    public void searchSuccess(ContactResult contactResult) {
        // Opens the add-contact screen with entrance 0 and the result's data as a serializable
        // extra.
        Router.newIntent(context)
                .to(AddContactActivity.class)
                .putInt("entrance", 0)
                .putSerializable("contact_result", contactResult.getData())
                .launch();
    }

    public void showNotAccountDialog() {
        mDialog = DialogUtil.dialogShow(context, R.drawable.not_find,
                getString(R.string.contact_search_not_account), getString(R.string.contact_search_notify),
                getString(R.string.re_edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
    }

    public void showAlreadyFriend() {
        showTs(getString(R.string.contact_search_already_friend));
    }

    public void showYourself() {
        showTs(getString(R.string.contact_search_yourself));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start of the visible span; onStop reports it together with the stop time.
        startclickTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_AddUser", "", "Senhome", startclickTime, System.currentTimeMillis());
    }

}
