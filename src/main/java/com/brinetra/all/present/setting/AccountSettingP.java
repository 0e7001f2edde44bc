/*
 * Presenter for the account settings screen. It edits profile fields and the username, turns a
 * stored region id into a display address using the local Realm city table, binds and unbinds
 * WeChat, QQ and Sina accounts through UMeng authorization, verifies the password, refreshes
 * personal info into SharedPref, and takes a single Baidu location fix. Call initRealm before
 * parseAddress or queryCityModel, and call closeRealm afterwards. Binding runs wexin/sina/qq, then
 * onComplete, then bindThirdPartAccount, with the nickname carried in the shared name field. Each
 * request is a SignalUtils map plus the server token, passed through the XApi transformers, the
 * scheduler and the view's lifecycle binding.
 */
package com.brinetra.all.present.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brinetra.all.R;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.ThirdBindResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.present.my.EditPersonalInfoP;
import com.brinetra.all.ui.setting.AccountSettingActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LocationUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

public class AccountSettingP extends XPresent<AccountSettingActivity> implements UMAuthListener {
    private static final String TAG = EditPersonalInfoP.class.getSimpleName();
    /**
     * Selects which field editPersonalInfo sends and which success or failure callback it reports
     * to.
     */
    public static final int EDIT_TYPE_FOR_SEX = 1;
    public static final int EDIT_TYPE_FOR_BIRTH = 2;
    public static final int EDIT_TYPE_FOR_ADDRESS = 3;

    /**
     * Both handles stay null until initRealm runs, so the Realm queries below depend on it having
     * been called.
     */
    private RealmUtil mRealmUtil;
    private Realm mRealm;


    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    /**
     * Does nothing when initRealm was never called.
     */
    public void closeRealm() {
        if (mRealmUtil != null && mRealm != null) {
            mRealmUtil.closeRealm(mRealm);
        }
    }

    /**
     * Walks upward from the id through each row's pid. A level 3 row is a district, followed by
     * its city and then its province. A level 2 row is a city, followed by its province. Any other
     * level is taken as the province itself. Any missing row leaves its part empty, so an unknown
     * id still produces a string and the view is still called.
     */
    public void parseAddress(int id) {
        String district = "", city = "", province = "";
        CityModel model = queryAddressById(id);
        if (model != null) {
            if (model.getLevel() == 3) {//区级别
                district = model.getName();
                CityModel cityModel = queryAddressById(model.getPid());
                if (cityModel != null) {
                    city = cityModel.getName();
                    CityModel provinceModel = queryAddressById(cityModel.getPid());
                    if (provinceModel != null) {
                        province = provinceModel.getName();
                    }
                }
            } else if (model.getLevel() == 2) {//城市级别
                city = model.getName();
                CityModel provinceModel = queryAddressById(model.getPid());
                if (provinceModel != null) {
                    province = provinceModel.getName();
                }
            } else {
                province = model.getName();
            }
        }
        // Provinces listed in ConfigUtil.sSpecialCity skip the city part. Such a district gives
        // "province district", while a normal one gives "province city district".
        if (ConfigUtil.sSpecialCity.contains(province)) {
            getV().setAddress(province + " " + district);
        } else {
            getV().setAddress(province + " " + city + " " + district);
        }
    }

    /**
     * copyFromRealm returns a detached object that stays readable after the Realm is closed.
     * Returns null when no row has this id.
     */
    private CityModel queryAddressById(int id) {
        CityModel cityModel = mRealm.where(CityModel.class)
                .equalTo("id", id).findFirst();
        return cityModel == null ? null : mRealm.copyFromRealm(cityModel);
    }

