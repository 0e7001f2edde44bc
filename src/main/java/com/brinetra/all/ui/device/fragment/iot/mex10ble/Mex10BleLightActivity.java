/*
 * Lets the user read and change a four-position light setting on a BLE device, shown as seek bar
 * positions 0 to 3. On start it writes a fixed query command and, 500 ms later, reads the settings
 * characteristic. onResponse parses the reply, and getDevicesData turns entry 5 into a position.
 * Changes from the reduce and add buttons, or from a finished seek bar drag, go through
 * updateState for the label and writeDataToDevices for the device frame. The type codes passed to
 * BluetoothUtil are 9999 for the query, 0 for reads and 4 for settings writes, and onResponse and
 * onSendData branch on them. A bus event whose state is true closes the screen.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10ble;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.Mex20BleStateEvent;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Passes itself to every registerRead and registerWrite call, so all Bluetooth results come back
 * through onResponse and onSendData.
 */
public class Mex10BleLightActivity extends BaseTitleActivity implements BluetoothDataInfoCallBack {

    @BindView(R.id.layoutSelect)
    public RelativeLayout mLayout;
    @BindView(R.id.number)
    public TextView mNumber;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.reduce)
    public ImageView mReduce;
    @BindView(R.id.add)
    public ImageView mAdd;
    @BindView(R.id.seekBar)
    public SeekBar mSb;
    @BindView(R.id.mixNumber)
    public TextView mMixNumber;
    @BindView(R.id.maxNumber)
    public TextView mMaxNumber;
    @BindView(R.id.layout)
    public LinearLayout mContentLayout;

    /**
     * Subscription to Mex20BleStateEvent, disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Highest seek bar position; the value sent to and read from the device is mMax minus the
     * position, so changing this shifts both directions of that mapping.
     */
    private int mMax = 3;
    /**
     * Starts at 2, matching the light_1 label set in initData, which is the label updateState
     * gives position 2.
     */
    private int currPosition = mMax - 1;
    /**
     * Created with the activity on the UI thread, so the delayed read in getDeviceData runs there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getContentResId() {
        return R.layout.activity_mex10_ble_light;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mex10ble_manage_list_3);
        registerEvent();
        mAdd.setOnClickListener(this);
        mReduce.setOnClickListener(this);
        mLayout.setOnClickListener(this);

        mName.setText(getString(R.string.mex10ble_manage_light_name));

        mMixNumber.setText(getString(R.string.mex10ble_manage_light_off));
        mMaxNumber.setText(getString(R.string.mex10ble_manage_light_on));

        mNumber.setText(getString(R.string.mex10ble_manage_light_1));

        mSb.setMax(mMax);
        mSb.setProgress(currPosition);

        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the setProgress call inside updateState, so currPosition follows
                // the bar whichever way it moved.
                currPosition = progress;
                updateState(currPosition);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes only when a drag ends, so dragging from 0 to 3 sends one frame, not
                // three.
                writeDataToDevices();
            }
        });

        getDeviceData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops later bus events from calling finish on a destroyed activity.
        unSubscribeRxBus(disposable);
    }

    private void registerEvent() {
        disposable = BusProvider.getBus()
                .toFlowable(Mex20BleStateEvent.class)
                .subscribe(new Consumer<Mex20BleStateEvent>() {
                    @Override
                    public void accept(Mex20BleStateEvent event) throws Exception {
                        // Only a true state closes the screen; false events are ignored.
                        if (event.isState()) {
                           finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) finish();
        if (v == mLayout) {
            // isShown is also false when an ancestor is hidden, not only when this layout is GONE.
            mContentLayout.setVisibility(mContentLayout.isShown() ? View.GONE : View.VISIBLE);
        }
        if (v == mReduce) {
            // The bounds keep currPosition within 0 to mMax; a tap at either end changes nothing
            // and sends nothing.
            if (currPosition > 0) {
                currPosition--;
                updateState(currPosition);
                writeDataToDevices();
            }
        }
        if (v == mAdd) {
            if (currPosition < mMax) {
                currPosition++;
                updateState(currPosition);
                writeDataToDevices();
            }
        }
    }

    /**
     * Moves the bar and picks the label. A state outside 0 to 3 matches no case, so the label
     * keeps its old text while setProgress clamps the bar.
     */
    private void updateState(int state) {
        mSb.setProgress(state);
        switch (state) {
            case 0:
                mNumber.setText(getString(R.string.mex10ble_manage_light_off));
                break;

            case 1:
                mNumber.setText(getString(R.string.mex10ble_manage_light_0));
                break;

            case 2:
                mNumber.setText(getString(R.string.mex10ble_manage_light_1));
                break;

            case 3:
                mNumber.setText(getString(R.string.mex10ble_manage_light_on));
                break;
        }
    }

    /**
     * The read's result comes back in onResponse with type 0.
     */
    private void getDeviceData() {
        sendDataDevices();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取参数
                readDataDevices();
            }
        }, 500);
    }

    private void sendDataDevices() {
        // Fixed hex query command. Its write uses type 9999, not 4, so its result shows no toast.
        String apiKey = "EE550203010000";
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE, ByteUtils.stringToBytes(apiKey), 9999, this);
    }

    private void readDataDevices() {
        BluetoothUtil.getInstance().registerRead(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_READ_SETTINGS, 0, this);
    }

    private void getDevicesData(List<String> list) {
        // Entry 5 is parsed by ConnectUtil.getHexData and cut to an int. It is then inverted
        // against mMax, so a device value of 3 gives position 0 and 0 gives position 3.
        float data = ConnectUtil.getHexData(list.get(5));
        currPosition = mMax - (int)data;
        updateState(currPosition);
    }

    private void writeDataToDevices() {
        // Type 4 links this write's result to the success or failure toast in onSendData.
        BluetoothUtil.getInstance().registerWrite(Constants.MEX10_UUID_SERVICE, Constants.MEX10_UUID_WRITE, getSettingsData(), 4, this);
    }

    private byte[] getSettingsData() {
        // The frame is the fixed prefix followed by the device value twice, each time as two
        // lowercase hex digits. For example, currPosition 1 gives 3 - 1 = 2, so the text is
        // "EE55820301" + "02" + "02", which ByteUtils.stringToBytes turns into bytes.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("EE55820301");
        stringBuffer.append(String.format("%02x", mMax - currPosition));
        stringBuffer.append(String.format("%02x", mMax - currPosition));
        return ByteUtils.stringToBytes(stringBuffer.toString());
    }

    @Override
    public void onResponse(int code, int type, byte[] data) {
        String apiKey = ByteUtils.byteToString(data);//把字节数组转换成十六进制数
        // Only read results (type 0) with non-empty data are parsed; write results that reach here
        // are ignored.
        if (type == 0 && !TextUtils.isEmpty(apiKey)) {
            //解析
            List<String> list = StringUtil.getStrList(apiKey, 2);
            // The list must have at least six entries, because entries 2 and 5 are read. When
            // entry 2 is not "02", the read is issued again, and this repeats with no limit.
            if (list.get(2).equals("02")) {
                //获取参数成功
                getDevicesData(list);
            } else {
                readDataDevices();
            }
        }
    }

    @Override
    public void onSendData(int code, int type) {
        // Only settings writes report to the user; code 0 counts as success and any other code as
        // failure.
        if (type == 4) {
            if (code == 0) {
                showTs(getString(R.string.mex10ble_manage_settings_success));
            } else {
                showTs(getString(R.string.mex10ble_manage_settings_failure));
            }
        }
    }
}
