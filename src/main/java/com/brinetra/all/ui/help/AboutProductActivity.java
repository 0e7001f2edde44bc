/*
 * Shows details for one product: the model from the "product_model" extra goes to the presenter,
 * and the presenter's result comes back through setData, which fills the icon, the name and a list
 * of key/value rows. The "fake_code" and "product_type" extras decide the text and visibility of
 * the fwm row. initData also raises the LitePal-stored page counter. onResume and onStop together
 * time how long the page is on screen and pass that span to MailPoint.
 */
package com.brinetra.all.ui.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AboutProductResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.help.AboutProductP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

import org.litepal.crud.DataSupport;

public class AboutProductActivity extends BaseTitleActivity<AboutProductP> {

    @BindView(R.id.iv_product_image)
    ImageView ivProductImage;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_product_fwm)
    TextView tvProductFwm;
    @BindView(R.id.ll_fwm)
    LinearLayout ll_fwm;
    private boolean isEnglish;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.about_product));
        // The language flag is read once here, so a language change only takes effect when the
        // activity is created again.
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        // A return value of 0 from StatusBarLightMode is treated as light mode not being applied,
        // so the bar is tinted gray instead.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        getP().getProfileList(getIntent().getStringExtra("product_model"));
        String fake_code = getIntent().getStringExtra("fake_code");
        // A "SHARE" product type, in any letter case, hides the row with INVISIBLE, so its space
        // in the layout is kept. Any other or missing type shows the code, or a placeholder string
        // when the code is blank.
        if("SHARE".equalsIgnoreCase(getIntent().getStringExtra("product_type"))){
            ll_fwm.setVisibility(View.INVISIBLE);
        }else{
            if (StringUtil.isBlank(fake_code)) {
                tvProductFwm.setText(R.string.not_security_code);
            } else {
                tvProductFwm.setText(fake_code);
            }
            ll_fwm.setVisibility(View.VISIBLE);
        }
        // This runs after the branch above and sets the code text's visibility on its own, so in
        // English it is gone even inside a visible row.
        tvProductFwm.setVisibility(isEnglish ? View.GONE : View.VISIBLE);
        //用户页面请求计数
        MyData myData = DataSupport.findFirst(MyData.class);
        // LitePal's findFirst returns null when no MyData row exists yet, so the first visit
        // creates a row holding pageNum 1. Later visits add one to the stored row.
        if (myData == null) {
            MyData myDataNew = new MyData();
            myDataNew.pageNum++;
            myDataNew.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.help_act_about_product;
    }

    @Override
    public AboutProductP newP() {
        return new AboutProductP();
    }

    /**
     * Only an empty bundle is passed, so "product_model", "fake_code" and "product_type" are all
     * missing when the activity is started this way.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AboutProductActivity.class)
                .data(new Bundle())
                .launch();
    }

    /**
     * Called with the presenter's response. A null result or null data leaves the screen as it
     * was.
     */
    public void setData(AboutProductResult result) {
        if (result == null) return;
        if (result.getData() == null) return;
        ImageUtil.loadImage(context, result.getData().getProductIcon(), R.drawable.default_image, R.drawable.default_image, ivProductImage);
        tvProductName.setText(result.getData().getProductName());
        // Old rows are removed before inflating new ones, so a second response replaces the list
        // instead of adding to it.
        if(llContent.getChildCount()>0){
            llContent.removeAllViews();
        }
        for (AboutProductResult.DataBean.ProductInfoBean bean : result.getData().getProductInfo()) {
            View view = View.inflate(context, R.layout.help_item_about_pro, null);
            // Each row is inflated without a parent, so its layout params are set here before it
            // is added to llContent.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.tv_key)).setText(bean.getKey());
            ((TextView) view.findViewById(R.id.tv_value)).setText(bean.getValue());
            llContent.addView(view);
        }
    }

    private long startClicktime;

    @Override
    public void onResume() {
        super.onResume();
        // The start time is reset on every resume, so the span sent in onStop covers only the
        // latest visible period.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Service_AboutProduct","", Global.productModel,startClicktime,System.currentTimeMillis());
    }
}
