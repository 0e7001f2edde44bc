/*
 * Finds the four RecyclerViews and the calculation CardView in a LabelTypeListAc layout and writes
 * them into the activity's package-private fields, then nulls those fields in unbind. The fields
 * are usable only between construction and unbind, and each binding object can be unbound only
 * once.
 */
package com.brinetra.all.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class LabelTypeListAc_ViewBinding implements Unbinder {
  private LabelTypeListAc target;

  @UiThread
  public LabelTypeListAc_ViewBinding(LabelTypeListAc target) {
    // Binding against the decor view requires setContentView to have run already; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelTypeListAc_ViewBinding(LabelTypeListAc target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, with the field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerViewTwo, "field 'recyclerViewTwo'", RecyclerView.class);
    target.recyclerViewThree = Utils.findRequiredViewAsType(source, R.id.recyclerViewThree, "field 'recyclerViewThree'", RecyclerView.class);
    target.recyclerViewForu = Utils.findRequiredViewAsType(source, R.id.recyclerViewForu, "field 'recyclerViewForu'", RecyclerView.class);
    target.btCalculation = Utils.findRequiredViewAsType(source, R.id.cv_calculation, "field 'btCalculation'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelTypeListAc target = this.target;
    // Clearing target before nulling the fields makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewTwo = null;
    target.recyclerViewThree = null;
    target.recyclerViewForu = null;
    target.btCalculation = null;
  }
}
