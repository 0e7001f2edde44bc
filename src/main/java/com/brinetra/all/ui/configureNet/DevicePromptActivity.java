/*
 * Tells the user how to prepare a device before network configuration and sends them on to the
 * connecting screen. initData reads the mode and the model from the intent, fills the title, the
 * image and the prompt text from the product in Constants.childItem, and uses a Font Awesome
 * typeface so the Wi-Fi glyph shows in the text. On Next, the same mode and model go to
 * DeviceConnectActivity. The find-device control instead returns to MainActivity.
 */
package com.brinetra.all.ui.configureNet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.ImageUtil;

@Deprecated
public class DevicePromptActivity extends BaseTitleActivity {

    @BindView(R.id.iv_result)
    ImageView mDeviceImage;
    @BindView(R.id.device_connect_prompt)
    View mConnectPrompt;
    /**
     * These two TextViews live inside the included prompt layout, so they are looked up from
     * mConnectPrompt instead of being bound directly.
     */
    TextView mPromptTitle;
    TextView mPromptContent;

    private String productModel;

    private int mConfigureNetType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Mode 1, which is also the default when the extra is missing, means activation, and any
        // other value means reset. The value picks the header, the prompt template and what is
        // forwarded on Next.
        mConfigureNetType = getIntent().getIntExtra("configure_net", 1);
        productModel = getIntent().getStringExtra("product_model");

        getTitleTextView().setText(mConfigureNetType == 1 ?
                R.string.active_device_net : R.string.device_reset_title);

        mPromptTitle = mConnectPrompt.findViewById(R.id.tv_prompt_title);
        mPromptContent = mConnectPrompt.findViewById(R.id.tv_prompt_content);
        Button mButtonNext = mConnectPrompt.findViewById(R.id.btn_next);
        mButtonNext.setText(R.string.go_to_next);
        //产品名称（水传感器，温湿度传感器...）
        String productName = Constants.childItem.getProductEntity().getProductName();
        String configurePrompt = mConfigureNetType == 1 ? getString(R.string.device_connect_begin_prompt_title) : getString(R.string.device_connect_begin_prompt_reset_title);


        mPromptTitle.setText(String.format(configurePrompt, productName));

        // The fallback drawable is used both while the product icon loads and if it fails to load,
        // at 350 by 350.
        ImageUtil.loadImage(context, Constants.childItem.getProductEntity().getProductIcon(),
                R.drawable.device_connect_mex, R.drawable.device_connect_mex, 350, 350, mDeviceImage);

        String wifiIcon = getString(R.string.font_awesome_wifi);
        // The prompt text is drawn in the Font Awesome typeface so the wifiIcon string renders as
        // an icon inside it.
        Typeface fw = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        mPromptContent.setTypeface(fw);
        // The template gets the product name and then the icon, so its placeholders must take them
        // in that order.
        String promptContent = String.format(getString(R.string.device_connecting_prompt_content),
                productName, wifiIcon);

        mPromptContent.setText(promptContent);


    }


    @OnClick({R.id.btn_next, R.id.iv_find_device})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Both extras are passed on unchanged so the next screen keeps the same mode and
            // model.
            case R.id.btn_next:
                Router.newIntent(this).to(DeviceConnectActivity.class)
                        .putInt("configure_net", mConfigureNetType)
                        .putString("product_model", productModel)
                        .launch();
                break;
            case R.id.iv_find_device:
                // The application-wide mainCurrPosition is set to 2 before MainActivity is
                // launched.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(this);
                break;
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_connect_prompt;
    }

    @Override
    public Object newP() {
        return null;
    }
}
