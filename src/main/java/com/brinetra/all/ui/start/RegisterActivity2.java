/*
 * Second registration step. It takes the phone number from the "data" extra, shows it in the hint,
 * and lets the user enter a code and a password and move a slider. Register2P sets up the get-code
 * button at start and again on each tap, and receives the trimmed code and password when Complete
 * is pressed. The slider thumb is built from a resource scaled to a fixed pixel size, and the
 * slider's latest position is kept in seekbarProgress.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.present.start.Register2P;

public class RegisterActivity2 extends BaseActivity<Register2P> {

    /**
     * Phone number from the "data" extra written by launch; null if the screen is opened without
     * it.
     */
    public String tel;
    /**
     * Latest slider position, updated on every change whether from touch or code; not read within
     * this class.
     */
    public int seekbarProgress;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.set_hide)
    CheckBox setHide;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.seekbar)
    public SeekBar seekbar;

    @Override
    public int getLayoutId() {
        return R.layout.start_act_register2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tel = getIntent().getStringExtra("data");
        getP().initCodeButton();
        tv_hint.setText(String.format(getString(R.string.get_code_notify_text), tel));
        // Looks up the id the binding already filled and overwrites the field with the result.
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        // 300 by 300 is in pixels, so the thumb's on-screen size varies with screen density.
        BitmapDrawable bitmapDrawable = getNewDrawable(context, R.drawable.slide, 300, 300);
        seekbar.setThumb(bitmapDrawable);
        setListener();
    }

    private void setListener() {
        setHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end after the input type change.
                et_pwd.setSelection(et_pwd.getText().length());
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekbarProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public Register2P newP() {
        return new Register2P();
    }


    public static void launch(Activity activity, String tel) {
        Router.newIntent(activity)
                .to(RegisterActivity2.class)
                .putString("data", tel)
                .launch();
    }

    @OnClick({R.id.bt_complete, R.id.tv_get_code, R.id.tv_tologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_complete:
                // No checks run here; the trimmed values go straight to the presenter.
                getP().register(etCode.getText().toString().trim(), et_pwd.getText().toString().trim());
                break;
            case R.id.tv_get_code:
                getP().initCodeButton();
                break;
            case R.id.tv_tologin:
                LoginActivity.launch(context);
                break;
        }
    }

    /**
     * Decodes the resource, scales it to width by height pixels with filtering and wraps it in a
     * drawable. When the bitmap has DENSITY_NONE, the target density is taken from the display
     * metrics.
     */
    public BitmapDrawable getNewDrawable(Activity activity, int resId, int width, int height) {
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), resId);
        Bitmap bitmap = Bitmap.createScaledBitmap(b, width, height, true);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        if (bd.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bd.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return bd;
    }
}
