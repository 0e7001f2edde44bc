/*
 * Binds the SAR_21 management fragment's rows, spray icon and delete button to its fields, and
 * sends all their clicks to the one target.onClick method. The constructor runs first. It looks up
 * each required view in source, stores the typed view on the fragment, keeps the clickable ones in
 * the view7f… fields and attaches a debounced listener to each. unbind reverses this. It may run
 * only once, because it nulls target and throws if called again.
 */
package com.brinetra.all.ui.device.fragment.iot.sar_21;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class SAR_21ManageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null here means the bindings are already
     * cleared.
     */
    private SAR_21ManageFragment target;

    /**
     * The seven clickable views are kept here only so unbind can detach their listeners;
     * view7f090356 has no matching field on the fragment.
     */
    private View view7f0904df;
    private View view7f0904e2;
    private View view7f090573;
    private View view7f0902d1;
    private View view7f090599;
    private View view7f0904c2;
    private View view7f090356;

    @UiThread
    public SAR_21ManageFragment_ViewBinding(final SAR_21ManageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // appears in that error, so a missing view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.rl_day_time, "field 'rlDayTime' and method 'onClick'");
        target.rlDayTime = Utils.castView(view, R.id.rl_day_time, "field 'rlDayTime'", RelativeLayout.class);
        view7f0904df = view;
        // Each listener forwards the clicked view, so target.onClick has to branch on the view's
        // id to tell the seven sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two time labels are only stored on the fragment, with no listener, which is why no
        // view7f… field keeps them.
        target.tvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_time_night, "field 'rlNightTime' and method 'onClick'");
        target.rlNightTime = Utils.castView(view, R.id.rl_time_night, "field 'rlNightTime'", RelativeLayout.class);
        view7f0904e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTimeNight = Utils.findRequiredViewAsType(source, R.id.tv_time_night, "field 'tvTimeNight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_verification_code, "field 'rlVerificationCode' and method 'onClick'");
        target.rlVerificationCode = Utils.castView(view, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
        view7f090573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_spray, "field 'ivSpray' and method 'onClick'");
        target.ivSpray = Utils.castView(view, R.id.iv_spray, "field 'ivSpray'", ImageView.class);
        view7f0902d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clera, "field 'rlClera' and method 'onClick'");
        target.rlClera = Utils.castView(view, R.id.rl_clera, "field 'rlClera'", RelativeLayout.class);
        view7f090599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_delete, "field 'tvDeviceDelete' and method 'onClick'");
        target.tvDeviceDelete = Utils.castView(view, R.id.device_delete, "field 'tvDeviceDelete'", Button.class);
        view7f0904c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // deviceInfoLayout is bound only for its click; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.deviceInfoLayout, "method 'onClick'");
        view7f090356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before being nulled, so the null check makes a second
        // unbind throw instead of clearing twice.
        SAR_21ManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding the old view tree after the
        // bindings are cleared.
        target.rlDayTime = null;
        target.tvTimeDay = null;
        target.rlNightTime = null;
        target.tvTimeNight = null;
        target.rlVerificationCode = null;
        target.ivSpray = null;
        target.rlClera = null;
        target.tvDeviceDelete = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // fragment and would otherwise keep it reachable from the views.
        view7f0904df.setOnClickListener(null);
        view7f0904df = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
        view7f090573.setOnClickListener(null);
        view7f090573 = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
        view7f090599.setOnClickListener(null);
        view7f090599 = null;
        view7f0904c2.setOnClickListener(null);
        view7f0904c2 = null;
        view7f090356.setOnClickListener(null);
        view7f090356 = null;
    }
}
