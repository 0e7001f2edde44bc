/*
 * Hosts one device's screen, where a radio group swaps among a control page, a manage page and a
 * service page, chosen by the product model in the launching intent. initData reads the intent
 * extras, builds the pages through initFragments and shows the control page. It then wires the tab
 * listener, a delayed growth-value report, a broadcast receiver and model-specific title-bar
 * actions. The receiver writes the connection flag and alarm-range JSON that back handling and the
 * manage tab later read, and its delete action is what finishes the activity. Page dwell times and
 * taps are logged through MailPoint, with startClickTime and clickType marking when, and on which
 * tab, the current interval began.
 */
package com.brinetra.all.ui.device;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.DeviceIotP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.ui.device.fragment.iot.DeviceServiceFragment;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.caps400.CAPS400WifiManageFragment;
import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30ManageFragment;
import com.brinetra.all.ui.device.fragment.iot.cbs30.NCBS30ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40ManageFragment;
import com.brinetra.all.ui.device.fragment.iot.csnm40.CSNM40SCControlFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSControlFragment;
import com.brinetra.all.ui.device.fragment.iot.gps.GPSManageFragment;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mef200.MEF200ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mef200.MEF200ManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.MEF200DTControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mef200DT.MEF200DTManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleHistoryActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10ble.Mex10BleManageFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiControlFragment;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.Mex10WifiManageFragment;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ControlFragment;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ManageFragment;
import com.brinetra.all.ui.my.NoticeDeviceActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import org.litepal.crud.DataSupport;

/**
 * radiogroup切换Fragment界面，通过传递数据到Fragment，实现动态控制显示
 */
public class DeviceIotActivity extends BaseTitleActivity<DeviceIotP> {

    public static final String TAG = "DeviceIotActivity";

