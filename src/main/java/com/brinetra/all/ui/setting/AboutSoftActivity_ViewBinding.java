/*
 * Connects AboutSoftActivity's textView field to the R.id.content view and clears it again on
 * unbind.
 */
package com.brinetra.all.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.JustifyTextView;

public class AboutSoftActivity_ViewBinding implements Unbinder {
    private AboutSoftActivity target;

    @UiThread
    public AboutSoftActivity_ViewBinding(AboutSoftActivity target) {
        // The one-argument form binds against the activity's decor view, so the whole window is
        // searched for the content id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutSoftActivity_ViewBinding(AboutSoftActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or is not a JustifyTextView; the message names the field.
        target.textView = Utils.findRequiredViewAsType(source, R.id.content, "field 'textView'", JustifyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutSoftActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
