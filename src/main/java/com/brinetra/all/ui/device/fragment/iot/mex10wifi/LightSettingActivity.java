/*
 * Shows and changes the light mode of a Wi-Fi device: a science mode built from stored brightness
 * and saturation, or a custom HSV colour picked from a saved list. initData loads the light
 * settings cached in the database and asks the device for them if none are cached. The device's
 * replies come back as "_"-separated strings on the RxBus. Each write records the chosen mode and
 * colour in fields first, so the success or failure reply can update the icons and persist the
 * settings. Adding and deleting custom colours go through the presenter, which calls back into
 * refreshLightAdapter and the delete callbacks.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.LightSettingP;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.adapter.CustomLightAdapter;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.BaseData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LightSettingActivity extends BaseMexActivity<LightSettingP> {
    private static final String TAG = "LightSettingActivity";
    /**
     * Sent when launching AddCustomLightActivity; onActivityResult acts only when this request
     * code is paired with RESULT_ADD_CUSTOM_LIGHT.
     */
    private static final int REQUEST_ADD_CUSTOM_LIGHT = 1;
    public static final int RESULT_ADD_CUSTOM_LIGHT = 2;
    @BindView(R.id.science_mode_detail)
    ConstraintLayout mScienceModeDetail;
    @BindView(R.id.custom_mode_detail)
    ConstraintLayout mCustomModeDetail;
    @BindView(R.id.custom_light_list)
    RecyclerView mCustomLightList;
    /**
     * Subscription created in registerEventBus and disposed in onDestroy, so the bus stops calling
     * into a destroyed activity.
     */
    private Disposable mMessageContentDisposable;
    /**
     * Mode of the last write sent, read by parseResult0 and parseResult1 to tell which write a
     * bare result code answers.
     */
    private int mMode;
    /**
     * Colour of the pending custom write, kept so that a success reply can apply it to the icon
     * and to mLightArgs.
     */
    private int mColorH;
    private int mColorS;
    private int mColorV;
    @BindView(R.id.current_light)
    ImageView mCurrentLight;
    @BindView(R.id.switch_mode)
    ImageView mSwitchMode;
    private List<CustomLightResult.CustomLightData> mCustomLightData;
    private MexWifiDeviceArgs mMexWifiDeviceArgs;
    /**
     * Non-null once initData has run: either the cached settings or an empty bean that the device
     * read fills in.
     */
    private LightData.ValueBean mLightArgs;
    private CustomLightAdapter mCustomLightAdapter;
    /**
     * Item chosen for deletion, held until the presenter reports the outcome through
     * deleteCustomLightSuccess or deleteCustomLightFailure.
     */
    private CustomLightResult.CustomLightData mDeleteLightData;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getTitleTextView().setText(R.string.setting_item_light);
        // Subscribing before readData below means the device's reply to that read already has a
        // listener.
        registerEventBus();
        mCustomLightData = new ArrayList<>();
        mMexWifiDeviceArgs = readMexWifiDeviceArgsFromDB();
        if (mMexWifiDeviceArgs != null) {
            mLightArgs = mMexWifiDeviceArgs.getLightArgs();
            if (mLightArgs != null) {
                initViewData(mLightArgs);
            } else {
                mLightArgs = new LightData.ValueBean();
                // The new bean keeps later writes and parseResult1 from dereferencing null while
                // the device read is pending.
                readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_LIGHT_ARGS);
            }
        } else {
            mMexWifiDeviceArgs = new MexWifiDeviceArgs();
            mLightArgs = new LightData.ValueBean();
            readData(BaseData.TYPE_READ_WRITE_DEVICE_ARGS, BaseData.FUNCTION_READ_LIGHT_ARGS);
        }
        mCustomLightAdapter = new CustomLightAdapter(this);
        mCustomLightAdapter.setRecItemClick(new RecyclerItemCallback<CustomLightResult.CustomLightData, CustomLightAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CustomLightResult.CustomLightData model, int tag, CustomLightAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Mode and colour are stored before sending, because the reply carries only a
                // result code and parseResult1 needs these values.
                mMode = BaseData.LIGHT_CUSTOM_MODE;
                mColorH = model.getColorH();
                mColorS = model.getColorS();
                mColorV = model.getColorV();
                writeMexCustomLightData(mColorH, mColorS, mColorV);
            }

            @Override
            public void onItemLongClick(int position, CustomLightResult.CustomLightData model, int tag, CustomLightAdapter.ViewHolder holder) {
                super.onItemLongClick(position, model, tag, holder);
                LogDebugUtil.d(TAG, "position: " + position);
                showPopMenu(holder.mParent, model);
            }
        });
        mCustomLightList.setLayoutManager(new LinearLayoutManager(this));
        mCustomLightList.setAdapter(mCustomLightAdapter);
        // The saved custom colours appear at once from the disk cache; if the cache returns null,
        // the list is left untouched.
        List<CustomLightResult.CustomLightData> customLightDataList = getP().readCustomLightDataFromDiskCache();
        if (customLightDataList != null) {
            refreshLightAdapter(customLightDataList);
        }
    }

    private void showPopMenu(View view, CustomLightResult.CustomLightData model) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item_delete, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.delete) {
                    popupMenu.dismiss();
                    mDeleteLightData = model;
                    // Asks the presenter to delete the entry by its server id, for example uid 5,
                    // did 7 and id 3 give {"uid":5,"did":7,"id":3}.
                    getP().deleteCustomLight(generateDeleteCustomLightArgs(model.getId()));
                }
                return false;
            }
        });
        // PopupMenu.setGravity exists only from API 23, so on older devices the menu keeps its
        // default placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) popupMenu.setGravity(Gravity.TOP | Gravity.END);
        popupMenu.show();
    }

    private String generateFindCustomLightArgs() {
        // Builds the JSON body for listing custom colours, for example {"uid":5,"did":7}.
        return "{\"uid\":" + Integer.valueOf(mUid) + ",\"did\":" + Integer.valueOf(mDid) + "}";
    }

    private String generateDeleteCustomLightArgs(int id) {
        return "{\"uid\":" + Integer.valueOf(mUid) + ",\"did\":" + Integer.valueOf(mDid) + ",\"id\":" + id + "}";
    }

    @Override
    public LightSettingP newP() {
        return new LightSettingP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_light_setting;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.switch_custom_mode, R.id.add_custom_light, R.id.switch_science_mode, R.id.switch_mode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.switch_custom_mode:
                showScienceOrCustomMode(false);
                break;
            case R.id.add_custom_light:
                Router.newIntent(this)
                        .to(AddCustomLightActivity.class)
                        .requestCode(REQUEST_ADD_CUSTOM_LIGHT)
                        .launch();
                break;
            case R.id.switch_science_mode:
                showScienceOrCustomMode(true);
                break;
            case R.id.switch_mode:
                mMode = BaseData.LIGHT_SCIENCE_MODE;
                writeMexScienceLightData();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_ADD_CUSTOM_LIGHT && resultCode == RESULT_ADD_CUSTOM_LIGHT) {
                boolean success = data.getBooleanExtra("success", false);
                if (success) {
                    // After a colour is added, the list is fetched again so that the new entry and
                    // its server id are shown.
                    getP().findCustomLight(generateFindCustomLightArgs());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before the superclass teardown so that no bus event reaches views that are
        // being destroyed.
        unSubscribeRxBus(mMessageContentDisposable);
        super.onDestroy();
    }


    private void showScienceOrCustomMode(boolean scienceMode) {
        mScienceModeDetail.setVisibility(scienceMode ? View.VISIBLE : View.GONE);
        mCustomModeDetail.setVisibility(scienceMode ? View.GONE : View.VISIBLE);
    }

    private void registerEventBus() {
        // Each bus message is parsed into module, function and either a result code or a payload;
        // only light-related payloads are passed on.
        mMessageContentDisposable = BusProvider.getBus().toFlowable(MessageContentEvent.class).subscribe(new Consumer<MessageContentEvent>() {
            @Override
            public void accept(MessageContentEvent messageContentEvent) throws Exception {
                String content = messageContentEvent.getContent();
                if (StringUtil.isBlank(content)) {
                    return;
                }
                String[] segments = content.split("_");
                // The message is split on "_": index 1 is the module, index 2 the function and
                // index 3 either a numeric result code or a data payload. Fewer than four segments
                // or a non-numeric module or function is ignored.
                int module;
                int func;
                try {
                    module = Integer.valueOf(segments[1]);
                    func = Integer.valueOf(segments[2]);
                    // Reading index 3 here makes a message with only three segments fail inside
                    // this try, so it returns instead of failing in the second try.
                    String unused = segments[3];
                } catch (Exception e) {
                    return;
                }
                try {
                    // A numeric fourth segment equal to neither result constant is ignored.
                    switch (Integer.valueOf(segments[3])) {
                        case BaseData.RESULT_FAILURE:
                            parseResult0();
                            break;
                        case BaseData.RESULT_SUCCESS:
                            parseResult1();
                            break;
                    }
                } catch (Exception ex) {
                    // A non-numeric fourth segment carries the light data payload
                    String inputString = segments[3];
                    // For example "x_2_7_abc" gives module 2 and function 7; "abc" fails to parse
                    // and is handed to the presenter only if those match the light-read constants.
                    if (module == BaseData.TYPE_READ_WRITE_DEVICE_ARGS && func == BaseData.FUNCTION_READ_LIGHT_ARGS) {
                        getP().getLightData(inputString);
                    }
                }
            }
        });
    }

    private void parseResult1() {
        // Success reply: the icons and mLightArgs are updated for whichever mode was written, and
        // the result is persisted.
        if (mMode == BaseData.LIGHT_SCIENCE_MODE) {
            mCurrentLight.setColorFilter(null);
            mCurrentLight.setImageResource(R.drawable.light_color);
            mSwitchMode.setImageResource(R.drawable.science_mode_on);
            mLightArgs.setMode(BaseData.LIGHT_SCIENCE_MODE);
        } else {
            mSwitchMode.setImageResource(R.drawable.science_mode_off);
            setCurrentLightColorFilter(mColorH, mColorS, mColorV);
            mLightArgs.setMode(BaseData.LIGHT_CUSTOM_MODE);
            mLightArgs.setColorH(mColorH);
            mLightArgs.setColorS(mColorS);
            mLightArgs.setColorV(mColorV);
        }
        // Saved on every success, so that the next initData shows the new state without asking the
        // device.
        saveLightArgsToDB(mLightArgs);
    }

    private void parseResult0() {
        // The failure message matches the mode held in mMode when the reply arrives.
        showTs(mMode == BaseData.LIGHT_SCIENCE_MODE ? getString(R.string.open_science_light_failure) : getString(R.string.open_custom_light_failure));
    }

    public void initViewData(LightData.ValueBean value) {
        mLightArgs = value;
        int mode = mLightArgs.getMode();
        if (mode == BaseData.LIGHT_CUSTOM_MODE) {
            // The colour filter is applied only in custom mode, and the switch icon shows "off"
            // for custom mode and "on" for any other mode.
            setCurrentLightColorFilter(value.getColorH(), value.getColorS(), value.getColorV());
        }
        mSwitchMode.setImageResource(mode == BaseData.LIGHT_CUSTOM_MODE ? R.drawable.science_mode_off : R.drawable.science_mode_on);
    }

    public void setCurrentLightColorFilter(int h, int s, int v) {
        // Saturation and value arrive as 0–100 percentages and are scaled to 0–1, for example
        // h=120, s=50, v=80 gives HSV (120, 0.5, 0.8), which is RGB (102, 204, 102).
        float saturation = (float) (s / 100.0d);
        float value = (float) (v / 100.0d);
        int hsvColor = Color.HSVToColor(new float[]{h, saturation, value});
        mCurrentLight.setColorFilter(hsvColor);
    }

    private void writeMexCustomLightData(int colorH, int colorS, int colorV) {
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(mUid);
        mexSetData.setDid(mDid);
        mexSetData.setType(BaseData.TYPE_READ_WRITE_DEVICE_ARGS);
        mexSetData.setFunction(BaseData.FUNCTION_WRITE_LIGHT_CUSTOM);
        MexSetData.ValueBean setMode = new MexSetData.ValueBean();
        setMode.setFirst(colorH);
        setMode.setSecond(colorS);
        setMode.setThird(colorV);
        mexSetData.setValue(setMode);
        String command = mGson.toJson(mexSetData);
        // The generic bean fields first, second and third are renamed in the JSON text to the
        // protocol key names held in string resources.
        command = command.replace("first", getString(R.string.protocol_name_color_h)).replace("second", getString(R.string.protocol_name_color_s)).replace("third", getString(R.string.protocol_name_color_v));
        sendCommand(command);
    }


    private void writeMexScienceLightData() {
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(mUid);
        mexSetData.setDid(mDid);
        mexSetData.setType(BaseData.TYPE_READ_WRITE_DEVICE_ARGS);
        mexSetData.setFunction(BaseData.FUNCTION_WRITE_LIGHT_SCIENCE);
        MexSetData.ValueBean setMode = new MexSetData.ValueBean();
        // Science mode sends the stored brightness and saturation, which are the defaults of an
        // empty bean if the device read has not yet answered.
        setMode.setFirst(mLightArgs.getBright());
        setMode.setSecond(mLightArgs.getSaturation());
        mexSetData.setValue(setMode);
        String command = mGson.toJson(mexSetData);
        command = command.replace("first", getString(R.string.protocol_name_bright)).replace("second", getString(R.string.protocol_name_saturation));
        sendCommand(command);
    }

    public void saveLightArgsToDB(LightData.ValueBean args) {
        mMexWifiDeviceArgs.setLightArgs(args);
        // The light settings are stored inside the shared device-args object, so the whole object
        // is rewritten.
        writeMexWifiDeviceArgsToDB(mMexWifiDeviceArgs);
    }

    public void refreshLightAdapter(List<CustomLightResult.CustomLightData> customLightDataList) {
        // A null list hides the RecyclerView; a non-null list replaces the held list and is shown
        // even when it is empty.
        if (customLightDataList != null) {
            mCustomLightData = customLightDataList;
            mCustomLightAdapter.setData(mCustomLightData);
            mCustomLightList.setVisibility(View.VISIBLE);
            mCustomLightAdapter.notifyDataSetChanged();
        } else {
            mCustomLightList.setVisibility(View.GONE);
        }
    }

    public void deleteCustomLightSuccess() {
        // Removal relies on CustomLightData equality, so with default equals only the same
        // instance that was long-pressed is removed.
        mCustomLightData.remove(mDeleteLightData);
        mCustomLightAdapter.setData(mCustomLightData);
        // The shortened list is written back to the disk cache so that initData shows it on the
        // next launch.
        getP().saveCustomLightDataToDiskCache(mCustomLightData);
    }

    public void deleteCustomLightFailure() {
        showTs(getString(R.string.delete_color_failure));
    }
}
