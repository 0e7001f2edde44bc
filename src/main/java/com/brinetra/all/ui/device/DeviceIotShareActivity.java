/*
 * Hosts the screen for a device shared with the user and swaps among control, manage and service
 * fragments as the radio group changes. The control fragment is chosen from the "product_model"
 * intent extra. For the three MEX Wi-Fi models, the screen also copies threshold integers from
 * resources into static ConfigUtil fields and sets a type flag on the application object.
 * switchFragment adds a fragment the first time it is chosen and hides or shows it afterwards,
 * tracking the visible one in mCurrentFragment. restoredOr swaps in fragments that the fragment
 * manager restored under the same tag.
 */
package com.brinetra.all.ui.device;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.share.ShareDeviceManageFragment;
import com.brinetra.all.ui.device.fragment.iot.share.ShareDeviceServiceFragment;
import com.brinetra.all.util.ConfigUtil;

public class DeviceIotShareActivity extends BaseTitleActivity {

    @BindView(R.id.device_operator_group)
    RadioGroup mDeviceOperatorGroup;
    /**
     * 设备当前状态碎片
     */
    private Fragment mFragmentControl;
    /**
     * 设备管理碎片
     */
    private Fragment mFragmentManage;
    /**
     * 设备服务碎片
     */
    private Fragment mFragmentService;
    /**
     * 当前碎片
     */
    private Fragment mCurrentFragment;

    @Override
    public void initData(Bundle bundle) {
        // Only the custom back view, bound to onFinish, remains for leaving the screen.
        hideTitleBar();
        // The intent must carry this extra, because initFragments calls equals on it directly.
        String deviceName = getIntent().getStringExtra("product_model");
        initFragments(deviceName);
        mDeviceOperatorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.device_control:
                        // The control fragment stays null when the model matches none of the known
                        // ones, while the manage and service fragments always exist.
                        if (mFragmentControl != null) {
                            switchFragment(mFragmentControl).commit();
                        }
                        break;

                    case R.id.device_manage:
                        switchFragment(mFragmentManage).commit();
                        break;

                    case R.id.device_service:
                        switchFragment(mFragmentService).commit();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_iot_share;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The binding class routes debounced clicks on the back view here.
     */
    @OnClick(R.id.back)
    public void onFinish(View view) {
        finish();
    }

    /**
     * Writes app-wide static thresholds, so every reader of ConfigUtil sees these resource values
     * after a MEX model opens this screen. It runs before the Mex10WifiControlFragment is created.
     */
    private void initConfig() {
        Resources resources = getResources();
        ConfigUtil.sCh2oStandardValue = resources.getInteger(R.integer.ch2o_standard_value);
        ConfigUtil.sTvocStandardValue = resources.getInteger(R.integer.tvoc_standard_value);
        ConfigUtil.sPm25StandardValue = resources.getInteger(R.integer.pm25_standard_value);
        ConfigUtil.sPm1StandardValue = resources.getInteger(R.integer.pm1_standard_value);
        ConfigUtil.sPm10StandardValue = resources.getInteger(R.integer.pm10_standard_value);
        ConfigUtil.sTempLowAlarmValue = resources.getInteger(R.integer.temp_low_alarm_value);
        ConfigUtil.sTempLowWarnValue = resources.getInteger(R.integer.temp_low_warn_value);
        ConfigUtil.sTempHighWarnValue = resources.getInteger(R.integer.temp_height_warn_value);
        ConfigUtil.sTempHighAlarmValue = resources.getInteger(R.integer.temp_height_alarm_value);
        ConfigUtil.sHumLowAlarmValue = resources.getInteger(R.integer.hum_low_alarm_value);
        ConfigUtil.sHumLowWarnValue = resources.getInteger(R.integer.hum_low_warn_value);
        ConfigUtil.sHumHighWarnValue = resources.getInteger(R.integer.hum_height_warn_value);
        ConfigUtil.sHumHighAlarmValue = resources.getInteger(R.integer.hum_height_alarm_value);
        ConfigUtil.sCompositeExcellent = resources.getInteger(R.integer.composite_value_excellent);
        ConfigUtil.sCompositeGood = resources.getInteger(R.integer.composite_value_good);
        ConfigUtil.sCompositeSecondary = resources.getInteger(R.integer.composite_value_secondary);
        ConfigUtil.sCompositeBad = resources.getInteger(R.integer.composite_value_bad);
        ConfigUtil.sCompositeDanger = resources.getInteger(R.integer.composite_value_danger);
    }

    /**
     * Returns an uncommitted transaction that the caller must commit. A fragment not yet added is
     * added under its simple class name after the current one is hidden. An added fragment is
     * shown while the current one is hidden. For example, control is shown first; picking manage
     * hides control and adds manage; picking control again hides manage and shows control.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // This tag is the one restoredOr looks up, so a fragment restored after recreation is
            // found by its class name.
            transaction.add(R.id.fragment_content, targetFragment, targetFragment.getClass().getSimpleName());
        } else {
            transaction.hide(mCurrentFragment).show(targetFragment);
        }
        // Updated before commit, so the next switch hides this fragment.
        mCurrentFragment = targetFragment;
        return transaction;
    }

    private void initFragments(String deviceName) {
        Bundle bundle = new Bundle();
        if (deviceName.equals(getString(R.string.mex_wifi_product_model))
                || deviceName.equals(getString(R.string.mex_20_wifi_product_model))
                || deviceName.equals(getString(R.string.mex_20p_wifi_product_model))) {
            // The 20p model sets the flag to 1, and the other two MEX models set it to 0.
            if(deviceName.equalsIgnoreCase(getString(R.string.mex_20p_wifi_product_model))) {
                SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType = 1;
            } else {
                SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType = 0;
            }
            initConfig();
            mFragmentControl = new Mex10WifiControlFragment();
        } else if (deviceName.equals(getString(R.string.gps_product_model))) {
            // Only the GPS fragment gets arguments; is_share=true marks it as opened from the
            // shared-device screen.
            bundle.putBoolean("is_share", true);
            mFragmentControl = new GPSControlFragment();
            mFragmentControl.setArguments(bundle);
        }

        mFragmentManage = new ShareDeviceManageFragment();
        mFragmentService = new ShareDeviceServiceFragment();
        // Fragments restored after a recreation are reused instead of adding new ones beside them.
        mFragmentControl = restoredOr(mFragmentControl);
        mFragmentManage = restoredOr(mFragmentManage);
        mFragmentService = restoredOr(mFragmentService);
        // For an unknown model nothing is shown until the user picks the manage or service tab.
        if (mFragmentControl != null) {
            switchFragment(mFragmentControl).commit();
        }
    }

    /**
     * Returns the fragment that the manager restored under the same tag after a recreation, or the
     * given one. A restored fragment that is still shown becomes mCurrentFragment, so the next
     * switch hides it.
     */
    private Fragment restoredOr(Fragment fragment) {
        // A null control fragment passes through unchanged, so the null check before committing
        // still applies.
        if (fragment == null) {
            return null;
        }
        // The same simple-class-name tag that switchFragment uses is looked up here, so only a
        // fragment added in an earlier instance is found.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (restored == null) {
            return fragment;
        }
        if (!restored.isHidden()) {
            mCurrentFragment = restored;
        }
        return restored;
    }
}
