/*
 * Lets the user edit a device's remark. The launching Intent supplies the type, the current text
 * and the device id. A filter rejects unwanted input as it is typed. Tapping the confirm text in
 * the title bar checks the text and sends it to the presenter. The presenter then calls back one
 * of three methods: one of the two success methods returns the new text to the caller and
 * finishes, and the failure method shows a toast.
 */
package com.brinetra.all.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.device.AlertDeviceRemarkP;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StringUtil;

/**
 * 修改设备备注
 */
public class AlertDeviceRemarkActivity extends BaseTitleActivity<AlertDeviceRemarkP> {


    @BindView(R.id.et_alert_info)
    EditText mDeviceRemark;


    /**
     * 1 sends the own-device request and 2 the shared-device request; it defaults to 1 when the
     * extra is missing, and any other value makes the confirm tap do nothing after validation.
     */
    private int mType;
    /**
     * Defaults to 0 when the "id" extra is absent.
     */
    private int mDid;

    @Override
    protected int getContentResId() {
        return R.layout.activity_alter_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.alert_device_remark_title);

        mType = getIntent().getIntExtra("type", 1);
        String remark = getIntent().getStringExtra("remark");
        mDid = getIntent().getIntExtra("id", 0);
        // With a saved remark the cursor is put at the end of the text; with none, the hint asks
        // for one.
        if (!StringUtil.isBlank(remark)) {
            mDeviceRemark.setText(remark);
            mDeviceRemark.setSelection(remark.length());
        } else {
            mDeviceRemark.setHint(getString(R.string.alert_device_remark_null));
        }

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                // Each inserted chunk is checked as a whole: returning null keeps it as typed,
                // returning "" drops all of it, so a pasted string that fails the check adds
                // nothing at all.
                if (RegularUtil.isNickName(src.toString())) {
                    return null;
                }
                return "";
            }
        };

        // setFilters replaces every filter already on the field, including any set in the layout.
        mDeviceRemark.setFilters(new InputFilter[]{filter});

        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setText(R.string.default_ok);
        mRightLayout.addView(textView);
        mRightLayout.setVisibility(View.VISIBLE);
        setRightLayoutListener();

    }

    @Override
    public AlertDeviceRemarkP newP() {
        return new AlertDeviceRemarkP();
    }

    private void setRightLayoutListener() {
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceName = mDeviceRemark.getText().toString();
                // A remark that StringUtil.isBlank rejects, or one longer than 40 chars, is
                // stopped here with a toast and never reaches the presenter; exactly 40 chars
                // passes.
                if (StringUtil.isBlank(deviceName)) {
                    showTs(getString(R.string.alert_device_remark_null));
                    return;
                }
                //判断长度
                if (deviceName.length() > 40) {
                    showTs(getString(R.string.error_device_name_length_limit));
                    return;
                }

                if (mType == 1) {  //我的设备备注
                    getP().alertMyDeviceRemark(mDid, deviceName);
                } else if (mType == 2) {      //分享设备备注
                    getP().alertShareDeviceRemark(mDid, deviceName);
                }

            }
        });


    }

    /**
     * Shared-device success returns the new remark under "alert_remark" with result code 104.
     */
    public void alertShareRemarkSuccess(String deviceName) {
        Intent intent = new Intent();
        intent.putExtra("alert_remark", deviceName);
        setResult(104, intent);
        finish();
    }

    public void alertRemarkFailure() {
        showTs(getString(R.string.alert_device_remark_fail));
    }

    /**
     * Own-device success uses result code 102 with the same "alert_remark" extra, so the caller
     * can tell the two apart.
     */
    public void alertMyRemarkSuccess(String deviceName) {
        Intent intent = new Intent();
        intent.putExtra("alert_remark", deviceName);
        setResult(102, intent);
        finish();
    }


}
