/*
 * Binds a GPSAddFenceActivity's map, prompt, fence and pager views, and sends taps on the
 * add_fence_prompt and delete_fence views to its onViewClick handler. Views are looked up by id
 * under a root view. unbind clears the fields and listeners and can succeed once.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brinetra.all.R;
import com.brinetra.all.widget.NoScrollViewPagerNew;

public class GPSAddFenceActivity_ViewBinding implements Unbinder {
  private GPSAddFenceActivity target;

  private View view2131296465;

  private View view2131296466;

  @UiThread
  public GPSAddFenceActivity_ViewBinding(GPSAddFenceActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSAddFenceActivity_ViewBinding(final GPSAddFenceActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // These two are bound as plain View, with no class check or cast.
    target.mAddFencePromptContent = Utils.findRequiredView(source, R.id.add_fence_prompt_content, "field 'mAddFencePromptContent'");
    target.mAddFence = Utils.findRequiredView(source, R.id.add_fence, "field 'mAddFence'");
    target.vpBannner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBannner'", NoScrollViewPagerNew.class);
    target.adPointLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'adPointLinearLayout'", LinearLayout.class);
    // add_fence_prompt and delete_fence have no field in the activity; only the listener is
    // installed, and the view is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.add_fence_prompt, "method 'onViewClick'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_fence, "method 'onViewClick'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSAddFenceActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mAddFencePromptContent = null;
    target.mAddFence = null;
    target.vpBannner = null;
    target.adPointLinearLayout = null;

    // Listeners are detached after the fields are cleared, so the views stop referencing the
    // activity through their click listeners.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
