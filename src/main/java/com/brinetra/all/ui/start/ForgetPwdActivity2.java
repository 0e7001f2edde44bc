/*
 * Runs the second step of password recovery. It is reached with a contact type (0 for phone,
 * anything else for email) and the phone number or email address as extras. Title, icon and hint
 * text are chosen from those extras, and get-code button setup is left to the presenter. Code and
 * reset requests go through the presenter: getCode takes no arguments and reset gets only the
 * typed code and password. The seekbar position, contact, password and type are kept in public
 * fields that are updated here.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.start.ForgetPwd2P;
import com.brinetra.all.util.StatusBarUtil;

public class ForgetPwdActivity2 extends BaseTitleActivity<ForgetPwd2P> {


    @BindView(R.id.tv_phone_email)
    TextView tvPhoneEmail;
    @BindView(R.id.iv_phone_email)
    ImageView ivPhoneEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.set_hide)
    CheckBox setHide;
    @BindView(R.id.bt_reset)
    Button btReset;
    //选中果冻坐标
    public int seekbarProgress;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.seekbar)
    public SeekBar seekbar;
    public String email_phone;
    /**
     * Time in ms of the last reset tap that got through; it starts at 0, so the first tap always
     * passes the 3 second check.
     */
    private long timeMillion;
    public String pwd;

    public int type;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public void initData(Bundle bundle) {
        // Any value other than 0 is handled as email by the else branch below.
        type = getIntent().getIntExtra("type", 0);//0 电话，1email
        email_phone = getIntent().getStringExtra("email_phone");
        if (type == 0) {
            tvPhoneEmail.setText("手机重置");
            ivPhoneEmail.setImageResource(R.drawable.phone);
            tvHint.setText(String.format(getString(R.string.get_code_notify_text), email_phone));
        } else {
            tvPhoneEmail.setText("邮箱重置");
            ivPhoneEmail.setImageResource(R.drawable.email);
            tvHint.setText(String.format(getString(R.string.get_code_notify_text_email), email_phone));
        }

        // The presenter sets up the get-code button before the title bar is configured.
        getP().initCodeButton();

        setBackImg();
        getTitleTextView().setText("找回密码");
        getLeftTextView().setText("返回");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        seekbar = ((SeekBar) findViewById(R.id.seekbar));

        // The seekbar thumb is the slide picture scaled to 300 by 300 pixels.
        BitmapDrawable drawable = getNewDrawable(context, R.drawable.slide, 300, 300);
        seekbar.setThumb(drawable);

        setLishener();
    }

    /**
     * Adds the password visibility toggle and a seekbar listener that only records progress and
     * ignores touch start and stop.
     */
    private void setLishener() {
        setHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPwd.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            etPwd.setSelection(etPwd.getText().length());
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updated on every progress change, whether or not the user made it.
                seekbarProgress = progress;//选中果冻坐标
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /*
     * 调整图片的尺寸
     */
    public BitmapDrawable getNewDrawable(Activity activity, int res_id, int width, int height) {

        // Decodes the resource at its own size, then scales it to exactly width by height with
        // filtering, without keeping the aspect ratio.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), res_id);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        //将bitmap封装成drawables
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        // The screen metrics become the target density only for a bitmap that reports no density;
        // other bitmaps keep the drawable's default.
        if (bd.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bd.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return bd;
    }

    @Override
    public ForgetPwd2P newP() {
        return new ForgetPwd2P();
    }

    /**
     * The extras keys here must match those read in initData; type 0 means phone, anything else
     * email.
     */
    public static void launch(Activity activity, int type, String email_phone) {//0 电话，1邮件
        Router.newIntent(activity)
                .to(ForgetPwdActivity2.class)
                .putString("email_phone", email_phone)
                .putInt("type", type)
                .launch();
    }

    @OnClick({R.id.tv_get_code, R.id.bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: {
                getP().getCode();
            }
            break;

            case R.id.bt_reset: {
                // Taps less than 3000 ms after the last accepted one are ignored. For taps at
                // 10000 and 11500 ms, the second sees a 1500 ms gap and returns. The stored time
                // moves only when a tap gets through.
                long now = System.currentTimeMillis();
                if ((now - timeMillion) < 3000) {
                    return;
                }
                timeMillion = now;
                // The trimmed password is kept in the public pwd field before the reset request.
                pwd = etPwd.getText().toString().trim();
                getP().reset(etCode.getText().toString().trim(), pwd);
            }

            break;
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.start_act_forget_pwd2;
    }

}
