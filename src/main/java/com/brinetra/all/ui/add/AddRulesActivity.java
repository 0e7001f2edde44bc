/*
 * Shows the add-product rules page as four title and body pairs of text views. On start the
 * activity asks its AddRulesP presenter to initialise and then to fetch system settings. Eight
 * public setters each write one string straight into one view.
 */
package com.brinetra.all.ui.add;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.add.AddRulesP;

public class AddRulesActivity extends BaseTitleActivity<AddRulesP> {


    @BindView(R.id.tv_rules_title)
    TextView tvRulesTitle;
    @BindView(R.id.tv_bonus_setting_title)
    TextView tvBonusSettingTitle;
    @BindView(R.id.tv_exchange_method_title)
    TextView tvExchangeMethodTitle;
    @BindView(R.id.tv_escape_clause_title)
    TextView tvEscapeClauseTitle;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_bonus_setting)
    TextView tvBonusSetting;
    @BindView(R.id.tv_exchange_method)
    TextView tvExchangeMethod;
    @BindView(R.id.tv_escape_clause)
    TextView tvEscapeClause;

    /**
     * Static entry point for other screens; AddProductActivity opens this page through Router
     * without using it.
     */
    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(AddRulesActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Presenter setup runs before the settings fetch.
        getP().initData();
        getP().getSystemSettings();
    }

    @Override
    public AddRulesP newP() {
        return new AddRulesP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_rules;
    }


    /**
     * Each setter touches a view directly, so it must run on the UI thread after binding; setText
     * from another thread throws.
     */
    public void setRulesTitle(String text) {
        tvRulesTitle.setText(text);
    }

    public void setBonusSettingTitle(String text) {
        tvBonusSettingTitle.setText(text);
    }

    public void setExchangeMethodTitle(String text) {
        tvExchangeMethodTitle.setText(text);
    }

    public void setEscapeClauseTitle(String text) {
        tvEscapeClauseTitle.setText(text);
    }

    public void setRules(String text) {
        tvRules.setText(text);
    }

    public void setBonusSetting(String text) {
        tvBonusSetting.setText(text);
    }

    public void setExchangeMethod(String text) {
        tvExchangeMethod.setText(text);
    }

    public void setEscapeClause(String text) {
        tvEscapeClause.setText(text);
    }
}
