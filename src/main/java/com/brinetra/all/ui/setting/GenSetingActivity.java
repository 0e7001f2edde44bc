/*
 * Lets the user toggle vibration and contact upload, and choose the app language, saving each
 * choice in SharedPref under "allow_vibrator", "upload_contacts" and "language_type". initData
 * sets up the title and status bar, restores both checkboxes and attaches their listeners. The
 * contacts box can only turn on through a READ_CONTACTS/GET_ACCOUNTS permission request. The
 * language dialog writes both the application's languageType and the stored value. Choosing
 * English also restarts navigation at HomePagerActivity and closes this screen, the settings
 * screen and the main screen.
 */
package com.brinetra.all.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.StatusBarUtil;

import io.reactivex.rxjava3.functions.Consumer;

public class GenSetingActivity extends BaseTitleActivity {

    @BindView(R.id.cb_vibrator)
    CheckBox cb_vibrator;                   // 是否开启震动
    @BindView(R.id.uploadLink)
    public CheckBox mUploadLink;            // 允许上传通讯录
    @BindView(R.id.changeLanguage)
    public TextView mChangeLanguage;        // 切换语言


    /**
     * Language dialog created by showSelectAvatar; it is kept as a field so the click listener
     * built in the same call can dismiss it.
     */
    private Dialog mSelectAvatar;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("通用设置");

        // When StatusBarLightMode returns zero, the bar is tinted gray_cc; any other result leaves
        // the tint unchanged.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {     //判断是否成功的设置了状态栏颜色
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }

        // 是否开启震动
        cb_vibrator.setChecked(SharedPref.getInstance(context).getBoolean("allow_vibrator", false));

        cb_vibrator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked gives the new state, and the
                // stored flag always matches what the user now sees.
                SharedPref.getInstance(context).putBoolean("allow_vibrator", cb_vibrator.isChecked());

                // Only switching on calls clickVibrator; switching off just stores false.
                if (cb_vibrator.isChecked()) {
                    clickVibrator();
                }
            }
        });

        // 是否允许上传通讯录（需通讯录权限）
        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        // Upload defaults to true when nothing is stored, but the box shows checked only if
        // READ_CONTACTS is also granted right now. For example, stored true with the permission
        // revoked shows unchecked.
        boolean upload = SharedPref.getInstance(context).getBoolean("upload_contacts", true);
        mUploadLink.setChecked(status == PackageManager.PERMISSION_GRANTED && upload);
        mUploadLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked holds the state after the click. Turning on goes through the
                // permission request; turning off stores false at once without touching any
                // permission.
                if (mUploadLink.isChecked()) {
                    getPermissions();
                } else {
                    SharedPref.getInstance(context).putBoolean("upload_contacts", false);
                }
            }
        });

        // 切换语言
        mChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectAvatar();
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_gen_seting;
    }

    @Override
    public Object newP() {
        return null;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(GenSetingActivity.class).data(new Bundle()).launch();
    }

    private void getPermissions() {
        // The emitted Boolean drives the box, so a denied request unchecks it again. The initData
        // check above keeps the box off on later visits while READ_CONTACTS is missing, whatever
        // flag is stored.
        getRxPermissions().request(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                SharedPref.getInstance(context).putBoolean("upload_contacts", true);
                mUploadLink.setChecked(granted);
            }
        });
    }
    /**
     * 显示语言选择对话框
     */
    private void showSelectAvatar() {
        // Ids from the dialog map btn_top to Simplified Chinese, btn_mid to English and btn_bottom
        // to cancel.
        mSelectAvatar = DialogUtil.selectPic(this, "简体中文", "English", getString(R.string.click_cancel), false, true, new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_bottom: {//取消
                        mSelectAvatar.dismiss();
                        break;
                    }
                    case R.id.btn_top: {// 简体中文
                        // Chinese stores 0 in both the application field and SharedPref, then only
                        // closes the dialog; no screen is restarted.
                        SenHomeApplication.getSenHomeApplication().languageType = 0;
                        SharedPref.getInstance(context).putInt("language_type", 0);
                        mSelectAvatar.dismiss();
                        break;
                    }
                    case R.id.btn_mid: {// English
                        // English stores 1 in the same two places before the restart below.
                        SenHomeApplication.getSenHomeApplication().languageType = 1;

                        SharedPref.getInstance(context).putInt("language_type", 1);
                        mSelectAvatar.dismiss();

                        // Choosing English restarts from HomePagerActivity and finishes the
                        // settings and main screens through their static references. The settings
                        // one is null once that screen is destroyed; the main one must be set.
                        HomePagerActivity.launch(context);
                        if (SettingActivity.mContext != null) {
                            SettingActivity.mContext.finish();
                        }
                        MainActivity.mContext.finish();
                        // This screen is finished as well, and the dialog, which is still attached
                        // to it, is dismissed last.
                        finish();
                        mSelectAvatar.dismiss();
                    }
                }
            }
        });
    }
}
