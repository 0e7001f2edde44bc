/*
 * Connects a body-composition scale screen to the app server, the scale's Bluetooth link and a
 * local body-metric calculator. Every server call builds a parameter map with os, token and a
 * language of EN or CHS, calls the API service with API_KEY, and binds to the view's lifecycle.
 * Each callback then closes the view's progress dialog and either refreshes the view or shows the
 * server message. requsetDistace saves the move-range properties to shared preferences, and
 * getMoveLenValue reads them back and expands them into a list of choices, so the first must have
 * succeeded for the second to return anything. Uploading a measurement chains into a home reload,
 * and deleting a user chains into a user-list reload.
 */
package com.brinetra.all.present.device.fragment.iot.ibs100;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import chipsea.bias.v235.CSBiasAPI;

import cn.droidlover.xdroidmvp.cache.SharedPref;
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
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.IBSMODEL;
import com.brinetra.all.model.IbsAddUserResult;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsDistaceResult;
import com.brinetra.all.model.IbsUserInfoEntity;
import com.brinetra.all.model.UpdataResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ControlFragment;
import com.brinetra.all.util.ConfigUtil;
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
 * Keeps server-derived settings in public fields: move speed, default move length and the body-age
 * model. It also keeps the image-picking mode and a permission flag that getImage and
 * requestPermissions share.
 */
public class IBS100ControlP extends XPresent<IBS100ControlFragment> {
    /**
     * Passed as the first argument of every API service call in this class.
     */
    public String API_KEY = "ibs100";
    private String TAG = "SOLA";
    /**
     * Starts at 40 and is replaced when requsetDistace receives a config entry whose key contains
     * "Move_Speed".
     */
    public int configValue = 40;
    /**
     * Starts at 45 and is overwritten by getMoveLenValue, but only after all four of its range
     * numbers parse.
     */
    public int defaultValue = 45;
    /**
     * Null until requsetDistace receives an entry whose key contains "BodyAge_CalculationFormula";
     * that entry's value is JSON that Gson maps onto this model.
     */
    public IBSMODEL ibsmodel;
    public boolean automaticRecording;
    /**
     * Both permissions go out in one request, and requestPermissions receives a single Boolean
     * answer for the pair.
     */
    private static final String[] PERMISSIONS = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Set to true when the permission request reports a grant; nothing in this class sets it back
     * to false.
     */
    private boolean mGrantPermissions;

    /**
     * 调用相机拍照
     */
    public static final int GET_IMAGE_FROM_CAMERA = 1;
    /**
     * 从图库中获取图片
     */
    public static final int GET_IMAGE_FROM_ALBUM = 2;
    /**
     * 获取图片模式
     */
    public int mGetImageType;

