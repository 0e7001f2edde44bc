/*
 * Drives the light settings screen of a device: it loads stored device arguments, sends light
 * commands through the view, and reads the device's replies and the server's custom-light list.
 * Each write sets mMode before sending, 0 from writeMexScienceLightData and 1 for a custom color,
 * and dealWithMessage later uses that mode to decide what a 0/1 reply confirms. mMexWifiDeviceArgs
 * is loaded or created by initData and is dereferenced by writes and saves, so initData must run
 * first. Saved custom colors come from one of two server endpoints and are mirrored to a
 * per-device disk cache.
 */
package com.brinetra.all.present.device.fragment.iot.mex10wifi;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.SettingLightActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexSetData;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.MexWifiDeviceArgs;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingLightP extends XPresent<SettingLightActivity> {

    private static final String TAG = SettingLightP.class.getSimpleName();

    /**
     * Kind of the latest light write, read when the device's reply arrives: 0 after
     * writeMexScienceLightData, 1 after any custom color write; it starts at 0.
     */
    private int mMode;
    /**
     * Color components of the latest custom write, held until a success reply copies them into the
     * stored light args and the color filter; a failure reply leaves the stored color unchanged.
     */
    private int mColorH;
    private int mColorS;
    private int mColorV;

    /**
     * Device record shared by all saves; saveLightArgsToDB replaces only its light args and writes
     * the whole object back, so its other stored fields survive.
     */
    private MexWifiDeviceArgs mMexWifiDeviceArgs;

    /**
     * Shows stored light args when they exist; otherwise it asks the device for type 255, function
     * 4, whose JSON reply dealWithMessage parses. Either way it then requests the custom-light
     * list from the server.
     */
    public void initData(){
        mMexWifiDeviceArgs = getV().readMexWifiDeviceArgsFromDB();
        if (null != mMexWifiDeviceArgs) {
            if (null != mMexWifiDeviceArgs.getLightArgs()) {
                getV().initViewData(mMexWifiDeviceArgs.getLightArgs());
            } else {
                // Stored record without light args: its other fields are kept, and empty light
                // args give later writes a non-null target.
                mMexWifiDeviceArgs.setLightArgs(new LightData.ValueBean());
                getV().readData(255, 4);
            }
        }else {
            // Nothing stored yet: the fresh record reaches the DB only when light args are saved.
            mMexWifiDeviceArgs = new MexWifiDeviceArgs();
            mMexWifiDeviceArgs.setLightArgs(new LightData.ValueBean());
            getV().readData(255, 4);
        }
        findCustomLight(generateFindCustomLightArgs());
    }

    /**
     * Marks the next reply as belonging to a custom color write and holds the color until the
     * device confirms it.
     */
    public void onSelectLight(CustomLightResult.CustomLightData data){
        mMode = 1;
        mColorH = data.getColorH();
        mColorS = data.getColorS();
        mColorV = data.getColorV();
        writeMexCustomLightData(mColorH, mColorS, mColorV);
    }

    /**
     * Content is split on "_": part 1 is the type and part 2 is the function. Part 3 is either a
     * 0/1 reply to the last write, or light JSON, e.g. "x_255_4_{...}". A non-numeric part 3 makes
     * Integer.valueOf throw, which routes it to the catch. Reply codes other than 0 and 1 are
     * ignored, and so is a message with fewer than four parts or a non-numeric type or function.
     */
    public void dealWithMessage(MessageContentEvent messageContentEvent){
        String result =  messageContentEvent.getContent();
        if(!StringUtil.isBlank(result)){
            String[] args = result.split("_");
            int type;
            int function;
            try {
                type = Integer.valueOf(args[1]);
                function = Integer.valueOf(args[2]);
                String unused = args[3];
            } catch (Exception e) {
                return;
            }
            try {
                // For example "x_255_7_1" confirms the latest write and "x_255_8_0" reports it
                // failed; which write is meant comes from mMode, not from the function part.
                int can = Integer.valueOf(args[3]);
                switch (can) {
                    case 0:
                        parseResultFailed();
                        break;
                    case 1:
                        parseResultSuccess();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // 第四段不是数字时为灯光参数 JSON
                String args3 = args[3];
                // Only the reply to the type 255, function 4 read that initData sends is applied;
                // JSON under any other type or function is dropped, though the dialog is still
                // dismissed below.
                if (type == 255 && function == 4) {
                    LightData.ValueBean valueBean = JSON.parseObject(args3, LightData.ValueBean.class);
                    // The device's reported light state is shown and then replaces the stored
                    // light args.
                    getV().initViewData(valueBean);
                    saveLightArgsToDB(valueBean);
                }
            }
        }
        // Reached for empty content and for every message that is not ignored above.
        getV().dissDialog();
    }

    /**
     * Tells callers whether the latest write was the science light (0) or a custom color (1); it
     * reflects what was sent, not whether the device accepted it.
     */
    public int getmMode() {
        return mMode;
    }

    /**
     * Sends type 255, function 7 with the stored brightness and saturation. Gson emits the generic
     * keys first and second, which are then renamed textually to the protocol names from
     * resources, so "value":{"first":80,"second":50} gets the bright and saturation names in their
     * place.
     */
    public void writeMexScienceLightData(){
        mMode = 0;
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(ConfigUtil.USER_ID + "");
        mexSetData.setDid(ConfigUtil.CURRENT_DEVICE_ID + "");
        mexSetData.setType(255);
        mexSetData.setFunction(7);
        MexSetData.ValueBean valueBean = new MexSetData.ValueBean();
        valueBean.setFirst(mMexWifiDeviceArgs.getLightArgs().getBright());
        valueBean.setSecond(mMexWifiDeviceArgs.getLightArgs().getSaturation());
        mexSetData.setValue(valueBean);
        String jsonData = new Gson().toJson(mexSetData);
        jsonData = jsonData.replace("first",
                getV().getString(R.string.protocol_name_bright));
        jsonData = jsonData.replace("second",
                getV().getString(R.string.protocol_name_saturation));
        getV().sendCommand(jsonData);
    }

    /**
     * 成功返回的时候
     *
     */
    private void parseResultSuccess(){
        // mMode selects which write this confirms: mode 0 turns the switch on and keeps the stored
        // color, and mode 1 turns it off and commits the pending color.
        if (mMode == 0) {
            mMexWifiDeviceArgs.getLightArgs().setMode(0);
            getV().onBtnSwitched(true);
        } else {
            mMexWifiDeviceArgs.getLightArgs().setMode(1);
            getV().onBtnSwitched(false);
            mMexWifiDeviceArgs.getLightArgs().setColorH(mColorH);
            mMexWifiDeviceArgs.getLightArgs().setColorS(mColorS);
            mMexWifiDeviceArgs.getLightArgs().setColorV(mColorV);
            getV().setCurrentLightColorFilter(mColorH, mColorS, mColorV);
        }
        // The updated light args are persisted in both modes.
        saveLightArgsToDB(mMexWifiDeviceArgs.getLightArgs());
    }

    /**
     * 失败返回的时候
     */
    private void parseResultFailed(){
        // The message names the write that failed, chosen by mMode; nothing stored changes.
        ToastUtil.showShort(getV(),
                mMode == 0 ? getV().getString(R.string.open_science_light_failure) :
                        getV().getString(R.string.open_custom_light_failure));

    }

    /**
     * 保存当前灯信息
     *
     */
    public void saveLightArgsToDB(LightData.ValueBean valueBean){
        mMexWifiDeviceArgs.setLightArgs(valueBean);
        getV().writeMexWifiDeviceArgsToDB(mMexWifiDeviceArgs);
    }

    /**
     * 生成查找自定义灯的参数
     *
     */
    public String generateFindCustomLightArgs(){
        // Built by concatenation, so the ids appear unquoted: USER_ID 12 and CURRENT_DEVICE_ID 34
        // give {"uid":12,"did":34}.
        return "{\"uid\":" + ConfigUtil.USER_ID + ",\"did\":" + ConfigUtil.CURRENT_DEVICE_ID + "}";
    }

    /**
     * 生成删除自定义灯的参数
     *
     */
    public String generateDeleteCustomLightArgs(int id){
        // Same form plus the item id: with the ids above, id 5 gives {"uid":12,"did":34,"id":5}.
        return "{\"uid\":" + ConfigUtil.USER_ID + ",\"did\":" + ConfigUtil.CURRENT_DEVICE_ID
                + ",\"id\":" + id + "}";
    }

    /**
     * 查找自定义灯的接口
     */
    public void findCustomLight(String txt){
        // Without a network the view shows an error and no request is made.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
        } else {
            // The JSON from generateFindCustomLightArgs goes in as the single para value, next to
            // the server token and the os tag.
            Map<String, Object> args = new HashMap<>();
            args.put("para", txt);
            args.put("token", ConfigUtil.SERVER_TOKEN);
            args.put("os", "android");
            // A deviceMax20IfMax20pType of 1 selects the 20p endpoint and any other value selects
            // the default one; both branches handle the response the same way.
            if(SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1){
                Api.getApiService()
                        .findCustomLight20p(args)
                        .compose(XApi.<CustomLightResult>getApiTransformer())
                        .compose(XApi.<CustomLightResult>getScheduler())
                        .compose(getV().<CustomLightResult>bindToLifecycle())
                        .subscribe(new MyApiSubscriber<CustomLightResult>() {
                            // Errors are dropped here, so the list and the disk cache keep
                            // whatever they already held.
                            @Override
                            protected void onFail(NetError error) {
                            }

                            @Override
                            public void onNext(CustomLightResult customLightResult) {
                                int code = customLightResult.getCode();
                                LogDebugUtil.d(TAG, "code: " + code);
                                // Only code 200 refreshes the list and overwrites the disk cache;
                                // other codes leave both as they were.
                                if (code == 200) {
                                    getV().refreshLightAdapter(customLightResult.getData());
                                    saveCustomLightDataToDiskCache(customLightResult.getData());
                                }
                                super.onNext(customLightResult);
                            }
                        });
            }else {
                Api.getApiService()
                        .findCustomLight(args)
                        .compose(XApi.<CustomLightResult>getApiTransformer())
                        .compose(XApi.<CustomLightResult>getScheduler())
                        .compose(getV().<CustomLightResult>bindToLifecycle())
                        .subscribe(new MyApiSubscriber<CustomLightResult>() {
                            @Override
                            protected void onFail(NetError error) {
                            }

                            @Override
                            public void onNext(CustomLightResult customLightResult) {
                                int code = customLightResult.getCode();
                                LogDebugUtil.d(TAG, "code: " + code);
                                if (code == 200) {
                                    getV().refreshLightAdapter(customLightResult.getData());
                                    saveCustomLightDataToDiskCache(customLightResult.getData());
                                }
                                super.onNext(customLightResult);
                            }
                        });
            }
        }

    }

    /**
     * 删除自定义灯的接口
     */
    public void deleteCustomLight(String txt){
        // As in findCustomLight, no request is sent without a network, and then neither
        // deleteCustomLightSuccess nor deleteCustomLightFailure is called.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
        } else {
            Map<String, Object> args = new HashMap<>();
            args.put("para", txt);
            args.put("token", ConfigUtil.SERVER_TOKEN);
            args.put("os", "android");
            // Same endpoint choice as findCustomLight, with the same success and failure handling
            // in both branches.
            if(SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1){
                Api.getApiService()
                        .deleteCustomLight20p(args)
                        .compose(XApi.<BaseResult>getApiTransformer())
                        .compose(XApi.<BaseResult>getScheduler())
                        .compose(getV().<BaseResult>bindToLifecycle())
                        .subscribe(new MyApiSubscriber<BaseResult>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().deleteCustomLightFailure();
                            }

                            @Override
                            public void onNext(BaseResult baseResult) {
                                int code = baseResult.getCode();
                                LogDebugUtil.d(TAG, "code: " + code);
                                // Any code other than 200 counts as failure. Network errors are
                                // reported as failure from onFail.
                                if (code == 200) {
                                    getV().deleteCustomLightSuccess();
                                } else{
                                    getV().deleteCustomLightFailure();
                                }
                                super.onNext(baseResult);
                            }
                        });
            }else {
                Api.getApiService()
                        .deleteCustomLight(args)
                        .compose(XApi.<BaseResult>getApiTransformer())
                        .compose(XApi.<BaseResult>getScheduler())
                        .compose(getV().<BaseResult>bindToLifecycle())
                        .subscribe(new MyApiSubscriber<BaseResult>() {
                            @Override
                            protected void onFail(NetError error) {
                                getV().deleteCustomLightFailure();
                            }

                            @Override
                            public void onNext(BaseResult baseResult) {
                                int code = baseResult.getCode();
                                LogDebugUtil.d(TAG, "code: " + code);
                                if (code == 200) {
                                    getV().deleteCustomLightSuccess();
                                } else{
                                    getV().deleteCustomLightFailure();
                                }
                                super.onNext(baseResult);
                            }
                        });
            }
        }

    }

    /**
     * 保存自定义灯信息
     */
    public void saveCustomLightDataToDiskCache(List<CustomLightResult.CustomLightData> data){
        // The whole list is stored as Gson JSON under a key ending with the device id, so device
        // 34 uses mex_wifi_custom_light34 and each device keeps its own list; a new save replaces
        // the previous one.
        String jsonStr = new Gson().toJson(data);
        DiskCache.getInstance(getV())
                .put("mex_wifi_custom_light" + ConfigUtil.CURRENT_DEVICE_ID,
                        jsonStr);
    }

    /**
     * 读取自定义灯信息
     */
    public List<CustomLightResult.CustomLightData> readCustomLightDataFromDiskCache(){
        // Returns null when nothing is cached or the stored text is blank, so callers must check
        // for null.
        List<CustomLightResult.CustomLightData> result = null;
        String jsonStr = DiskCache.getInstance(getV()).get("mex_wifi_custom_light" +
                ConfigUtil.CURRENT_DEVICE_ID);
        if(!StringUtil.isBlank(jsonStr)){
            // The anonymous TypeToken subclass carries the full List<CustomLightData> type, which
            // a plain class literal cannot supply because of type erasure.
            result = new Gson().fromJson(jsonStr,
                    new TypeToken<List<CustomLightResult.CustomLightData>>() {
                    }.getType());
        }
        return result;
    }

    /**
     * 发送修改颜色值的指令
     *
     */
    private void writeMexCustomLightData(int colorH, int colorS, int colorV){
        // Sends type 255, function 8 with hue, saturation and value as first, second and third,
        // renamed to protocol keys as in writeMexScienceLightData. It does not set mMode; every
        // caller sets it to 1 first so the reply is read as a custom write.
        MexSetData mexSetData = new MexSetData();
        mexSetData.setUid(ConfigUtil.USER_ID + "");
        mexSetData.setDid(ConfigUtil.CURRENT_DEVICE_ID + "");
        mexSetData.setType(255);
        mexSetData.setFunction(8);
        MexSetData.ValueBean valueBean = new MexSetData.ValueBean();
        valueBean.setFirst(colorH);
        valueBean.setSecond(colorS);
        valueBean.setThird(colorV);
        mexSetData.setValue(valueBean);
        String jsonData = new Gson().toJson(mexSetData);
        jsonData = jsonData.replace("first",
                getV().getString(R.string.protocol_name_color_h));
        jsonData = jsonData.replace("second",
                getV().getString(R.string.protocol_name_color_s));
        jsonData = jsonData.replace("third",
                getV().getString(R.string.protocol_name_color_v));
        getV().sendCommand(jsonData);
    }

    /**
     * Takes the color from a saved custom light; the stored color changes only after the device
     * answers 1.
     */
    public void onSelectColor(CustomLightResult.CustomLightData customLightData){
        mMode = 1;
        mColorH = customLightData.getColorH();
        mColorS = customLightData.getColorS();
        mColorV = customLightData.getColorV();
        writeMexCustomLightData(mColorH, mColorS, mColorV);
    }

    /**
     * Same as above with the three components passed directly; they are sent as given, with no
     * range check.
     */
    public void onSelectColor(int returnHue, int returnSaturation,
                               int returnValue){
        mMode = 1;
        mColorH = returnHue;
        mColorS = returnSaturation;
        mColorV = returnValue;
        writeMexCustomLightData(mColorH, mColorS, mColorV);
    }

}
