/*
 * Drives the CBS30 control fragment: it builds request maps, calls the server for device settings,
 * user create, edit, list and delete, measurement upload, home data and the auto-upload flag, and
 * pushes each result back into the fragment through getV(). It also sends weight, unit and
 * distance commands to the scale over Bluetooth, computes body indices with CSBiasAPI, and asks
 * for camera and storage permissions before opening the camera or album. requsetDistace fills
 * configValue and ibsmodel and caches a properties string in SharedPref, which getMoveLenValue
 * later turns into a sorted list of move lengths; that list stays empty until a cached string
 * exists. mGetImageType must be set before getImage is called, because the permission callback
 * reads it to choose the picker.
 */
package com.brinetra.all.present.device.fragment.iot.cbs30;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import chipsea.bias.v235.CSBiasAPI;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bluetooth.BluetoothDataInfoCallBack;
import com.brinetra.all.bluetooth.BluetoothUtil;
import com.brinetra.all.bluetooth.ConnectUtil;
import com.brinetra.all.bluetooth.Constants;
import com.brinetra.all.bus.CBS30AutoUploadEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CBS30ConfigBean;
import com.brinetra.all.model.IBSMODEL;
import com.brinetra.all.model.IbsAddUserResult;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsDistaceResult;
import com.brinetra.all.model.IbsUserInfoEntity;
import com.brinetra.all.model.UpdataResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.cbs30.NCBS30ControlFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.EmojiUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.PictureUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @describe CBS30数据处理类
 */
public class CBS30ControlP extends XPresent<NCBS30ControlFragment> {

    /**
     * APIKEY (参数)
     */
    public String API_KEY = "cbs30";
    private String TAG = CBS30ControlP.class.getSimpleName();

    /**
     * 身体年龄计算配置
     */
    public IBSMODEL ibsmodel;


    /**
     * 设备配置数值
     */
    public int configValue = 40;
    /**
     * Starts at 45 and is overwritten by getMoveLenValue with the cached "default" entry, but only
     * when min, max, default and step all parse as integers.
     */
    public int defaultValue = 45;

    /**
     * 是否自动记录
     */
    public boolean automaticRecording;


    /**
     * 常量设置-想要从相机获取图片
     */
    public static final int GET_IMAGE_FROM_CAMERA = 1;

    /**
     * 常量设置-想要从相册获取图片
     */
    public static final int GET_IMAGE_FROM_ALBUM = 2;

    /**
     * 判断是想要从相册获取图片还是从相机获取图片
     */
    public int mGetImageType;

    /**
     * Requested as one set; the callback gets a single Boolean for the whole set, and only true
     * opens the camera or album.
     */
    private static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Set to true by the permission callback when access is granted; nothing in this class sets it
     * back to false, so it stays true for the life of the presenter.
     */
    private boolean mGrantPermissions;


