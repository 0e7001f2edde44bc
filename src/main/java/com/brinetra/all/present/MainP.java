package com.brinetra.all.present;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.TelphoneModel;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.AdUrlModel;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.model.MinBargainCutResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DeviceUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LocationUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

/**
 * Presenter of MainActivity: permissions, location and weather, user/config caches and the
 * uploads the main screen starts.
 */
public class MainP extends XPresent<MainActivity> {

    private RealmUtil mRealmUtil;
    private Realm mRealm;

    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    public void closeRealm() {
        if (mRealmUtil != null && mRealm != null) {
            mRealmUtil.closeRealm(mRealm);
        }
    }

    /**
     * A refusal clears the preference that gates the request, so it is not asked again.
     */
    private void request(final String pref, final Runnable granted, String... permissions) {
        getV().getRxPermissions().request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    granted.run();
                } else if (getV() != null) {
                    SharedPref.getInstance(getV()).putBoolean(pref, false);
                }
            }
        });
    }

    public void requestLocationPermit() {
        request("is_location", new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestLocationPermit1() {
        request("is_file", new Runnable() {
            @Override
            public void run() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestContactPermit() {
        request("is_mail", new Runnable() {
            @Override
            public void run() {
                if (getV() != null && getV().mHandler != null) {
                    getV().mHandler.sendEmptyMessage(3003);
                }
            }
        }, Manifest.permission.READ_CONTACTS);
    }

    public void initLocation() {
        if (getV() == null) {
            return;
        }
        LocationUtil.startLocation(getV().getApplicationContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                LocationUtil.stopLocation();
                if (getV() == null) {
                    return;
                }
                getV().setLocation(bdLocation.getAddrStr());
                if (bdLocation.getLongitude() != 0.0 && bdLocation.getLatitude() != 0.0) {
                    getWeather(bdLocation.getLongitude(), bdLocation.getLatitude());
                }
            }
        });
    }

    public void reLocation() {
        initLocation();
    }

    private void getWeather(double lon, double lat) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("lon", lon);
        signal.put("lat", lat);
        Api.getApiService().getbylatlon(signal)
                .compose(XApi.<WeatherResult>getApiTransformer())
                .compose(XApi.<WeatherResult>getScheduler())
                .compose(getV().<WeatherResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<WeatherResult>() {
                    @Override
                    public void onNext(WeatherResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            getV().setWeather(result);
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }
                });
    }

    /**
     * Mall settings, read back by MainGoodsP/MainFindP from "goods_ec_config".
     */
    public void getSettings() {
        Map<String, Object> signal = SignalUtils.getSignal();
        Api.getApiService().getECSettings(signal)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .compose(getV().<CustomerPhoneResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    public void onNext(CustomerPhoneResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.data != null) {
                            SharedPref.getInstance(getV()).setPreferences("goods_ec_config", result.data);
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    public void getConfigure() {
        Map<String, Object> signal = SignalUtils.getSignal();
        Api.getApiService().getAboutSettings(signal)
                .compose(XApi.<AboutResult>getApiTransformer())
                .compose(XApi.<AboutResult>getScheduler())
                .compose(getV().<AboutResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<AboutResult>() {
                    @Override
                    public void onNext(AboutResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null && result.getData().size() > 0) {
                            SharedPref.getInstance(getV()).setPreferences("fw_configure", result.getData());
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    public void getUserInfo() {
        if (TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getPersonalInfo(signal)
                .compose(XApi.<UserInfoResult>getApiTransformer())
                .compose(XApi.<UserInfoResult>getScheduler())
                .compose(getV().<UserInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult result) {
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            SharedPref.getInstance(getV()).setPreferences(UserDetailInfo.class.getName(), result.getData());
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Uploads the phone's model and app version once per telephone and version (kept in Realm).
     */
    public void UploadAppPhoneInfo() {
        final String telephone = SharedPref.getInstance(getV()).getString("telephone", "");
        if (TextUtils.isEmpty(telephone) || mRealm == null) {
            return;
        }
        final String version = SDKUtil.getPackageInfo(getV()).versionName;
        TelphoneModel stored = mRealm.where(TelphoneModel.class).equalTo("telphone", telephone).findFirst();
        if (stored != null && TextUtils.equals(stored.getVersion(), version)) {
            return;
        }
        final TelphoneModel model = new TelphoneModel();
        model.setTelphone(telephone);
        model.setDeviceId(Settings.Secure.getString(getV().getContentResolver(), Settings.Secure.ANDROID_ID));
        model.setOs(ConfigUtil.OS);
        model.setPhoneModel(Build.MODEL);
        model.setVersion(version);
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("telephone", telephone);
        signal.put("deviceId", model.getDeviceId());
        signal.put("os", model.getOs());
        signal.put("phoneModel", model.getPhoneModel());
        signal.put("version", version);
        Api.getApiService().uploadAppInfo(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() == ConfigUtil.ok && mRealm != null && !mRealm.isClosed()) {
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(model);
                                }
                            });
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    public void hasTradableGcut() {
        if (TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().hasTradableGcut(signal)
                .compose(XApi.<MinBargainCutResult>getApiTransformer())
                .compose(XApi.<MinBargainCutResult>getScheduler())
                .compose(getV().<MinBargainCutResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<MinBargainCutResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    private Dialog advertDialog;

    public void showAdvertView(String typeName) {
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("typeName", typeName);
        Api.getApiService().getAdUrl(signal)
                .compose(XApi.<AdUrlModel>getApiTransformer())
                .compose(XApi.<AdUrlModel>getScheduler())
                .compose(getV().<AdUrlModel>bindToLifecycle())
                .subscribe(new MyApiSubscriber<AdUrlModel>() {
                    @Override
                    public void onNext(AdUrlModel result) {
                        // The tab's advert is its picture; without one nothing shows.
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null
                                && !TextUtils.isEmpty(result.getData().getAdvertImg())) {
                            advertDialog = DialogUtil.dialogShowWithImageUrl(getV(), result.getData().getAdvertImg(), null, null, "知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    advertDialog.dismiss();
                                }
                            });
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Logs in again with the stored account (after a 401); a refusal clears the stored token.
     */
    public void loginToServer(final String telephone, final String key) {
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("account", telephone);
        map.put("pwd", MD5.getStoredMD5(key));
        Api.getApiService().loginByPhoneAndPw(map)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        SharedPref pref = SharedPref.getInstance(getV());
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            ConfigUtil.SERVER_TOKEN = result.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(result.getData().getUser_id());
                            pref.putString("server_token", ConfigUtil.SERVER_TOKEN);
                            pref.putInt("user_id", ConfigUtil.USER_ID);
                        } else {
                            pref.putString("server_token", "");
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    public void saveErrorLog(String log) {
        try {
            FileWriter writer = new FileWriter(new File(getV().getFilesDir(), "error_log.txt"), true);
            writer.write(log + "\n");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the phone's Wi-Fi IP and network name; the IP is kept under "get_curr_wifi_ip".
     */
    public void uploadNetIp() {
        if (getV() == null || TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        WifiManager wifi = (WifiManager) getV().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return;
        }
        int ip = wifi.getConnectionInfo().getIpAddress();
        String ipText = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        SharedPref.getInstance(getV()).putString("get_curr_wifi_ip", ipText);
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("ip", ipText);
        signal.put("ssid", StringUtil.isBlank(DeviceUtils.getWifiSSID(getV())) ? "" : DeviceUtils.getWifiSSID(getV()));
        Api.getApiService().uploadWifiInfo(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Uploads the address book as "name:number" entries joined by ";".
     */
    public void getContactSplit() {
        if (getV() == null || TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
            return;
        }
        StringBuilder contacts = new StringBuilder();
        Cursor cursor = null;
        try {
            cursor = getV().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                if (contacts.length() > 0) {
                    contacts.append(';');
                }
                contacts.append(cursor.getString(0)).append(':').append(cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (contacts.length() == 0) {
            return;
        }
        Map<String, Object> signal = SignalUtils.getSignal();
        signal.put("token", ConfigUtil.SERVER_TOKEN);
        signal.put("contacts", contacts.toString());
        Api.getApiService().uploadContactsData(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }
}
