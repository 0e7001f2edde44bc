/*
 * Shows service information for the consumable in Constants.childItem: its name, model, icon and a
 * masked anti-fake code. It also has rows that open the about, file download and common question
 * screens for that product's model. Consult and buy-again come from BaseDeviceServiceFragment and
 * MainActivity. Everything here reads the shared childItem, which may be null; in that case the
 * screen shows fallback text and the three product rows do nothing.
 */
package com.brinetra.all.ui.device.fragment.consumable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.fragment.BaseDeviceServiceFragment;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.ui.help.NomalQuestionActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.ImageUtil;

public class ProductConsumableServiceFragment extends BaseDeviceServiceFragment {

    @BindView(R.id.about_product)
    View mAboutProduct;
    @BindView(R.id.download_file)
    View mDownloadFile;
    @BindView(R.id.common_problem)
    View mCommonProblem;
    @BindView(R.id.bind_security_code)
    View mBindSecurityCode;
    @BindView(R.id.device_image)
    ImageView mDeviceImage;
    @BindView(R.id.device_name)
    TextView mDeviceName;
    @BindView(R.id.device_model)
    TextView mDeviceModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_consumable_service;
    }

    /**
     * Returns no presenter; none of this class's own code uses one.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) mAboutProduct.findViewById(R.id.tv_title)).setText(R.string.about_product);
        ((TextView) mBindSecurityCode.findViewById(R.id.tv_title)).setText(R.string.bind_security_code);
        ((ImageView) mBindSecurityCode.findViewById(R.id.arrow_right)).setVisibility(View.GONE);
        TextView textView = mBindSecurityCode.findViewById(R.id.tv_content);
        textView.setVisibility(View.VISIBLE);
        // Mask the middle of the anti-fake code; a consumable added without one has none
        String code = Constants.childItem == null ? null : Constants.childItem.getAntiFakeCodeId();
        // A missing code, or one shorter than 12 characters, shows the not_security_code string.
        // Otherwise characters 4 to 11 become eight asterisks, so "ABCD12345678WXYZ" shows as
        // "ABCD********WXYZ", and a 12-character code keeps only its first four characters.
        textView.setText(code == null || code.length() < 12 ? getString(R.string.not_security_code) : new StringBuilder(code).replace(4, 12, "********"));
        // After the arrow is hidden, the code text gets its right margin from dimension x45.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x45);
        textView.setLayoutParams(layoutParams);
        ((TextView) mDownloadFile.findViewById(R.id.tv_title)).setText(R.string.download_files);
        ((TextView) mCommonProblem.findViewById(R.id.tv_title)).setText(R.string.common_problem);

        // Set first with an empty model so the label is formatted even when childItem is null. It
        // is overwritten below with the real model.
        mDeviceModel.setText(String.format(getString(R.string.device_info_model), ""));
        if (Constants.childItem != null) {
            // Dereferences getProductEntity() without a check, so a non-null childItem must carry
            // a product entity.
            ImageUtil.loadImage(context, Constants.childItem.getProductEntity().getProductIcon(),
                    R.drawable.default_image, R.drawable.default_image, 180, 180, mDeviceImage);
            mDeviceName.setText(Constants.childItem.getProductEntity().getProductName());
            mDeviceModel.setText(String.format(getString(R.string.device_info_model),
                    Constants.childItem.getProductEntity().getProductModel()));
        }
    }

    @OnClick({R.id.about_product, R.id.download_file, R.id.common_problem, R.id.consult_after_sale,
            R.id.buy_again})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.about_product:
                // Each of the three product rows breaks out when childItem is null, so nothing is
                // launched. The about screen also receives type "C" and the raw, unmasked
                // anti-fake code.
                if (Constants.childItem == null) break;
                Router.newIntent(context)
                        .to(AboutProductActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .putString("product_type", "C")
                        .putString("fake_code", Constants.childItem.getAntiFakeCodeId())
                        .launch();
                break;
            case R.id.download_file:
                if (Constants.childItem == null) break;
                Router.newIntent(context)
                        .to(FileDownLoadActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.common_problem:
                if (Constants.childItem == null) break;
                Router.newIntent(context)
                        .to(NomalQuestionActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.consult_after_sale:
                // Uses the base dialog with its default title, and needs no childItem.
                consultAfterSale();
                break;
            case R.id.buy_again:
                // Stores 2 in the application's mainCurrPosition before MainActivity.launch, so
                // the value is already in place when MainActivity starts.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(context);
                break;
        }
    }

}
