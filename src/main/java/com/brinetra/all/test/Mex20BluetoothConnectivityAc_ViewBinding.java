/*
 * Looks up the activity's four views by id when constructed, failing if any is absent or of the
 * wrong class. On unbind it nulls them again. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package com.brinetra.all.test;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class Mex20BluetoothConnectivityAc_ViewBinding implements Unbinder {
  private Mex20BluetoothConnectivityAc target;

  @UiThread
  public Mex20BluetoothConnectivityAc_ViewBinding(Mex20BluetoothConnectivityAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mex20BluetoothConnectivityAc_ViewBinding(Mex20BluetoothConnectivityAc target, View source) {
    this.target = target;

    target.mBlufiConnectBtn = Utils.findRequiredViewAsType(source, R.id.bt_blu, "field 'mBlufiConnectBtn'", Button.class);
    target.btWriteBtn = Utils.findRequiredViewAsType(source, R.id.bt_write, "field 'btWriteBtn'", Button.class);
    target.bt_write_code = Utils.findRequiredViewAsType(source, R.id.bt_write_code, "field 'bt_write_code'", Button.class);
    target.mMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMsgRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mex20BluetoothConnectivityAc target = this.target;
    // Unbinding is allowed once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlufiConnectBtn = null;
    target.btWriteBtn = null;
    target.bt_write_code = null;
    target.mMsgRecyclerView = null;
  }
}
