/*
 * Butter Knife binding for the wish pool screen. The constructor looks up the list, refresh
 * layout, publish icon, text box and type row and stores them in the activity's fields. It also
 * gives the publish_wish view a debounced click handler that calls onPublishWish. unbind clears
 * those fields and the handler.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brinetra.all.R;

public class WishPoolActivity_ViewBinding implements Unbinder {
  private WishPoolActivity target;

  private View publishWishView;

  @UiThread
  public WishPoolActivity_ViewBinding(WishPoolActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishPoolActivity_ViewBinding(final WishPoolActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SmartRefreshLayout.class);
    target.iv_wish_publish = Utils.findRequiredViewAsType(source, R.id.iv_wish_publish, "field 'iv_wish_publish'", ImageView.class);
    target.mEditWish = Utils.findRequiredViewAsType(source, R.id.edit_wish, "field 'mEditWish'", EditText.class);
    target.mWishTypeList = Utils.findRequiredViewAsType(source, R.id.wish_type_list, "field 'mWishTypeList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.publish_wish, "method 'onPublishWish'");
    // The view is kept so that unbind can remove its click listener later.
    publishWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishWish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishPoolActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.iv_wish_publish = null;
    target.mEditWish = null;
    target.mWishTypeList = null;

    publishWishView.setOnClickListener(null);
    publishWishView = null;
  }
}
