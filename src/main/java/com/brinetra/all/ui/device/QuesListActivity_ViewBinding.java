/*
 * Binds the three views that QuesListActivity needs by id and clears them again. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches a given root;
 * findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class QuesListActivity_ViewBinding  implements Unbinder {
    private QuesListActivity target;

    @UiThread
    public QuesListActivity_ViewBinding(QuesListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuesListActivity_ViewBinding(QuesListActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
        target.mllAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_Visitor, "field 'mllAdd'", LinearLayout.class);
        target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuesListActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mllAdd = null;
        target.mBtnCommit = null;
    }
}
