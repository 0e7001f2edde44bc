/*
 * Binds the six views of a file download row into a FileDownLoadAdapter.ViewHolder and later
 * clears them. The constructor looks up each id in the source view and assigns the typed result to
 * the holder's field, and unbind nulls those same fields. Unbind may be called once per binding.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.RoundProgressBar;

public class FileDownLoadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileDownLoadAdapter.ViewHolder target;

  @UiThread
  public FileDownLoadAdapter$ViewHolder_ViewBinding(FileDownLoadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or of
    // another type, so the layout and the holder must stay in step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_format = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tv_format'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", RoundProgressBar.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDownLoadAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_format = null;
    target.tv_size = null;
    target.iv_download = null;
    target.pb_progress = null;
    target.root_view = null;
  }
}
