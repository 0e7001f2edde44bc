/*
 * Binds AvatarActivity's mAvatar ImageView from the given root, or from the window decor view when
 * none is passed, and fails at bind time if the id is missing or the view has another type. unbind
 * nulls the field, and a second call throws because target is already null.
 */
package com.brinetra.all.ui.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class AvatarActivity_ViewBinding implements Unbinder {
    private AvatarActivity target;

    @UiThread
    public AvatarActivity_ViewBinding(AvatarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AvatarActivity_ViewBinding(AvatarActivity target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvatarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
    }
}
