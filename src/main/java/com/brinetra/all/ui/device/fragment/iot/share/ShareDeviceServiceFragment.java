/*
 * Service page for the shared device held in Constants.shareDevice, with no presenter, since newP
 * returns null. initData sets the row titles and shows the flow-query row only for the model equal
 * to gps_product_model. When a shared device exists, it fills in the image, name and model. Clicks
 * open help activities with the model passed as "product_model", or set mainCurrPosition to 2 and
 * launch MainActivity.
 */
package com.brinetra.all.ui.device.fragment.iot.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.ui.help.FlowQueryActivity;
import com.brinetra.all.ui.help.NomalQuestionActivity;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.ImageUtil;

public class ShareDeviceServiceFragment extends BaseFragment {

    @BindView(R.id.device_image)
    ImageView mDeviceImage;
    @BindView(R.id.device_name)
    TextView mDeviceName;
    @BindView(R.id.device_model)
    TextView mDeviceModel;
    @BindView(R.id.about_product)
    View mAboutProduct;
    @BindView(R.id.flow_query)
    View mFlowQuery;
    @BindView(R.id.download_file)
    View mDownloadFile;
    @BindView(R.id.common_problem)
    View mCommonProblem;


    @Override
    public void initData(Bundle savedInstanceState) {

        ((TextView) mAboutProduct.findViewById(R.id.tv_title)).setText(R.string.about_product);
        ((TextView)mDownloadFile.findViewById(R.id.tv_title)).setText(R.string.download_files);
        ((TextView)mCommonProblem.findViewById(R.id.tv_title)).setText(R.string.common_problem);

        // The model label is first filled with an empty model so it still reads correctly when no
        // device is shared; the block below overwrites it.
        mDeviceModel.setText(String.format(getString(R.string.device_info_model),""));
        // Whether the flow query row is shown depends on the shared device's model.
        boolean showFlowQuery = showFlowQuery(Constants.shareDevice == null ? null : Constants.shareDevice.getModel());
        // The common-problem underline is shown exactly when the flow-query row is shown, and
        // hidden otherwise.
        mCommonProblem.findViewById(R.id.underline).setVisibility(showFlowQuery ? View.VISIBLE : View.INVISIBLE);

        if (showFlowQuery) {
            // Nothing here hides the row when showFlowQuery is false, so in that case its
            // visibility comes from the layout.
            mFlowQuery.setVisibility(View.VISIBLE);
            ((TextView) mFlowQuery.findViewById(R.id.tv_title)).setText(R.string.flow_query);
            mFlowQuery.findViewById(R.id.underline).setVisibility(View.INVISIBLE);
        }

        if (Constants.shareDevice != null) {
            // default_image is passed for both fallback drawables, and the image is requested at
            // 180 by 180.
            ImageUtil.loadImage(context, Constants.shareDevice.getImage(), R.drawable.default_image,
                    R.drawable.default_image, 180, 180, mDeviceImage);
            mDeviceName.setText(Constants.shareDevice.getName());
            mDeviceModel.setText(String.format(getString(R.string.device_info_model), Constants.shareDevice.getModel()));
        }
    }

    private boolean showFlowQuery(String productModel) {
        // A null or empty model gives false before equals runs; for example, a null model gives
        // false and a model matching the gps string gives true.
        return !TextUtils.isEmpty(productModel) && productModel.equals(getString(R.string.gps_product_model));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_service;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.about_product, R.id.flow_query, R.id.download_file, R.id.common_problem, R.id
            .want_buy})
    public void onViewClick(View view) {
        // Read once per click, this is null when no device is shared, and null is then passed as
        // the product_model extra.
        String productModel = Constants.shareDevice == null ? null : Constants.shareDevice.getModel();
        switch (view.getId()) {
            case R.id.about_product:
                Router.newIntent(context).to(AboutProductActivity.class).putString("product_model",
                        productModel).putString("product_type","SHARE").launch();
                break;
            case R.id.flow_query:
                Router.newIntent(context).to(FlowQueryActivity.class).putString("product_model",
                        productModel).launch();
                break;
            case R.id.download_file:
                Router.newIntent(context).to(FileDownLoadActivity.class).putString("product_model",
                        productModel).launch();
                break;
            case R.id.common_problem:
                Router.newIntent(context).to(NomalQuestionActivity.class).putString("product_model",
                        productModel).launch();
                break;
            case R.id.want_buy:
                // Stores 2 in the application's mainCurrPosition before MainActivity is launched.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                MainActivity.launch(context);
                break;
        }
    }

    private void wantBuy() {
        // Opens the goods URL with ACTION_VIEW only when it is non-empty, and it requires
        // Constants.shareDevice to be non-null.
        if (!TextUtils.isEmpty(Constants.shareDevice.getGoodsUrl())) {
            Uri uri = Uri.parse(Constants.shareDevice.getGoodsUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    }
}
