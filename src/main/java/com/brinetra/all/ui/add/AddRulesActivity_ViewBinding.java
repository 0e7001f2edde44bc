/*
 * Connects AddRulesActivity's eight TextView fields to their layout ids, searching the activity's
 * decor view, and nulls them again on unbind. Each lookup is required and type-checked, so a
 * missing id or a view of the wrong type fails at bind time instead of on the first setText. No
 * click listeners are attached, so unbind only has to clear fields.
 */
package com.brinetra.all.ui.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AddRulesActivity_ViewBinding implements Unbinder {
  private AddRulesActivity target;

  @UiThread
  public AddRulesActivity_ViewBinding(AddRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRulesActivity_ViewBinding(AddRulesActivity target, View source) {
    this.target = target;

    // Lookups run in a different order from the activity's declarations, which does not matter
    // because each is an independent id search.
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    target.tvBonusSetting = Utils.findRequiredViewAsType(source, R.id.tv_bonus_setting, "field 'tvBonusSetting'", TextView.class);
    target.tvExchangeMethod = Utils.findRequiredViewAsType(source, R.id.tv_exchange_method, "field 'tvExchangeMethod'", TextView.class);
    target.tvEscapeClause = Utils.findRequiredViewAsType(source, R.id.tv_escape_clause, "field 'tvEscapeClause'", TextView.class);
    target.tvRulesTitle = Utils.findRequiredViewAsType(source, R.id.tv_rules_title, "field 'tvRulesTitle'", TextView.class);
    target.tvBonusSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_setting_title, "field 'tvBonusSettingTitle'", TextView.class);
    target.tvExchangeMethodTitle = Utils.findRequiredViewAsType(source, R.id.tv_exchange_method_title, "field 'tvExchangeMethodTitle'", TextView.class);
    target.tvEscapeClauseTitle = Utils.findRequiredViewAsType(source, R.id.tv_escape_clause_title, "field 'tvEscapeClauseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of running again.
    this.target = null;

    target.tvRules = null;
    target.tvBonusSetting = null;
    target.tvExchangeMethod = null;
    target.tvEscapeClause = null;
    target.tvRulesTitle = null;
    target.tvBonusSettingTitle = null;
    target.tvExchangeMethodTitle = null;
    target.tvEscapeClauseTitle = null;
  }
}