    /**
     * Loads the configuration entries for API_KEY and keeps three of them: move speed into
     * configValue, the Properties JSON into shared preferences, and the body-age formula into
     * ibsmodel.
     */
    public void requsetDistace() {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        // Language type 1 selects English, and any other value falls back to Chinese; every
        // request in this class uses this same rule.
        if (SenHomeApplication.getSenHomeApplication().languageType == 1)
            signal.put("language", "EN");
        else
            signal.put("language", "CHS");
        Api.getApiService().getConfig(API_KEY, signal)
                .compose(XApi.<IbsDistaceResult>getApiTransformer())
                .compose(XApi.<IbsDistaceResult>getScheduler())
                .compose(getV().<IbsDistaceResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsDistaceResult>() {
                    // A failed request is ignored here, so configValue, ibsmodel and the saved
                    // properties keep their previous values and nothing is shown to the user.
                    @Override
                    protected void onFail(NetError e) {

                    }

                    @Override
                    public void onNext(IbsDistaceResult result) {
                        int code = result.getCode();

                        LogDebugUtil.d(TAG, "code: " + code);
                        // State changes only for code 200 with a non-empty data list. Any other
                        // code leaves the fields and the preference as they were.
                        if (code == 200) {
                            if (result.data != null && result.data.size() > 0) {
                                // Stays empty if no entry is named Properties. The empty string is
                                // still saved below, which then makes getMoveLenValue return an
                                // empty list.
                                String properties = "";
                                for (int i = 0; i < result.data.size(); i++) {
                                    // Matched by substring, so any key containing Move_Speed
                                    // counts, and the last matching entry wins. Integer.valueOf
                                    // throws if the value is not a plain integer.
                                    if (result.data.get(i).configKey.contains("Move_Speed")) {
                                        configValue = Integer.valueOf(result.data.get(i).configValue);
                                    }
                                    // Matched on the whole key ignoring case, unlike the substring
                                    // matches on either side of it.
                                    if (result.data.get(i).configKey.equalsIgnoreCase("Properties")) {
                                        properties = result.data.get(i).configValue;
                                    }

                                    if (result.data.get(i).configKey.contains("BodyAge_CalculationFormula")) {
                                        String ibsValue = result.data.get(i).configValue;
                                        Gson gson = new Gson();
                                        // The config value is itself a JSON document. Each
                                        // matching entry replaces the model built from an earlier
                                        // one.
                                        ibsmodel = gson.fromJson(ibsValue, IBSMODEL.class);
                                    }
                                }
                                // Written under the same key that getMoveLenValue reads; this
                                // preference is the only link between the two methods.
                                SharedPref.getInstance(getV().getContext())
                                        .putString("ibs100_move_line_properties", properties);
                            }
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Builds the ascending list of selectable move lengths, as strings, from the saved Properties
     * JSON. It expects an object whose "ManagerProperties" field holds a JSON array and uses only
     * the first element's min, max, default and step. It returns an empty list when nothing is
     * saved. On a parse error inside the try it returns whatever was added before the failure, for
     * example the three unsorted end values if step is not numeric.
     */
    public List<String> getMoveLenValue() {
        String jsonStr = SharedPref.getInstance(getV().getContext())
                .getString("ibs100_move_line_properties", "");
        List<String> moveValueList = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                jsonStr = JSON.parseObject(jsonStr).getString("ManagerProperties");
                JSONArray contentArray = JSON.parseArray(jsonStr);
                if (contentArray != null && contentArray.size() > 0) {
                    JSONObject mJSONObject = contentArray.getJSONObject(0);

                    String minValue = mJSONObject.getString("min");
                    String maxValue = mJSONObject.getString("max");
                    String defaultValueStr = mJSONObject.getString("default");
                    String stepValueStr = mJSONObject.getString("step");

                    // Min, default and max go in first and the helpers fill only the gaps, so both
                    // ends are always present even off the step grid. With min 30, default 45, max
                    // 60 and step 10 the result is 30, 35, 45, 55, 60.
                    moveValueList.add(minValue);
                    moveValueList.add(defaultValueStr);
                    moveValueList.add(maxValue);

                    int minValueInt = Integer.parseInt(minValue);
                    int maxValueInt = Integer.parseInt(maxValue);
                    int defaultValueInt = Integer.parseInt(defaultValueStr);
                    int stepValueInt = Integer.parseInt(stepValueStr);
                    // Assigned only after all four values have parsed, so a bad value leaves the
                    // field at its previous number.
                    defaultValue = defaultValueInt;
                    // With min 30, default 45, max 60 and step 5, getMinMode inserts 40 and then
                    // 35 at the front. getMaxMode then appends 50 and 55, giving 35, 40, 30, 45,
                    // 60, 50, 55 before sorting.
                    getMinMode(minValueInt, defaultValueInt, moveValueList, stepValueInt);
                    getMaxMode(maxValueInt, defaultValueInt, moveValueList, stepValueInt);
                    // Sorting in reverse numeric order and then reversing leaves the list in
                    // ascending numeric order.
                    Collections.sort(moveValueList, (a, b) -> Integer.compare(Integer.parseInt(b), Integer.parseInt(a)));
                    // Duplicates are kept. When default equals min or max, that value appears
                    // twice in the returned list.
                    Collections.reverse(moveValueList);
                    Log.d("22222222", moveValueList.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return moveValueList;
    }

    /**
     * Walks down from the default one step per call, inserting each value at index 0, and stops
     * before reaching minVault, which the caller has already added. Each call moves closer to
     * minVault only when step is positive. The parameter defaultValue shadows the field, so the
     * field is not touched here.
     */
    public void getMinMode(int minVault, int defaultValue, List<String> moveValueList, int stepValue) {
        if (defaultValue > minVault) {
            int leftMinValue = defaultValue - stepValue;
            if (leftMinValue > minVault) {
                moveValueList.add(0, leftMinValue + "");
                getMinMode(minVault, leftMinValue, moveValueList, stepValue);
            }
        }
    }

    /**
     * Walks up from the default one step per call, appending each value, and stops before reaching
     * maxVault, which is already in the list. The same positive-step precondition applies as for
     * getMinMode.
     */
    public void getMaxMode(int maxVault, int defaultValue, List<String> moveValueList, int stepValue) {
        if (defaultValue < maxVault) {
            int maxMinValue = defaultValue + stepValue;
            if (maxMinValue < maxVault) {
                moveValueList.add(maxMinValue + "");
                getMaxMode(maxVault, maxMinValue, moveValueList, stepValue);
            }
        }
    }

    /**
     * Creates a user on the server. With a photo file path it sends a multipart form of text parts
     * plus the file; otherwise it sends a plain parameter map. In both cases a 200 response passes
     * the new user's id and the given type to dismissUserInfoPopupView. With no network it shows a
     * toast and returns before any dialog opens.
     */
    public void addUser(final int type, String nickname, String height, String gender,
                        String birthday, String photoFilePath, String photo) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // Opened here and closed in both onFail and onNext of whichever branch runs.
        getV().showDialog();
        if (!TextUtils.isEmpty(photoFilePath)) {
            Map<String, RequestBody> params = new HashMap<>();
            MediaType MediaType_TEXT = MediaType.parse("text/plain");
            RequestBody tokenBody = RequestBody.create(MediaType_TEXT, ConfigUtil.SERVER_TOKEN);
            RequestBody osBody = RequestBody.create(MediaType_TEXT, "Android");
            RequestBody nicknameBody = RequestBody.create(MediaType_TEXT, nickname);
            RequestBody heightBody = RequestBody.create(MediaType_TEXT, height);
            RequestBody genderBody = null;
            // Only the exact string "男" maps to male, and any other non-null value is sent as
            // female. gender must be non-null; checkUserInfo only rejects an empty one.
            if (gender.equals("男")) {
                genderBody = RequestBody.create(MediaType_TEXT, "male");
            } else {
                genderBody = RequestBody.create(MediaType_TEXT, "female");
            }
            RequestBody birthdayBody = RequestBody.create(MediaType_TEXT, birthday);
            RequestBody languageBody = null;
            if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
                languageBody = RequestBody.create(MediaType_TEXT, "EN");
            } else {
                languageBody = RequestBody.create(MediaType_TEXT, "CHS");
            }
            // The device id goes out as text here and as the raw value in the map branch below.
            RequestBody didBody = RequestBody.create(MediaType_TEXT, String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
            params.put("os", osBody);
            params.put("token", tokenBody);
            params.put("nickname", nicknameBody);
            params.put("height", heightBody);
            params.put("gender", genderBody);
            params.put("birthday", birthdayBody);
            params.put("language", languageBody);
            params.put("did", didBody);

            // OkHttp reads the file when the request body is written, so the path must still name
            // a readable file at send time.
            File photoFile = new File(photoFilePath);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                    photoFile);
            // The full local path is passed as the part's file name, under the form field name
            // photoFile.
            MultipartBody.Part photoFileParts = MultipartBody.Part.createFormData(
                    "photoFile", photoFilePath, photoRequestBody);

            Api.getApiService().addUser(API_KEY, params, photoFileParts)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().dissDialog();
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult result) {
                            int code = result.getCode();

                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            // Only code 200 leads to dismissUserInfoPopupView. Other codes just
                            // show the server message.
                            if (code == 200) {
                                getV().showTs(result.getMessage());
                                // A 200 response without data still shows the message but does not
                                // call dismissUserInfoPopupView.
                                if (result.data != null)
                                    getV().dismissUserInfoPopupView(type, result.data.bodyFatUserId);
                            } else {
                                getV().showTs(result.getMessage());
                            }
                            super.onNext(result);
                        }
                    });
        } else {
            Map<String, Object> signal = SignalUtils.getSignal();
            signal.put("os", "Android");
            signal.put("token", ConfigUtil.SERVER_TOKEN);
            // Nickname is left out of the map when empty. The multipart branch and editUser's map
            // branch always send it.
            if (!TextUtils.isEmpty(nickname)) {
                signal.put("nickname", nickname);
            }
            signal.put("height", height);
            String genderStr = null;
            if (gender.equals("男")) {
                genderStr = "male";
            } else {
                genderStr = "female";
            }
            signal.put("gender", genderStr);
            signal.put("birthday", birthday);
            // The photo string is added only when non-empty, so the server receives no photo key
            // otherwise.
            if (!TextUtils.isEmpty(photo)) {
                signal.put("photo", photo);
            }
            if (SenHomeApplication.getSenHomeApplication().languageType == 1)
                signal.put("language", "EN");
            else
                signal.put("language", "CHS");
            signal.put("did", ConfigUtil.CURRENT_DEVICE_ID);
            Api.getApiService().addUser(API_KEY, signal)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().dissDialog();
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult result) {
                            int code = result.getCode();

                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            if (code == 200) {
                                getV().showTs(result.getMessage());
                                if (result.data != null)
                                    getV().dismissUserInfoPopupView(type, result.data.bodyFatUserId);
                            } else {
                                getV().showTs(result.getMessage());
                            }
                            super.onNext(result);
                        }
                    });
        }
    }

    /**
     * Same two-branch flow and result handling as addUser, plus bodyFatUserId to select the user
     * to change. Here the map branch sends nickname even when it is empty.
     */
    public void editUser(final int type, String bodyFatUserId, String nickname, String height, String gender,
                         String birthday, String photoFilePath, String photo) {
        if (!NetUtil.checkNetworkIfAvailable(getV().getActivity())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        getV().showDialog();
        if (!TextUtils.isEmpty(photoFilePath)) {
            Map<String, RequestBody> params = new HashMap<>();
            MediaType MediaType_TEXT = MediaType.parse("text/plain");
            RequestBody tokenBody = RequestBody.create(MediaType_TEXT, ConfigUtil.SERVER_TOKEN);
            RequestBody osBody = RequestBody.create(MediaType_TEXT, "Android");
            RequestBody bodyFatUserIdBody = RequestBody.create(MediaType_TEXT, bodyFatUserId);
            RequestBody nicknameBody = RequestBody.create(MediaType_TEXT, nickname);
            RequestBody heightBody = RequestBody.create(MediaType_TEXT, height);
            RequestBody genderBody = null;
            if (gender.equals("男")) {
                genderBody = RequestBody.create(MediaType_TEXT, "male");
            } else {
                genderBody = RequestBody.create(MediaType_TEXT, "female");
            }
            RequestBody birthdayBody = RequestBody.create(MediaType_TEXT, birthday);
            RequestBody languageBody = null;
            if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
                languageBody = RequestBody.create(MediaType_TEXT, "EN");
            } else {
                languageBody = RequestBody.create(MediaType_TEXT, "CHS");
            }
            RequestBody didBody = RequestBody.create(MediaType_TEXT, String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
            params.put("os", osBody);
            params.put("token", tokenBody);
            params.put("bodyFatUserId", bodyFatUserIdBody);
            params.put("nickname", nicknameBody);
            params.put("height", heightBody);
            params.put("gender", genderBody);
            params.put("birthday", birthdayBody);
            params.put("language", languageBody);
            params.put("did", didBody);

            File photoFile = new File(photoFilePath);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                    photoFile);
            MultipartBody.Part photoFileParts = MultipartBody.Part.createFormData(
                    "photoFile", photoFilePath, photoRequestBody);

            Api.getApiService().editUser(API_KEY, params, photoFileParts)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().dissDialog();
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult result) {
                            int code = result.getCode();

                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            if (code == 200) {
                                getV().showTs(result.getMessage());
                                if (result.data != null)
                                    getV().dismissUserInfoPopupView(type, result.data.bodyFatUserId);
                            } else {
                                getV().showTs(result.getMessage());
                            }
                            super.onNext(result);
                        }
                    });
        } else {
            Map<String, Object> signal = SignalUtils.getSignal();
            signal.put("os", "Android");
            signal.put("token", ConfigUtil.SERVER_TOKEN);
            signal.put("bodyFatUserId", bodyFatUserId);
            signal.put("nickname", nickname);
            signal.put("height", height);
            String genderStr = null;
            if (gender.equals("男")) {
                genderStr = "male";
            } else {
                genderStr = "female";
            }
            signal.put("gender", genderStr);
            signal.put("birthday", birthday);
            if (!TextUtils.isEmpty(photo))
                signal.put("photo", photo);
            if (SenHomeApplication.getSenHomeApplication().languageType == 1)
                signal.put("language", "EN");
            else
                signal.put("language", "CHS");
            signal.put("did", ConfigUtil.CURRENT_DEVICE_ID);
            Api.getApiService().editUser(API_KEY, signal)
                    .compose(XApi.<IbsAddUserResult>getApiTransformer())
                    .compose(XApi.<IbsAddUserResult>getScheduler())
                    .compose(getV().<IbsAddUserResult>bindToLifecycle())
                    .subscribe(new MyApiSubscriber<IbsAddUserResult>() {
                        @Override
                        protected void onFail(NetError e) {
                            getV().dissDialog();
                            getV().showTs(e.getMessage());
                        }

                        @Override
                        public void onNext(IbsAddUserResult result) {
                            int code = result.getCode();

                            LogDebugUtil.d(TAG, "code: " + code);
                            getV().dissDialog();
                            if (code == 200) {
                                getV().showTs(result.getMessage());
                                if (result.data != null)
                                    getV().dismissUserInfoPopupView(type, result.data.bodyFatUserId);
                            } else {
                                getV().showTs(result.getMessage());
                            }
                            super.onNext(result);
                        }
                    });
        }
    }

    /**
     * Checks the form fields in a fixed order: nickname, birthday, height, gender. The first
     * failure shows its hint and returns false, so at most one message appears. bodyFatUserId and
     * photoFilePath are not examined.
     */
    public boolean checkUserInfo(int userWigetType, String bodyFatUserId, String photoFilePath, String nickname,
                                 String birthday, String height, String gender) {
        // Type 3 skips the nickname rules entirely. Every other type needs a non-empty nickname
        // without emoji.
        if (userWigetType != 3) {
            if (TextUtils.isEmpty(nickname)) {
                getV().showTs(getV().getString(R.string.ibs_control_upload_usr_nickname_hint));
                return false;
            }
            if (EmojiUtil.containsEmoji(nickname)) {
                getV().showTs(getV().getString(R.string.ibs_control_upload_usr_emoji_hint));
                return false;
            }
        }
        if (TextUtils.isEmpty(birthday)) {
            getV().showTs(getV().getString(R.string.ibs_control_upload_usr_birthday_hint));
            return false;
        }
        if (TextUtils.isEmpty(height)) {
            getV().showTs(getV().getString(R.string.ibs_control_upload_usr_height_hint));
            return false;
        }
        if (TextUtils.isEmpty(gender)) {
            getV().showTs(getV().getString(R.string.ibs_control_upload_usr_sex_hint));
            return false;
        }
        return true;
    }

    /**
     * Saves a new target weight by resending the user's whole profile to the editUser endpoint
     * with targetWeight added. userWeightVaule is not sent; it is passed to the view together with
     * the target weight the server returns.
     */
    public void editUserTargetWeight(String bodyFatUserId, String nickName, String height, String gender,
                                     String birthday, String photo, float targetWetight, final float userWeightVaule) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        signal.put("nickname", nickName);
        signal.put("height", height);
        String genderStr = null;
        if (gender.equals("男")) {
            genderStr = "male";
        } else {
            genderStr = "female";
        }
        signal.put("gender", genderStr);
        signal.put("birthday", birthday);
        if (!TextUtils.isEmpty(photo))
            signal.put("photo", photo);
        signal.put("targetWeight", targetWetight);
        if (SenHomeApplication.getSenHomeApplication().languageType == 1)
            signal.put("language", "EN");
        else
            signal.put("language", "CHS");
        signal.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        // Unlike addUser, there is no network check, so the dialog opens and the request is
        // attempted regardless.
        getV().showDialog();
        Api.getApiService().editUser(API_KEY, signal)
                .compose(XApi.<IbsAddUserResult>getApiTransformer())
                .compose(XApi.<IbsAddUserResult>getScheduler())
                .compose(getV().<IbsAddUserResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsAddUserResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(IbsAddUserResult result) {
                        int code = result.getCode();

                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        // The server message is shown for every response, not just failures.
                        getV().showTs(result.getMessage());
                        if (code == 200) {
                            if (result.data != null) {
                                // The view stores and draws the server's returned targetWeight
                                // rather than the requested value.
                                getV().targetWeightVaule = result.data.targetWeight;
                                getV().initTargetWeightView(userWeightVaule, result.data.targetWeight);
                            }
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Loads the device's user list. Type 1 hands the data straight to the selection popup, even
     * when it is null or empty. Other types pass it to sedMessageShowUserPopup along with the type
     * and id.
     */
    public void requsetUserList(final int userWigetType, final String bodyFatUserId) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        if (SenHomeApplication.getSenHomeApplication().languageType == 1)
            signal.put("language", "EN");
        else
            signal.put("language", "CHS");
        signal.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getUserList(API_KEY, signal)
                .compose(XApi.<IbsUserInfoEntity>getApiTransformer())
                .compose(XApi.<IbsUserInfoEntity>getScheduler())
                .compose(getV().<IbsUserInfoEntity>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsUserInfoEntity>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(IbsUserInfoEntity result) {
                        int code = result.getCode();

                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        if (code == 200) {
                            if (userWigetType == 1) {
                                getV().showUserSelectePoppuwindow(result.data);
                            } else {
                                // An empty list is replaced by null, so sedMessageShowUserPopup
                                // gets one value for "no users".
                                if (result.data != null && result.data.size() > 0) {
                                    getV().sedMessageShowUserPopup(userWigetType, bodyFatUserId, result.data);
                                } else {
                                    getV().sedMessageShowUserPopup(userWigetType, bodyFatUserId, null);
                                }
                            }
                        } else {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Deletes a user and then reloads the user list with type 2 and an empty id.
     */
    public void requsetDeleteUser(String bodyFatUserId) {
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        if (SenHomeApplication.getSenHomeApplication().languageType == 1)
            signal.put("language", "EN");
        else
            signal.put("language", "CHS");
        Api.getApiService().deleteUser(API_KEY, signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();

                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        getV().showTs(result.getMessage());
                        // Runs for every code, so the list is reloaded even when the server
                        // refused the deletion. A transport failure goes to onFail and does not
                        // reload.
                        requsetUserList(2, "");
                        super.onNext(result);
                    }
                });
    }

    /**
     * Uploads one measurement; isAddToRecord is sent under the key isEnabled. The dialog, success
     * message and follow-up reload happen only when a user id is given. An upload without one
     * shows only failure messages.
     */
    public void uploadData(String isAddToRecord, String bodyFatUserId, int grade,
                           String weight, String basalMetabolism, String protein, String skeletalMuscleVolume,
                           String boneSaltContent, String visceralFatGrade, String bodyWaterRate,
                           String bodyMassIndex, String muscleMass, String metabolicAge, String bodyFatPercentage) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        if (!TextUtils.isEmpty(bodyFatUserId)) {
            getV().showDialog();
            signal.put("bodyFatUserId", bodyFatUserId);
        }
        // grade is sent as an int; every other metric is forwarded as the string received.
        signal.put("grade", grade);
        signal.put("weight", weight);
        signal.put("basalMetabolism", basalMetabolism);
        signal.put("protein", protein);
        signal.put("skeletalMuscleVolume", skeletalMuscleVolume);
        signal.put("boneSaltContent", boneSaltContent);
        signal.put("visceralFatGrade", visceralFatGrade);
        signal.put("bodyWaterRate", bodyWaterRate);
        signal.put("bodyMassIndex", bodyMassIndex);
        signal.put("muscleMass", muscleMass);
        signal.put("metabolicAge", metabolicAge);
        signal.put("bodyFatPercentage", bodyFatPercentage);
        signal.put("isEnabled", isAddToRecord);
        if (SenHomeApplication.getSenHomeApplication().languageType == 1)
            signal.put("language", "EN");
        else
            signal.put("language", "CHS");
        Api.getApiService().uploadData(API_KEY, signal)
                .compose(XApi.<UpdataResult>getApiTransformer())
                .compose(XApi.<UpdataResult>getScheduler())
                .compose(getV().<UpdataResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UpdataResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(UpdataResult result) {
                        int code = result.getCode();

                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        if (code == 200) {
                            // A 200 response for an upload without a user id changes nothing in
                            // the view.
                            if (!TextUtils.isEmpty(bodyFatUserId)) {
                                getV().showTs(result.getMessage());
                                getV().setIsRecordVeiw(false, 2);
                                getV().initMedalViewSelecte(result.data);
                                // Chains a home reload for the same user, which opens its own
                                // dialog after this one has closed.
                                requsetHomeUserInfo(bodyFatUserId);
                            }
                        } else {
                            getV().showTs(result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Reloads the home content for a user and refreshes the view whenever the response carries
     * data.
     */
    public void requsetHomeUserInfo(String bodyFatUserId) {
        getV().showDialog();
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("os", "Android");
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bodyFatUserId", bodyFatUserId);
        if (SenHomeApplication.getSenHomeApplication().languageType == 1)
            signal.put("language", "EN");
        else
            signal.put("language", "CHS");
        signal.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        Api.getApiService().getHome(API_KEY, signal)
                .compose(XApi.<IbsControlResult>getApiTransformer())
                .compose(XApi.<IbsControlResult>getScheduler())
                .compose(getV().<IbsControlResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<IbsControlResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(IbsControlResult result) {
                        int code = result.getCode();

                        LogDebugUtil.d(TAG, "code: " + code);
                        getV().dissDialog();
                        // The code is only logged, so any response with data refreshes the view,
                        // whatever its code.
                        if (result != null && result.data != null) {
                            getV().refreshContentView(result.data);
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Sends a fat value to the scale, multiplied by ten and truncated to an int so one decimal
     * survives: 23.47 becomes 234. ConnectUtil.getIbsFat builds the bytes written to the scale's
     * write characteristic.
     */
    public void ibsWriteFat(double fat) {
        int fatInt = (int) (fat * 10);
        BluetoothUtil.getInstance().registerWrite(Constants.BIS100_UUID_SERVICE,
                Constants.BIS100_UUID_WRITE_CHARACTERISTIC, ConnectUtil.getIbsFat(fatInt), 1,
                new BluetoothDataInfoCallBack() {
                    // Both callbacks only log, so neither the caller nor the view learns whether
                    // the write worked.
                    @Override
                    public void onResponse(int code, int len, byte[] bytes) {
                        LogUtils.d(TAG, "写入称重单位bytes--->" + bytes.toString());
                    }

                    @Override
                    public void onSendData(int code, int count) {
                        LogUtils.d(TAG, "写入称重单位code--->" + code);
                    }
                });
    }

    /**
     * Writes the weighing unit to the scale; the flag goes to ConnectUtil.getIBSkgLb to build the
     * bytes. The callbacks only log, as in ibsWriteFat.
     */
    public void ibsWriteCompany(boolean isKg) {
        BluetoothUtil.getInstance().registerWrite(Constants.BIS100_UUID_SERVICE,
                Constants.BIS100_UUID_WRITE_CHARACTERISTIC, ConnectUtil.getIBSkgLb(isKg), 1,
                new BluetoothDataInfoCallBack() {
                    @Override
                    public void onResponse(int code, int len, byte[] bytes) {
                        LogUtils.d(TAG, "写入称重单位bytes--->" + bytes.toString());
                    }

                    @Override
                    public void onSendData(int code, int count) {
                        LogUtils.d(TAG, "写入称重单位code--->" + code);
                    }
                });
    }

    /**
     * Sends a move distance scaled by ten and truncated toward zero, so 2.56 becomes 25, before
     * ConnectUtil.getIBSDistanceData encodes it.
     */
    public void ibsSettingDistance(float distance) {
        float distanceReal = distance * 10;
        int distanceInt = (int) (distanceReal);
        BluetoothUtil.getInstance().registerWrite(Constants.BIS100_UUID_SERVICE,
                Constants.BIS100_UUID_WRITE_CHARACTERISTIC, ConnectUtil.getIBSDistanceData(distanceInt), 1,
                new BluetoothDataInfoCallBack() {
                    @Override
                    public void onResponse(int code, int len, byte[] bytes) {
                        LogUtils.d(TAG, "写入移动bytes--->" + bytes.toString());
                    }

                    @Override
                    public void onSendData(int code, int count) {
                        LogUtils.d(TAG, "写入移动code--->" + code);
                    }
                });
    }

    /**
     * Computes body-composition metrics locally with CSBiasAPI.cs_bias_v235 from gender, age,
     * height, weight and impedance, passing its other two arguments as fixed values. A result of 0
     * returns resp.data; anything else returns null. The StringBuilder only assembles a log
     * message.
     */
    public CSBiasAPI.CSBiasDataV235 initBodydata(int in_nGender, int in_nAge, int in_nHeight, int in_nWeight, int in_nImpedence) {
        StringBuilder sb = new StringBuilder();
        CSBiasAPI.CSBiasV235Resp resp = CSBiasAPI.cs_bias_v235(0, in_nGender, in_nAge, in_nHeight, in_nWeight, in_nImpedence, 2018);
        // Any nonzero result is logged with its code and yields null, so callers must check for
        // null before reading metrics.
        if (resp.result == 0) {
            // If building the log text throws, the method returns null even though resp.data was
            // already computed.
            try {
                sb.append("输入\r\n");
                sb.append("性别:" + in_nGender + " 年龄:" + in_nAge + " 身高:" + in_nHeight + " 体重:" + in_nWeight + " 电阻:" + in_nImpedence + "\r\n");
                sb.append("**************************************\r\n");
                sb.append("**************************************\r\n");
                sb.append("脂肪率%:" + resp.data.BFP + "\r\n");                                            //脂肪率
                sb.append("肌肉重kg:" + resp.data.SLM + "\r\n");                                          //肌肉重
                sb.append("水含量%:" + resp.data.BWP + "\r\n");                                           //水含量
                sb.append("骨盐量:" + resp.data.BMC + "\r\n");                                            //骨盐量
                sb.append("内脏脂肪等级:" + resp.data.VFR + "\r\n");                                      //内脏脂肪等级
                sb.append("蛋白质%:" + resp.data.PP + "\r\n");                                            //蛋白质
                sb.append("骨骼肌kg:" + resp.data.SMM + "\r\n");                                          //骨骼肌
                sb.append("基础代谢:" + resp.data.BMR + "\r\n");                                          //基础代谢
                sb.append("身体质量指数:" + resp.data.BMI + "\r\n");                                      //身体质量指数
                sb.append("标准体重kg:" + resp.data.SBW + "\r\n");                                        //标准体重
                sb.append("肌肉控制:" + resp.data.MC + "\r\n");                                           //肌肉控制
                sb.append("体重控制:" + resp.data.WC + "\r\n");                                           //体重控制
                sb.append("脂肪控制:" + resp.data.FC + "\r\n");                                           //脂肪控制
                sb.append("身体年龄:" + resp.data.MA + "\r\n");                                           //身体年龄
                sb.append("评分:" + resp.data.SBC + "\r\n");                                              //评分
                sb.append("**************************************\r\n");

                LogUtils.d(TAG, "身体数据值------>" + sb.toString());
                return resp.data;
            } catch (Exception e) {
                sb.append("输入错误，错误码-0-：" + e.getLocalizedMessage());
            }
        } else {
            sb.append("输入错误，错误码-1-：" + resp.result);
        }
        LogUtils.d(TAG, "输入错误------>" + sb.toString());
        return null;
    }

    /**
     * 获取图片
     */
    public void getImage() {
        // From Android 6 the picker opens inside the permission callback rather than here. Below
        // that it opens directly. Set mGetImageType first: 1 opens the camera, 2 the album, and
        // any other value opens nothing.
        if (Build.VERSION.SDK_INT >= 23) { // android 6.0 以上需要动态获取权限
            requestPermissions(getV().getActivity());
            if (!mGrantPermissions) { // 如果没有获取到权限
                return;
            }
        } else {
            // Before Android 6 permissions are granted at install time, so no runtime request is
            // needed.
            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                PictureUtil.getImageFromCamera(getV().getActivity());
            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                PictureUtil.getImageFromAlbum(getV().getActivity());
            }
        }
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    private void requestPermissions(final Activity activity) {
        // A grant sets the flag and opens the picker chosen by mGetImageType, using the activity
        // passed in. A denial shows a dialog asking for camera and storage access.
        getV().getRxPermissions().request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    mGrantPermissions = true;
                    if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                        PictureUtil.getImageFromCamera(activity);
                    } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                        PictureUtil.getImageFromAlbum(activity);
                    }
                } else {
                    // The message text comes from the view's current activity rather than the
                    // activity parameter.
                    showGrantPermissionsDialog(getV().getActivity().getString(R.string.request_camera_sd_card_permission));
                }
            }
        });
    }

    /**
     * 没有获取到权限，弹框提示用户怎么去设置里授予应用相应权限
     *
     * @param message
     */
    private void showGrantPermissionsDialog(String message) {
        // Hands the message to DialogUtil along with the view's activity, which hosts the dialog.
        DialogUtil.showGrantPermissionsDialog(getV().getActivity(), message);
    }

}
