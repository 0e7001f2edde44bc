/*
 * Binds the six views of an InvoiceListAdapter.ViewHolder from an invoice row and clears them
 * again. pbProgress is looked up as the app's RoundProgressBar, so the view at R.id.pb_progress
 * must be that class or binding throws. unbind is single-use: it nulls its target reference before
 * clearing the fields, and a second call throws IllegalStateException.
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
import com.brinetra.all.widget.RoundProgressBar;

public class InvoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InvoiceListAdapter.ViewHolder target;

    @UiThread
    public InvoiceListAdapter$ViewHolder_ViewBinding(InvoiceListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup throws if its id is missing from source; the quoted field name labels that
        // error.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", RoundProgressBar.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
        target.tvCode = null;
        target.tvDownload = null;
        target.tvPrice = null;
        target.pbProgress = null;
        target.contentView = null;
    }
}
