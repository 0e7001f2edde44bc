/*
 * Runs automatic calibration on the Bluetooth device named by the "mac" extra. Three seconds after
 * start, message 1001 writes the start command through BluetoothUtil. A broadcast receiver turns
 * device info into four grid readings and stores the device's reported state in the presenter's
 * currCalibration. run() ticks once a second; while started, it maps state 3 to success (1002),
 * state 4 to failure (1003), or a countdown of time to zero to failure. While calibrationState is
 * true, leaving the screen first asks for confirmation.
 */
package com.brinetra.all.ui.device;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.MEF200ControlTypeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.model.MEF200TypeModel;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.CalibrationP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 自动校准
 */

public class CalibrationAc extends BaseTitleActivity<CalibrationP> implements BluetoothDataInfoCallBack, Runnable {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindArray(R.array.mef200TypeName)
    public String[] mTypeName;
    @BindArray(R.array.mef200_data_unit1)
    public String[] mUnit;
    @BindView(R.id.bt_jiaozhun)
    TextView tvJiaozhun;
    @BindView(R.id.bt_commint)
    TextView tvCommint;
    @BindView(R.id.ll_xiaozhun_commint)
    LinearLayout llJiaozhunCommint;
    @BindView(R.id.ll_xiao_zhun_fail)
    LinearLayout llJiaoZhunFail;
    @BindView(R.id.ll_xiao_zhun_load)
    LinearLayout llJiaoZhunLoad;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private MEF200ControlTypeAdapter mAdapter;
    private String mCurrMac;
    private CustomBroadcast mBroadcast;
    private long startClicktime;
    private Dialog mDialogTwo;
    //是否在进行校准
    private boolean calibrationState = true;
    /**
     * Set only once the start command has gone out; run() judges the outcome only while it is
     * true.
     */
    private boolean isStart;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    isStart = true;
                    startAutomatic();
                    break;
                // Success: shows the commit panel and allows leaving without the dialog.
                case 1002:
                    isStart = false;
                    calibrationState = false;
                    llJiaoZhunFail.setVisibility(View.GONE);
                    llJiaozhunCommint.setVisibility(View.VISIBLE);
                    llJiaoZhunLoad.setVisibility(View.GONE);
                    break;
                // Failure: shows the retry panel and starts the 60 s countdown that keeps retry
                // disabled; callers clear calibrationState before sending this.
                case 1003:
                    isStart = false;
                    llJiaoZhunFail.setVisibility(View.VISIBLE);
                    llJiaozhunCommint.setVisibility(View.GONE);
                    llJiaoZhunLoad.setVisibility(View.GONE);
                    countDownTimer.start();
                    break;
            }
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.calibration_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.AutomaticCalibration);
        getLeftTextView().setText(R.string.mef200_calibration_left_title);
        ivBack.setImageResource(R.mipmap.simple_remove);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The margins are in pixels: 40 on the left and 20 on the right.
        layoutParams.setMargins(40,0,20,0);
        ivBack.setLayoutParams(layoutParams);
        mCurrMac = getIntent().getStringExtra("mac");
        getP().loadingImage(ivLoad);
        initView();
        initDataList();

        //注册广播
        mBroadcast = new CustomBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brinetra.custom.mef200.devices.info");
        filter.addAction("com.brinetra.custom.mef200.devices.disconnect");
        registerReceiver(mBroadcast, filter);

        //开启计时开始校准
        mHandler.post(this);
        mHandler.sendEmptyMessageDelayed(1001, 3000);

        // Adds one to pageNum on the first stored MyData row, creating and saving a row if none
        // exists.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData myData1 = new MyData();
            myData1.pageNum += 1;
            myData1.save();
        } else {
            myData.pageNum += 1;
            myData.save();
        }
    }

    private void startAutomatic() {
        calibrationState = true;
        // Channel 4, with this activity as callback; both callback methods are empty, so results
        // arrive only through the broadcasts.
        BluetoothUtil.getInstance().deviceWriteInfo(mCurrMac, ConnectUtil.startAutomaticCal(), 4, this);
    }

    /**
     * recycleView列表
     */
    private void initDataList() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new MEF200ControlTypeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getDataTypeListData());
        // Unit type 0 picks mef200_unit_flag1; any other value picks flag2.
        mAdapter.updateUnit(getP().getUnitType() == 0 ? getString(R.string.mef200_unit_flag1) : getString(R.string.mef200_unit_flag2));
    }

    public List<MEF200TypeModel> getDataTypeListData() {
        List<MEF200TypeModel> arrayList = new ArrayList<>();

        TypedArray res = getResources().obtainTypedArray(R.array.mef200_data_drawable);
        TypedArray backRes = getResources().obtainTypedArray(R.array.mef200_data_drawable_bg);
        // mUnit and mTypeName are read at the same index, so each needs at least as many entries
        // as mef200_data_drawable.
        for (int a = 0; a < res.length(); a++) {
            MEF200TypeModel bean = new MEF200TypeModel();
            bean.setRes(res.getResourceId(a, 0));
            bean.setSelect(false);
            bean.setResult("--");
            bean.setUnit(mUnit[a]);
            bean.setBackRes(backRes.getResourceId(a, 0));
            bean.setClick(false);
            bean.setName(mTypeName[a]);
            arrayList.add(bean);
        }
        // Both typed arrays are released once their ids have been read.
        res.recycle();
        backRes.recycle();
        return arrayList;
    }

    /**
     * 初始化View
     */
    private void initView() {
        findViewById(R.id.ll_left).setOnClickListener(v -> {
            if (calibrationState) {
                showCalibrationDialogTwo();
            } else {
                onBackPressed();
            }
        });
        tvJiaozhun.setOnClickListener(v -> {
            // Retry is allowed only while the device reports state 1: it resets time to 60,
            // restarts the countdown, shows loading and schedules 1001 again; any other state
            // shows the presenter's dialog.
            if (getP().currCalibration == 1) {
                time = 60;
                countDownTimer.start();
                llJiaoZhunFail.setVisibility(View.GONE);
                llJiaozhunCommint.setVisibility(View.GONE);
                llJiaoZhunLoad.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(1001, 3000);
            } else {
                getP().showCalibrationDialogOne();
            }

        });
        tvCommint.setOnClickListener(v -> finish());
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public CalibrationP newP() {
        return new CalibrationP();
    }

    @Override
    public void onBackPressed() {
        if (calibrationState) {
            showCalibrationDialogTwo();
        } else {
            finish();
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records when the screen became visible; onStop saves a page record spanning from that
        // moment to now.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Controll_AutoCorrect", "", Global.MEF200_SELECT, startClicktime, System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initData is removed and the tick loop stops. Messages already
        // queued under 1001–1003 are removed and the countdown is cancelled.
        unregisterReceiver(mBroadcast);
        mHandler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
    }

    private void showCalibrationDialogTwo() {
        if (mDialogTwo == null) {
            // The dialog is built once and reused: confirm finishes the screen and cancel only
            // dismisses it.
            mDialogTwo = DialogUtil.dialogMeF200Flow(this, R.mipmap.idx1_img_maimeng, null,
                    "正在校准中，是否选择终止", "确定", "取消",
                    null, null, v -> finish(), v -> mDialogTwo.dismiss());
        }
        if (!mDialogTwo.isShowing()) {
            mDialogTwo.show();
        }
    }


    @Override
    public void onResponse(int channel, int isSuccess, byte[] data) {
    }

    @Override
    public void onSendData(int channel, int isSuccess) {
    }

    /**
     * 接收广播
     */
    public class CustomBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e("tester", "action-->" + action);
            if ("com.brinetra.custom.mef200.devices.info".equals(action)) {  //数据解析
                String data = intent.getStringExtra("data");
                // Broadcasts without "data" are ignored.
                if (data == null) {
                    return;
                }
                List<String> strList = StringUtil.getStrList(data, 2);
                initMonitorData(strList);
            }
            if ("com.brinetra.custom.mef200.devices.disconnect".equals(action)) {  //设备断开连接
                // A disconnect resets the timer and clears calibrationState so leaving will not
                // prompt; it shows the failure panel and a dialog whose confirm finishes the
                // screen.
                time = 60;
                calibrationState = false;
                mHandler.sendEmptyMessage(1003);
                DialogUtil.initDefaultDialogShow(CalibrationAc.this, getString(R.string.mef200_connect_failure_title),
                        getString(R.string.mef200_connect_failure_name), false, new DialogUtil.onDialogCallBack() {
                            @Override
                            public void onSureListener() {
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * 设置底部4个模块数据
     */
    private void initMonitorData(List<String> strList) {
        // Index 13 is read, so at least 14 entries are needed, along with the four adapter items
        // that get filled.
        if (strList == null || strList.size() < 14 || mAdapter == null || mAdapter.getData().size() < 4) {
            return;
        }
        String gas1Hight = strList.get(1);
        String gas1Lower = strList.get(2);
        String gas2Hight = strList.get(3);
        String gas2Lower = strList.get(4);
        String gas3Hight = strList.get(5);
        String gas3Lower = strList.get(6);
        String gas4Switch = strList.get(7);
        String manner = strList.get(13);
        // Entries 1–2, 3–4 and 5–6 are combined as high/low pairs (the third pair with an extra
        // argument of 10), entry 7 is read alone, and entry 13 becomes the state that drives run()
        // and the retry button.
        float millionthBit = ConnectUtil.getHexData(gas1Hight, gas1Lower);
        float antiParticle_leap = ConnectUtil.getHexData(gas2Hight, gas2Lower);
        float methanal = ConnectUtil.getHexData(gas3Hight, gas3Lower, 10);
        float switchNum = ConnectUtil.getHexData(gas4Switch);
        getP().currCalibration = ConnectUtil.getHexDataInteger(manner);
        mAdapter.getData().get(0).setResult(String.valueOf(millionthBit));
        mAdapter.getData().get(1).setResult(String.valueOf(antiParticle_leap));
        mAdapter.getData().get(2).setResult(String.valueOf(methanal));
        mAdapter.getData().get(3).setResult(String.valueOf(switchNum));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by run(), the retry button and the disconnect handler; each of them resets it to 60.
     */
    private int time = 60;

    @Override
    public void run() {
        time--;
        // The loop reposts itself before any check, so it keeps running on every branch.
        mHandler.postDelayed(this, 1000);


        if (isStart) {

            if (getP().currCalibration == 3) {
                mHandler.sendEmptyMessage(1002);
            } else if (getP().currCalibration == 4) {
                calibrationState = false;
                mHandler.sendEmptyMessage(1003);
            } else {
                // time counts from when it was last set to 60, not from the start command; on
                // first entry it reaches 0 after 60 ticks, about 57 s after the command sent at 3
                // s.
                if (time == 0) {
                    time = 60;
                    calibrationState = false;
                    mHandler.sendEmptyMessage(1003);
                }
            }
        }

    }

    /**
     * Counts down 60 s in 1 s steps; with 45000 ms left the button reads "重新校准(45s)" and stays
     * unclickable until onFinish re-enables it, and the null check covers a cleared binding.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvJiaozhun != null) {
                tvJiaozhun.setText("重新校准(" + (millisUntilFinished / 1000) + "s)");
                tvJiaozhun.setClickable(false);
                tvJiaozhun.setBackgroundResource(R.drawable.bt_jiaozhun_bg);
            }

        }

        @Override
        public void onFinish() {
            if (tvJiaozhun != null) {
                tvJiaozhun.setText("重新校准");
                tvJiaozhun.setClickable(true);
                tvJiaozhun.setBackgroundResource(R.drawable.jiao_zhun_bt_bg);
            }
        }
    };
}
