/*
 * Fills the service page for the device held in Constants.childItem and routes taps on its rows.
 * initData writes fixed titles and shows the bound anti-fake code with its middle masked. It fills
 * the image, name, model and warranty text from Constants.childItem, and falls back to placeholder
 * text when that is null. The security-code row here is always disabled and has no arrow, so it
 * only displays the code. Other taps log an analytics event for about product, open help screens
 * with the product model, or return to MainActivity.
 */
package com.brinetra.all.ui.device.fragment.intelligent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.fragment.BaseDeviceServiceFragment;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.ui.help.NomalQuestionActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.MailPoint;

public class DeviceIntelligentServiceFragment extends BaseDeviceServiceFragment {
    @BindView(R.id.device_image)ImageView mDeviceImage;
    @BindView(R.id.device_name)TextView mDeviceName;
    @BindView(R.id.device_model)TextView mDeviceModel;
    @BindView(R.id.device_maintenance)TextView mDeviceMaintenance;
    @BindView(R.id.bind_security_code)View mBindSecurityCode;
    @BindView(R.id.about_product)View mAboutProduct;
    @BindView(R.id.download_file)View mDownloadFile;
    @BindView(R.id.common_problem)View mCommonProblem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_intelligent_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) mAboutProduct.findViewById(R.id.tv_title)).setText(R.string.about_product);

        ((TextView) mBindSecurityCode.findViewById(R.id.tv_title)).setText(R.string.bind_security_code);
        mBindSecurityCode.findViewById(R.id.arrow_right).setVisibility(View.GONE);
        TextView tv_content = (TextView) mBindSecurityCode.findViewById(R.id.tv_content);
        // A 16-character code such as "ABCD1234EFGH5678" shows as "ABCD********5678". A
        // 10-character code keeps its first four characters and gets eight stars for the remaining
        // six, because replace clamps its end to the length. A null childItem, a null code, or a
        // code shorter than four characters throws here, and the catch then skips making the text
        // visible.
        try {
        	StringBuilder sb = new StringBuilder(Constants.childItem.getAntiFakeCodeId());
			tv_content.setText(sb.replace(4,12,"********"));
            tv_content.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The wider right margin from dimension x45 is applied whether or not the masked code was
        // set.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_content.getLayoutParams();
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x45);
        tv_content.setLayoutParams(layoutParams);
        mBindSecurityCode.setEnabled(false);

        ((TextView) mDownloadFile.findViewById(R.id.tv_title)).setText(R.string.download_files);

        ((TextView) mCommonProblem.findViewById(R.id.tv_title)).setText(R.string.common_problem);

        // Placeholder text is set before the null check. With no childItem, the model shows an
        // empty value and the maintenance line shows the not_security_code text.
        mDeviceModel.setText(String.format(getString(R.string.device_info_model), ""));
        mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), getString(R.string.not_security_code)));

        if (Constants.childItem != null) {
            ImageUtil.loadImage(context, Constants.childItem.getProductEntity().getProductIcon(), R.drawable.default_image,
                    R.drawable.default_image, 180, 180, mDeviceImage);
            mDeviceName.setText(Constants.childItem.getProductEntity().getProductName());
            mDeviceModel.setText(String.format(getString(R.string.device_info_model),
                    Constants.childItem.getProductEntity().getProductModel()));

            long warrantyPeriodStart = Constants.childItem.getWarrantyPeriodStart();
            // A warranty start of 0 is treated as no warranty and keeps the not_security_code
            // text. Otherwise the start and end timestamps are each formatted by
            // Kits.Date.getYmdDot and joined as "from-to".
            if (warrantyPeriodStart == 0) {
                mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), getString(R.string.not_security_code)));

            } else {
                String dateFrom = Kits.Date.getYmdDot(warrantyPeriodStart);
                String dateTo = Kits.Date.getYmdDot(Constants.childItem.getWarrantyPeriod());
                mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), dateFrom + "-" + dateTo));
            }
        }
    }

    @OnClick({R.id.buy_again,R.id.about_product,R.id.download_file,R.id.common_problem,R.id.consult_after_sale})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.buy_again:
                // mainCurrPosition on the application object is set to 2 before
                // MainActivity.launch runs.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(context);
                break;
            case R.id.about_product:
                // The analytics event is saved before the null check, so the tap is logged even
                // when no device is selected. The download and common-problem rows log nothing.
                MailPoint.savePageData(2,"Btn_Service_AboutProduct","", Global.productModel,System.currentTimeMillis(),0L);
                if (Constants.childItem == null) break;
                Router.newIntent(context).to(AboutProductActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .putString("product_type", "B")
                        .putString("fake_code",Constants.childItem.getAntiFakeCodeId())
                        .launch();
                break;
            case R.id.download_file:
                if (Constants.childItem == null) break;
                Router.newIntent(context).to(FileDownLoadActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.common_problem:
                if (Constants.childItem == null) break;
                Router.newIntent(context).to(NomalQuestionActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.consult_after_sale:
                // Uses the base class's no-argument consultAfterSale, unlike the device service
                // fragment, which looks up a phone number first.
                consultAfterSale();
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }
}
