/*
 * Finds each view of a voice-record row by id and stores it in the record holder's fields. unbind
 * clears them again, and unbind can run only once. A missing id or a mismatched view class throws
 * during construction.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class GPSRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Once unbind sets it to null, a repeated unbind throws.
   */
  private GPSRecordAdapter.ViewHolder target;

  @UiThread
  public GPSRecordAdapter$ViewHolder_ViewBinding(GPSRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'mRecordTime'", TextView.class);
    target.mRecordContent = Utils.findRequiredViewAsType(source, R.id.record_content, "field 'mRecordContent'", TextView.class);
    // The delete control is looked up as a plain View with no class check, because the holder only
    // attaches a click listener to it.
    target.mDeleteRecord = Utils.findRequiredView(source, R.id.delete_record, "field 'mDeleteRecord'");
    target.iv_read_defaut = Utils.findRequiredViewAsType(source, R.id.iv_read_defaut, "field 'iv_read_defaut'", ImageView.class);
    target.rl_read_view = Utils.findRequiredViewAsType(source, R.id.rl_read_view, "field 'rl_read_view'", RelativeLayout.class);
    target.iv_read = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'iv_read'", ImageView.class);
    target.tv_read_time = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tv_read_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSRecordAdapter.ViewHolder target = this.target;
    // Prevents a second clearing pass once target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordTime = null;
    target.mRecordContent = null;
    target.mDeleteRecord = null;
    target.iv_read_defaut = null;
    target.rl_read_view = null;
    target.iv_read = null;
    target.tv_read_time = null;
  }
}
