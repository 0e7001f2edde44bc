/*
 * Builds the service page for the device held in Constants.childItem, adapting it to the app
 * language and to the device's warranty and security-code state. initData sets row titles, shows
 * the flow-query row only for the GPS model, and fills the device details and the security-code
 * row. It then requests product recommendations for Global.productModel and lists them. Tapping
 * the security-code row starts AddProductActivity for a result, and onActivityResult writes the
 * returned warranty back into Constants.childItem and refreshes the row. Other taps log a
 * MailPoint event and open help screens, a store page, MainActivity, or the after-sales phone
 * taken from cached configuration.
 */
package com.brinetra.all.ui.device.fragment.iot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.DeviceServerAdapter;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.GoodsRecommd;
import com.brinetra.all.model.GoodsRecommdLIst;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.present.device.DeviceServiceP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.ui.device.fragment.BaseDeviceServiceFragment;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.ui.help.FileDownLoadActivity;
import com.brinetra.all.ui.help.FlowQueryActivity;
import com.brinetra.all.ui.help.NomalQuestionActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceServiceFragment extends BaseDeviceServiceFragment {
    private static final String TAG = "DeviceServiceFragment";
	@BindView(R.id.device_image)ImageView mDeviceImage;
    @BindView(R.id.device_name)TextView mDeviceName;
    @BindView(R.id.device_model)TextView mDeviceModel;
    @BindView(R.id.device_maintenance)TextView mDeviceMaintenance;
    @BindView(R.id.bind_security_code)View mBindSecurityCode;
    @BindView(R.id.about_product)View mAboutProduct;
    @BindView(R.id.download_file)View mDownloadFile;
    @BindView(R.id.flow_query)View mFlowQuery;
    @BindView(R.id.common_problem)View mCommonProblem;
    /**
     * Children of the security-code row, kept as fields because both initData and onActivityResult
     * switch its text and arrow.
     */
    private ImageView mSecurityCodeArrowRight;
    private TextView mSecurityCodeText;
    /**
     * Set when the application languageType is 1. The page then shows the English product name,
     * hides the security-code row and maintenance line, and buy again opens the English goods URL.
     */
    private boolean isEnglish;
    private long startClicktime;
    @BindView(R.id.buy_again) public TextView mBugAgain;
    @BindView(R.id.listv) public ListView mListView;
    private DeviceServerAdapter deviceServerAdapter;
    /**
     * Replaced by the server list when recommendations arrive with code 200.
     */
    private List<GoodsRecommd> data =new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
    	((TextView) mAboutProduct.findViewById(R.id.tv_title)).setText(R.string.about_product);

        ((TextView) mBindSecurityCode.findViewById(R.id.tv_title)).setText(R.string.bind_security_code);
        mSecurityCodeText = (TextView) mBindSecurityCode.findViewById(R.id.tv_content);
        mSecurityCodeText.setVisibility(View.VISIBLE);
        mSecurityCodeArrowRight = (ImageView) mBindSecurityCode.findViewById(R.id.arrow_right);
        ((TextView) mDownloadFile.findViewById(R.id.tv_title)).setText(R.string.download_files);
        ((TextView) mCommonProblem.findViewById(R.id.tv_title)).setText(R.string.common_problem);
        // Only an exact match with gps_product_model shows the flow-query row. In that case the
        // common-problem underline becomes visible and the flow-query one is hidden. Otherwise the
        // common-problem underline is hidden.
        String productModel = Constants.childItem.getProductModel();
        boolean showFlowQuery = showFlowQuery(productModel);
        View underlineCommonProblem = mCommonProblem.findViewById(R.id.underline);
        if (showFlowQuery) {
            underlineCommonProblem.setVisibility(View.VISIBLE);
            mFlowQuery.setVisibility(View.VISIBLE);
            ((TextView) mFlowQuery.findViewById(R.id.tv_title)).setText(R.string.flow_query);
            View underlineMaintain = mFlowQuery.findViewById(R.id.underline);
            underlineMaintain.setVisibility(View.INVISIBLE);
        } else {
            underlineCommonProblem.setVisibility(View.INVISIBLE);
        }
        // Defaults are set before the childItem check. The arrow starts hidden and comes back only
        // in the branches that leave the row open for binding.
        mDeviceModel.setText(String.format(getString(R.string.device_info_model), ""));
        mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), getString(R.string.not_security_code)));
        mSecurityCodeArrowRight.setVisibility(View.GONE);

        if (Constants.childItem != null) {
            ImageUtil.loadImage(context, Constants.childItem.getProductEntity().getProductIcon(), R.drawable.default_image,
                    R.drawable.default_image, 180, 180, mDeviceImage);
            mDeviceName.setText(isEnglish ? Constants.childItem.getProductEntity().getProductEnName() :
                    Constants.childItem.getProductEntity().getProductName());
            mDeviceModel.setText(String.format(getString(R.string.device_info_model),
                    Constants.childItem.getProductEntity().getProductModel()));

            long warrantyPeriodStart = Constants.childItem.getWarrantyPeriodStart();
            // A warranty start of 0 means none is recorded. The row prompts for a security code,
            // shows its arrow and stays enabled, so a tap starts binding.
            if (warrantyPeriodStart == 0) {
                mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), getString(R.string.not_security_code)));
                mSecurityCodeText.setText(R.string.bind_security_code_prompt);
                mSecurityCodeArrowRight.setVisibility(View.VISIBLE);
                mBindSecurityCode.setEnabled(true);
            } else {
                String dateFrom = Kits.Date.getYmdDot(warrantyPeriodStart);
                String dateTo = Kits.Date.getYmdDot(Constants.childItem.getWarrantyPeriod());
                mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), dateFrom + "-" + dateTo));

                // With warranty data and a stored code, the code is masked and the row is
                // disabled; for example, "ABCD1234EFGH5678" becomes "ABCD********5678". A disabled
                // view delivers no clicks, so binding cannot start again. With a warranty but no
                // code, the row still offers binding.
                if (!Kits.Empty.check(Constants.childItem.getAntiFakeCodeId())) {
                    StringBuilder sb = new StringBuilder(Constants.childItem.getAntiFakeCodeId());
                    mSecurityCodeText.setText(sb.replace(4,12,"********"));
                    mSecurityCodeArrowRight.setVisibility(View.GONE);
                    // The right margin grows to dimension x45 while the arrow is hidden.
                    // onActivityResult repeats these same steps after a successful bind.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSecurityCodeText.getLayoutParams();
                    layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x45);
                    mSecurityCodeText.setLayoutParams(layoutParams);
                    mBindSecurityCode.setEnabled(false);
                } else {
                    mSecurityCodeText.setText(R.string.bind_security_code_prompt);
                    mBindSecurityCode.setEnabled(true);
                    mSecurityCodeArrowRight.setVisibility(View.VISIBLE);
                }
            }
        }

        // Applied after all the branches above, so in English these two views are gone whatever
        // state they were given.
        mBindSecurityCode.setVisibility(isEnglish ?  View.GONE : View.VISIBLE);
        mDeviceMaintenance.setVisibility(isEnglish ?  View.GONE : View.VISIBLE);
        // The recommendation request is sent on every initData call, after the page content is
        // filled.
        initRequestQueue();

    }
    private void initRequestQueue(){
        // Parameters start from SignalUtils.getSignal and add the platform, the server token and
        // the language ("EN" for languageType 1, otherwise "CHS"). The product model comes from
        // Global.productModel, not from Constants.childItem.
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Log.d("11111111", Global.productModel);
        signal.put("productModel", Global.productModel);
        Api.getApiService().getProductRecommends(signal)
                .compose(XApi.<GoodsRecommdLIst>getApiTransformer())
                .compose(XApi.<GoodsRecommdLIst>getScheduler())
                .subscribe(new MyApiSubscriber<GoodsRecommdLIst>() {
                    @Override
                    public void onNext(GoodsRecommdLIst goodsRecommdLIst) {
                        super.onNext(goodsRecommdLIst);
                        Log.d("11111111",goodsRecommdLIst.getCode()+"////"+goodsRecommdLIst.getMessage());
                        // Only code 200 replaces data and attaches a fresh adapter to the list.
                        // Any other code leaves the list as it was.
                        if(goodsRecommdLIst.getCode()==200) {
                            data = goodsRecommdLIst.data;
                            Log.d("11111111",goodsRecommdLIst.data.toString());
                            deviceServerAdapter = new DeviceServerAdapter(context, data);
                            mListView.setAdapter(deviceServerAdapter);
                        }
                    }

                    // This override does nothing on failure, so the list keeps whatever content it
                    // had before.
                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Returns true only when productModel equals the gps_product_model string exactly.
     */
    private boolean showFlowQuery(String productModel) {
        if (productModel.equals(getString(R.string.gps_product_model))) {
            return true;
        }
        return false;
    }

    @Override
    public Object newP() {
        return new DeviceServiceP();
    }

    @OnClick({R.id.bind_security_code,R.id.about_product,R.id.download_file,R.id.flow_query,R.id.buy_again,
            R.id.common_problem,R.id.consult_after_sale})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bind_security_code:
                // Started for a result with DEVICE_BIND_SECURITY_CODE_REQUEST_CODE, and the answer
                // arrives in onActivityResult. The row is clickable only while enabled, which
                // initData allows when no code is bound.
                Router.newIntent(context).to(AddProductActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .putInt("type", AddProductActivity.TYPE_DEVICE_BIND_SECURITY_CODE)
                        .requestCode(AddProductActivity.DEVICE_BIND_SECURITY_CODE_REQUEST_CODE)
                        .launch();
                break;
            case R.id.about_product:
                MailPoint.savePageData(2,"Btn_Service_AboutProduct","", Global.productModel,System.currentTimeMillis(),0L);
                Router.newIntent(context).to(AboutProductActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .putString("product_type", "A")
                        .putString("fake_code",Constants.childItem.getAntiFakeCodeId())
                        .launch();
                break;
            case R.id.download_file:
                MailPoint.savePageData(2,"Btn_Service_Download","", Global.productModel,System.currentTimeMillis(),0L);
                Router.newIntent(context).to(FileDownLoadActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.flow_query:
                // This event records the fixed model label "GPS100" instead of
                // Global.productModel.
                MailPoint.savePageData(2,"Btn_Service_Query","","GPS100",System.currentTimeMillis(),0L);
                Router.newIntent(context).to(FlowQueryActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.buy_again:
                MailPoint.savePageData(2,"Btn_Service_Rebuy","", Global.productModel,System.currentTimeMillis(),0L);
            	// In English, buy again opens the product's English goods URL in an app that
            	// handles ACTION_VIEW. An empty URL shows device_service_message instead, and if
            	// no app can open it the exception is only printed. In other languages,
            	// mainCurrPosition is set to 2 before MainActivity is launched.
            	if (isEnglish) {
                    if (TextUtils.isEmpty(Constants.childItem.getProductEntity().getGoodsEnUrl())) {
                        showTs(getString(R.string.device_service_message));
                        return;
                    }
                    Uri uri = Uri.parse(Constants.childItem.getProductEntity().getGoodsEnUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    SenHomeApplication.getSenHomeApplication().mainCurrPosition =2;
                    MainActivity.launch(context);
                }
                break;
            case R.id.common_problem:
                MailPoint.savePageData(2,"Btn_Service_Faq","", Global.productModel,System.currentTimeMillis(),0L);

                Router.newIntent(context).to(NomalQuestionActivity.class)
                        .putString("product_model", Constants.childItem.getProductModel())
                        .launch();
                break;
            case R.id.consult_after_sale:
                MailPoint.savePageData(2,"Btn_Service_Consult","", Global.productModel,System.currentTimeMillis(),0L);
                // The after-sales phone comes from the cached configuration. With none stored, the
                // user gets device_service_message and consultAfterSale is not called.
                if (TextUtils.isEmpty(getConfigPhone())){
                    showTs(getString(R.string.device_service_message));
                    return;
                }
                consultAfterSale(getConfigPhone());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the bind request answered with DEVICE_BIND_SECURITY_CODE_RESULT_CODE. That
        // result carries the "security_code" extra, which is masked the same way as in initData.
        if (requestCode == AddProductActivity.DEVICE_BIND_SECURITY_CODE_REQUEST_CODE && resultCode == AddProductActivity.DEVICE_BIND_SECURITY_CODE_RESULT_CODE) {
            String securityCode = data.getStringExtra("security_code");
            StringBuilder sb = new StringBuilder(securityCode);
            mSecurityCodeText.setText(sb.replace(4,12,"********"));
            mSecurityCodeArrowRight.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSecurityCodeText.getLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x45);
            mSecurityCodeText.setLayoutParams(layoutParams);
            mBindSecurityCode.setEnabled(false);

            // Missing warranty extras default to 0. The new period is written into the shared
            // Constants.childItem before it is shown, so later reads of it, such as initData when
            // the view is rebuilt, see the bound warranty.
            long warrantyPeriodStartNew = data.getLongExtra("warranty_period_start", 0);
            long warrantyPeriodNew = data.getLongExtra("warranty_period_end", 0);
            Constants.childItem.setWarrantyPeriodStart(warrantyPeriodStartNew);
            Constants.childItem.setWarrantyPeriod(warrantyPeriodNew);
            String dateFrom = Kits.Date.getYmdDot(warrantyPeriodStartNew);
            String dateTo = Kits.Date.getYmdDot(warrantyPeriodNew);
            mDeviceMaintenance.setText(String.format(getString(R.string.device_info_maintenance), dateFrom + "-" + dateTo));
        }
    }

    public String getConfigPhone(){
        List<AboutResult.DataBean> dataBeans;
        // Reads the list saved under "fw_configure", defaulting to an empty list, and returns the
        // value of the first entry keyed "AppEnVersion_AfterSales_Phone". With no list, an empty
        // list or no such key, it returns an empty string, which the consult handler treats as no
        // phone.
        dataBeans = SharedPref.getInstance(getContext()).getPreferences("fw_configure", new ArrayList<AboutResult.DataBean>());
        if (dataBeans!=null && dataBeans.size()>0){
            for (AboutResult.DataBean result:dataBeans){
                if (result.getConfigKey().equals("AppEnVersion_AfterSales_Phone")){
                    return result.getConfigValue();
                }
            }
        }
        return "";
    }


    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
