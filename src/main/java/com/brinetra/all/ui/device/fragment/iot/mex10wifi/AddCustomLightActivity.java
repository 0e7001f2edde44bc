/*
 * Collects a name and a colour from the user, checks them, and passes a JSON string built by hand
 * to the presenter to create a custom light. The colour view reports each HSV change to
 * onSeekColorListener, which stores it as three integers. The Save text in the title bar runs
 * addCustomLight. addCustomLightSuccess returns the stored colour to the caller with result 0x02
 * and closes the screen, while addCustomLightFailure only shows a message.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.AddCustomLightP;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.EmojiUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.ColorPicker;
import com.brinetra.all.widget.ColorPointView;

/**
 * 添加自定义灯光
 */

public class AddCustomLightActivity extends BaseTitleActivity<AddCustomLightP> implements
        ColorPointView.OnSeekColorListener {

    private static final String TAG = AddCustomLightActivity.class.getSimpleName();

    @BindView(R.id.edit_light_alias)
    EditText mEditLightAlias;
    @BindView(R.id.color_picker)
    ColorPicker mColorPicker;
    @BindView(R.id.color_point_view)
    ColorPointView mColorPointView;

    /**
     * These stay 0 until the colour view first reports. addCustomLight reads a zero mColorV as "no
     * colour picked", so a colour whose value is below 0.01 is refused too.
     */
    private int mColorH;
    private int mColorS;
    private int mColorV;

    private String mAlias;

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_custom_light;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar is tinted gray only when StatusBarLightMode returns 0.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        getLeftTextView().setText(R.string.back_to_last);
        getTitleTextView().setText(R.string.add_color_title);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));
        // Save is a plain TextView added to the right title area, and the click listener sits on
        // that whole area.
        final TextView textView = new TextView(this);
        textView.setText(R.string.save);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRightLayout.addView(textView);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCustomLight();
            }
        });

        mColorPointView.setOnSeekColorListener(this);
    }

    @Override
    public AddCustomLightP newP() {
        return new AddCustomLightP();
    }

    @Override
    public void onSeekColorListener(float[] hsv) {
        LogDebugUtil.d(TAG, "float h: " + hsv[0] + ", s: " + hsv[1] + ", v: " + hsv[2]);
        LogDebugUtil.d(TAG, "h: " + (int) hsv[0] + ", s: " + (int) hsv[1] + ", v: " + (int) hsv[2]);
        LogDebugUtil.d(TAG, "color: " + Color.HSVToColor(hsv));
        // Casting truncates, so hsv {200.7, 0.456, 0.999} is stored as H 200, S 45, V 99.
        mColorH = (int) hsv[0];
        mColorS = (int) (hsv[1] * 100);
        mColorV = (int) (hsv[2] * 100);
    }

    /**
     * Checks run in order: blank, emoji, length, colour. The first one that fails shows a toast
     * and stops. After emoji are removed the user must press Save again.
     */
    private void addCustomLight() {
        mAlias = mEditLightAlias.getText().toString();
        if (StringUtil.isBlank(mAlias)) {
            showTs(getString(R.string.add_color_hint));
            return;
        }

        if (EmojiUtil.containsEmoji(mAlias)) {
            showTs(getString(R.string.not_support_emoji));
            String s = EmojiUtil.filterEmoji(mAlias);
            mEditLightAlias.setText(s);
            mAlias = s;
            return;
        }

        // The limit counts UTF-16 chars, so at most five chars are allowed.
        if (mAlias.length() > 5) {
            showTs(getString(R.string.no_more_than_five));
            return;
        }

        if (mColorV == 0) {
            showTs(getString(R.string.select_light_color));
            return;
        }

        // The string is built twice, but both calls give the same text because no field changes in
        // between.
        LogDebugUtil.d(TAG, "para: " + generateAddLightParam());
        getP().addCustomLight(generateAddLightParam());
    }

    @NonNull
    private String generateAddLightParam() {
        // 转义别名中的引号和反斜杠，保证 JSON 合法
        String alias = mAlias.replace("\\", "\\\\").replace("\"", "\\\"");
        // uid and did are inserted unquoted, as the string forms of the ConfigUtil values.
        return "{\"uid\":" + ConfigUtil.USER_ID + ",\"did\":" + ConfigUtil.CURRENT_DEVICE_ID +
                ",\"alias\":\"" + alias + "\",\"colorH\":" + mColorH +
                ",\"colorS\":" + mColorS + ",\"colorV\":" + mColorV + "}";
    }

    public void addCustomLightSuccess() {
        Intent intent = new Intent();
        // The extra keys match the field names, and the colour values are the truncated integers
        // from onSeekColorListener.
        intent.putExtra("success", true);
        intent.putExtra("mColorH", mColorH);
        intent.putExtra("mColorS", mColorS);
        intent.putExtra("mColorV", mColorV);

        setResult(0x02, intent);
        finish();
    }

    public void addCustomLightFailure() {
        // The screen stays open so the user can retry.
        showTs(getString(R.string.add_color_failure));
    }

}
