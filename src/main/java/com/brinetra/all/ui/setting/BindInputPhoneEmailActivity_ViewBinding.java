/*
 * Connects the views of the activity's layout to the fields of BindInputPhoneEmailActivity and
 * sends clicks on getCode, bt_next and refresh to its onViewClicked. The constructor looks up each
 * view under the given root, failing if one is missing or of the wrong class, and keeps the three
 * clickable views so their listeners can be detached later. unbind nulls the target's fields and
 * removes those listeners, and calling it a second time throws IllegalStateException.
 */
package com.brinetra.all.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class BindInputPhoneEmailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private BindInputPhoneEmailActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296522;
    private View view2131297754;
    private View view2131296992;

    @UiThread
    public BindInputPhoneEmailActivity_ViewBinding(BindInputPhoneEmailActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindInputPhoneEmailActivity_ViewBinding(final BindInputPhoneEmailActivity target, View source) {
        this.target = target;

        View view;
        target.et_phone_email = Utils.findRequiredViewAsType(source, R.id.et_phone_email, "field 'et_phone_email'", EditText.class);
        target.spShowType = Utils.findRequiredViewAsType(source, R.id.sp_show_type, "field 'spShowType'", Spinner.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.mImgCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'mImgCode'", EditText.class);
        target.mCodeNumber = Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'mCodeNumber'", EditText.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.imgCode, "field 'mIvCode'", ImageView.class);
        // getCode is both a field and a click target, so it is found as a plain View first and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
        target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
        view2131296992 = view;
        // The listener is debounced, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(view, R.id.bt_next, "field 'mButton'", TextView.class);
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.layoutCode, "field 'mLayoutCode'", LinearLayout.class);
        // refresh has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
        view2131297754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindInputPhoneEmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone_email = null;
        target.spShowType = null;
        target.tv_hint = null;
        target.mImgCode = null;
        target.mCodeNumber = null;
        target.mIvCode = null;
        target.mGetCode = null;
        target.mButton = null;
        target.mLayoutCode = null;

        // The listeners keep a reference to the activity, so they are removed along with the
        // stored views.
        view2131296992.setOnClickListener(null);
        view2131296992 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131297754.setOnClickListener(null);
        view2131297754 = null;
    }
}
