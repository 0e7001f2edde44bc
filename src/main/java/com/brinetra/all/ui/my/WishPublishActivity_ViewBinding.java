/*
 * Butter Knife binding for the wish composer: it finds the text box, the counter and the label
 * layout in the window and stores them in the activity's fields. unbind clears them again. Unlike
 * the pool screen, there are no click handlers to attach or remove.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.LineBreakLayoutWish;

public class WishPublishActivity_ViewBinding implements Unbinder {
  private WishPublishActivity target;

  @UiThread
  public WishPublishActivity_ViewBinding(WishPublishActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishPublishActivity_ViewBinding(WishPublishActivity target, View source) {
    this.target = target;

    target.et_advice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'et_advice'", EditText.class);
    target.tv_advice_num = Utils.findRequiredViewAsType(source, R.id.tv_advice_num, "field 'tv_advice_num'", TextView.class);
    target.lineBreakLayout = Utils.findRequiredViewAsType(source, R.id.lineBreakLayout, "field 'lineBreakLayout'", LineBreakLayoutWish.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishPublishActivity target = this.target;
    // Throws on a second unbind; otherwise it clears the stored target first and then the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_advice = null;
    target.tv_advice_num = null;
    target.lineBreakLayout = null;
  }
}
