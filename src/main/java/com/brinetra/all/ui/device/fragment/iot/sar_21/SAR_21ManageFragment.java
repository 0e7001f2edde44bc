/*
 * Runs the settings screen for an SAR21 device, where the user can set the day and night start
 * hours, enter a two-digit code, trigger a spray, reset the spray count or delete the device.
 * Every action except deletion and device info must first pass isVisitor, which checks that the
 * device is connected and the user is not a visitor, and then sends an app-local broadcast
 * carrying the chosen values. The hours are loaded from SharedPref into the two text views in
 * onResume, and the picker reads them back from that text. initData creates a 2-second
 * CountDownTimer that locks the spray button between sprays. Deletion goes through the
 * SAR_21ManageP presenter, with an extra confirmation when an anti-fake code id was passed in.
 */
package com.brinetra.all.ui.device.fragment.iot.sar_21;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.device.fragment.iot.sar_21.SAR_21ManageP;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SAR_21ManageFragment extends BaseFragment<SAR_21ManageP> {

    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;
    @BindView(R.id.tv_time_night)
    TextView tvTimeNight;
    @BindView(R.id.rl_time_night)
    RelativeLayout rlNightTime;
    @BindView(R.id.rl_clera)
    RelativeLayout rlClera;
    @BindView(R.id.iv_spray)
    ImageView ivSpray;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.rl_day_time)
    RelativeLayout rlDayTime;
    @BindView(R.id.device_delete)
    Button tvDeviceDelete;

    private String TAG = SAR_21ManageFragment.class.getSimpleName();
    /**
     * SharedPref keys for the stored start hours, which onResume reads with a default of 0.
     */
    public static final String DAY_START_TIME = "day_start_time";
    public static final String NIGTH_START_TIME = "nigth_start_time";
    //广播白天如黑夜的设置
    public static final String SAR21_TIME_DAY_START_BROADCAST=" com.brinetra.all.ui.device.fragment.iot.sar21.day_time_start";
    //广播SAR21验证码的设置
    public static final String SAR21_VERIFICATION_CODE_BROADCAST=" com.brinetra.all.ui.device.fragment.iot.sar21.verification_code";
    //广播sar21喷香
    public static final String SAR21_AIR_AIR_INJECTION_BROADCAST=" com.brinetra.all.ui.device.fragment.iot.sar21.Air_injection";
    //广播sar21清除次数
    public static final String SAR21_AIR_CLEAN_BROADCAST=" com.brinetra.all.ui.device.fragment.iot.sar21.clean";

    private Dialog deleteDialog;
    private Dialog dialogHint;

    /**
     * The latest day and night hours, loaded in onResume and changed by the picker; both are
     * always sent together.
     */
    private int dayStartTime, nigthStartTime;

    /**
     * Built once in countDown; onClick checks it for null before using it.
     */
    private CountDownTimer countDownTimer;
    /**
     * When non-empty, deleting the device asks for a second confirmation.
     */
    private String antiFakeCodeid;//防假ID唯一码


    @Override
    public SAR_21ManageP newP() {
        return new SAR_21ManageP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are optional; without them antiFakeCodeid stays null and deletion needs one
        // confirmation only.
        if(getArguments()!=null){
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }

        // The timer has to exist before the first spray tap, or that tap sends the broadcast
        // without locking the button.
        countDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sar_21_manage_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        //获取白天黑夜的起始时间
        dayStartTime = SharedPref.getInstance(getActivity()).getInt(DAY_START_TIME, 0);
        nigthStartTime = SharedPref.getInstance(getActivity()).getInt(NIGTH_START_TIME, 0);
        tvTimeDay.setText(dayStartTime + "时");
        tvTimeNight.setText(nigthStartTime + "时");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from touching ivSpray and the dialog after the fragment is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    //发送白天黑夜的广播
    private void sendBroadcastDayStartTime(int day, int nigth) {
        // When the fragment is detached, the broadcast is skipped without any message.
        if (getActivity() == null)return;
        Intent intent = new Intent();
        intent.setAction(SAR21_TIME_DAY_START_BROADCAST);
        intent.setPackage(getActivity().getPackageName());
        // Receivers read these extra keys, so renaming them breaks the receiver side.
        intent.putExtra("dayTime", day);
        intent.putExtra("nightTime", nigth);
        getActivity().sendBroadcast(intent);
    }

    //发送验证码的广播
    private void sendBroadcastVerificationCode(int code) {
        if (getActivity() == null)return;
        Intent intent = new Intent();
        intent.setAction(SAR21_VERIFICATION_CODE_BROADCAST);
        intent.setPackage(getActivity().getPackageName());
        // The code goes out as an int, so an entry of "07" is sent as 7.
        intent.putExtra("verificationCode", code);
        getActivity().sendBroadcast(intent);
    }

    //发送清空次数的广播
    private void sendBroadcastCleanCount() {
        if (getActivity() == null)return;
        Intent intent = new Intent();
        intent.setAction(SAR21_AIR_CLEAN_BROADCAST);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }


    //发送喷香的广播
    private void sendBroadcastAirInjection() {
        if (getActivity() == null)return;
        Intent intent = new Intent();
        intent.setAction(SAR21_AIR_AIR_INJECTION_BROADCAST);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }


    /**
     * 删除设备成功后发送广播，用来更新列表的数据
     */
    public void deleteDevicesSuccess() {
        Intent intent = new Intent();
        // No package is set here, so any receiver registered for this action can get it; context
        // comes from BaseFragment and may be null.
        intent.setAction("com.brinetra.custom.mef200.devices.delete");
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    @Override
    @OnClick({
            R.id.rl_day_time,
            R.id.rl_time_night,
            R.id.rl_clera,
            R.id.iv_spray,
            R.id.rl_verification_code,
            R.id.device_delete,
            R.id.deviceInfoLayout
    })
    public void onClick(View view) {
        // Dispatches on view id; isVisitor returns true when the action is allowed, so each gated
        // branch runs only for a connected user who is not a visitor.
        switch (view.getId()) {
            case R.id.rl_day_time:
                //修改白天的黑夜的起始时间 单位小时
                if (isVisitor())showSelecteTime(0);
                break;
            case R.id.rl_time_night:
                if (isVisitor())showSelecteTime(1);
                break;
            case R.id.rl_clera:
                //清空喷香次数
                if (isVisitor())showCleraDialog();
                break;
            case R.id.iv_spray:
                //喷香的操作 设置2秒内不可重复点击
                if(isVisitor()){
                    // The progress dialog and timer start only when the timer exists, but the
                    // spray broadcast is sent either way.
                    if(countDownTimer != null){
                        showDialog();
                        countDownTimer.start();
                    }
                    sendBroadcastAirInjection();
                }
                break;
            case R.id.rl_verification_code:
                //验证码设置
                if (isVisitor())showVerificationDialog(getActivity(), 1);
                break;
            case R.id.device_delete:
                showDeleteDevice();
                break;
            case R.id.deviceInfoLayout:
                Router.newIntent(context).to(DeviceInfoActivity.class)
                        .putString("product_type", "A")
                        .launch();
                break;

            default:
                break;
        }
    }


    //发送喷香点击事件的2秒定时器
    private void countDown() {

        if (countDownTimer == null) {
            // Runs for 2000 ms with a tick every 1000 ms: each tick takes the click listener off
            // ivSpray, which also replaces the @OnClick binding, and onFinish puts a new one on
            // after 2 seconds.
            countDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                     ivSpray.setOnClickListener(null);
                }

                @Override
                public void onFinish() {
                    // The dialog is dismissed and the success message shown when the timer ends,
                    // whatever comes back from the device.
                    dissDialog();
                    showTs("操作成功");
                    // From now on, spray taps come here instead of onClick, repeating the same
                    // gate, dialog, broadcast and timer restart.
                    ivSpray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(isVisitor()){
                                showDialog();
                                sendBroadcastAirInjection();
                                countDownTimer.start();
                            }
                        }
                    });
                }
            };

        }

    }



    //判断蓝牙是否连接以及是否为访客
    private boolean isVisitor() {

        // Both flags are read fresh on each call and default to false, so an unknown connection
        // counts as disconnected.
        boolean isconnect = SharedPref.getInstance(getActivity()).getBoolean("sar21_is_connect", false);
        boolean isVisitor = SharedPref.getInstance(getActivity()).getBoolean("is_visitor", false);
        // Connection is checked first, so a disconnected visitor sees only the connection message.
        if (!isconnect) {
            showTs(getString(R.string.sar21_device_isconnect));
            return false;
        }
        if (isVisitor) {
                showTs(getString(R.string.sar21_isvisitor_hint));
            return false;
        }
        return true;

    }

    //time_type：0表示白天 1表示夜间
    private void showSelecteTime(int time_type) {

        // The hours come from the text views, not the fields: "12时" loses its last character and
        // parses to 12, so the text must be non-empty and end in one suffix character.
        String daytime = tvTimeDay.getText().toString().trim();
        String nigthtime = tvTimeNight.getText().toString().trim();
        int dayTimeVaule, nightTimeVaule;
       dayTimeVaule = Integer.valueOf(daytime.substring(0, daytime.length() - 1));
       nightTimeVaule = Integer.valueOf(nigthtime.substring(0, nigthtime.length() - 1));


        List<String> options1DayItems = new ArrayList<>();
        options1DayItems.clear();
        // Builds 24 entries from "0" to "23"; each entry's index equals its hour, so options1 can
        // be used directly as the hour.
        for (int i = 0; i < 24; i++) {
            options1DayItems.add("" + i);
        }

        //条件选择器
        OptionsPickerView pvDayOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                if (time_type == 0) {
                    // A day hour equal to or later than the night hour is rejected. Day 20 with
                    // night 20 is rejected.
                    if (options1 >= nightTimeVaule) {
                        showTs("白天起始时间需小于晚上起始时间");
                        return;
                    }
                    tvTimeDay.setText(options1 + "时");
                    dayStartTime = options1;
                } else {
                    // The night hour must be strictly greater than the day hour: with day 8, a
                    // night pick of 8 is rejected and 9 is accepted.
                    if (dayTimeVaule >= options1) {
                        showTs("白天起始时间需小于晚上起始时间");
                        return;
                    }
                    tvTimeNight.setText(options1 + "时");
                    // Only the field and the text change here; nothing is written to SharedPref,
                    // so the next onResume shows the stored values again.
                    nigthStartTime = options1;
                }
                //日夜时间变化后发送广播
                sendBroadcastDayStartTime(dayStartTime, nigthStartTime);

            }
        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(20)
                .setLabels("时", "", "")
                .setSelectOptions(time_type == 0 ? dayTimeVaule : nightTimeVaule)
                .build();


        pvDayOptions.setPicker(options1DayItems);  //添加时间数据item
        if (!pvDayOptions.isShowing()) {
            pvDayOptions.show();
        }
    }


    /**
     * titleType 0 shows the set-code title and any other value shows the enter-code title; this
     * class passes only 1. The two one-character fields together form a two-digit code.
     */
    private void showVerificationDialog(Context context, int titleType) {
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.sar21_verification_layout);
        TextView tvTitleName = (TextView) dialog.findViewById(R.id.tv_title_name);
        TextView tvVisitor = (TextView) dialog.findViewById(R.id.tv_visitor);
        TextView tvNext = (TextView) dialog.findViewById(R.id.tv_next);
        EditText etCode1 = (EditText) dialog.findViewById(R.id.et_code1);
        EditText etCode2 = (EditText) dialog.findViewById(R.id.et_code2);

        tvTitleName.setText(titleType == 0 ? "设置身份识别码" : "输入身份识别码");

        tvVisitor.setText("取消");
        tvNext.setText("确定");

        // Delete clears the first field; returning false lets the key event go on as normal.
        etCode1.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DEL) {
                    etCode1.setText("");
                }
        return false;
        }
        });

        etCode2.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Delete in the second field clears both fields, so the code is entered again from the
        // start.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
                    etCode1.setText("");
                    etCode2.setText("");
                }
        return false;
        }
        });



        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing into the first field moves focus to the second.
                if (s.toString().length() >= 1) {
                    etCode2.requestFocus();
                    etCode2.performClick();
                }
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the second field moves focus back to the first.
                if (s.toString().length() <= 0) {
                    etCode1.requestFocus();
                    etCode1.performClick();
                }
            }
        });

        tvVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String result1 = etCode1.getText().toString().trim();
                String result2 = etCode2.getText().toString().trim();
                String result = result1 + result2;
                // The joined code must be exactly two characters, for example "3" and "5" give
                // "35", which is sent as 35.
                if (TextUtils.isEmpty(result) || result.length() != 2) {
                    showTs("请输入验证码");
                    return;
                }
                sendBroadcastVerificationCode(Integer.valueOf(result));
                dialog.dismiss();
            }
        });

        // The dialog can't be dismissed by touch or back, so only the cancel or confirm button
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if(!dialog.isShowing()){
            dialog.show();
        }


    }

    /**
     * 清空喷香的操作
     */
    private void showCleraDialog() {
        // Confirming closes the dialog and then sends the clean-count broadcast; cancel only
        // closes it.
        DialogUtil.createAlertDialog(getActivity(), "喷香次数归零",
                "该操作清空喷香次数，请在更换香水后执行该操作", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sendBroadcastCleanCount();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showDeleteDevice() {
        // The dialog is kept in a field so its own listeners can dismiss it. On confirm, a
        // non-empty antiFakeCodeid leads to a second dialog, and otherwise the presenter deletes
        // the device with ConfigUtil.CURRENT_DEVICE_ID as a string.
        deleteDialog = DialogUtil.dialogMeF200Flow(getActivity(), null, "删除设备", getString(R.string.delete_device_content), "删除", "取消",
                getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        if(!TextUtils.isEmpty(antiFakeCodeid)){
                            showDeleteDeviceHint(getString(R.string.antifakecode_hint));
                        }else{
                            getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void showDeleteDeviceHint(String hint) {
        // This second confirmation shows the given hint; confirming makes the same presenter
        // delete call as the direct path.
        dialogHint = DialogUtil.dialogMeF200Flow(getActivity(), null,
                "删除设备", hint, "删除", "取消",
                getActivity().getResources().getColor(R.color.color_da90e2), getActivity().getResources().getColor(R.color.text_gray_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                        getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
        if (!dialogHint.isShowing()) {
            dialogHint.show();
        }
    }
}
