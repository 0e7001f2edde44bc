/*
 * Binds the four views of NewsPersonQrActivity (name, header, signature and QR image) by id, and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 * Butterknife's required lookups fail in the constructor if an id is missing or a view has another
 * class. A second unbind throws, because target is already null.
 */
package com.brinetra.all.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsPersonQrActivity_ViewBinding implements Unbinder {
  private NewsPersonQrActivity target;

  @UiThread
  public NewsPersonQrActivity_ViewBinding(NewsPersonQrActivity target) {
    // Delegates with the decor view as root, so the whole window's hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPersonQrActivity_ViewBinding(NewsPersonQrActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", MyImageView.class);
    target.mNameSub = Utils.findRequiredViewAsType(source, R.id.nameSub, "field 'mNameSub'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPersonQrActivity target = this.target;
    // Guards against a repeated unbind; the activity reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mHeader = null;
    target.mNameSub = null;
    target.mQrCode = null;
  }
}
