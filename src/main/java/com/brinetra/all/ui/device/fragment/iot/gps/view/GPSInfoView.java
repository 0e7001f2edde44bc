/*
 * Shows the status of one GPS device: battery level with a four-step icon, speed, speed state,
 * heading, moving or stationary state and altitude. The text views are looked up in
 * onFinishInflate and stay null until then, so setGpsInfo works only after the layout is inflated.
 * The heading names are read from resources once, in the constructor.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brinetra.all.R;

public class GPSInfoView extends LinearLayout {

    private TextView mPowerLeft;
    private TextView mSpeed;
    private TextView mDirection;
    private TextView mState;
    private TextView mSpeedState;
    private TextView mAltitude;

    private Context mContext;

    /**
     * Heading labels indexed by the numeric direction code passed to setGpsInfo; loaded once per
     * view in the constructor.
     */
    private String[] mGpsDirection;

    public GPSInfoView(Context context) {
        this(context, null);
    }

    public GPSInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPSInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mGpsDirection = context.getResources().getStringArray(R.array.gps_direction);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPowerLeft = findViewById(R.id.power_left);
        mSpeed = findViewById(R.id.gps_speed);
        mDirection = findViewById(R.id.gps_direction);
        mSpeedState = findViewById(R.id.speed_state);
        mState = findViewById(R.id.gps_state);
        mAltitude = findViewById(R.id.gps_altitude);
    }

    /**
     * @param stateElect    电量
     * @param stateSpeed    速度
     * @param stateSpeedSt  速度状态
     * @param stateDirect   方向
     * @param stateRunSt    1移动
     */
    public void setGpsInfo(String stateElect, String stateSpeed, String stateSpeedSt, String stateDirect, String stateRunSt, String motionSeconds, String altitude) {
        // stateElect, stateDirect and stateRunSt are parsed with Integer.valueOf, so null or
        // non-numeric text throws and stops the update partway, after the views set before that
        // point have already changed.
        mPowerLeft.setText(String.format(mContext.getString(R.string.power_left), stateElect));
        int powerLeft = Integer.valueOf(stateElect);
        int source;
        // Battery icon thresholds: 10 or below (including negatives) picks gps_power_0, 11–50
        // gps_power_1, 51–90 gps_power_2 and above 90 gps_power_3; for example "75" falls to
        // gps_power_2.
        if (powerLeft <= 10) {
            source = R.drawable.gps_power_0;
        } else if (powerLeft <= 50) {
            source = R.drawable.gps_power_1;
        } else if (powerLeft <= 90) {
            source = R.drawable.gps_power_2;
        } else {
            source = R.drawable.gps_power_3;
        }
        // Puts the icon at the start (left) of the power text at its own intrinsic size, replacing
        // any earlier icon.
        mPowerLeft.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, source), null, null, null);
        mSpeed.setText(String.format(mContext.getString(R.string.current_speed), stateSpeed));
        mSpeedState.setText(stateSpeedSt);
        // stateDirect must be a valid index into the gps_direction array, otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        mDirection.setText(mGpsDirection[Integer.valueOf(stateDirect)]);
        // Only the code 1 counts as moving; any other number shows the stationary text with
        // motionSeconds filled in.
        boolean isMotion = Integer.valueOf(stateRunSt) == 1;
        if (isMotion) {
            mState.setText(mContext.getString(R.string.gps_movement));
        } else {
            mState.setText(String.format(mContext.getString(R.string.gps_state_motionless),
                    mContext.getString(R.string.gps_motionless), motionSeconds));
        }
        mAltitude.setText(String.format(mContext.getString(R.string.altitude), altitude));
    }
}
