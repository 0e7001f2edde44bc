/*
 * Runs the firmware-upgrade screen for the current device, using the current and latest versions
 * kept in ConfigUtil. On start, initData compares the two versions and shows either the upgrade
 * button (btnOperation) or the up-to-date button (btnOperationTwo). Tapping btnOperation switches
 * to the upgrading panel, opens a tips dialog and asks the presenter to upgrade. windType receives
 * command results: state 0 records the start time and schedules the mRunnable timeout, and state 9
 * re-checks the versions. An UPGRADE push on the bus that arrives within the timeout window shows
 * the success panel. The push subscriber and mRunnable share upgradePushReceived and upgradeTime,
 * and onDestroy cancels both the subscription and the timeout.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AriPushParameter;
import com.brinetra.all.present.airCleaner.FirmwareUpdateP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.widget.MyImageView;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class FirmwareUpdateActivity extends BaseTitleActivity<FirmwareUpdateP> {

    private Dialog tipsDialog;
    private String popDateOfBirth;
    private static final String TAG = "FirmwareUpdateActivity";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so mRunnable can touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Set by the push subscriber when an accepted UPGRADE push arrives; the timeout check reads it
     * and then clears it.
     */
    private boolean upgradePushReceived = false;
    /**
     * Start time of the pending upgrade, in the same unit as the push time, with 0 meaning none is
     * pending. A push counts only if it comes within CMD_OVERTIME_UPGRADE * 1000 of this value, or
     * while the value is 0.
     */
    private long upgradeTime = 0;
    //当前版本
    private String currentVersionWithoutDots = "0";
    //最新版本
    private String newVersionWithoutDots = "0";
    //要删除的字符
    private char delChar = '.';

    /**
     * 升级超时检查
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // A push already arrived, so the success panel is showing and only the flag needs
            // resetting. Otherwise the upgrade timed out: state is cleared, the dialog is closed
            // and the screen goes back to the connecting panel.
            if (upgradePushReceived) {
                upgradePushReceived = false;
            } else {
                upgradePushReceived = false;
                upgradeTime = 0;
                if (tipsDialog != null)
                    tipsDialog.dismiss();
                rl_connecting_devices.setVisibility(View.VISIBLE);
                ll_update.setVisibility(View.GONE);
                ll_update_succeeded.setVisibility(View.GONE);
                // Re-reads the device shadow so the screen can be rebuilt from the device's actual
                // state after a timeout.
                getP().getShadow(ConfigUtil.CURRENT_DEVICE_ID);
            }
        }
    };

    private Gson mGson;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.btn_operation)
    Button btnOperation;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNmber;
    @BindView(R.id.alarm_prompt)
    View mAlarmPrompt;
    @BindView(R.id.btn_operation_two)
    Button btnOperationTwo;
    @BindView(R.id.rl_connecting_devices)
    RelativeLayout rl_connecting_devices;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll_update_succeeded)
    LinearLayout ll_update_succeeded;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * Kept so that onDestroy can unsubscribe from the bus.
     */
    private Disposable mAriPushParameterEvent;

    @Override
    protected int getContentResId() {
        return R.layout.activity_firmware_update_layout;
    }

    public static void start(Activity act, int mIsConfigureType) {
        // Launches this screen through Router and passes the int under the extra key
        // "mIsConfigureType".
        Router.newIntent(act).to(FirmwareUpdateActivity.class).putInt("mIsConfigureType", mIsConfigureType).launch();
    }


    @Override
    public void onDestroy() {
        unSubscribeRxBus(mAriPushParameterEvent);
        // Removes any pending timeout so that it cannot run against views of a destroyed activity.
        handler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mGson = new Gson();
        getP().initData();
        // Appends the version to the label text already set in the layout, rather than replacing
        // it.
        tvVersionNmber.setText(tvVersionNmber.getText().toString() + ConfigUtil.currentVersion);
        TextView firmaware_titile = mAlarmPrompt.findViewById(R.id.tv_title);
        TextView firmaware_content = mAlarmPrompt.findViewById(R.id.tv_content);
        MyImageView arrow_right = mAlarmPrompt.findViewById(R.id.arrow_right);

        firmaware_titile.setText(R.string.latest_version);
        firmaware_content.setText(ConfigUtil.newVersion);
        firmaware_content.setVisibility(View.VISIBLE);
        arrow_right.setVisibility(View.INVISIBLE);

        // Concatenating with "" turns a null version into the string "null" instead of throwing;
        // that string fails isNumeric and falls through to the exact-equality branch.
        currentVersionWithoutDots = "" + ConfigUtil.currentVersion;
        // Dots are removed only to check that the versions are all digits; they are compared part by part.
        currentVersionWithoutDots = deleteString2(currentVersionWithoutDots, delChar);
        newVersionWithoutDots = "" + ConfigUtil.newVersion;
        newVersionWithoutDots = deleteString2(newVersionWithoutDots, delChar);


        // Example: for "1.2.10" and "1.2.9", both dotless forms are digits and compareVersions
        // returns a positive value, so the up-to-date button shows. A version like "V1.0" fails
        // the numeric check and is only compared by exact string equality.
        if (isNumeric(currentVersionWithoutDots) && isNumeric(newVersionWithoutDots)) {
            if (compareVersions("" + ConfigUtil.currentVersion, "" + ConfigUtil.newVersion) >= 0) {
                btnOperationTwo.setVisibility(View.VISIBLE);
                btnOperation.setVisibility(View.GONE);
            } else {
                btnOperation.setVisibility(View.VISIBLE);
                btnOperationTwo.setVisibility(View.GONE);
            }
        } else {
            if ((""+ConfigUtil.currentVersion).equals(""+ConfigUtil.newVersion))
            {
                btnOperationTwo.setVisibility(View.VISIBLE);
                btnOperation.setVisibility(View.GONE);
            }else {
                btnOperation.setVisibility(View.VISIBLE);
                btnOperationTwo.setVisibility(View.GONE);
            }
        }

        registerEventBus();
    }

    //判断是否都是数字
    public static boolean isNumeric(String str) {
        // Scans from the last character back to the first. An empty string returns true, so a
        // version made only of dots counts as numeric.
        int i = str.length();
        while (--i >= 0) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }


    //将str中的delChar字符删除
    public static String deleteString2(String str, char delChar) {
        // Keeps every other character in its original order, for example "1.2.10" becomes "1210".
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != delChar) {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    //按点分段比较版本号,各段按数值比较
    private static int compareVersions(String v1, String v2) {
        // Splits on a literal dot. String.split drops trailing empty parts, so "1.2." yields two
        // parts.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Leading zeros are stripped so that "01" equals "1", and a missing part becomes "".
            // As a result, "1.2" equals "1.2.0" (the "0" strips to "") and "1.2" is less than
            // "1.2.1".
            String p1 = i < a.length ? a[i].replaceFirst("^0+", "") : "";
            String p2 = i < b.length ? b[i].replaceFirst("^0+", "") : "";
            // Callers pass only all-digit parts, so once leading zeros are gone, a longer part is
            // the larger number. Equal-length parts then compare lexicographically in numeric
            // order, which avoids integer overflow on long parts. Only the sign of the result
            // matters.
            if (p1.length() != p2.length()) {
                return p1.length() - p2.length();
            }
            int c = p1.compareTo(p2);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void registerEventBus() {
        mAriPushParameterEvent = BusProvider.getBus().toFlowable(AriPushParameter.class).subscribe(new Consumer<AriPushParameter>() {
            @Override
            public void accept(AriPushParameter ariPushParameter) throws Exception {
                if (ariPushParameter.getType().equals("UPGRADE")) {
                    Log.d("测试超时", ariPushParameter.getTime() - upgradeTime + "-----" + ariPushParameter.getTime() + "----" + upgradeTime + "---------" + ConfigUtil.CMD_OVERTIME_UPGRADE * 1000);
                    // For example, if CMD_OVERTIME_UPGRADE were 60, a push 30000 after upgradeTime
                    // would be accepted and one 90000 after it ignored. A zero upgradeTime accepts
                    // any UPGRADE push.
                    if (ariPushParameter.getTime() - upgradeTime < ConfigUtil.CMD_OVERTIME_UPGRADE * 1000 || upgradeTime == 0) {
                        // Clearing the start time and raising the flag makes the pending timeout
                        // only reset the flag instead of reverting the screen.
                        upgradeTime = 0;
                        upgradePushReceived = true;
                        ConfigUtil.newVersion = ariPushParameter.getVersion();
                        // The prefix is five characters long, so the spans starting at index 5
                        // cover just the version number.
                        SpannableString versionText = new SpannableString("当前版本:" + ConfigUtil.newVersion);
                        versionText.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                            }
                        }, 5, versionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        versionText.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright)), 5, versionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        getTitleTextView().setText("固件升级成功");
                        tv_look.setText(versionText);
                        btn_ok.setText("确定");
                        rl_connecting_devices.setVisibility(View.GONE);
                        ll_update.setVisibility(View.GONE);
                        ll_update_succeeded.setVisibility(View.VISIBLE);
                        if (tipsDialog != null)
                            tipsDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public FirmwareUpdateP newP() {
        return new FirmwareUpdateP();
    }


    private void showSelectBirth() {
    }

    @OnClick({R.id.btn_operation, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both btn_ok and btn_operation reach here through the view binding. btn_ok goes to the
        // device screen.
        switch (view.getId()) {
            case R.id.btn_ok:
                Router.newIntent(this).to(DeviceIotActivity.class).launch();
                break;
            case R.id.imgTips:
                if (ll_update_succeeded.getVisibility() == View.VISIBLE) {
                    Router.newIntent(this).to(DeviceIotActivity.class).launch();
                } else {
                    finish();
                }
                break;
            case R.id.btn_operation:
                // The dialog is opened before the upgrade request so that tipsDialog exists when
                // windType or a push tries to dismiss it.
                rl_connecting_devices.setVisibility(View.GONE);
                ll_update.setVisibility(View.VISIBLE);
                ll_update_succeeded.setVisibility(View.GONE);
                getTitleTextView().setText(R.string.caps_upgrading);
                popup();
                getP().upgrading(ConfigUtil.CURRENT_DEVICE_ID);
                break;


        }
    }


    /**
     * Replaces the listener set by the view binding, so afterwards btnOperation opens MainActivity
     * at tab position 0 instead of starting an upgrade.
     */
    public void setBtnOperation(String str) {
        btnOperation.setText(str);
        btnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                MainActivity.launch(FirmwareUpdateActivity.this);
            }
        });
    }

    public void popup() {
        // The commit button only closes the dialog; the upgrade and its timeout carry on.
        tipsDialog = DialogUtil.airUpgradeDialog(this, 3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_commit:
                        tipsDialog.dismiss();
                        break;
                }

            }
        });
    }

    /**
     * A code other than 200 closes the dialog and passes currVersion to showTs. With code 200,
     * only upgrade states 0 and 9 change anything. The upgradeTime parameter shadows the field,
     * which is why the field is written through this.
     */
    public void windType(int code, int upgrade, String currVersion, long upgradeTime) {
        if (code != 200) {
            if (tipsDialog != null)
                tipsDialog.dismiss();
            showTs(currVersion);
            return;
        }
        if (upgrade == 0) {
            this.upgradeTime = upgradeTime;
            // The timeout fires CMD_OVERTIME_UPGRADE seconds after state 0 is reported, unless a
            // push has set upgradePushReceived first.
            handler.postDelayed(mRunnable, ConfigUtil.CMD_OVERTIME_UPGRADE * 1000);
        }
        if (upgrade == 9) {
            // State 9 carries the device's reported version. The same comparison as in initData
            // runs on it, and if the device is still behind the latest version, the timeout
            // message is shown.
            ConfigUtil.currentVersion = currVersion;
            tvVersionNmber.setText("版本号:" + ConfigUtil.currentVersion);
            currentVersionWithoutDots = deleteString2("" + ConfigUtil.currentVersion, delChar);
            newVersionWithoutDots = deleteString2("" + ConfigUtil.newVersion, delChar);
            if (isNumeric(currentVersionWithoutDots) && isNumeric(newVersionWithoutDots)) {
                if (compareVersions("" + ConfigUtil.currentVersion, "" + ConfigUtil.newVersion) >= 0) {
                    btnOperationTwo.setVisibility(View.VISIBLE);
                    btnOperation.setVisibility(View.GONE);
                } else {
                    showTs("更新超时");
                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperationTwo.setVisibility(View.GONE);
                }
            } else {
                if ((""+ConfigUtil.currentVersion).equals(""+ConfigUtil.newVersion)) {
                    btnOperationTwo.setVisibility(View.VISIBLE);
                    btnOperation.setVisibility(View.GONE);
                }else {
                    showTs("更新超时");
                    btnOperation.setVisibility(View.VISIBLE);
                    btnOperationTwo.setVisibility(View.GONE);
                }
            }
        }
    }


}
