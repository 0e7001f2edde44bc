/*
 * Lets the user pick one of four positioning cycles, indexed 0 to 3, and sends the choice as a
 * JSON "SAM" command through the presenter. The current index arrives in the intent extra
 * "positioning_cycle" and marks its row. The four rows share one layout with title, content and
 * check views. A tap moves the check mark and sends a command; responseError moves back to the
 * previous choice and sends again.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.device.fragment.iot.gps.GPSPositioningCycleP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

public class GPSPositioningCycleActivity extends BaseTitleActivity<GPSPositioningCycleP> {

    @BindView(R.id.intelligent_cycle)
    View mIntelligentCycle;
    @BindView(R.id.continuity_cycle)
    View mContinuityCycle;
    @BindView(R.id.common_cycle)
    View mCommonCycle;
    @BindView(R.id.power_saving_cycle)
    View mPowerSavingCycle;

    private View mIntelligentCycleCheck;
    private View mContinuityCycleCheck;
    private View mCommonCycleCheck;
    private View mPowerSavingCycleCheck;

    /**
     * Chosen index from 0 to 3; it is also the position of that row's flag in mCheckVisibility.
     */
    private int mPositioningCycle;
    /**
     * Saved before each tap so responseError can go back to it.
     */
    private int mPreviousCycle;
    /**
     * Index whose flag is currently 1; switchCheck clears it before marking the new one.
     */
    private int mLastCheck = 0;


    /**
     * One flag per row in the order intelligent, continuity, common, power saving; after initData
     * exactly one is 1.
     */
    private int[] mCheckVisibility = new int[]{0, 0, 0, 0};
    private long startClicktime;


    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_manage_positioning_cycle);
        initView();

        mPositioningCycle = getIntent().getIntExtra("positioning_cycle", 0);
        // An extra outside 0 to 3 throws ArrayIndexOutOfBoundsException; a missing extra defaults
        // to 0.
        mCheckVisibility[mPositioningCycle] = 1;
        mLastCheck = mPositioningCycle;
        setCheckVisibility();
    }

    @Override
    public GPSPositioningCycleP newP() {
        return new GPSPositioningCycleP();
    }

    private void initView() {
        ((TextView) mIntelligentCycle.findViewById(R.id.tv_title)).setText(R.string.positioning_cycle_intelligent);
        ((TextView) mIntelligentCycle.findViewById(R.id.tv_content)).setText(R.string.positioning_cycle_intelligent_content);

        ((TextView) mContinuityCycle.findViewById(R.id.tv_title)).setText(R.string.positioning_cycle_continuity);
        ((TextView) mContinuityCycle.findViewById(R.id.tv_content)).setText(R.string.positioning_cycle_continuity_content);

        ((TextView) mCommonCycle.findViewById(R.id.tv_title)).setText(R.string.positioning_cycle_common);
        ((TextView) mCommonCycle.findViewById(R.id.tv_content)).setText(R.string.positioning_cycle_common_content);

        ((TextView) mPowerSavingCycle.findViewById(R.id.tv_title)).setText(R.string.positioning_cycle_power_saving);
        ((TextView) mPowerSavingCycle.findViewById(R.id.tv_content)).setText(R.string.positioning_cycle_power_saving_content);

        // The divider under the last row is hidden.
        mPowerSavingCycle.findViewById(R.id.underline).setVisibility(View.INVISIBLE);

        mIntelligentCycleCheck = mIntelligentCycle.findViewById(R.id.iv_check);
        mContinuityCycleCheck = mContinuityCycle.findViewById(R.id.iv_check);
        mCommonCycleCheck = mCommonCycle.findViewById(R.id.iv_check);
        mPowerSavingCycleCheck = mPowerSavingCycle.findViewById(R.id.iv_check);
    }

    private void setCheckVisibility() {
        mIntelligentCycleCheck.setVisibility(mCheckVisibility[0] == 1 ? View.VISIBLE : View.GONE);
        mContinuityCycleCheck.setVisibility(mCheckVisibility[1] == 1 ? View.VISIBLE : View.GONE);
        mCommonCycleCheck.setVisibility(mCheckVisibility[2] == 1 ? View.VISIBLE : View.GONE);
        mPowerSavingCycleCheck.setVisibility(mCheckVisibility[3] == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.intelligent_cycle, R.id.continuity_cycle, R.id.common_cycle, R.id.power_saving_cycle})
    public void onViewClick(View v) {
        // Saved before the switch changes the choice, for rollback in responseError.
        mPreviousCycle = mPositioningCycle;

        switch (v.getId()) {
            case R.id.intelligent_cycle:
                mPositioningCycle = 0;
                break;
            case R.id.continuity_cycle:
                mPositioningCycle = 1;
                break;
            case R.id.common_cycle:
                mPositioningCycle = 2;
                break;
            case R.id.power_saving_cycle:
                mPositioningCycle = 3;
                break;
            // An unmatched id leaves the choice unchanged, so switchCheck does nothing.
            default: //do nothing;
        }

        switchCheck(mPositioningCycle);
    }

    private void switchCheck(int check) {
        // Tapping the row already checked sends no command.
        if (mLastCheck != check) {
            mCheckVisibility[mLastCheck] = 0;
            mLastCheck = check;
            mCheckVisibility[mLastCheck] = 1;
            setCheckVisibility();

            // Sends the index now in mPositioningCycle. From 1, a tap on 3 sends val 3; if
            // responseError follows, it restores 1 and sends val 1 again.
            getP().sendCommand(createCommand(), mPositioningCycle);
        }
    }

    private String createCommand() {
        // Builds {"key":"SAM","val":<index>,"time":<seconds>}, with time as Unix seconds cast to
        // int.
        return "{\"key\":\"SAM\",\"val\":" + mPositioningCycle + ",\"time\":" + ((int) (System.currentTimeMillis() / 1000)) + "}";
    }

    public void responseError() {
        // mPreviousCycle is not updated here, so a second error returns to the same earlier value.
        mPositioningCycle = mPreviousCycle;
        switchCheck(mPositioningCycle);
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the visit from the onResume timestamp to now under "Page_Manage_LocationCycle".
        MailPoint.savePageData(1, "Page_Manage_LocationCycle", "", Global.productModel, startClicktime, System.currentTimeMillis());
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_positioning_cycle;
    }
}
