/*
 * Presenter for the SAR-21 control screen: it runs the identification-code dialog, sends command
 * bytes to the device over Bluetooth, and turns device and setting values into display values. The
 * dialog's next button hands off to validityDeviceCode, which checks the two typed digits against
 * the view's verificationCode and saves the device address on a match. The visitor button skips
 * that check. The visitor choice is kept both in isVisitor and in shared preferences under
 * "is_visitor". The three write methods differ only in the payload they pass to BluetoothUtil;
 * getDayCount and getSceneType are plain calculations, and initElectricQuantity only updates the
 * two widgets it is given.
 */
package com.brinetra.all.present.device.fragment.iot.sar_21;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.brinetra.all.R;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.ui.device.fragment.iot.sar_21.SAR_21ControlFragment;
import com.brinetra.all.util.ListDataSave;
import com.brinetra.all.util.LogUtils;

import java.util.List;

public class SAR_21ControlP extends XPresent<SAR_21ControlFragment> {

    private String TAG = SAR_21ControlP.class.getSimpleName();
    /**
     * Set by the dialog's two buttons just before each writes it to shared preferences; it stays
     * false until one of them is pressed.
     */
    public boolean isVisitor;////是否访客

    /**
     * 显示身份识别码验证对话框
     *
     * @param activity
     * @param type     0-设置身份识别码
     */
    public void showVerificationDialog(Context activity, int type) {
        // The dialog can't be closed by back or an outside touch (see below), so it ends only
        // through the visitor button or a correct code in validityDeviceCode.
        final Dialog dialog = new Dialog(activity, R.style.myDialog);
        dialog.setContentView(R.layout.sar21_verification_layout);
        TextView tv_title_name = (TextView) dialog.findViewById(R.id.tv_title_name);
        TextView tv_visitor = (TextView) dialog.findViewById(R.id.tv_visitor);
        TextView tv_next = (TextView) dialog.findViewById(R.id.tv_next);
        final EditText et_code1 = (EditText) dialog.findViewById(R.id.et_code1);
        final EditText et_code2 = (EditText) dialog.findViewById(R.id.et_code2);
        // Only type 0 gets the "set" title; any other value shows the "enter" title, and the rest
        // of the dialog is the same.
        tv_title_name.setText(type == 0 ? "设置身份识别码" : "输入身份识别码");

        // Delete in the first box clears it; returning false lets the key event go on to the
        // field's normal handling.
        et_code1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {//按了删除键
                    et_code1.setText("");
                }
                return false;
            }
        });

        // Delete in the second box wipes both boxes, so the two-digit code is always typed again
        // from the start.
        et_code2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {//按了删除键
                    et_code1.setText("");
                    et_code2.setText("");
                }
                return false;
            }
        });

        et_code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character in the first box moves focus to the second; clearing the first box
                // (length 0) leaves focus where it is.
                if (s.toString().length() >= 1) {
                    et_code2.requestFocus();
                    et_code2.performClick();
                }
            }
        });

        et_code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the second box empties, the first is cleared and gets focus back; this also
                // runs after the delete handler above clears the second box.
                if (s.toString().length() <= 0) {
                    et_code1.setText("");
                    et_code1.requestFocus();
                    et_code1.performClick();
                }
            }
        });

        //访客
        tv_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitor mode dismisses the dialog without checking any code or saving the device
                // address.
                isVisitor = true;
                SharedPref.getInstance(getV().getActivity()).putBoolean("is_visitor", isVisitor);
                dialog.dismiss();
            }
        });

        //下一步
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVisitor = false;
                SharedPref.getInstance(getV().getActivity()).putBoolean("is_visitor", isVisitor);
                // The dialog stays open here; validityDeviceCode dismisses it only on a match.
                validityDeviceCode(dialog);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * 验证输入的识别码是否正确
     *
     * @param dialog
     */
    private void validityDeviceCode(Dialog dialog) {

        EditText et_code1 = (EditText) dialog.findViewById(R.id.et_code1);
        EditText et_code2 = (EditText) dialog.findViewById(R.id.et_code2);
        //拿到输入的验证码
        String code = et_code1.getText().toString().trim() + et_code2.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            if (Integer.valueOf(code) == getV().verificationCode) {//验证码正确
                ////////保存设备mac地址//////////
                List macList = getV().dataListSave.getDataList(ListDataSave.SAR21_ADDRESS_LIST);
                if (!TextUtils.isEmpty(getV().deviceAddress)) {
                    macList.add(getV().deviceAddress);
                    getV().dataListSave.setDataList(ListDataSave.SAR21_ADDRESS_LIST, macList);
                }
                dialog.dismiss();
            } else {
                // A wrong code clears both boxes and keeps the dialog open for another try.
                et_code1.setText("");
                et_code2.setText("");
                getV().showTs("识别码错误");
            }
        } else {
            getV().showTs("请输入识别码");
        }
    }

    /**
     * sar-21写入偏胖参数
     */
    public void sarWriteFat(int fat) {
        // The payload comes from ConnectUtil.getSAR21Fat; the callbacks only log, so the view gets
        // no result from the write.
        BluetoothUtil.getInstance().registerWrite(Constants.SAR21_UUID_SERVICE, Constants.SAR21_UUID_WRITE, ConnectUtil.getSAR21Fat(fat), 1, new BluetoothDataInfoCallBack() {
            @Override
            public void onResponse(int code, int type, byte[] bytes) {
                LogUtils.d(TAG, "写入bytes--->" + bytes.toString());
            }

            @Override
            public void onSendData(int code, int type) {
                LogUtils.d(TAG, "写入code--->" + code);
            }
        });
    }

    /**
     * sar-21写入自定义减速-自定义加速参数
     * 
     */
    public void sarWriteCode(int smoothnessParam, int fastParam) {
        // Same write path as sarWriteFat, with both parameters put into one payload by
        // ConnectUtil.getSAR21CodeFat.
        BluetoothUtil.getInstance().registerWrite(Constants.SAR21_UUID_SERVICE, Constants.SAR21_UUID_WRITE, ConnectUtil.getSAR21CodeFat(smoothnessParam, fastParam), 1, new BluetoothDataInfoCallBack() {
            @Override
            public void onResponse(int code, int type, byte[] bytes) {
                LogUtils.d(TAG, "写入bytes--->" + bytes.toString());
            }

            @Override
            public void onSendData(int code, int type) {
                LogUtils.d(TAG, "写入code--->" + code);
            }
        });
    }

    /**
     * sar-21写入指令
     *
     */
    public void sar21WriteDevice(byte [] alive) {
        // Sends the caller's bytes unchanged to the same service and characteristic as the other
        // writes.
        BluetoothUtil.getInstance().registerWrite(Constants.SAR21_UUID_SERVICE, Constants.SAR21_UUID_WRITE, alive, 1, new BluetoothDataInfoCallBack() {
            @Override
            public void onResponse(int code, int type, byte[] bytes) {
                LogUtils.d(TAG, "写入bytes--->" + bytes.toString());
            }

            @Override
            public void onSendData(int code, int type) {
                LogUtils.d(TAG, "写入code--->" + code);
            }
        });
    }

    /**
     * 初始化电量
     *
     * @param batteryImg
     * @param batteryTxt
     * @param electricQuantity
     */
    public void initElectricQuantity(ImageView batteryImg, TextView batteryTxt, int electricQuantity) {
        // The percentage text is set for any value; the image takes the first 10-point band the
        // value fits, e.g. 45 gives sar21_50, and 0 or below gives sar21_10. Above 100 no branch
        // matches and the previous image stays.
        batteryTxt.setText(electricQuantity + "%");
        if (electricQuantity <= 10) {
            batteryImg.setImageResource(R.mipmap.sar21_10);
        } else if (electricQuantity <= 20) {
            batteryImg.setImageResource(R.mipmap.sar21_20);
        } else if (electricQuantity <= 30) {
            batteryImg.setImageResource(R.mipmap.sar21_30);
        } else if (electricQuantity <= 40) {
            batteryImg.setImageResource(R.mipmap.sar21_40);
        } else if (electricQuantity <= 50) {
            batteryImg.setImageResource(R.mipmap.sar21_50);
        } else if (electricQuantity <= 60) {
            batteryImg.setImageResource(R.mipmap.sar21_60);
        } else if (electricQuantity <= 70) {
            batteryImg.setImageResource(R.mipmap.sar21_70);
        } else if (electricQuantity <= 80) {
            batteryImg.setImageResource(R.mipmap.sar21_80);
        } else if (electricQuantity <= 90) {
            batteryImg.setImageResource(R.mipmap.sar21_90);
        } else if (electricQuantity <= 100) {
            batteryImg.setImageResource(R.mipmap.sar21_100);
        }
    }

    /**
     * 获取天数
     * @param maxTime
     * @param minTime
     * @param sleepNight
     * @param wakeupTime
     * @param day_safe_gap
     * @param night_safe_gap
     * @return
     */
    public int getDayCount(int maxTime, int minTime,int sleepNight, int wakeupTime,int day_safe_gap, int night_safe_gap){
        // Each division truncates. Example: sleepNight 22, wakeupTime 7, night_safe_gap 30 and
        // day_safe_gap 60 give 15*60/30 = 30 and 9*60/60 = 9. With maxTime 1000 and minTime 100
        // the result is 900/39 = 23.
        int daySmooth = (sleepNight - wakeupTime) *  60 / night_safe_gap;
        int nightSmooth = (24 - (sleepNight - wakeupTime)) *  60 / day_safe_gap;///非活动时间，单位分钟
        return (maxTime - minTime)/(daySmooth + nightSmooth);
    }

    /**
     * 获取场景类型
     *
     * @return
     */
    public int getSceneType(int highFatText, int sleepTime) {
        int sceneType;
        // Only the exact pairs 30/120, 60/90 and 45/120 map to 0, 1 and 2; any other pair, such as
        // 60/120, is type 3.
        if (highFatText == 30 && sleepTime == 120) {// 30分钟/120分钟
            sceneType = 0;
        } else if (highFatText == 60 && sleepTime == 90) {// 60分钟/90分钟
            sceneType = 1;
        } else if (highFatText == 45 && sleepTime == 120) {// 45分钟/120分钟
            sceneType = 2;
        } else {// 其他
            sceneType = 3;
        }
        return sceneType;
    }
}
