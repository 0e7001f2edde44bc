/*
 * Shows one of two fixed texts, about the app or about the company, in a justified text view and
 * sets a matching title. The choice depends on the intent's int "data" extra.
 */
package com.brinetra.all.ui.setting;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.widget.JustifyTextView;

public class AboutSoftActivity extends BaseTitleActivity {
    @BindView(R.id.content)
    JustifyTextView textView;
    /**
     * Starts the screen with an empty bundle, so "data" is absent, reads as 0, and the app text is
     * shown.
     */
    public static void launch(final Activity activity) {
        Router.newIntent(activity).to(AboutSoftActivity.class).data(new Bundle()).launch();
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_about_us;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("关于本应用");
        //设置状态栏深色浅色切换
        if(StatusBarUtil.StatusBarLightMode(context)==0){
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        // A missing or 0 "data" extra selects the app text and repeats the title set above. Any
        // other value selects the company text and title.
        if(getIntent().getIntExtra("data",0)==0){
            getTitleTextView().setText("关于本应用");
            textView.setText("本应用（hemuApp）是连接您和禾木产品的桥梁，您可以通过它集中式管控禾木产品，而且还可以享受到尊贵的会员服务，不仅如此，我们提供的线上服务还能帮您选购并关注自己心仪的产品，希望我们的产品可以为您带来便捷的服务和美好的体验。");
        }else {
            getTitleTextView().setText("关于禾木公司");
            textView.setText("禾木，让中国人信得过、看得上、买得起自己设计和制造的产品。\n" +
                    "禾木（HEMU）隶属于示例禾木科技有限公司，是一个以“让中国人看得上，买得起，信得过的国人自主设计和制造的产品”为目标的品牌。禾木追求设计和制造更加有品质的产品。通过这些产品，让用户的家庭氛围更舒适、生活方式更便捷、身体更健康、居住环境更安全和友好。\n" +
                    "\n" +
                    "公司网址：www.hemu.example\n" + "客服与支持电话：400-000-0000\n" +
                    "联系电话：+86(0)00 00000000\n" + "总部地址：示例市示例区示例路1号示例广场1F\n");
        }

    }
}
