/*
 * Edits a GPS device's speeding alarm: an on/off switch (SPO) and two speed thresholds, common
 * (NOS) and excessive (TOS). Starting values come from the intent. Each change is sent as a small
 * JSON command, built by createCommand and passed to GPSSpeedingAlarmP. A tap on the switch sends
 * at once, while thresholds are sent only when the title-bar confirm view is pressed. Confirmation
 * toasts arrive separately through the bus subscription, which is disposed in onDestroy.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.SpeedLimitBean;
import com.brinetra.all.present.device.fragment.iot.gps.GPSSpeedingAlarmP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class GPSSpeedingAlarmActivity extends BaseTitleActivity<GPSSpeedingAlarmP> {
    /**
     * These starting values are overwritten in initData whenever an intent is present. In that
     * case a missing extra yields 0, not 80 or 120.
     */
    private int mNos = 80;
    private int mTos = 120;
    @BindView(R.id.speeding_alarm)
    View mSpeedingAlarm;
    @BindView(R.id.speeding_common)
    EditText mSpeedingCommon;
    @BindView(R.id.speeding_excessive)
    EditText mSpeedingExcessive;

    private View mSwitchView;
    /**
     * Switch state: 1 means on. Any other value is drawn as off and leaves both threshold fields
     * disabled.
     */
    private int mSpo;
    private long startClicktime;
    private Disposable disposableSpeedLimit;

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_speeding_alarm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_manage_speeding_alarm);
        addTitleRightLayout();
        ((TextView) mSpeedingAlarm.findViewById(R.id.tv_title)).setText(R.string.speeding_alarm_title);
        mSpeedingAlarm.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        mSwitchView = mSpeedingAlarm.findViewById(R.id.switch_view);
        mSwitchView.setVisibility(View.VISIBLE);
        mSpeedingAlarm.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            mSpo = intent.getIntExtra("spo", 0);
            mNos = intent.getIntExtra("nos", 0);
            mTos = intent.getIntExtra("tos", 0);
        }
        mSwitchView.setBackgroundResource(mSpo == 1 ? R.drawable.on : R.drawable.off);
        mSpeedingCommon.setText(String.valueOf(mNos));
        // Puts the cursor after the pre-filled number so typing appends to it.
        mSpeedingCommon.setSelection(mSpeedingCommon.getText().length());
        mSpeedingExcessive.setText(String.valueOf(mTos));
        mSpeedingExcessive.setSelection(mSpeedingExcessive.getText().length());
        setEditTextEnable();
        setSwitchViewListener();

        registerEventBus();
    }

    private void registerEventBus() {
        // Receives every MessageContentEvent on the shared bus and parses its content as a
        // SpeedLimitBean. A toast appears only when val is 1 and the key is NOS or TOS.
        disposableSpeedLimit = BusProvider.getBus().toFlowable(MessageContentEvent.class).subscribe(new Consumer<MessageContentEvent>() {
            @Override
            public void accept(MessageContentEvent messageContentEvent) throws Exception {
                SpeedLimitBean speedLimitBean = JSON.parseObject(messageContentEvent.getContent(), SpeedLimitBean.class);
                if (speedLimitBean.getVal() == 1) {
                    if (speedLimitBean.getKey().equals("NOS")) {
                        Toast.makeText(context, getString(R.string.common_speed_limit_setting_success), Toast.LENGTH_SHORT).show();
                    } else if (speedLimitBean.getKey().equals("TOS")) {
                        Toast.makeText(context, getString(R.string.serious_speed_limit_setting_success), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void setEditTextEnable() {
        mSpeedingCommon.setEnabled(mSpo == 1);
        mSpeedingExcessive.setEnabled(mSpo == 1);
    }

    private void setSwitchViewListener() {
        mSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 0 and 1 (0 gives 1, 1 gives 0). The icon and the field
                // enablement change before the command is sent, without waiting for a reply.
                mSpo = (mSpo + 1) % 2;
                mSwitchView.setBackgroundResource(mSpo == 1 ? R.drawable.on : R.drawable.off);
                setEditTextEnable();
                // The last argument differs per key: 1 for SPO, 2 for NOS and 3 for TOS. The
                // middle one carries the threshold value, which is 0 for the switch.
                getP().sendCommand(createCommand("SPO", mSpo), 0, 1);
            }
        });
    }

    private void addTitleRightLayout() {
        TextView confirmView = new TextView(this);
        confirmView.setTextColor(getResources().getColor(R.color.colorPrimary));
        confirmView.setText(R.string.confirm);
        mRightLayout.addView(confirmView);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both fields are parsed before anything is sent. A blank or non-numeric entry
                    // in either one throws into the catch below, so neither threshold is sent.
                    int mNosTemp = Integer.valueOf(mSpeedingCommon.getText().toString().trim());
                    int mTosTemp = Integer.valueOf(mSpeedingExcessive.getText().toString().trim());
                    // Only non-negative values that differ from the last value sent (or the intent
                    // value) are sent. TOS is also capped at 1000, but NOS has no upper bound.
                    // mNos and mTos are updated to each value sent.
                    if (mNosTemp >= 0 && mNosTemp != mNos) {
                        getP().sendCommand(createCommand("NOS", mNosTemp), mNosTemp, 2);
                        mNos = mNosTemp;
                    }
                    if (mTosTemp >= 0 && mTosTemp != mTos && mTosTemp <= 1000) {
                        getP().sendCommand(createCommand("TOS", mTosTemp), mTosTemp, 3);
                        mTos = mTosTemp;
                    }
                } catch (Exception e) {
                    Log.e("error ", e.getMessage());
                }
            }
        });
    }

    @Override
    public GPSSpeedingAlarmP newP() {
        return new GPSSpeedingAlarmP();
    }

    /**
     * Builds the command JSON by string concatenation, with the key inserted unescaped, so a key
     * must not contain quotes. Example: key "NOS", val 90 at 1234567 ms gives
     * {"key":"NOS","val":90,"time":1234}.
     */
    private String createCommand(String key, int val) {
        long time = System.currentTimeMillis();
        int timestamp = (int) (time / 1000);  // 秒级时间戳
        return "{\"key\":\"" + key + "\",\"val\":" + val + ",\"time\":" + timestamp + "}";
    }

    public void sendCommandSuccess() {
        showTs(getString(R.string.send_command_success));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visible period. onStop reports it, together with the stop time,
        // as a page record for "Page_Manage_HighSpeedRange".
        startClicktime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Manage_HighSpeedRange", "", Global.productModel, startClicktime, System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so events stop reaching this destroyed activity.
        unSubscribeRxBus(disposableSpeedLimit);
    }
}
