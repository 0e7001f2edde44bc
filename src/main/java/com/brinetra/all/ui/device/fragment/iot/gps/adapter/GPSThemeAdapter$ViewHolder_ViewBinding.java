/*
 * Finds the four views of a theme row by id and assigns them to the theme holder. unbind clears
 * them once, and a second call throws. A missing id fails while the row is being created.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GPSThemeAdapter.ViewHolder target;

  @UiThread
  public GPSThemeAdapter$ViewHolder_ViewBinding(GPSThemeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The parent and the chosen mark are looked up as plain Views with no class check. The holder
    // only sets a listener and the visibility on them.
    target.mThemeParent = Utils.findRequiredView(source, R.id.theme_parent, "field 'mThemeParent'");
    target.mThemeIcon = Utils.findRequiredViewAsType(source, R.id.theme_icon, "field 'mThemeIcon'", ImageView.class);
    target.mThemeName = Utils.findRequiredViewAsType(source, R.id.theme_name, "field 'mThemeName'", TextView.class);
    target.mThemeChoose = Utils.findRequiredView(source, R.id.theme_choose, "field 'mThemeChoose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSThemeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThemeParent = null;
    target.mThemeIcon = null;
    target.mThemeName = null;
    target.mThemeChoose = null;
  }
}
