/*
 * Lets the user choose between two positioning modes, GPS alone or GPS mixed with LBS, shown as
 * two rows where only the selected row's check mark is visible. The starting mode comes from the
 * launching intent. A tap updates the marks and, only when the choice differs from the last one,
 * hands a JSON command built from the current mode to the presenter. setPositioningModeFailed
 * flips the selection to the other mode and keeps mLastPositioningMode in step with it. Opening
 * the screen bumps a stored page counter, and the time between onResume and onStop is recorded for
 * the page.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.gps.GPSPositioningModeP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import org.litepal.crud.DataSupport;

/**
 * 定位模式
 */
public class GPSPositioningModeActivity extends BaseTitleActivity<GPSPositioningModeP> {
    @BindView(R.id.gps_mix_lbs_positioning)
    View mGpsMixLbsPositioning;
    @BindView(R.id.gps_positioning)
    View mGpsPositioning;
    private View mGpsMixLbsPositioningCheck;
    private View mGpsPositioningCheck;
    private static final int MODE_GPS_MIX_LBS_POSITIONING = 0;
    private static final int MODE_GPS_POSITIONING = 1;
    private int mPositioningMode;
    /**
     * Mode of the last command sent or shown; tapping the row that is already selected sends
     * nothing because this equals mPositioningMode.
     */
    private int mLastPositioningMode;
    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_manage_positioning_mode);
        // Must run before setCheckVisibility, which uses the check views assigned here.
        initView();
        // Falls back to GPS-only when the intent carries no extra.
        mPositioningMode = getIntent().getIntExtra("positioning_mode", MODE_GPS_POSITIONING);
        mLastPositioningMode = mPositioningMode;
        setCheckVisibility();
        // Keeps one MyData row as a visit counter: the first stored row is incremented and saved,
        // or a new row is created with its counter raised from its initial value.
        MyData myData = DataSupport.findFirst(MyData.class);
        if(myData == null) {
            MyData myData1 = new MyData();
            myData1.pageNum++;
            myData1.save();
        }else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    public GPSPositioningModeP newP() {
        return new GPSPositioningModeP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_positioning_mode;
    }

    private void initView(){
        TextView tvTitle = mGpsPositioning.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.positioning_mode_gps);
        TextView tvContent = mGpsPositioning.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        mGpsPositioningCheck = mGpsPositioning.findViewById(R.id.iv_check);

        tvTitle = mGpsMixLbsPositioning.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.positioning_mode_gps_mix_lbs);
        tvContent = mGpsMixLbsPositioning.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        mGpsMixLbsPositioningCheck = mGpsMixLbsPositioning.findViewById(R.id.iv_check);
        View underline = mGpsMixLbsPositioning.findViewById(R.id.underline);
        // INVISIBLE hides the mixed row's underline but keeps its space, so the row height is
        // unchanged.
        underline.setVisibility(View.INVISIBLE);
    }

    public void setCheckVisibility(){
        // Any mode other than MODE_GPS_POSITIONING shows the mixed row's mark, so exactly one of
        // the two marks is visible.
        mGpsPositioningCheck.setVisibility(mPositioningMode == MODE_GPS_POSITIONING ? View.VISIBLE : View.GONE);
        mGpsMixLbsPositioningCheck.setVisibility(mPositioningMode == MODE_GPS_POSITIONING ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.gps_mix_lbs_positioning, R.id.gps_positioning})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.gps_mix_lbs_positioning:
                mPositioningMode = MODE_GPS_MIX_LBS_POSITIONING;
                setCheckVisibility();
                if(mLastPositioningMode != mPositioningMode){
                    mLastPositioningMode = mPositioningMode;
                    getP().sendCommand(createCommand());
                }
                break;
            case R.id.gps_positioning:
                mPositioningMode = MODE_GPS_POSITIONING;
                setCheckVisibility();
                if(mLastPositioningMode != mPositioningMode){
                    mLastPositioningMode = mPositioningMode;
                    getP().sendCommand(createCommand());
                }
                break;
        }
    }

    private long startClicktime;
    /**
     * For GPS-only this gives {"key":"LOM","val":1,"time":N}, and val is 0 for the mixed mode; N
     * is the current Unix time in seconds cast to int.
     */
    private String createCommand(){
        StringBuilder commandBuilder = new StringBuilder();
        commandBuilder.append("{\"key\":\"LOM\"").append(",\"val\":")
                .append(mPositioningMode == MODE_GPS_POSITIONING ? 1 : 0).append(",\"time\":").append((int)(System.currentTimeMillis() / 1000))
                .append("}");
        return commandBuilder.toString();
    }

    public void setPositioningModeFailed(){
        // Switches to the other of the two modes and sets the last mode to match, so tapping the
        // same row again differs from the last mode and sends the command once more.
        mPositioningMode = mPositioningMode == MODE_GPS_POSITIONING ? MODE_GPS_MIX_LBS_POSITIONING : MODE_GPS_POSITIONING;
        mLastPositioningMode = mPositioningMode;
        setCheckVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start of the visit window that onStop reports.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The end time is taken here; a later onResume starts a new window.
        MailPoint.savePageData(1, "Page_Manage_LocationMode", "", Global.productModel, startClicktime, System.currentTimeMillis());
    }
}
