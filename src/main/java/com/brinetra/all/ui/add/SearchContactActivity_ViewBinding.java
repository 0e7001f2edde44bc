/*
 * Connects SearchContactActivity to its layout. The constructor binds et_search_content to
 * mSearchContent and gives the search button, scan and qr_code views debouncing listeners that all
 * forward to onSearchContact, which tells them apart by view id. Each clickable view is kept in
 * its own field so unbind can detach its listener. The one-argument constructor looks the views up
 * in the activity's decor view.
 */
package com.brinetra.all.ui.add;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SearchContactActivity_ViewBinding implements Unbinder {
    private SearchContactActivity target;

    private View viewSearchContact;
    private View viewScan;
    private View viewQrCode;

    @UiThread
    public SearchContactActivity_ViewBinding(SearchContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchContactActivity_ViewBinding(final SearchContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // missing view shows up at bind time rather than as a later null.
        target.mSearchContent = Utils.castView(Utils.findRequiredView(source, R.id.et_search_content, "field 'mSearchContent'"), R.id.et_search_content, "field 'mSearchContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search_contact, "method 'onSearchContact'");
        viewSearchContact = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // dispatched, so a double tap on search sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchContact(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "method 'onSearchContact'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchContact(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr_code, "method 'onSearchContact'");
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchContact(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContactActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchContent = null;

        // Listeners are removed before the references are dropped, so the views hold no callbacks
        // into the destroyed activity.
        viewSearchContact.setOnClickListener(null);
        viewSearchContact = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
    }
}
