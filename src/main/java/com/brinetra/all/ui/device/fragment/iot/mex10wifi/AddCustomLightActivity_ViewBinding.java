/*
 * Looks up the three views of AddCustomLightActivity by id and stores them in its fields, then
 * sets them to null again on unbind. The one-argument constructor searches the activity window's
 * decor view. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.ColorPicker;
import com.brinetra.all.widget.ColorPointView;

public class AddCustomLightActivity_ViewBinding implements Unbinder {
  private AddCustomLightActivity target;

  @UiThread
  public AddCustomLightActivity_ViewBinding(AddCustomLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomLightActivity_ViewBinding(AddCustomLightActivity target, View source) {
    this.target = target;

    target.mEditLightAlias = Utils.findRequiredViewAsType(source, R.id.edit_light_alias, "field 'mEditLightAlias'", EditText.class);
    target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'mColorPicker'", ColorPicker.class);
    target.mColorPointView = Utils.findRequiredViewAsType(source, R.id.color_point_view, "field 'mColorPointView'", ColorPointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomLightActivity target = this.target;
    // unbind works once; a second call throws. Setting the fields to null means the activity no
    // longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditLightAlias = null;
    target.mColorPicker = null;
    target.mColorPointView = null;
  }
}
