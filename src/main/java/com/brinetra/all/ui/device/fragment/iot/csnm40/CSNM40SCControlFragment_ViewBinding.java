/*
 * Binds a CSNM40SCControlFragment's fields to views found under a root view and sends taps on nine
 * of those views to the fragment's two click handlers. The constructor looks up each view by id
 * through ButterKnife's Utils and writes it into the matching fragment field. For each clickable
 * view it also keeps its own reference and installs a DebouncingOnClickListener. unbind undoes
 * this: it nulls the fragment's fields, then detaches each listener and drops the kept references,
 * and it can succeed only once per binding. Both are meant to run on the UI thread.
 */
package com.brinetra.all.ui.device.fragment.iot.csnm40;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyGridView;
import com.brinetra.all.widget.ShadowContainer;

public class CSNM40SCControlFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    private CSNM40SCControlFragment target;

    /**
     * The nine clickable views are kept here as well as in the fragment, because unbind nulls the
     * fragment's fields before it removes the listeners and needs these references to reach the
     * views.
     */
    private View view2131296792;
    private View view2131296790;
    private View view2131296405;
    private View view2131296794;
    private View view2131296464;
    private View view2131296767;
    private View view2131296791;
    private View view2131296793;
    private View view2131296425;

    @UiThread
    public CSNM40SCControlFragment_ViewBinding(final CSNM40SCControlFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the fragment field,
        // stored in its own member, then given a listener, so all four refer to the same View.
        View view;
        target.csnmGrid1 = Utils.findRequiredViewAsType(source, R.id.csnm_mygrid1, "field 'csnmGrid1'", MyGridView.class);
        target.csnmGrid2 = Utils.findRequiredViewAsType(source, R.id.csnm_mygrid2, "field 'csnmGrid2'", MyGridView.class);
        target.ivBlu = Utils.findRequiredViewAsType(source, R.id.iv_blu, "field 'ivBlu'", ImageView.class);
        target.tvBlu = Utils.findRequiredViewAsType(source, R.id.tv_blu, "field 'tvBlu'", TextView.class);
        target.mPower = Utils.findRequiredViewAsType(source, R.id.power, "field 'mPower'", TextView.class);
        target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
        target.flWei = Utils.findRequiredViewAsType(source, R.id.fl_wei, "field 'flWei'", FrameLayout.class);
        target.ivGifLeft = Utils.findRequiredViewAsType(source, R.id.iv_gif_left, "field 'ivGifLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_top_bt, "field 'ivTopBt' and method 'onViewClicked2'");
        target.ivTopBt = Utils.castView(view, R.id.iv_top_bt, "field 'ivTopBt'", ImageView.class);
        view2131296792 = view;
        // The debouncing listener passes a first tap to doClick and ignores further taps until it
        // re-enables on the main thread, so a fast double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // iv_top_bt, iv_tips_sound and bt_save go to onViewClicked2; the other six
                // clickable views go to onViewClicked. Each handler gets the tapped view, so one
                // handler can serve several ids.
                target.onViewClicked2(p0);
            }
        });
        target.ivGifRight = Utils.findRequiredViewAsType(source, R.id.iv_gif_right, "field 'ivGifRight'", ImageView.class);
        target.flLian = Utils.findRequiredViewAsType(source, R.id.fl_lian, "field 'flLian'", FrameLayout.class);
        target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tvRestTime'", TextView.class);
        // mai_sl and mai_ad both call onViewClicked; time_sl and time_ad below follow the same
        // pattern with the time seek bar between them.
        view = Utils.findRequiredView(source, R.id.mai_sl, "field 'maiSl' and method 'onViewClicked'");
        target.maiSl = Utils.castView(view, R.id.mai_sl, "field 'maiSl'", ImageView.class);
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seek bars are bound as fields only; no change listener is installed here.
        target.sbMaic = Utils.findRequiredViewAsType(source, R.id.sb_maic, "field 'sbMaic'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.mai_ad, "field 'maiAd' and method 'onViewClicked'");
        target.maiAd = Utils.castView(view, R.id.mai_ad, "field 'maiAd'", ImageView.class);
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvmMiddleNum = Utils.findRequiredViewAsType(source, R.id.tvm_middle_num, "field 'tvmMiddleNum'", TextView.class);
        target.tvmRightNum = Utils.findRequiredViewAsType(source, R.id.tvm_right_num, "field 'tvmRightNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time_sl, "field 'timeSl' and method 'onViewClicked'");
        target.timeSl = Utils.castView(view, R.id.time_sl, "field 'timeSl'", ImageView.class);
        view2131296794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.time_ad, "field 'timeAd' and method 'onViewClicked'");
        target.timeAd = Utils.castView(view, R.id.time_ad, "field 'timeAd'", ImageView.class);
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvtMiddleNum = Utils.findRequiredViewAsType(source, R.id.tvt_middle_num, "field 'tvtMiddleNum'", TextView.class);
        target.tvtRightNum = Utils.findRequiredViewAsType(source, R.id.tvt_right_num, "field 'tvtRightNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_hot, "field 'ivAddHot' and method 'onViewClicked'");
        target.ivAddHot = Utils.castView(view, R.id.iv_add_hot, "field 'ivAddHot'", ImageView.class);
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shake, "field 'ivShake' and method 'onViewClicked'");
        target.ivShake = Utils.castView(view, R.id.iv_shake, "field 'ivShake'", ImageView.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
        // Binding is in layout order, not grouped by handler, so this is the second of the three
        // views wired to onViewClicked2.
        view = Utils.findRequiredView(source, R.id.iv_tips_sound, "field 'ivTipsSound' and method 'onViewClicked2'");
        target.ivTipsSound = Utils.castView(view, R.id.iv_tips_sound, "field 'ivTipsSound'", ImageView.class);
        view2131296793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked2'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
        view2131296425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        // The remaining fields are display-only: bound to the fragment with no listener and no
        // kept reference.
        target.llPowerSource = Utils.findRequiredViewAsType(source, R.id.ll_power_source, "field 'llPowerSource'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.restTimeTitle = Utils.findRequiredViewAsType(source, R.id.rest_time_title, "field 'restTimeTitle'", TextView.class);
        target.maiTitle = Utils.findRequiredViewAsType(source, R.id.mai_title, "field 'maiTitle'", TextView.class);
        // The field name shadowContainer does not follow its id sh_show_content; the id is what
        // the lookup uses.
        target.shadowContainer = Utils.findRequiredViewAsType(source, R.id.sh_show_content, "field 'shadowContainer'", ShadowContainer.class);
        target.ivResumLeft = Utils.findRequiredViewAsType(source, R.id.iv_resume_left, "field 'ivResumLeft'", ImageView.class);
        target.ivResumRight = Utils.findRequiredViewAsType(source, R.id.iv_resume_right, "field 'ivResumRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CSNM40SCControlFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so any later call fails at the check above.
        this.target = null;

        // Every field filled in the constructor is nulled here, so the fragment keeps no view
        // references after unbinding.
        target.csnmGrid1 = null;
        target.csnmGrid2 = null;
        target.ivBlu = null;
        target.tvBlu = null;
        target.mPower = null;
        target.ivSource = null;
        target.flWei = null;
        target.ivGifLeft = null;
        target.ivTopBt = null;
        target.ivGifRight = null;
        target.flLian = null;
        target.tvRestTime = null;
        target.maiSl = null;
        target.sbMaic = null;
        target.maiAd = null;
        target.tvmMiddleNum = null;
        target.tvmRightNum = null;
        target.timeSl = null;
        target.sbTime = null;
        target.timeAd = null;
        target.tvtMiddleNum = null;
        target.tvtRightNum = null;
        target.ivAddHot = null;
        target.ivShake = null;
        target.llShake = null;
        target.ivTipsSound = null;
        target.btSave = null;
        target.llPowerSource = null;
        target.llTop = null;
        target.restTimeTitle = null;
        target.maiTitle = null;
        target.shadowContainer = null;
        target.ivResumLeft = null;
        target.ivResumRight = null;

        // Listeners are removed through the kept references because the fragment fields pointing
        // at the same views are already null.
        view2131296792.setOnClickListener(null);
        view2131296792 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
    }
}
