/*
 * Finds the drawing screen's container, undo, restore and four width buttons by id and writes them
 * into the activity's fields, then sets those fields back to null on unbind. A missing view makes
 * its lookup throw, so the layout must contain every id.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class PictureEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is null after unbind, which marks the bindings as
     * cleared.
     */
    private PictureEditActivity target;

    @UiThread
    public PictureEditActivity_ViewBinding(PictureEditActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureEditActivity_ViewBinding(PictureEditActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.doodle_container, "field 'mContainer'", FrameLayout.class);
        target.mRecall = Utils.findRequiredViewAsType(source, R.id.undn1, "field 'mRecall'", ImageView.class);
        target.mClear = Utils.findRequiredViewAsType(source, R.id.undn2, "field 'mClear'", ImageView.class);
        // List order follows drawLine1 to drawLine4, which the activity's onClick and resetStatus
        // index as 0 to 3.
        target.mDrawLines = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.drawLine1, "field 'mDrawLines'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.drawLine2, "field 'mDrawLines'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.drawLine3, "field 'mDrawLines'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.drawLine4, "field 'mDrawLines'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        PictureEditActivity target = this.target;
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mRecall = null;
        target.mClear = null;
        target.mDrawLines = null;
    }
}
