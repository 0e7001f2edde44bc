/*
 * Binds NIndexIntroductionAc to its layout: the constructor fills its seven @BindView fields by
 * id. unbind nulls those fields and its own target reference, and throws if it is called a second
 * time.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

public class NIndexIntroductionAc_ViewBinding implements Unbinder {
    private NIndexIntroductionAc target;

    /**
     * Uses the window's decor view as the lookup root, so the content layout must already be in
     * the window.
     */
    @UiThread
    public NIndexIntroductionAc_ViewBinding(NIndexIntroductionAc target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NIndexIntroductionAc_ViewBinding(NIndexIntroductionAc target, View source) {
        this.target = target;

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvHintTop = Utils.findRequiredViewAsType(source, R.id.tv_hint_top, "field 'tvHintTop'", TextView.class);
        // Plain findRequiredView with no cast, matching the field's View type; any view class at
        // this id is accepted.
        target.viewFaceImage = Utils.findRequiredView(source, R.id.view_face_image, "field 'viewFaceImage'");
        target.ivBannerIamge = Utils.findRequiredViewAsType(source, R.id.iv_banner_iamge, "field 'ivBannerIamge'", ImageView.class);
        target.tvHintButtom = Utils.findRequiredViewAsType(source, R.id.tv_hint_buttom, "field 'tvHintButtom'", TextView.class);
        target.barView = Utils.findRequiredViewAsType(source, R.id.bar_view, "field 'barView'", SegmentedBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NIndexIntroductionAc target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the activity drop its views after unbinding; any later use of them
        // meets null.
        target.tvValue = null;
        target.tvCompany = null;
        target.tvHintTop = null;
        target.viewFaceImage = null;
        target.ivBannerIamge = null;
        target.tvHintButtom = null;
        target.barView = null;
    }
}
