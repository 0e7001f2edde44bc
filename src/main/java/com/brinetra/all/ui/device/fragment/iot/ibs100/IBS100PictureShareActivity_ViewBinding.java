/*
 * Looks up the share screen's views by resource id and stores them in the activity's fields, then
 * sets those fields back to null on unbind. The constructor that takes only the activity searches
 * the window's decor view, and the other constructor searches any root it is given; both are
 * marked to run on the UI thread.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IBS100PictureShareActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null so that a second unbind can be
     * detected.
     */
    private IBS100PictureShareActivity target;

    @UiThread
    public IBS100PictureShareActivity_ViewBinding(IBS100PictureShareActivity target) {
        // Uses the whole window's view tree as the search root, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IBS100PictureShareActivity_ViewBinding(IBS100PictureShareActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.defaultLayout, "field 'mDefaultLayout'", LinearLayout.class);
        target.mEnglishLayout = Utils.findRequiredViewAsType(source, R.id.englishLayout, "field 'mEnglishLayout'", LinearLayout.class);
        // Gathers the eight share and action rows into one list in the order the ids appear here,
        // so any code that indexes mViews depends on this order; each lookup throws if its view is
        // missing.
        target.mViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ibs_weixin, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ibs_weixin_q, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ibs_sina, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ibs_qq, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ibs_download, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ibs_smear, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.downloadLayout, "field 'mViews'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.applayLayout, "field 'mViews'", LinearLayout.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        IBS100PictureShareActivity target = this.target;
        // A second call fails at once instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mDefaultLayout = null;
        target.mEnglishLayout = null;
        target.mViews = null;
    }
}
