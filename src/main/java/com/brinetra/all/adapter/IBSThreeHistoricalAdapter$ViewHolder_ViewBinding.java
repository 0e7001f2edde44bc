/*
 * Binds the seven row views of an IBSThreeHistoricalAdapter.ViewHolder from its item view, then
 * clears them again. The constructor looks up each id inside source and writes the result into the
 * holder's package-private fields. unbind reverses that and can run only once, because it drops
 * its own reference before it clears the fields.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IBSThreeHistoricalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IBSThreeHistoricalAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is absent from the layout or, for typed lookups, if the view
     * has another class. The quoted field name labels that error. viewLine is fetched untyped
     * because its field is a plain View.
     */
    @UiThread
    public IBSThreeHistoricalAdapter$ViewHolder_ViewBinding(IBSThreeHistoricalAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tvBodyFat'", TextView.class);
        target.tvSubDelete = Utils.findRequiredViewAsType(source, R.id.tv_sub_delete, "field 'tvSubDelete'", TextView.class);
        target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        IBSThreeHistoricalAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
        target.tvDataTime = null;
        target.tvWeight = null;
        target.tvBodyFat = null;
        target.tvSubDelete = null;
        target.llContentView = null;
        target.viewLine = null;
    }
}