    /**
     * The argument string is parsed according to type. For sex, Integer.valueOf("1") gives 1. For
     * birth, Long.parseLong parses the value, and non-numeric text throws NumberFormatException
     * before any request is sent. For address, the text is sent unchanged as "city". A type not
     * listed still posts the token-only map, and its response calls no view method.
     */
    public void editPersonalInfo(final String args, final int type) {
        //1、检查网络是否可用
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        switch (type) {
            case EDIT_TYPE_FOR_SEX:
                signal.put("sex", Integer.valueOf(args));
                break;
            case EDIT_TYPE_FOR_BIRTH:
                signal.put("birth", Long.parseLong(args));
                break;
            case EDIT_TYPE_FOR_ADDRESS:
                signal.put("city", args);
                break;
        }
        Api.getApiService().editPersonalInfo(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Success here is checked against the literal 200, not against
                        // ConfigUtil.ok as the bind and password calls do.
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        switch (type) {
                            case EDIT_TYPE_FOR_SEX:
                                if (code == 200) {
                                    getV().editSexSuccess(args);
                                } else {
                                    getV().editSexFailure();
                                }
                                break;
                            case EDIT_TYPE_FOR_BIRTH:
                                if (code == 200) {
                                    getV().editBirthSuccess(args);
                                } else {
                                    getV().editBirthFailure();
                                }
                                break;
                            case EDIT_TYPE_FOR_ADDRESS:
                                if (code == 200) {
                                    getV().editAddressSuccess(args);
                                } else {
                                    getV().editAddressFailure();
                                }
                                break;
                        }
                        super.onNext(result);
                    }
                });

    }

    /**
     * Returns detached copies of every row whose parent is pid, for example the cities of one
     * province. The list is empty when none match.
     */
    public List<CityModel> queryCityModel(int pid) {
        RealmResults<CityModel> results = mRealm.where(CityModel.class)
                .equalTo("pid", pid).findAll();
        return mRealm.copyFromRealm(results);
    }

    /**
     * 点击微信
     */
    public void wexin(UserDetailInfo userInfo) {
        // An account counts as bound when a non-blank WeChat id is stored, and a null userInfo
        // counts as unbound. Unbound accounts start UMeng authorization with this presenter as the
        // listener, so the result comes back in onComplete.
        if (userInfo != null && !StringUtil.isBlank(userInfo.getWechat())) {//微信账号已绑定
            showUnbindDialog(WEIXIN_TYPE);
        } else {//微信账号未绑定
            UMShareAPI.get(getV()).getPlatformInfo(getV(), SHARE_MEDIA.WEIXIN, this);
        }
    }

    public void sina(UserDetailInfo userInfo) {
        if (userInfo != null && !StringUtil.isBlank(userInfo.getSina())) {//已绑定
            showUnbindDialog(SINA_TYPE);
        } else {//未绑定
            UMShareAPI.get(getV()).getPlatformInfo(getV(), SHARE_MEDIA.SINA, this);
        }
    }

    public void qq(UserDetailInfo userInfo) {
        if (userInfo != null && !StringUtil.isBlank(userInfo.getQq())) {//已绑定
            showUnbindDialog(QQ_TYPE);
        } else {//未绑定
            UMShareAPI.get(getV()).getPlatformInfo(getV(), SHARE_MEDIA.QQ, this);
        }
    }

    /**
     * Keeps the most recent unbind dialog so the cancel button and detachV can dismiss it.
     */
    Dialog dialog;

    /**
     * The type picks the platform label that is inserted into the formatted message. An unknown
     * type leaves the label empty.
     */
    private void showUnbindDialog(final int type) {
        String account = "";
        if (type == WEIXIN_TYPE) {
            account = getV().getString(R.string.weixin);
        } else if (type == SINA_TYPE) {
            account = getV().getString(R.string.sina_weibo);
        } else if (type == QQ_TYPE) {
            account = getV().getString(R.string.qq);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getV());
        builder.setTitle(R.string.unbind_third_part_account_title);
        builder.setMessage(String.format(getV().getString(R.string.unbind_third_part_account_message), account));
        builder.setPositiveButton(R.string.warning_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts the server unbind and at the same moment clears UMeng's stored
                // authorization, without waiting for the server result. The null listener means
                // the deletion reports nothing back.
                unbindThirdPartAccount(type);
                if (type == WEIXIN_TYPE) {
                    UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.WEIXIN, null);
                } else if (type == SINA_TYPE) {
                    UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.SINA, null);
                } else if (type == QQ_TYPE) {
                    UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.QQ, null);
                }
            }
        });
        builder.setNegativeButton(R.string.warning_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccountSettingP.this.dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 解绑
     */
    private void unbindThirdPartAccount(final int type) {
        // Uses the same type-to-bindtype mapping as bindThirdPartAccount: wechat, sina or qq. An
        // unknown type sends an empty bindtype.
        String bindtype = "";
        if (type == WEIXIN_TYPE) {
            bindtype = "wechat";
        } else if (type == SINA_TYPE) {
            bindtype = "sina";
        } else if (type == QQ_TYPE) {
            bindtype = "qq";
        }
        //检查网络是否可用
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // The progress dialog appears only after the network check passes. Both onFail and onNext
        // dismiss it.
        getV().showDialog("解绑");
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bindtype", bindtype);
        Api.getApiService().thirdUnbind(signal).compose(XApi.<BaseResult>getApiTransformer())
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
                        getV().dissDialog();
                        // Any non-blank server message is shown whatever the code is. The view is
                        // told about the unbind only when the code equals ConfigUtil.ok.
                        if (!StringUtil.isBlank(baseResult.getMessage())) {
                            getV().showTs(baseResult.getMessage());
                        }

                        if (baseResult.getCode() == ConfigUtil.ok) {
                            getV().unbindResult(type);
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    @Override
    public void detachV() {
        // Closes an unbind dialog that is still open, so it does not outlive the screen it was
        // attached to.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.detachV();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Authorization start is only logged.
        LogUtils.e("sssss");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Returns early when the platform name is blank or no data came back. The nickname is
        // stored in the name field because the bind success callback reads that field.
        if (StringUtil.isBlank(platform.name()) || data == null) {
            return;
        }
        name = data.get("name");
        // WeChat and QQ identify the user by openid, while Sina uses uid. In each branch the bind
        // request starts first, and then the cached UMeng authorization is deleted.
        if ("WEIXIN".equalsIgnoreCase(platform.name())) {
            bindThirdPartAccount(data.get("openid"), data.get("access_token"), WEIXIN_TYPE, name);
            UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.WEIXIN, null);
        } else if ("QQ".equalsIgnoreCase(platform.name())) {
            bindThirdPartAccount(data.get("openid"), data.get("access_token"), QQ_TYPE, name);
            UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.QQ, null);
        } else if ("SINA".equalsIgnoreCase(platform.name())) {
            bindThirdPartAccount(data.get("uid"), data.get("access_token"), SINA_TYPE, name);
            UMShareAPI.get(getV()).deleteOauth(getV(), SHARE_MEDIA.SINA, null);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Shows the throwable's message as a long toast and logs it.
        Toast.makeText(getV(), t.getMessage(), Toast.LENGTH_LONG).show();
        LogUtils.e(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // Cancellation is only logged, and the view is not told.
        LogUtils.e("ccccc");
    }

    /**
     * Platform type codes shared by the dialog, the bindtype mapping and the view's bindResult and
     * unbindResult callbacks.
     */
    public static final int WEIXIN_TYPE = 0;
    public static final int SINA_TYPE = 1;
    public static final int QQ_TYPE = 2;

    /**
     * Nickname from the most recent onComplete. The bind callback reads it when the response
     * arrives, so a later authorization before then changes the name that gets reported.
     */
    String name;
    /**
     * 绑定第三方账号
     */
    private void bindThirdPartAccount(String openid, String access_token, final int type, final String nickName) {
        String bindtype = "";
        if (type == WEIXIN_TYPE) {
            bindtype = "wechat";
        } else if (type == SINA_TYPE) {
            bindtype = "sina";
        } else if (type == QQ_TYPE) {
            bindtype = "qq";
        }
        //检查网络是否可用
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // The progress dialog is shown only once the network is available, and both subscriber
        // paths dismiss it.
        getV().showDialog("绑定");
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("bindtype", bindtype);
        // The request carries the platform id and nickname along with the token and bindtype.
        signal.put("openid", openid);
        signal.put("nickname", nickName);
        Api.getApiService().thirdBind(signal).compose(XApi.<ThirdBindResult>getApiTransformer())
                .compose(XApi.<ThirdBindResult>getScheduler())
                .compose(getV().<ThirdBindResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ThirdBindResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(ThirdBindResult thirdBindResult) {
                        getV().dissDialog();
                        if (!StringUtil.isBlank(thirdBindResult.getMessage())) {
                            getV().showTs(thirdBindResult.getMessage());
                        }

                        if (thirdBindResult.getCode() == ConfigUtil.ok) {
                            // Reports the shared name field, not the nickName parameter, which can
                            // differ if another authorization finished in the meantime.
                            getV().bindResult(type, name);
                        }
                        super.onNext(thirdBindResult);
                    }
                });
    }

    /**
     * The password is sent as its MD5 digest.
     */
    public void veryfyPwd(String pwd) {
        //1、检查网络是否可用
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // onNext calls userPwdVerified with true only for ConfigUtil.ok and with false for any
        // other code. onFail only shows the error, so the view gets no verification result on
        // network failure.
        getV().showDialog("验证密码");
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("password", MD5.getMD5(pwd));
        Api.getApiService().veryfyPwd(signal).compose(XApi.<BaseResult>getApiTransformer())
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
                        getV().dissDialog();
                        if (!StringUtil.isBlank(baseResult.getMessage())) {
                            getV().showTs(baseResult.getMessage());
                        }

                        if (baseResult.getCode() == ConfigUtil.ok) {
                            getV().userPwdVerified(true);
                        } else {
                            getV().userPwdVerified(false);
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    /**
     * Uses the plain ApiSubscriber, and dismisses the view's dialog on both paths.
     */
    public void getPersonalInfo() {
        //1、检查网络是否可用
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(signal).compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoResult userInfoResult) {
                        getV().dissDialog();
                        // On ConfigUtil.ok the data is saved under the UserDetailInfo class name,
                        // even when it is null. The UI is refreshed only for non-null data, and
                        // other codes change nothing.
                        if (userInfoResult.getCode() == ConfigUtil.ok) {
                            //1、保存用户数据
                            SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), userInfoResult.getData());
                            if (userInfoResult.getData() != null) {
                                getV().updateUi();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the new username to the same endpoint that editPersonalInfo uses. Here the progress
     * dialog is managed by DialogTransformer rather than showDialog and dissDialog.
     */
    public void alertUsername(final String username) {
        //1、检查网络是否可用
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("username", username);
        Api.getApiService().editPersonalInfo(signal).compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On code 200 the view gets the new username and no message. On any other
                        // code the server message is shown, but only when it is non-empty.
                        if (baseResult.getCode() == 200) {
                            getV().resetUsername(username);
                        } else if (!TextUtils.isEmpty(baseResult.getMessage())) {
                            getV().showTs(baseResult.getMessage());
                        }
                        super.onNext(baseResult);
                    }
                });
    }

    /**
     * Starts Baidu location with the application context. The listener writes the first fix into
     * the address view and then stops location.
     */
    public void initLocation() {
        //1、开启定位
        LocationUtil.startLocation(getV().getApplicationContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String districtCode = "";
                if (!TextUtils.isEmpty(bdLocation.getAdCode())) {
                    // Keeps the first three characters of the adcode, which requires a code at
                    // least that long.
                    districtCode = bdLocation.getAdCode().substring(0, 3);
                }
                String cityCode = bdLocation.getCityCode();
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String district = bdLocation.getDistrict();
                // Joins city and district with no separator and treats null parts as empty. For
                // example, city "A" and district "B" give "AB", and when both are missing the view
                // shows "--".
                String address = String.format("%s%s", city == null ? "" : city, district == null ? "" : district);

                // The fix can arrive after the view is detached, so the text is set only while a
                // view is attached. Location is stopped in either case.
                if (getV() != null) {
                    getV().mTvAddress.setText(TextUtils.isEmpty(address) ? "--" : address);
                }
                //获一次后关闭
                LocationUtil.stopLocation();
            }
        });
    }
}