    /**
     * 获取当前设备配置
     */
    public void requsetDistace() {
        // The request map starts from SignalUtils.getSignal() and adds platform, token, language
        // and the current device id; most requests below build the same base map.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // languageType 1 sends "EN"; every other value, including 0, sends "CHS". The same rule is
        // repeated in every request in this class.
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        // Each request goes through the same chain: the API transformer, the scheduler, then the
        // view's bindToLifecycle, before the MyApiSubscriber callbacks run.
        Api.getApiService().cbs30GetSettings(map)
                .compose(XApi.<IbsDistaceResult>getApiTransformer())
                .compose(XApi.<IbsDistaceResult>getScheduler())
                .compose(getV().<IbsDistaceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsDistaceResult>() {

                    // Failures are ignored, so configValue, ibsmodel, the view's timeout and
                    // deviation fields and the cached properties string all keep their previous
                    // values.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(IbsDistaceResult ibsDistaceResult) {
                        int code = ibsDistaceResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);

                        // Only code 200 with a non-empty data list changes anything; other codes
                        // fall through to super.onNext.
                        if (code == 200) {

                            if (ibsDistaceResult.data != null && ibsDistaceResult.data.size() > 0) {

                                // Starts empty, so when no "Properties" key arrives, the cache
                                // write after the loop stores an empty string, which
                                // getMoveLenValue treats as no data and answers with an empty
                                // list.
                                String moveLinePropertiesData = "";

                                // Each entry is tested against every check independently:
                                // Properties by case-insensitive equality and the rest by
                                // substring, so a key containing two of the names triggers both.
                                // When several entries match the same check, the last one wins.
                                for (int i = 0; i < ibsDistaceResult.data.size(); i++) {

                                    if (ibsDistaceResult.data.get(i).configKey.contains("Move_Speed")) {

                                        // Integer.valueOf needs a whole-number string: "40" sets
                                        // configValue to 40, while a fractional value such as
                                        // "40.5" throws NumberFormatException, unlike the timeout
                                        // key, which is parsed as a double.
                                        configValue = Integer.valueOf(ibsDistaceResult.data.get(i).configValue);
                                    }
                                    if (ibsDistaceResult.data.get(i).configKey.equalsIgnoreCase("Properties")) {

                                        moveLinePropertiesData = ibsDistaceResult.data.get(i).configValue;

                                    }
                                    if (ibsDistaceResult.data.get(i).configKey.contains("BodyAge_CalculationFormula")) {

                                        // This local shadows the configValue field, so the
                                        // body-age key leaves the field untouched and only
                                        // replaces ibsmodel with the JSON parsed by Gson.
                                        String configValue = ibsDistaceResult.data.get(i).configValue;

                                        Gson gson = new Gson();
                                        ibsmodel = gson.fromJson(configValue, IBSMODEL.class);

                                    }
                                    ibsDistaceResult.data.get(i).configKey.contains("Enable_Program");
                                    if (ibsDistaceResult.data.get(i).configKey.contains("Control_ConnectTimeout")) {
                                        // An empty value is skipped, so the view keeps its current
                                        // DISCONNECT_TIME.
                                        if (!TextUtils.isEmpty(ibsDistaceResult.data.get(i).configValue)) {
                                            // The server value is in seconds and may be
                                            // fractional. It is scaled before rounding,
                                            // so "2.5" becomes 2500 ms.
                                            getV().DISCONNECT_TIME = Math.round(Double.valueOf(ibsDistaceResult.data.get(i).configValue) * 1000);
                                        }
                                    }
                                    if (ibsDistaceResult.data.get(i).configKey.contains("Control_WeightDeviation")) {
                                        // An empty value is skipped. Otherwise the deviation is
                                        // stored as the raw server string, with no numeric
                                        // conversion here.
                                        if (!TextUtils.isEmpty(ibsDistaceResult.data.get(i).configValue)) {
                                            //误差值
                                            getV().deviationWeight = ibsDistaceResult.data.get(i).configValue;
                                        }
                                    }
                                }

                                // Written once after the loop, and only on a 200 response with
                                // data. An absent Properties key replaces any earlier cached value
                                // with an empty string.
                                SharedPref.getInstance(getV().getContext()).putString("cbs30_move_line_properties", moveLinePropertiesData);
                            }
                        }
                        super.onNext(ibsDistaceResult);
                    }
                });
    }


    /**
     * Builds the selectable move lengths from the cached properties JSON. The first
     * ManagerProperties element supplies min, default, max and step, the two helpers fill in the
     * steps between them, and the result is sorted. If the cache is empty or the array has no
     * elements, an empty list is returned.
     */
    public List<String> getMoveLenValue() {

        List<String> list = new ArrayList<>();

        // Reads the string that requsetDistace stored; a value cached earlier is used until a new
        // 200 response with data replaces it.
        String moveLinePropertiesData = SharedPref.getInstance(getV().getContext()).getString("cbs30_move_line_properties", "");

        if (!TextUtils.isEmpty(moveLinePropertiesData)) {

            try {

                JSONObject jsonObject = JSON.parseObject(moveLinePropertiesData);

                // ManagerProperties is itself a JSON string inside the object, so it is parsed a
                // second time as an array.
                String managerProperties = jsonObject.getString("ManagerProperties");

                JSONArray manager = JSON.parseArray(managerProperties);

                if (manager != null) {

                    if (manager.size() > 0) {

                        // Only the first array element is read; any further elements are ignored.
                        JSONObject parameter = manager.getJSONObject(0);
                        String minValue = parameter.getString("min");
                        String maxValue = parameter.getString("max");
                        String defaultValue = parameter.getString("default");
                        String stepValue = parameter.getString("step");
                        // The three bounds are added as strings before any integer parsing. If a
                        // later parseInt fails, the catch leaves exactly these three entries,
                        // unsorted, and defaultValue keeps its old value.
                        list.add(minValue);
                        list.add(defaultValue);
                        list.add(maxValue);

                        int minMode = Integer.parseInt(minValue);
                        int maxMode = Integer.parseInt(maxValue);
                        int defaultMode = Integer.parseInt(defaultValue);
                        int stepMode = Integer.parseInt(stepValue);

                        // Reached only when all four values parsed, so the field changes only on a
                        // complete parse.
                        this.defaultValue = defaultMode;

                        // Values strictly between min and default go to the front, and values
                        // strictly between default and max go to the end. With min 30, default 45,
                        // max 60 and step 10, this adds 35 and 55, giving [35, 30, 45, 60, 55]
                        // before sorting.
                        getMinMode(minMode, defaultMode, list, stepMode);
                        getMaxMode(maxMode, defaultMode, list, stepMode);

                        // The sort and reverse leave the list in ascending numeric order.
                        // With min 30, default 45, max 60 and step 5, the list before
                        // sorting is [35, 40, 30, 45, 60, 50, 55] and after sorting is [30, 35,
                        // 40, 45, 50, 55, 60]. Entries compare as numbers, so "95" comes
                        // before "100".
                        Collections.sort(list, IbsUtils.NUMBERS_DESCENDING);
                        Collections.reverse(list);

                        Log.d("22222222", list.toString());

                    }
                }

            } catch (Exception e) {

                // Any failure, such as malformed JSON or a non-integer bound, is only printed; the
                // method still returns whatever list it has built so far.
                e.printStackTrace();

            }

        }

        return list;

    }

    /**
     * Steps down recursively from defaultMode by stepMode and inserts each value that stays
     * strictly above minMode at index 0, so the inserted values end up in ascending order ahead of
     * the existing entries. stepMode must be positive for the recursion to reach minMode. With min
     * 30, default 45 and step 5, it inserts 40, then 35, then stops at 30.
     */
    public void getMinMode(int minMode, int defaultMode, List<String> list, int stepMode) {

        if (defaultMode > minMode) {

            int valueMode = defaultMode - stepMode;
            // The strict comparison keeps min from being added twice, because the caller already
            // holds it. A value below min, as when the step does not divide the range, also ends
            // the walk.
            if (valueMode > minMode) {

                list.add(0, "" + valueMode);
                getMinMode(minMode, valueMode, list, stepMode);

            }

        }

    }

    /**
     * Mirrors getMinMode: it steps up from defaultMode and appends each value strictly below
     * maxMode to the end. With default 45, max 60 and step 5, it appends 50 and 55, and 60 is
     * skipped because the caller already added max.
     */
    public void getMaxMode(int maxMode, int defaultMode, List<String> list, int stepMode) {

        if (defaultMode < maxMode) {

            int valueMode = defaultMode + stepMode;
            if (valueMode < maxMode) {

                list.add("" + valueMode);
                getMaxMode(maxMode, valueMode, list, stepMode);

            }

        }

    }


    /**
     * 创建用户信息
     */
    public void addUser(int type, String nickname, String height, String gender, String birthday, String userPhotoPath, String mUserPhoto) {

        // Without a network, a toast is shown and no request is made.
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        // A local photo path selects a multipart upload that includes the image file. Otherwise
        // the fields go as a plain map, and an existing photo reference, if any, is sent in the
        // photo field.
        if (!TextUtils.isEmpty(userPhotoPath)) {

            // This branch does not use the SignalUtils base map; each field is its own text/plain
            // part.
            Map<String, RequestBody> params = new HashMap<>();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody token = RequestBody.create(mediaType, ConfigUtil.SERVER_TOKEN);
            RequestBody os = RequestBody.create(mediaType, "Android");
            RequestBody name = RequestBody.create(mediaType, nickname);
            RequestBody uheight = RequestBody.create(mediaType, height);
            // Only the exact string "男" maps to "male"; any other value, including an empty one,
            // is sent as "female".
            RequestBody ugender = RequestBody.create(mediaType, gender.equals("男") ? "male" : "female");
            RequestBody ubirthday = RequestBody.create(mediaType, birthday);
            RequestBody ulanguage = RequestBody.create(mediaType, SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
            RequestBody did = RequestBody.create(mediaType, String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
            params.put("os", os);
            params.put("token", token);
            params.put("nickname", name);
            params.put("height", uheight);
            params.put("gender", ugender);
            params.put("birthday", ubirthday);
            params.put("language", ulanguage);
            params.put("did", did);

            File file = new File(userPhotoPath);

            // The file goes in the part named photoFile, typed application/octet-stream, with the
            // full local path as its filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("photoFile", userPhotoPath, RequestBody.create(MediaType.parse("application/octet-stream"), file));

            Api.getApiService().addUser(API_KEY, params, body)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {

                        // Errors dismiss the dialog and show the error text; the user popup stays
                        // open.
                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult ibsAddUserResult) {
                            // For every code, the dialog is dismissed and the server message
                            // shown. Only 200 with data closes the popup, passing the caller's
                            // type through together with the bodyFatUserId the server assigned.
                            int code = ibsAddUserResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            if (code == 200) {
                                // Here is the user added to complete
                                getV().showTs(ibsAddUserResult.getMessage());

                                if (ibsAddUserResult.data != null) {

                                    getV().dismissUserInfoPopupView(type, ibsAddUserResult.data.bodyFatUserId);

                                }

                            } else {
                                getV().showTs(ibsAddUserResult.getMessage());
                            }
                            super.onNext(ibsAddUserResult);
                        }
                    });
        } else {

            Map<String, Object> map = SignalUtils.getSignal();
            map.put("os", "Android");
            map.put("token", ConfigUtil.SERVER_TOKEN);
            // In this branch the nickname is optional and omitted when empty, whereas the
            // multipart branch always sends it.
            if (!TextUtils.isEmpty(nickname)) {
                map.put("nickname", nickname);
            }
            map.put("height", height);
            map.put("gender", gender.equals("男") ? "male" : "female");
            map.put("birthday", birthday);
            if (!TextUtils.isEmpty(mUserPhoto)) {
                //更改头像
                map.put("photo", mUserPhoto);
            }
            map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
            map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
            // Same addUser endpoint, called with a map instead of multipart parts; the response
            // handling repeats the branch above.
            Api.getApiService().addUser(API_KEY, map)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult ibsAddUserResult) {
                            int code = ibsAddUserResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            if (code == 200) {
                                // Here is the user added to complete
                                getV().showTs(ibsAddUserResult.getMessage());

                                if (ibsAddUserResult.data != null) {

                                    getV().dismissUserInfoPopupView(type, ibsAddUserResult.data.bodyFatUserId);

                                }

                            } else {
                                getV().showTs(ibsAddUserResult.getMessage());
                            }
                            super.onNext(ibsAddUserResult);
                        }
                    });
        }


    }

    /**
     * 编辑用户信息
     */
    public void editUser(int type, String bodyfatId, String nickname, String height, String gender, String birthday, String userPhotoPath, String mUserPhoto) {

        //无网络直接不进行编辑用户信息了
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        // Same split as addUser: a local path means multipart with the file, and otherwise a map.
        // Both branches also send bodyFatUserId, which identifies the user to edit.
        if (!TextUtils.isEmpty(userPhotoPath)) {

            Map<String, RequestBody> params = new HashMap<>();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody token = RequestBody.create(mediaType, ConfigUtil.SERVER_TOKEN);
            RequestBody os = RequestBody.create(mediaType, "Android");
            RequestBody bodyFatUserId = RequestBody.create(mediaType, bodyfatId);
            RequestBody name = RequestBody.create(mediaType, nickname);
            RequestBody uheight = RequestBody.create(mediaType, height);
            RequestBody ugender = RequestBody.create(mediaType, gender.equals("男") ? "male" : "female");
            RequestBody ubirthday = RequestBody.create(mediaType, birthday);
            RequestBody ulanguage = RequestBody.create(mediaType, SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
            RequestBody did = RequestBody.create(mediaType, String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
            params.put("os", os);
            params.put("token", token);
            params.put("bodyFatUserId", bodyFatUserId);
            params.put("nickname", name);
            params.put("height", uheight);
            params.put("gender", ugender);
            params.put("birthday", ubirthday);
            params.put("language", ulanguage);
            params.put("did", did);

            File file = new File(userPhotoPath);

            MultipartBody.Part body = MultipartBody.Part.createFormData("photoFile", userPhotoPath, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Api.getApiService().editUser(API_KEY, params, body)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult ibsAddUserResult) {
                            int code = ibsAddUserResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            if (code == 200) {
                                getV().showTs(ibsAddUserResult.getMessage());

                                if (ibsAddUserResult.data != null) {
                                    getV().dismissUserInfoPopupView(type, ibsAddUserResult.data.bodyFatUserId);

                                }

                            } else {
                                getV().showTs(ibsAddUserResult.getMessage());
                            }
                            super.onNext(ibsAddUserResult);
                        }
                    });
        } else {

            Map<String, Object> map = SignalUtils.getSignal();
            map.put("os", "Android");
            map.put("token", ConfigUtil.SERVER_TOKEN);
            map.put("bodyFatUserId", bodyfatId);
            // Unlike the map branch of addUser, the nickname is sent here even when empty.
            map.put("nickname", nickname);
            map.put("height", height);
            map.put("gender", gender.equals("男") ? "male" : "female");
            map.put("birthday", birthday);
            if (!TextUtils.isEmpty(mUserPhoto)) {
                //更改头像
                map.put("photo", mUserPhoto);
            }


            map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
            map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
            Api.getApiService().editUser(API_KEY, map)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {

                        @Override
                        protected void onFail(NetError error) {
                            getV().dissDialog();
                            getV().showTs(error.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult ibsAddUserResult) {
                            int code = ibsAddUserResult.getCode();
                            LogDebugUtil.d(TAG, "code: " + code);
                            // As in addUser, the dialog is dismissed and the message shown for
                            // every code, but the popup closes only on 200 with data.
                            getV().dissDialog();
                            if (code == 200) {
                                getV().showTs(ibsAddUserResult.getMessage());

                                if (ibsAddUserResult.data != null) {
                                    getV().dismissUserInfoPopupView(type, ibsAddUserResult.data.bodyFatUserId);

                                }

                            } else {
                                getV().showTs(ibsAddUserResult.getMessage());
                            }
                            super.onNext(ibsAddUserResult);
                        }
                    });
        }


    }


    /**
     * 编辑用户 目标体重
     */
    public void editUserTargetWeight(String bodyfatId, String nickname, String height, String gender, String birthday, String mUserPhoto, float targetWeight, float userWeightVaule) {


        // No network check runs before this request, unlike addUser and editUser, so an offline
        // attempt reaches onFail instead of the network toast.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("bodyFatUserId", bodyfatId);
        map.put("nickname", nickname);
        map.put("height", height);
        map.put("gender", gender.equals("男") ? "male" : "female");
        map.put("birthday", birthday);
        if (!TextUtils.isEmpty(mUserPhoto)) {
            //更改头像
            map.put("photo", mUserPhoto);
        }
        //目标体重
        map.put("targetWeight", targetWeight);

        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().editUser(API_KEY, map)
                .compose(XApi.<IbsAddUserResult>getApiTransformer())
                .compose(XApi.<IbsAddUserResult>getScheduler())
                .compose(getV().<IbsAddUserResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsAddUserResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(IbsAddUserResult ibsAddUserResult) {
                        int code = ibsAddUserResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();

                        // The server message is shown before the code is checked, so it appears on
                        // failure as well as on success.
                        getV().showTs(ibsAddUserResult.getMessage());

                        if (code == 200) {
                            if (ibsAddUserResult.data != null) {

                                //用户记录 目标体重 成功
                                getV().targetWeightVaule = ibsAddUserResult.data.targetWeight;
                                // The view's target is taken from the response, not from the
                                // targetWeight argument. userWeightVaule is never sent to the
                                // server and serves only to redraw the view.
                                getV().initTargetWeightView(userWeightVaule, ibsAddUserResult.data.targetWeight);
                            }
                        }

                        super.onNext(ibsAddUserResult);
                    }
                });
    }


    /**
     * 获取用户列表
     */
    public void requsetUserList(int type, String bodyFatUserId) {
        // bodyFatUserId is not sent with this request; it is only forwarded to the view when type
        // is not 1.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getUserList(API_KEY, map)
                .compose(XApi.<IbsUserInfoEntity>getApiTransformer())
                .compose(XApi.<IbsUserInfoEntity>getScheduler())
                .compose(getV().<IbsUserInfoEntity>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsUserInfoEntity>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(IbsUserInfoEntity mIbsUserInfoEntity) {
                        int code = mIbsUserInfoEntity.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        // type 1 opens the selection popup with the list exactly as returned,
                        // which may be null; any other type goes to sedMessageShowUserPopup.
                        if (code == 200) {
                            //初始化用户信息界面
                            if (type == 1) {
                                getV().showUserSelectePoppuwindow(mIbsUserInfoEntity.data);
                            } else {

                                // An empty list is passed on as null, so the view receives a
                                // single no-users value for both null and empty data.
                                if (mIbsUserInfoEntity.data != null && mIbsUserInfoEntity.data.size() > 0) {

                                    getV().sedMessageShowUserPopup(type, bodyFatUserId, mIbsUserInfoEntity.data);

                                } else {

                                    getV().sedMessageShowUserPopup(type, bodyFatUserId, null);
                                }
                            }
                        } else {
                            getV().showTs(mIbsUserInfoEntity.getMessage());
                        }
                        super.onNext(mIbsUserInfoEntity);
                    }
                });
    }


    /**
     * 移除用户
     */
    public void requsetDeleteUser(String mBodyFatUseId) {


        // No did key is added here, unlike the list and home requests.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("bodyFatUserId", mBodyFatUseId);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");

        Api.getApiService().deleteUser(API_KEY, map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        int code = baseResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();

                        // The message is shown and the list reloaded for every response code; only
                        // a failure reported through onFail skips the reload.
                        getV().showTs(baseResult.getMessage());

                        // Type 2 with an empty id takes the sedMessageShowUserPopup path in
                        // requsetUserList.
                        requsetUserList(2, "");

                        super.onNext(baseResult);
                    }
                });
    }


    /**
     * 把用户测量数据上传到服务器
     */
    public void uploadData(String isEnabled, String userId, int grade, String weight, String basalMetabolism, String protein, String skeletalMuscleVolume, String boneSaltContent, String visceralFatGrade, String bodyWaterRate, String bodyMassIndex, String muscleMass, String metabolicAge, String bodyFatPercentage) {

        // bodyFatUserId is sent only when userId is non-empty. The metric values are passed as the
        // caller's strings with no conversion, and no did key is added.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        if (!TextUtils.isEmpty(userId)) {
            map.put("bodyFatUserId", userId);
        }
        map.put("grade", grade);
        map.put("weight", weight);
        map.put("basalMetabolism", basalMetabolism);
        map.put("protein", protein);
        map.put("skeletalMuscleVolume", skeletalMuscleVolume);
        map.put("boneSaltContent", boneSaltContent);
        map.put("visceralFatGrade", visceralFatGrade);
        map.put("bodyWaterRate", bodyWaterRate);
        map.put("bodyMassIndex", bodyMassIndex);
        map.put("muscleMass", muscleMass);
        map.put("metabolicAge", metabolicAge);
        map.put("bodyFatPercentage", bodyFatPercentage);
        map.put("isEnabled", isEnabled);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().uploadData(API_KEY, map)
                .compose(XApi.<UpdataResult>getApiTransformer())
                .compose(XApi.<UpdataResult>getScheduler())
                .compose(getV().<UpdataResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UpdataResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UpdataResult updataResult) {
                        int code = updataResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();

                        if (code == 200) {

                            // When userId is empty, a 200 response does nothing visible: the
                            // toast, leaving the record view, the medal update and the home
                            // refresh all need a user id.
                            if (!TextUtils.isEmpty(userId)) {
                                getV().showTs(updataResult.getMessage());
                                //退出用户记录并显示在首页
                                getV().setIsRecordVeiw(false, 2);

                                //勋章数据
                                getV().initMedalViewSelecte(updataResult.data);
                                //刷新首页
                                requsetHomeUserInfo(userId);
                            }

                        } else {
                            getV().showTs(updataResult.getMessage());
                        }
                        super.onNext(updataResult);

                    }
                });
    }

    /**
     * 请求用户首页信息
     */
    public void requsetHomeUserInfo(String mBodyFatUserId) {

        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("bodyFatUserId", mBodyFatUserId);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getHome(API_KEY, map)
                .compose(XApi.<IbsControlResult>getApiTransformer())
                .compose(XApi.<IbsControlResult>getScheduler())
                .compose(getV().<IbsControlResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsControlResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(IbsControlResult userMainResult) {
                        int code = userMainResult.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        // The content view is refreshed only when data is present; the dialog is
                        // dismissed either way.
                        if (userMainResult != null && userMainResult.data != null) {
                            getV().refreshContentView(userMainResult.data);
                        }
                        super.onNext(userMainResult);
                    }
                });
    }


    /**
     * 把体脂数据写入设备
     */
    public void ibsWriteFat(double weight) {

        // The weight is sent in tenths and truncated by the int cast, so 65.37 becomes 653.
        // ConnectUtil builds the command bytes, and both callbacks only log.
        BluetoothUtil.getInstance().registerWrite(Constants.BIS100_UUID_SERVICE
                , Constants.BIS100_UUID_WRITE_CHARACTERISTIC, ConnectUtil.getIbsFat((int) (10 * weight)), 1, new BluetoothDataInfoCallBack() {
                    @Override
                    public void onSendData(int retCode, int index) {
                        LogUtils.d(TAG, "写入称重单位code--->" + retCode);
                    }

                    @Override
                    public void onResponse(int responseCode, int index, byte[] value) {
                        LogUtils.d(TAG, "写入称重单位bytes--->" + value.toString());
                    }
                }
        );
    }

    /**
     * 把称重单位写入设备
     */
    public void ibsWriteCompany(boolean isKg) {
        // The unit flag goes straight to ConnectUtil.getIBSkgLb; beyond logging, nothing here
        // reacts to the send or response codes.
        BluetoothUtil.getInstance().registerWrite(Constants.BIS100_UUID_SERVICE
                , Constants.BIS100_UUID_WRITE_CHARACTERISTIC,
                ConnectUtil.getIBSkgLb(isKg), 1, new BluetoothDataInfoCallBack() {
                    @Override
                    public void onSendData(int retCode, int index) {
                        LogUtils.d(TAG, "写入称重单位code--->" + retCode);
                    }

                    @Override
                    public void onResponse(int responseCode, int index, byte[] value) {
                        LogUtils.d(TAG, "写入称重单位bytes--->" + value.toString());
                    }
                });

    }

    /**
     * 把移动距离写入设备
     */
    public void ibsSettingDistance(float distance) {
        // The distance is scaled to tenths and truncated like the weight, so 1.25 becomes 12.
        BluetoothUtil.getInstance().registerWrite(Constants.BIS100_UUID_SERVICE
                , Constants.BIS100_UUID_WRITE_CHARACTERISTIC,
                ConnectUtil.getIBSDistanceData((int) (10 * distance)), 1, new BluetoothDataInfoCallBack() {
                    @Override
                    public void onSendData(int retCode, int index) {
                        LogUtils.d(TAG, "写入移动code--->" + retCode);
                    }

                    @Override
                    public void onResponse(int responseCode, int index, byte[] value) {
                        LogUtils.d(TAG, "写入移动bytes--->" + value.toString());
                    }
                });

    }


    /**
     * @param gender 性别
     * @param age 年龄
     * @param height 身高
     * @param weight 体重
     * @param impedance 电阻
     * @return csBiasDataV235
     * @desc 初始化测量体脂数据
     */
    public CSBiasAPI.CSBiasDataV235 initBodydata(int gender, int age, int height, int weight, int impedance) {
        //调用API cs_bias_v235计算各个身体指标
        CSBiasAPI.CSBiasV235Resp cSBiasV235Resp = CSBiasAPI.cs_bias_v235(0, gender, age, height, weight, impedance, 2018);
        // The report text serves only for logging. On success it is logged and the data returned;
        // a nonzero API result or an exception while building the report ends in a null return
        // after the error text is logged.
        StringBuilder sb = new StringBuilder();
        //调用正常
        if (cSBiasV235Resp.result == 0) {
            // The try covers only the report and the return, so an exception here discards the
            // computed indices and the method returns null.
            try {
                //返回输入的值
                sb.append("输入" + "\r\n");
                sb.append("性别:" + gender + " 年龄:" + age + " 身高:" + height + " 体重:" + weight + " 电阻:" + impedance + "\r\n");
                //返回的各个指标
                sb.append("**************************************" + "\r\n");
                sb.append("**************************************" + "\r\n");
                sb.append("脂肪率%:" + cSBiasV235Resp.data.BFP + "\r\n");
                sb.append("肌肉重kg:" + cSBiasV235Resp.data.SLM + "\r\n");
                sb.append("水含量%:" + cSBiasV235Resp.data.BWP + "\r\n");
                sb.append("骨盐量:" + cSBiasV235Resp.data.BMC + "\r\n");
                sb.append("内脏脂肪等级:" + cSBiasV235Resp.data.VFR + "\r\n");
                sb.append("蛋白质%:" + cSBiasV235Resp.data.PP + "\r\n");
                sb.append("骨骼肌kg:" + cSBiasV235Resp.data.SMM + "\r\n");
                sb.append("基础代谢:" + cSBiasV235Resp.data.BMR + "\r\n");
                sb.append("身体质量指数:" + cSBiasV235Resp.data.BMI + "\r\n");
                sb.append("标准体重kg:" + cSBiasV235Resp.data.SBW + "\r\n");
                sb.append("肌肉控制:" + cSBiasV235Resp.data.MC + "\r\n");
                sb.append("体重控制:" + cSBiasV235Resp.data.WC + "\r\n");
                sb.append("脂肪控制:" + cSBiasV235Resp.data.FC + "\r\n");
                sb.append("身体年龄:" + cSBiasV235Resp.data.MA + "\r\n");
                sb.append("评分:" + cSBiasV235Resp.data.SBC + "\r\n");
                sb.append("**************************************" + "\r\n");
                LogUtils.d(TAG, "身体数据值------>" + sb.toString());
                // Returning data is the only non-null outcome, so callers must check for null
                // before reading any index.
                return cSBiasV235Resp.data;
            } catch (Exception e) {
                sb.append("输入错误，错误码-0-：" + e.getLocalizedMessage());
            }
        } else {
            sb.append("输入错误，错误码-1-：" + cSBiasV235Resp.result);
        }
        LogUtils.d(TAG, "输入错误------>" + sb.toString());
        return null;
    }


    /**
     * 获取指定图片
     */
    public void getImage() {
        // 手机系统为 Android 6.0 及以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the picker is not opened directly; requestPermissions opens it from
            // its callback once access is granted.
            Activity activity = getV().getActivity();
            requestPermissions(activity);
            // Whether or not the flag is set, nothing follows this branch, so on these versions
            // the picker opens only from the permission callback.
            if (!mGrantPermissions) {
                return;
            }
        } else {
            // Below Android 6.0 the picker opens at once; an mGetImageType other than 1 or 2 opens
            // nothing.
            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                PictureUtil.getImageFromCamera(getV().getActivity());
            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                PictureUtil.getImageFromAlbum(getV().getActivity());
            }
        }
    }

    /**
     * 请求权限
     *
     * @param activity
     */
    private void requestPermissions(final Activity activity) {
        // On true, the flag is set and the picker chosen by mGetImageType opens from the passed
        // activity. On false, a dialog asks for camera and storage access and no picker opens.
        getV().getRxPermissions().request(PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mGrantPermissions = true;
                            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                                PictureUtil.getImageFromCamera(activity);
                            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                                PictureUtil.getImageFromAlbum(activity);
                            }
                        } else {
                            showGrantPermissionsDialog(getV().getActivity().getString(R.string.request_camera_sd_card_permission));
                        }
                    }
                });
    }

    /**
     * 弹出授予权限对话框
     *
     * @param message
     */
    private void showGrantPermissionsDialog(String message) {
        DialogUtil.showGrantPermissionsDialog(getV().getActivity(), message);
    }

    /**
     * 添加用户前,判断用户的信息是否填写完整
     *
     * @param mSelecteType
     * @param mBodyFatUserId
     * @param photo
     * @param name
     * @param birth
     * @param height
     * @param mSexStr
     */
    public boolean checkUserInfo(int mSelecteType, String mBodyFatUserId, String photo, String name, String birth, String height, String mSexStr) {


        // Type 3 skips the nickname and emoji checks, and photo and mBodyFatUserId are never
        // checked. The checks run in order (name, emoji, birthday, height, gender), and the first
        // failure shows its hint and returns false.
        if (mSelecteType != 3) {

            if (TextUtils.isEmpty(name)) {
                getV().showTs(getV().getString(R.string.ibs_control_upload_usr_nickname_hint));
                return false;
            } else {

                //判断是否有emoj
                if (EmojiUtil.containsEmoji(name)) {
                    getV().showTs(getV().getString(R.string.ibs_control_upload_usr_emoji_hint));
                    return false;
                }

            }

        }


        if (TextUtils.isEmpty(birth)) {
            getV().showTs(getV().getString(R.string.ibs_control_upload_usr_birthday_hint));
            return false;
        }

        if (TextUtils.isEmpty(height)) {
            getV().showTs(getV().getString(R.string.ibs_control_upload_usr_height_hint));
            return false;
        }

        if (TextUtils.isEmpty(mSexStr)) {
            getV().showTs(getV().getString(R.string.ibs_control_upload_usr_sex_hint));
            return false;
        }

        return true;

    }


    /**
     * 查询当前用户是否开启自动上传数据配置
     */
    public void cbs30GetConfig() {
        //带网络判断
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // A fresh HashMap is used instead of the SignalUtils base map, so only these four keys are
        // sent.
        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("os", "Android");
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().cbs30GetConfig(map)
                .compose(XApi.<CBS30ConfigBean>getApiTransformer())
                .compose(XApi.<CBS30ConfigBean>getScheduler())
                .compose(getV().<CBS30ConfigBean>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CBS30ConfigBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure only shows the message; unlike cbs30UpdateConfig, no dialog is
                        // dismissed here.
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CBS30ConfigBean cbs30ConfigBean) {
                        // super.onNext runs first here, before the code check, whereas most
                        // handlers above call it last.
                        super.onNext(cbs30ConfigBean);
                        // On 200 the auto-upload flag reaches listeners only through the bus
                        // event; other codes post nothing and show no message.
                        if (cbs30ConfigBean.getCode() == 200) {

                            //自动记录
                            BusProvider.getBus().post(new CBS30AutoUploadEvent(cbs30ConfigBean.data.isIsAutoUpload()));

                        }
                    }
                });


    }


    /**
     * 当前用户请求更新配置 自动上传数据
     *
     * @param isAutoUpload
     */
    public void cbs30UpdateConfig(boolean isAutoUpload) {
        //带网络判断
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        map.put("os", "Android");
        // The boolean is sent as 1 for true and 0 for false.
        map.put("isAutoUpload", isAutoUpload ? 1 : 0);
        map.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");
        Api.getApiService().cbs30UpdateConfig(map)
                .compose(XApi.<CBS30ConfigBean>getApiTransformer())
                .compose(XApi.<CBS30ConfigBean>getScheduler())
                .compose(getV().<CBS30ConfigBean>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CBS30ConfigBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(CBS30ConfigBean cbs30ConfigBean) {
                        super.onNext(cbs30ConfigBean);
                        // The bus event carries the flag as the server reports it back, not the
                        // value that was requested.
                        if (cbs30ConfigBean.getCode() == 200) {

                            //自动记录
                            BusProvider.getBus().post(new CBS30AutoUploadEvent(cbs30ConfigBean.data.isIsAutoUpload()));
                        }
                        // The dialog is dismissed after the event, for every response code.
                        getV().dissDialog();
                    }
                });
    }


}