    @BindView(R.id.device_operator_group)
    RadioGroup mDeviceOperatorGroup;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.more)
    View mMore;

    /**
     * mCurrentFragment is the page switchFragment last made visible, and the next switch hides it.
     * The other three pages are created once in initFragments and reused, so each keeps its state
     * across tab changes instead of being rebuilt.
     */
    private Fragment mCurrentFragment, mFragmentService, mFragmentControl, mFragmentManage;

    /**
     * 延迟5秒上报设备成长值
     */
    private Handler mHandler;
    /**
     * Posted once from initData with a 5000 ms delay and removed in onDestroy, so the growth value
     * is reported only if the screen stays open for at least five seconds.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getP().iotDeviceAddGrowthValue();
        }
    };

    /**
     * Start of the interval, in epoch milliseconds, that the next page-dwell record measures. It
     * is reset after each dwell record made on a tab change, and in onRestart while the control
     * page is showing.
     */
    private long startClickTime;
    /**
     * Product family code set in initFragments: 0 for the MEX WiFi models (and left at 0 for
     * CAPS400), 1 GPS, 2 MEF200 and MEF200DT, 3 IBS100 and CBS30, 4 SAR21, 5 MEX10 Bluetooth, 6
     * the CSNM40 variants. Only 2 and 6 change how back and the back arrow behave.
     */
    private int type = 0;
    /**
     * Last connection state from the connect broadcast. It stays false until one arrives, which
     * lets back close families 2 and 6 without asking.
     */
    private boolean mefConnect = false;
    private CustomBroadcast mBroadcast;
    /**
     * Alarm-range JSON from the latest alarm.range broadcast. It is null until one arrives and is
     * handed to the MEF200 manage pages each time the manage tab is chosen.
     */
    private String manageAlarmRangeJson;
    private PopupWindow mPopupWindow;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Also read by the GPS icon's click listener to decide whether it shows the manual or opens
     * notices.
     */
    private int clickType = 0;//0页面定义为：Page_Controll;1页面定义为：Page_Manage;2页面定义为：Page_Service

    @Override
    public void initData(Bundle bundle) {
        hideTitleBar();
        // The model is dereferenced with equals throughout without a null check, so the launcher
        // must supply it; the did falls back to 0 when absent.
        String productModel = getIntent().getStringExtra("product_model");
        int productDid = getIntent().getIntExtra("product_devices_did", 0);
        String product_devices_label_name = getIntent().getStringExtra("product_devices_label_name");
        String anti_fake_codeid = getIntent().getStringExtra("anti_fake_codeid");
        /*初始化Fragment*/
        initFragments(productModel, productDid, product_devices_label_name, anti_fake_codeid);
        // The control page is always shown first, which is why clickType starts at 0.
        switchFragment(mFragmentControl).commit();

        // Global.productModel is the value that the MailPoint helper methods at the bottom of the
        // class log against.
        Global.productModel = productModel;
        startClickTime = System.currentTimeMillis();


        // Each tab change closes the dwell interval of the page being left, records the tap,
        // adjusts the right-side title controls for the model, then shows the target page.
        // Example: moving from control to manage logs Page_Controll from startClickTime to now,
        // resets startClickTime, sets clickType to 1, logs Btn_Manage and shows mFragmentManage.
        mDeviceOperatorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.device_manage:

                        // Only leaving control or service logs a dwell here; if clickType is
                        // already 1, no interval is closed.
                        if (clickType == 0) {
                            //0页面定义为：Page_Controll;
                            Page_Controll();
                            startClickTime = System.currentTimeMillis();
                        } else if (clickType == 2) {
                            //2页面定义为：Page_Service
                            Page_Service();
                            startClickTime = System.currentTimeMillis();
                        }

                        clickType = 1;//1页面定义为：Page_Manage
                        Btn_Manage();

                        // The MEF200 manage pages receive the latest alarm-range JSON, which may
                        // still be null, before being shown. The casts rely on initFragments
                        // having paired these two models with these manage classes.
                        if (productModel.equals(getString(R.string.mef_200_product_model)) || productModel.equals(getString(R.string.mef_200dt_product_model))) {
                            if (productModel.equals(getString(R.string.mef_200_product_model)))
                                ((MEF200ManageFragment) mFragmentManage).initObje(manageAlarmRangeJson);
                            else if (productModel.equals(getString(R.string.mef_200dt_product_model)))
                                ((MEF200DTManageFragment) mFragmentManage).initObje(manageAlarmRangeJson);
                            tvRightText.setVisibility(View.GONE);
                        } else if (productModel.equals(getString(R.string.mex_10_bluetooth))) {
                            tvRightText.setVisibility(View.GONE);
                        } else if (productModel.equals(getString(R.string.gps_product_model))) {
                            tvRightText.setVisibility(View.GONE);
                            ivRight.setVisibility(View.VISIBLE);
                            ivRight.setImageResource(R.drawable.slide_message);
                        }

                        switchFragment(mFragmentManage).commit();
                        break;
                    case R.id.device_control:
                        // The manage dwell is logged inline with the same arguments a helper would
                        // pass. Calls with a first argument of 1 carry a start and an end time,
                        // while calls with 2 carry only the tap time and 0.
                        if (clickType == 1) {
                            //1页面定义为：Page_Manage;
                            MailPoint.savePageData(1, "Page_Manage", "", Global.productModel, startClickTime, System.currentTimeMillis());
                            startClickTime = System.currentTimeMillis();
                        } else if (clickType == 2) {
                            //2页面定义为：Page_Service
                            Page_Service();
                            startClickTime = System.currentTimeMillis();
                        }

                        clickType = 0;//0页面定义为：Page_Controll


                        // The control-tab tap record uses the local productModel, while the helper
                        // methods read Global.productModel, which initData set from the same
                        // value.
                        MailPoint.savePageData(2, "Btn_Controll", "", productModel, System.currentTimeMillis(), 0);

                        // Returning to control brings back the history text for MEF200, MEF200DT
                        // and MEX10 Bluetooth, and the manual icon for GPS.
                        if (productModel.equals(getString(R.string.mef_200_product_model)) || productModel.equals(getString(R.string.mef_200dt_product_model)) || productModel.equals(getString(R.string.mex_10_bluetooth))) {
                            tvRightText.setVisibility(View.VISIBLE);
                        } else if (productModel.equals(getString(R.string.gps_product_model))) {
                            tvRightText.setVisibility(View.GONE);
                            ivRight.setVisibility(View.VISIBLE);
                            ivRight.setImageResource(R.drawable.shuoming);
                        }

                        switchFragment(mFragmentControl).commit();
                        break;
                    case R.id.device_service:

                        if (clickType == 1) {
                            //1页面定义为：Page_Manage;
                            MailPoint.savePageData(1, "Page_Manage", "", Global.productModel, startClickTime, System.currentTimeMillis());
                            startClickTime = System.currentTimeMillis();
                        } else if (clickType == 0) {
                            //0页面定义为：Page_Controll;
                            Page_Controll();
                            startClickTime = System.currentTimeMillis();
                        }

                        clickType = 2;//2页面定义为：Page_Service

                        Btn_Service();

                        // The service page hides every right-side control for these models.
                        if (productModel.equals(getString(R.string.mef_200_product_model)) || productModel.equals(getString(R.string.mef_200dt_product_model)) || productModel.equals(getString(R.string.mex_10_bluetooth))) {
                            tvRightText.setVisibility(View.GONE);
                        } else if (productModel.equals(getString(R.string.gps_product_model))) {
                            tvRightText.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                        }

                        switchFragment(mFragmentService).commit();
                        break;

                    default:
                        break;
                }
            }
        });

        /*延迟5秒上报设备成长值*/
        mHandler = new Handler();
        // Runs mRunnable once, 5000 ms from now, on this handler's looper.
        mHandler.postDelayed(mRunnable, 5000);


        // Registered here and unregistered in onDestroy. This activity itself sends the delete
        // action from its back handling, so it must be registered before the user can press back.
        mBroadcast = new CustomBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brinetra.custom.mef200.connect");//连接状态广播
        filter.addAction("com.brinetra.custom.mef200.devices.delete");//删除设备广播
        filter.addAction("com.brinetra.custom.mef200.devices.alarm.range");//报警范围信息
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from reaching this
        // receiver; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcast, filter);
        }


        // Click handlers for the right-side controls are attached once here, per model; the tab
        // listener later changes only their visibility and image.
        if (productModel.equals(getString(R.string.mef_200_product_model)) || productModel.equals(getString(R.string.mef_200dt_product_model))) {
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MailPoint.savePageData(2, "Btn_Controll_Record", "", productModel, System.currentTimeMillis(), 0);
                    // Opens the MEF200 history screen, passing the did as a string together with
                    // the model.
                    Router.newIntent(DeviceIotActivity.this)
                            .to(MeF200HistoryAc.class)
                            .putString("did", String.valueOf(productDid))
                            .putString("productModel", productModel)
                            .launch();
                }
            });
        } else if (productModel.equals(getString(R.string.mex_10_bluetooth))) {
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setText(getString(R.string.mex10ble_history_name));
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads a static flag kept by the MEX10 Bluetooth control page. History opens
                    // only while the device is connected; otherwise a toast says it is not
                    // connected.
                    if (Mex10BleControlFragment.isConnectStatus) {
                        Router.newIntent(context)
                                .to(Mex10BleHistoryActivity.class)
                                .launch();
                    } else {
                        showTs("设备未连接");
                    }
                }
            });
        } else if (productModel.equals(getString(R.string.gps_product_model))) {
            ivRight.setVisibility(View.VISIBLE);
            // clickType is still 0 at this point, so the manual image is set; the case for 1 is
            // handled again by the tab listener.
            if (clickType == 0) {//说明书
                ivRight.setImageResource(R.drawable.shuoming);
            } else if (clickType == 1) {//消息通知
                ivRight.setImageResource(R.drawable.slide_message);
            }
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action follows the current tab: on control the presenter shows the GPS
                    // usage information, and on manage the notice list opens. On service the icon
                    // is hidden, so neither branch is reached.
                    if (clickType == 0) {
                        getP().showGPSUseInfo();
                    } else if (clickType == 1) {
                        //消息通知
                        NoticeDeviceActivity.launch(context);
                    }
                }
            });
        }


        //记录页面访问次数
        MyData analysisData = DataSupport.findFirst(MyData.class);
        // Visits are counted in the first MyData row of the LitePal database. When no row exists a
        // new one is saved with pageNum one above its initial value, for example 0 + 1 = 1 for an
        // unset int.
        if (analysisData == null) {
            MyData mData = new MyData();
            mData.pageNum = mData.pageNum + 1;
            mData.save();
        } else {
            analysisData.pageNum = analysisData.pageNum + 1;
            analysisData.save();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Reports control-page dwell time whenever the activity stops on that page. onRestart
        // starts a new interval, so a later report measures from the return.
        if (clickType == 0) {
            //0页面定义为：Page_Controll;
            Page_Controll();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the control page restarts its interval here. Manage and service intervals keep
        // running through a stop and are measured from their original start when their tab is
        // left.
        if (clickType == 0) {
            startClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public DeviceIotP newP() {
        return new DeviceIotP();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Security-code binding results go to whichever page is visible. Every other result goes
        // to the control page, whichever tab is showing.
        if (requestCode == AddProductActivity.DEVICE_BIND_SECURITY_CODE_REQUEST_CODE && resultCode == AddProductActivity.DEVICE_BIND_SECURITY_CODE_RESULT_CODE) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            mFragmentControl.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_back)
    public void onFinish(View view) {
        // For families 2 and 6 with a connected device, the back arrow defers to onBackPressed,
        // which asks for confirmation. In every other case it broadcasts delete, and the receiver
        // turns that into finish(), so closing always passes through the broadcast.
        if (type == 2 || type == 6) {
            if (mefConnect) {
                onBackPressed();
            } else {
                Intent intent = new Intent();
                intent.setAction("com.brinetra.custom.mef200.devices.delete");
                sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("com.brinetra.custom.mef200.devices.delete");
            sendBroadcast(intent);
        }
    }

    /**
     * Kept in a field so that the dialog's own button listeners can dismiss it.
     */
    private Dialog dialog;

    @Override
    public void onBackPressed() {
        // A connected MEF200-family or CSNM40 device asks before disconnecting: confirming sends
        // delete, and cancelling only dismisses the dialog. super.onBackPressed is never called,
        // so back closes the screen only through the delete broadcast.
        if (type == 2 || type == 6) {
            if (mefConnect) {
                //弹出框
                dialog = DialogUtil.dialogMeF200Flow(DeviceIotActivity.this,
                        null, "设备连接中", "是否确认断开连接？",
                        "确定", "取消", getResources().getColor(R.color.color_da90e2), getResources().getColor(R.color.text_gray_tips),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The delete broadcast reaches this activity's own receiver, which
                                // finishes it, as well as any other receiver registered for that
                                // action.
                                Intent intent = new Intent();
                                intent.setAction("com.brinetra.custom.mef200.devices.delete");
                                sendBroadcast(intent);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

            } else {
                Intent intent = new Intent();
                intent.setAction("com.brinetra.custom.mef200.devices.delete");
                sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("com.brinetra.custom.mef200.devices.delete");
            sendBroadcast(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Drops a pending growth report when the screen closes within the five-second delay.
        mHandler.removeCallbacks(mRunnable);
        unregisterReceiver(mBroadcast);
        // When a Bluetooth device is current, it is disconnected, and the connect callback and the
        // status listener for that address are cleared before the activity is destroyed.
        if (!TextUtils.isEmpty(BluetoothUtil.getInstance().getCurrMacAddress())) {
            BluetoothUtil.getInstance().disconnectDevice(BluetoothUtil.getInstance().getCurrMacAddress());
            BluetoothUtil.getInstance().setOnBluetoothConnectCallBack(null);
            BluetoothUtil.getInstance().unregisterConnectStatusListener(BluetoothUtil.getInstance().getCurrMacAddress());
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static receiver, so it can write the activity's fields and call finish. The
     * three actions are checked independently, one if each.
     */
    public class CustomBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.brinetra.custom.mef200.connect".equals(action)) {
                // A missing extra reads as false, which counts as disconnected.
                mefConnect = intent.getBooleanExtra("isConnect", false);
            }
            if ("com.brinetra.custom.mef200.devices.delete".equals(action)) {
                // Both the back arrow and the back key reach this finish() through the delete
                // broadcast rather than closing the activity directly.
                finish();
            }

            if ("com.brinetra.custom.mef200.devices.alarm.range".equals(action)) {
                // Each broadcast overwrites the previous value, and the manage tab reads whatever
                // is stored when it is next chosen.
                manageAlarmRangeJson = intent.getStringExtra("data");
            }
        }
    }

    /**
     * 初始化警报配置值。通过xml资源文件配置
     */
    private void initConfig() {
        // Copies integer thresholds from resources into static ConfigUtil fields, so they outlive
        // this activity. initFragments calls it only for the three MEX WiFi models, before
        // building their pages.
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
     * 隐藏正在显示的Fragment，目标Fragment已添加则显示，未添加则添加
     *
     * @param target 目标Fragment
     * @return FragmentTransaction对象
     */
    private FragmentTransaction switchFragment(Fragment target) {
        // An untried target is added under its simple class name as tag, the same tag restoredOr
        // looks up. An added target is shown while the current page is hidden. Example: control is
        // added first with no current page; choosing manage hides control and adds manage;
        // choosing control again hides manage and shows control. The caller must commit the
        // returned transaction.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!target.isAdded()) {
            if (mCurrentFragment != null) {
                fragmentTransaction.hide(mCurrentFragment);
            }
            fragmentTransaction.add(R.id.fragment_content, target, target.getClass().getSimpleName());
        } else {
            fragmentTransaction.hide(mCurrentFragment).show(target);
        }
        // Updated before the caller commits, so it names the page that becomes visible once the
        // transaction runs.
        mCurrentFragment = target;
        return fragmentTransaction;
    }

    /**
     * Returns the fragment that the manager restored under the same tag after a recreation, or the
     * given one. A restored fragment that is still shown becomes mCurrentFragment, so the next
     * switch hides it.
     */
    private Fragment restoredOr(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        // Lookup uses the class simple name, so it works only while each page of one instance has
        // its own class, as every branch of initFragments gives it.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (restored == null) {
            return fragment;
        }
        if (!restored.isHidden()) {
            mCurrentFragment = restored;
        }
        return restored;
    }

    /**
     * 移除目标Fragment，
     *
     * @param remove 目标Fragment
     * @return FragmentTransaction对象
     */
    private FragmentTransaction removeFragment(Fragment remove) {
        // Queues a removal only when the fragment is added, so a page that was never shown yields
        // an empty transaction; the caller commits.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (remove.isAdded()) {
            fragmentTransaction.remove(remove);
        }
        return fragmentTransaction;
    }

    /**
     * 实例化需要显示的Fragment
     */
    private void initFragments(String productModel, int productDid, String product_devices_label_name, String antiFakeCodeId) {
        // Only the GPS branch uses args, carrying is_share set to false.
        Bundle args = new Bundle();

        // The three MEX WiFi models and CAPS400 are matched ignoring case, while every later model
        // must match its resource string exactly.
        if (productModel.equalsIgnoreCase(getString(R.string.mex_wifi_product_model))
                || productModel.equalsIgnoreCase(getString(R.string.mex_20_wifi_product_model))
                || productModel.equalsIgnoreCase(getString(R.string.mex_20p_wifi_product_model))) {

            // Application-wide flag: 1 for the 20P WiFi model, 0 for the other two WiFi models.
            if (productModel.equalsIgnoreCase(getString(R.string.mex_20p_wifi_product_model))) {
                //mc20p
                SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType = 1;
            } else {
                SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType = 0;
            }

            // Type 0 is set and the thresholds are loaded before the WiFi pages are built.
            type = 0;
            /*初始化配置*/
            initConfig();
            // The three WiFi models share one page pair, and only the manage page is told which
            // model it serves.
            mFragmentControl = new Mex10WifiControlFragment();
            mFragmentManage = new Mex10WifiManageFragment();
            //mFragmentManage 需要传送 antiFakeCodeId
            Bundle manageBundle = new Bundle();
            manageBundle.putString("product_model", productModel);
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);
        } else if (productModel.equalsIgnoreCase("CAPS400")) {
            // The air cleaner is hosted as the WiFi models are: a control page without arguments,
            // a manage page with the product model and the code id.
            mFragmentControl = new CAPS400WifiControlFragment();
            mFragmentManage = new CAPS400WifiManageFragment();
            Bundle manageBundle = new Bundle();
            manageBundle.putString("product_model", productModel);
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);
        } else if (productModel.equalsIgnoreCase(getString(R.string.gps_product_model))) {
            // The GPS control page gets is_share false, and its manage page gets only the code id.
            type = 1;
            args.putBoolean("is_share", false);
            mFragmentControl = new GPSControlFragment();
            mFragmentControl.setArguments(args);
            mFragmentManage = new GPSManageFragment();
            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);
        } else if (productModel.equals(getString(R.string.mef_200_product_model))) {//MEF200
            // The non-WiFi models pass the model, did and label to the control page, while the
            // manage page receives only the code id.
            type = 2;
            mFragmentControl = new MEF200ControlFragment();
            //除wifi系列之外需要传递在线动态信息
            Bundle productBundle = new Bundle();
            productBundle.putString("product_model", productModel);
            productBundle.putInt("product_devices_did", productDid);
            productBundle.putString("product_devices_label_name", product_devices_label_name);
            mFragmentControl.setArguments(productBundle);

            mFragmentManage = new MEF200ManageFragment();

            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);

        } else if (productModel.equals(getString(R.string.mef_200dt_product_model))) {//MEF200DT
            type = 2;
            mFragmentControl = new MEF200DTControlFragment();
            //除wifi系列之外需要传递在线动态信息
            Bundle productBundle = new Bundle();
            productBundle.putString("product_model", productModel);
            productBundle.putInt("product_devices_did", productDid);
            productBundle.putString("product_devices_label_name", product_devices_label_name);
            mFragmentControl.setArguments(productBundle);
            mFragmentManage = new MEF200DTManageFragment();
            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);

        } else if (productModel.equals(getString(R.string.ibs100_product_model)) || productModel.equals(getString(R.string.cbs30_product_model))) {//IBS100\CBS30
            type = 3;
            if (productModel.equals(getString(R.string.cbs30_product_model))) {

                mFragmentControl = new NCBS30ControlFragment();
                //除wifi系列之外需要传递在线动态信息
                Bundle productBundle = new Bundle();
                productBundle.putString("product_model", productModel);
                productBundle.putInt("product_devices_did", productDid);
                productBundle.putString("product_devices_label_name", product_devices_label_name);
                mFragmentControl.setArguments(productBundle);
                mFragmentManage = new CBS30ManageFragment();
                //mFragmentManage 需要传送 anti_fake_codeid
                Bundle manageBundle = new Bundle();
                manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
                mFragmentManage.setArguments(manageBundle);
            } else {
                mFragmentControl = new IBS100ControlFragment();
                //除wifi系列之外需要传递在线动态信息
                Bundle productBundle = new Bundle();
                productBundle.putString("product_model", productModel);
                productBundle.putInt("product_devices_did", productDid);
                productBundle.putString("product_devices_label_name", product_devices_label_name);
                mFragmentControl.setArguments(productBundle);
                mFragmentManage = new IBS100ManageFragment();
                //mFragmentManage 需要传送 anti_fake_codeid
                Bundle manageBundle = new Bundle();
                manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
                mFragmentManage.setArguments(manageBundle);
            }

        } else if (productModel.equals(getString(R.string.sar_21_product_model))) {//CSAR21
            type = 4;
            mFragmentControl = new SAR_21ControlFragment();
            //除wifi系列之外需要传递在线动态信息
            Bundle productBundle = new Bundle();
            productBundle.putString("product_model", productModel);
            productBundle.putInt("product_devices_did", productDid);
            productBundle.putString("product_devices_label_name", product_devices_label_name);
            mFragmentControl.setArguments(productBundle);

            mFragmentManage = new SAR_21ManageFragment();

            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);

        } else if (productModel.equals(getString(R.string.mex_10_bluetooth))) {//MEX10蓝牙
            type = 5;
            mFragmentControl = new Mex10BleControlFragment();
            //除wifi系列之外需要传递在线动态信息
            Bundle productBundle = new Bundle();
            productBundle.putString("product_model", productModel);
            productBundle.putInt("product_devices_did", productDid);
            productBundle.putString("product_devices_label_name", product_devices_label_name);
            mFragmentControl.setArguments(productBundle);

            mFragmentManage = new Mex10BleManageFragment();

            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);

        } else if (productModel.equals(getString(R.string.csnm40_product_model))) {
            type = 6;
            mFragmentControl = new CSNM40ControlFragment();
            //除wifi系列之外需要传递在线动态信息
            Bundle productBundle = new Bundle();
            productBundle.putString("product_model", productModel);
            productBundle.putInt("product_devices_did", productDid);
            productBundle.putString("product_devices_label_name", product_devices_label_name);
            mFragmentControl.setArguments(productBundle);

            mFragmentManage = new CSNM40ManageFragment();

            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);

        } else if (productModel.equals(getString(R.string.csnm40C_product_model)) || productModel.equals(getString(R.string.csnm40S_product_model))) {
            // The C and S variants share type 6 and the CSNM40 manage page with plain CSNM40, but
            // use a separate control page.
            type = 6;
            mFragmentControl = new CSNM40SCControlFragment();
            //除wifi系列之外需要传递在线动态信息
            Bundle productBundle = new Bundle();
            productBundle.putString("product_model", productModel);
            productBundle.putInt("product_devices_did", productDid);
            productBundle.putString("product_devices_label_name", product_devices_label_name);
            mFragmentControl.setArguments(productBundle);

            mFragmentManage = new CSNM40ManageFragment();

            //mFragmentManage 需要传送 anti_fake_codeid
            Bundle manageBundle = new Bundle();
            manageBundle.putString("anti_fake_codeid", antiFakeCodeId);
            mFragmentManage.setArguments(manageBundle);

        }
        // The service page is the same for every model and receives no arguments.
        mFragmentService = new DeviceServiceFragment();
        // Fragments restored after a recreation are reused instead of adding new ones beside them.
        mFragmentControl = restoredOr(mFragmentControl);
        mFragmentManage = restoredOr(mFragmentManage);
        mFragmentService = restoredOr(mFragmentService);


    }


    @OnClick(R.id.more)
    public void onMore(View v) {
        // The popup is anchored to the more button. Its first action dismisses the popup and opens
        // MainActivity.
        mPopupWindow = DialogUtil.devicePopupWindow(DeviceIotActivity.this, mMore,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        Router.newIntent(context).to(MainActivity.class).launch();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    @Override
    protected int getContentResId() {
        // Layout holding the radio group, the right-side title controls and the fragment_content
        // container that switchFragment fills.
        return R.layout.activity_device_iot;
    }


    private void Page_Controll() {
        // Dwell record from startClickTime to now. Tab-change callers reset startClickTime right
        // after calling it, while onStop leaves the reset to onRestart.
        MailPoint.savePageData(1, "Page_Controll", "", Global.productModel, startClickTime, System.currentTimeMillis());
    }

    private void Page_Service() {
        MailPoint.savePageData(1, "Page_Service", "", Global.productModel, startClickTime, System.currentTimeMillis());
    }

    private void Btn_Manage() {
        // Tap record: it carries the current time and 0 instead of an interval.
        MailPoint.savePageData(2, "Btn_Manage", "", Global.productModel, System.currentTimeMillis(), 0);
    }

    private void Btn_Service() {
        MailPoint.savePageData(2, "Btn_Service", "", Global.productModel, System.currentTimeMillis(), 0);
    }

}
