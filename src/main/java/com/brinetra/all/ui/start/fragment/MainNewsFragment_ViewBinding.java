/*
 * Binds the four views that MainNewsFragment declares with @BindView: the constructor looks each
 * id up in the source view and assigns it to the matching field, failing when a view is missing or
 * has another type, and unbind sets those fields back to null.
 */
package com.brinetra.all.ui.start.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class MainNewsFragment_ViewBinding implements Unbinder {
  private MainNewsFragment target;

  @UiThread
  public MainNewsFragment_ViewBinding(MainNewsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mVp'", ViewPager.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", LinearLayout.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'mTypeLayout'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewsFragment target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mVp = null;
    target.mTopLayout = null;
    target.mTypeLayout = null;
  }
}
