/*
 * Binds the views of one device-control screen onto fields of a CAPS400WifiControlFragment and
 * sends clicks on twenty-one of them to that fragment's onViewClick. The constructor looks up each
 * view by resource id under a root view, casts it, stores it on the fragment and, for clickable
 * views, attaches a debouncing listener whose view it also keeps in a field of this class.
 * unbind() reverses this once: it nulls every view field it set on the fragment, then detaches and
 * forgets every listener. The constructor must run before unbind(), and unbind() may run only once
 * per instance.
 */
package com.brinetra.all.ui.device.fragment.iot.caps400;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.MySeekBar;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the instance returned at bind time
 * and call unbind() when its view hierarchy goes away; the instance itself holds no view state
 * beyond the click targets listed below.
 */
public class CAPS400WifiControlFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; non-null from construction until unbind(), which uses null here as
     * its "already cleared" marker.
     */
    private CAPS400WifiControlFragment target;

    /**
     * Each click field holds a view that got a listener in the constructor, so unbind() can remove
     * it. These references are separate from the fragment's fields, and cly_filter_element has
     * only this one.
     */
    private View clickCltLayout;
    private View clickCltAlmighty;
    private View clickCrlIntelligent;
    private View clickCrlSleep;
    private View clickCrlManual;
    private View clickCrlPowerful;
    private View clickSwitchTiming;
    private View clickSwitchLock;
    private View clickSwitchVolume;
    private View clickSwitchLighting;
    private View clickIvAirOnOff;
    private View clickIvAirQuality;
    private View clickDeviceDisconnectPrompt;
    private View clickTvAromatherapyLife;
    private View clickTvDeodorizationLife;
    private View clickTvSterilizationLife;
    private View clickClyCover;
    private View clickClyCover1;
    private View clickClyCover2;
    private View clickClyCover3;
    private View clickClyFilterElement;

    /**
     * Does all lookups and listener wiring in one pass under source. Lookups run top to bottom, so
     * a missing or mistyped view throws partway through; views bound before that point stay
     * assigned on target, and no binding object is returned.
     */
    @UiThread
    public CAPS400WifiControlFragment_ViewBinding(CAPS400WifiControlFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for every clickable view, because each needs both a cast
        // field value and a raw View to hang the listener on.
        View view;
        // findRequiredView throws an IllegalStateException naming this description if clt_layout
        // is absent under source, so the layout must contain every id used here.
        view = Utils.findRequiredView(source, R.id.clt_layout, "field 'clt_layout' and method 'onViewClick'");
        // castView checks the found view against ConstraintLayout and throws with the field
        // description if the type differs, rather than failing later at use.
        target.clt_layout = Utils.castView(view, R.id.clt_layout, "field 'clt_layout'", ConstraintLayout.class);
        // Kept in this class, not only on target, so unbind() can still reach the view to detach
        // its listener after target's fields are nulled.
        clickCltLayout = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // re-enabled on a later main-thread pass. A fast double tap therefore calls onViewClick
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // `target` here is the constructor parameter captured by the anonymous class, not
                // the field, so the listener keeps the fragment reachable from the view until
                // unbind() removes it.
                target.onViewClick(v);
            }
        });
        // findRequiredViewAsType does lookup and type check in one call. It is used for views that
        // only need a field and take no click listener.
        target.mAromatherapy = Utils.findRequiredViewAsType(source, R.id.cly_aromatherapy, "field 'mAromatherapy'", ConstraintLayout.class);
        target.clyDeodorization = Utils.findRequiredViewAsType(source, R.id.cly_deodorization, "field 'clyDeodorization'", ConstraintLayout.class);
        target.clySterilization = Utils.findRequiredViewAsType(source, R.id.cly_sterilization, "field 'clySterilization'", ConstraintLayout.class);
        // Same find, cast, store and listen sequence as clt_layout; every clickable view below
        // repeats it with its own id and click field.
        view = Utils.findRequiredView(source, R.id.clt_almighty, "field 'cltAlmighty' and method 'onViewClick'");
        target.cltAlmighty = Utils.castView(view, R.id.clt_almighty, "field 'cltAlmighty'", ConstraintLayout.class);
        clickCltAlmighty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mClyManual = Utils.findRequiredViewAsType(source, R.id.cly_manual, "field 'mClyManual'", ConstraintLayout.class);
        target.nslDetailed = Utils.findRequiredViewAsType(source, R.id.nsl_detailed, "field 'nslDetailed'", NestedScrollView.class);
        // The mode rows crl_intelligent, crl_sleep, crl_manual and crl_powerful each get a
        // clickable row plus a separate image and text field, bound right after the row.
        view = Utils.findRequiredView(source, R.id.crl_intelligent, "field 'mCrlIntelligent' and method 'onViewClick'");
        target.mCrlIntelligent = Utils.castView(view, R.id.crl_intelligent, "field 'mCrlIntelligent'", ConstraintLayout.class);
        clickCrlIntelligent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvIntelligent = Utils.findRequiredViewAsType(source, R.id.iv_intelligent, "field 'mIvIntelligent'", MyImageView.class);
        target.mTvIntelligent = Utils.findRequiredViewAsType(source, R.id.tv_intelligent, "field 'mTvIntelligent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.crl_sleep, "field 'mCrlSleep' and method 'onViewClick'");
        target.mCrlSleep = Utils.castView(view, R.id.crl_sleep, "field 'mCrlSleep'", ConstraintLayout.class);
        clickCrlSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvsleep = Utils.findRequiredViewAsType(source, R.id.iv_sleep, "field 'mIvsleep'", MyImageView.class);
        target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
        view = Utils.findRequiredView(source, R.id.crl_manual, "field 'mCrlManual' and method 'onViewClick'");
        target.mCrlManual = Utils.castView(view, R.id.crl_manual, "field 'mCrlManual'", ConstraintLayout.class);
        clickCrlManual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvManual = Utils.findRequiredViewAsType(source, R.id.iv_manual, "field 'mIvManual'", MyImageView.class);
        target.mTvManual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'mTvManual'", TextView.class);
        // The field bound to crl_powerful is named mCrlSowerful while its click holder is
        // clickCrlPowerful. unbind() clears the same mCrlSowerful name, so a rename must change
        // both places and the fragment.
        view = Utils.findRequiredView(source, R.id.crl_powerful, "field 'mCrlSowerful' and method 'onViewClick'");
        target.mCrlSowerful = Utils.castView(view, R.id.crl_powerful, "field 'mCrlSowerful'", ConstraintLayout.class);
        clickCrlPowerful = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvPowerful = Utils.findRequiredViewAsType(source, R.id.iv_powerful, "field 'mIvPowerful'", MyImageView.class);
        target.mTvPowerful = Utils.findRequiredViewAsType(source, R.id.tv_powerful, "field 'mTvPowerful'", TextView.class);
        target.cartridgeLifeValue = Utils.findRequiredViewAsType(source, R.id.tv_cartridge_life_value, "field 'cartridgeLifeValue'", TextView.class);
        target.tvCartridgeLifeName = Utils.findRequiredViewAsType(source, R.id.tv_cartridge_life_name, "field 'tvCartridgeLifeName'", TextView.class);
        target.airPurificationValue = Utils.findRequiredViewAsType(source, R.id.tv_air_purification_value, "field 'airPurificationValue'", TextView.class);
        target.particulateMatterValue = Utils.findRequiredViewAsType(source, R.id.tv_particulate_matter_value, "field 'particulateMatterValue'", TextView.class);
        // The switch_* views are MyImageView and clickable, while each matching iv_* view bound
        // just after is a plain field with no listener.
        view = Utils.findRequiredView(source, R.id.switch_timing, "field 'switchTiming' and method 'onViewClick'");
        target.switchTiming = Utils.castView(view, R.id.switch_timing, "field 'switchTiming'", MyImageView.class);
        clickSwitchTiming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivTiming = Utils.findRequiredViewAsType(source, R.id.iv_timing, "field 'ivTiming'", MyImageView.class);
        view = Utils.findRequiredView(source, R.id.switch_lock, "field 'switchLock' and method 'onViewClick'");
        target.switchLock = Utils.castView(view, R.id.switch_lock, "field 'switchLock'", MyImageView.class);
        clickSwitchLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", MyImageView.class);
        view = Utils.findRequiredView(source, R.id.switch_volume, "field 'switchVolume' and method 'onViewClick'");
        target.switchVolume = Utils.castView(view, R.id.switch_volume, "field 'switchVolume'", MyImageView.class);
        clickSwitchVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", MyImageView.class);
        view = Utils.findRequiredView(source, R.id.switch_lighting, "field 'switchLighting' and method 'onViewClick'");
        target.switchLighting = Utils.castView(view, R.id.switch_lighting, "field 'switchLighting'", MyImageView.class);
        clickSwitchLighting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ivLighting = Utils.findRequiredViewAsType(source, R.id.iv_lighting, "field 'ivLighting'", MyImageView.class);
        // Two LRecyclerView lists are bound, this one and rcyAriModule further down; the binding
        // only assigns them, and any adapter or layout manager comes from the fragment.
        target.mRcyAlmighty = Utils.findRequiredViewAsType(source, R.id.rcy_almighty, "field 'mRcyAlmighty'", LRecyclerView.class);
        // The seekbars are plain fields with no listener here; change handling for them, if any,
        // is not set up by this binding.
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", MySeekBar.class);
        target.seekbarDeodorization = Utils.findRequiredViewAsType(source, R.id.seekbar_deodorization, "field 'seekbarDeodorization'", MySeekBar.class);
        target.seekbarSterilization = Utils.findRequiredViewAsType(source, R.id.seekbar_sterilization, "field 'seekbarSterilization'", MySeekBar.class);
        target.seekbarManual = Utils.findRequiredViewAsType(source, R.id.seekbar_manual, "field 'seekbarManual'", MySeekBar.class);
        target.ivDeodorization = Utils.findRequiredViewAsType(source, R.id.iv_deodorization, "field 'ivDeodorization'", MyImageView.class);
        target.ivSterilization = Utils.findRequiredViewAsType(source, R.id.iv_sterilization, "field 'ivSterilization'", MyImageView.class);
        target.ivAromatherapy = Utils.findRequiredViewAsType(source, R.id.iv_aromatherapy, "field 'ivAromatherapy'", MyImageView.class);
        target.ivAlmighty = Utils.findRequiredViewAsType(source, R.id.iv_almighty, "field 'ivAlmighty'", MyImageView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", MyImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", MyImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", MyImageView.class);
        target.ivWhole = Utils.findRequiredViewAsType(source, R.id.iv_whole, "field 'ivWhole'", MyImageView.class);
        target.tvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'tvWhole'", TextView.class);
        // The image views iv_air_on_off and iv_air_quality are the only clickable views bound as
        // MyImageView outside the switch_* group.
        view = Utils.findRequiredView(source, R.id.iv_air_on_off, "field 'ivAirOnOff' and method 'onViewClick'");
        target.ivAirOnOff = Utils.castView(view, R.id.iv_air_on_off, "field 'ivAirOnOff'", MyImageView.class);
        clickIvAirOnOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_air_quality, "field 'ivAirQuality' and method 'onViewClick'");
        target.ivAirQuality = Utils.castView(view, R.id.iv_air_quality, "field 'ivAirQuality'", MyImageView.class);
        clickIvAirQuality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This TextView both shows text and takes clicks, so onViewClick receives it like any row
        // or switch.
        view = Utils.findRequiredView(source, R.id.device_disconnect_prompt, "field 'deviceDisconnectPrompt' and method 'onViewClick'");
        target.deviceDisconnectPrompt = Utils.castView(view, R.id.device_disconnect_prompt, "field 'deviceDisconnectPrompt'", TextView.class);
        clickDeviceDisconnectPrompt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tv_install, "field 'tvInstall'", TextView.class);
        target.tvDeodorizationInstall = Utils.findRequiredViewAsType(source, R.id.tv_deodorization_install, "field 'tvDeodorizationInstall'", TextView.class);
        target.tvSterilizationInstall = Utils.findRequiredViewAsType(source, R.id.tv_sterilization_install, "field 'tvSterilizationInstall'", TextView.class);
        target.tvSalmightyInstall = Utils.findRequiredViewAsType(source, R.id.tv_salmighty_install, "field 'tvSalmightyInstall'", TextView.class);
        target.tv_air_purification_name = Utils.findRequiredViewAsType(source, R.id.tv_air_purification_name, "field 'tv_air_purification_name'", TextView.class);
        target.tv_particulate_matter_name = Utils.findRequiredViewAsType(source, R.id.tv_particulate_matter_name, "field 'tv_particulate_matter_name'", TextView.class);
        // The id tv_aromatherapyLife is camel-cased unlike its siblings tv_deodorization_life and
        // tv_sterilization_life. Any layout edit must keep these exact ids or the required lookup
        // throws.
        view = Utils.findRequiredView(source, R.id.tv_aromatherapyLife, "field 'tvAromatherapyLife' and method 'onViewClick'");
        target.tvAromatherapyLife = Utils.castView(view, R.id.tv_aromatherapyLife, "field 'tvAromatherapyLife'", TextView.class);
        clickTvAromatherapyLife = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deodorization_life, "field 'tvDeodorizationLife' and method 'onViewClick'");
        target.tvDeodorizationLife = Utils.castView(view, R.id.tv_deodorization_life, "field 'tvDeodorizationLife'", TextView.class);
        clickTvDeodorizationLife = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sterilization_life, "field 'tvSterilizationLife' and method 'onViewClick'");
        target.tvSterilizationLife = Utils.castView(view, R.id.tv_sterilization_life, "field 'tvSterilizationLife'", TextView.class);
        clickTvSterilizationLife = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The seek_*_text views pair by name with the seekbars above, but this binding sets up no
        // link between them.
        target.rcyAriModule = Utils.findRequiredViewAsType(source, R.id.rcy_ari_module, "field 'rcyAriModule'", LRecyclerView.class);
        target.seekText = Utils.findRequiredViewAsType(source, R.id.seek_text, "field 'seekText'", TextView.class);
        target.seekSterilizationText = Utils.findRequiredViewAsType(source, R.id.seek_sterilization_text, "field 'seekSterilizationText'", TextView.class);
        target.seekDeodorizationText = Utils.findRequiredViewAsType(source, R.id.seek_deodorization_text, "field 'seekDeodorizationText'", TextView.class);
        target.seekManualText = Utils.findRequiredViewAsType(source, R.id.seek_manual_text, "field 'seekManualText'", TextView.class);
        // The four cly_cover* layouts are each bound to a field and a click listener, so
        // onViewClick can tell them apart only by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.cly_cover, "field 'cly_cover' and method 'onViewClick'");
        target.cly_cover = Utils.castView(view, R.id.cly_cover, "field 'cly_cover'", ConstraintLayout.class);
        clickClyCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cly_cover1, "field 'cly_cover1' and method 'onViewClick'");
        target.cly_cover1 = Utils.castView(view, R.id.cly_cover1, "field 'cly_cover1'", ConstraintLayout.class);
        clickClyCover1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cly_cover2, "field 'cly_cover2' and method 'onViewClick'");
        target.cly_cover2 = Utils.castView(view, R.id.cly_cover2, "field 'cly_cover2'", ConstraintLayout.class);
        clickClyCover2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cly_cover3, "field 'cly_cover3' and method 'onViewClick'");
        target.cly_cover3 = Utils.castView(view, R.id.cly_cover3, "field 'cly_cover3'", ConstraintLayout.class);
        clickClyCover3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Unlike every other clickable view, cly_filter_element gets no field on target; the
        // description mentions only the method. clickClyFilterElement is therefore the sole
        // reference to it.
        view = Utils.findRequiredView(source, R.id.cly_filter_element, "method 'onViewClick'");
        clickClyFilterElement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before the field is nulled, so the rest of the method can
        // still write the fragment's fields.
        CAPS400WifiControlFragment target = this.target;
        // A second call finds target null and throws, so callers must not unbind the same instance
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling first makes any later call hit the check above even if clearing below throws
        // partway.
        this.target = null;

        // Every view field assigned in the constructor is set back to null here, 65 in all. A view
        // field added to the constructor must also be cleared here or the fragment keeps the old
        // view after its hierarchy is gone.
        target.clt_layout = null;
        target.mAromatherapy = null;
        target.clyDeodorization = null;
        target.clySterilization = null;
        target.cltAlmighty = null;
        target.mClyManual = null;
        target.nslDetailed = null;
        target.mCrlIntelligent = null;
        target.mIvIntelligent = null;
        target.mTvIntelligent = null;
        target.mCrlSleep = null;
        target.mIvsleep = null;
        target.mTvSleep = null;
        target.mCrlManual = null;
        target.mIvManual = null;
        target.mTvManual = null;
        target.mCrlSowerful = null;
        target.mIvPowerful = null;
        target.mTvPowerful = null;
        target.cartridgeLifeValue = null;
        target.tvCartridgeLifeName = null;
        target.airPurificationValue = null;
        target.particulateMatterValue = null;
        target.switchTiming = null;
        target.ivTiming = null;
        target.switchLock = null;
        target.ivLock = null;
        target.switchVolume = null;
        target.ivVolume = null;
        target.switchLighting = null;
        target.ivLighting = null;
        target.mRcyAlmighty = null;
        target.seekbar = null;
        target.seekbarDeodorization = null;
        target.seekbarSterilization = null;
        target.seekbarManual = null;
        target.ivDeodorization = null;
        target.ivSterilization = null;
        target.ivAromatherapy = null;
        target.ivAlmighty = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.ivWhole = null;
        target.tvWhole = null;
        target.ivAirOnOff = null;
        target.ivAirQuality = null;
        target.deviceDisconnectPrompt = null;
        target.tvInstall = null;
        target.tvDeodorizationInstall = null;
        target.tvSterilizationInstall = null;
        target.tvSalmightyInstall = null;
        target.tv_air_purification_name = null;
        target.tv_particulate_matter_name = null;
        target.tvAromatherapyLife = null;
        target.tvDeodorizationLife = null;
        target.tvSterilizationLife = null;
        target.rcyAriModule = null;
        target.seekText = null;
        target.seekSterilizationText = null;
        target.seekDeodorizationText = null;
        target.seekManualText = null;
        target.cly_cover = null;
        target.cly_cover1 = null;
        target.cly_cover2 = null;
        target.cly_cover3 = null;

        // Listeners are removed through this class's own click fields, not through target's
        // fields, so they still work after target's fields were nulled above. Detaching matters
        // because each listener holds the fragment.
        clickCltLayout.setOnClickListener(null);
        // Dropping the reference after detaching lets the view be collected even while this
        // binding object is still held.
        clickCltLayout = null;
        clickCltAlmighty.setOnClickListener(null);
        clickCltAlmighty = null;
        clickCrlIntelligent.setOnClickListener(null);
        clickCrlIntelligent = null;
        clickCrlSleep.setOnClickListener(null);
        clickCrlSleep = null;
        clickCrlManual.setOnClickListener(null);
        clickCrlManual = null;
        clickCrlPowerful.setOnClickListener(null);
        clickCrlPowerful = null;
        clickSwitchTiming.setOnClickListener(null);
        clickSwitchTiming = null;
        clickSwitchLock.setOnClickListener(null);
        clickSwitchLock = null;
        clickSwitchVolume.setOnClickListener(null);
        clickSwitchVolume = null;
        clickSwitchLighting.setOnClickListener(null);
        clickSwitchLighting = null;
        clickIvAirOnOff.setOnClickListener(null);
        clickIvAirOnOff = null;
        clickIvAirQuality.setOnClickListener(null);
        clickIvAirQuality = null;
        clickDeviceDisconnectPrompt.setOnClickListener(null);
        clickDeviceDisconnectPrompt = null;
        clickTvAromatherapyLife.setOnClickListener(null);
        clickTvAromatherapyLife = null;
        clickTvDeodorizationLife.setOnClickListener(null);
        clickTvDeodorizationLife = null;
        clickTvSterilizationLife.setOnClickListener(null);
        clickTvSterilizationLife = null;
        clickClyCover.setOnClickListener(null);
        clickClyCover = null;
        clickClyCover1.setOnClickListener(null);
        clickClyCover1 = null;
        clickClyCover2.setOnClickListener(null);
        clickClyCover2 = null;
        clickClyCover3.setOnClickListener(null);
        clickClyCover3 = null;
        // The filter-element view has no target field, so this is the only place its listener is
        // removed; skipping it would leave the fragment reachable from that view.
        clickClyFilterElement.setOnClickListener(null);
        clickClyFilterElement = null;
    }
}
