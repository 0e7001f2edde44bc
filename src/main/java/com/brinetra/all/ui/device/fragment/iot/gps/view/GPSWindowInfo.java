/*
 * Fills an info window for one point on a GPS trail: device name, the point's speed and
 * orientation, a stay time, altitude and the elapsed travel time. Views are found in
 * onFinishInflate, so setGpsWindowInfo works only after inflation. Both durations are millisecond
 * differences of getBusiStamp values, split into hour, minute and second parts.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSTrailDetailResult;

public class GPSWindowInfo extends LinearLayout {
    private TextView mGpsNo;
    private TextView mSpeed;
    private TextView mStayTime;
    private TextView mHigh;
    private TextView mTime;
    private Context mContext;

    public GPSWindowInfo(Context context) {
        this(context, null);
    }

    public GPSWindowInfo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPSWindowInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mGpsNo = (TextView) findViewById(R.id.tv_gps_no);
        mSpeed = (TextView) findViewById(R.id.tv_speed);
        mStayTime = (TextView) findViewById(R.id.tv_stay);
        mHigh = (TextView) findViewById(R.id.tv_high);
        mTime = (TextView) findViewById(R.id.tv_time);
    }

    public void setGpsWindowInfo(String gpsName, GPSTrailDetailResult.TrailDetail.Detail first,
                                 GPSTrailDetailResult.TrailDetail.Detail last, GPSTrailDetailResult.TrailDetail.Detail item) {
        mGpsNo.setText(gpsName);
        mSpeed.setText(String.format(mContext.getString(R.string.window_info_speed),
                item.getSpeed(), item.getOrentation()));
        // Stay time is item minus last in milliseconds, split into whole hours and leftover
        // minutes; for example 5,400,000 ms gives 1 hour 30 minutes. If item's stamp is below
        // last's, the parts come out zero or negative because integer division truncates toward
        // zero.
        long stay = item.getBusiStamp() - last.getBusiStamp();
        int stayHour = (int) (stay / 3600000);
        int stayMinute = (int) (stay % 3600000 / 60000);
        mStayTime.setText(String.format(mContext.getString(R.string.window_info_stay_time),
                stayHour, stayMinute));
        mHigh.setText(String.format(mContext.getString(R.string.window_info_high), item.getHigh()));
        // Elapsed time is measured from the first detail, not from last.
        long time = item.getBusiStamp() - first.getBusiStamp();
        mTime.setText(String.format(mContext.getString(R.string.window_info_time), calculateTravelTime(time)));
    }

    /**
     * Formats a millisecond span as hours and minutes when it is at least one full hour, otherwise
     * as minutes and seconds, joined to the localized unit strings with no spaces; for example
     * 3,725,000 ms gives 1 hour 2 minute, and 125,000 ms gives 2 minute 5 second.
     */
    private String calculateTravelTime(long time) {
        String out;
        int hour = (int) (time / 3600000);
        int minute = (int) (time % 3600000 / 60000);
        int second = (int) (time % 60000 / 1000);
        // The clamping covers negative spans under an hour: -90,000 ms gives hour 0, minute -1 and
        // second -30, which are shown as 0 minutes 0 seconds. A negative hour is not clamped, but
        // it never reaches the hour branch.
        if (minute < 0) minute = 0;
        if (second < 0) second = 0;
        if (hour > 0) {
            out = hour + mContext.getString(R.string.hour)
                    + minute + mContext.getString(R.string.minute);
        } else {
            out = minute + mContext.getString(R.string.minute)
                    + second + mContext.getString(R.string.second);
        }
        return out;
    }
}
