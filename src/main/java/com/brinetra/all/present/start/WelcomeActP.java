/*
 * Runs the welcome screen's startup logic: it seeds the local city table, fetches the splash
 * advert and decides how the view shows it, signs a stored user back in, checks the server's
 * minimum app version, and finally routes to the next screen. Results are written straight into
 * view fields (position, imgUrl, videoUrl, hasLogin) and into forceUpdate, which toAnotherActivity
 * reads later. Those network results only count if they arrive before the timer from initEvent
 * fires. The timer is released both when routing and when the view detaches.
 */
package com.brinetra.all.present.start;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.download.DownloadAdvertService;
import com.brinetra.all.model.LoginResult;
import com.brinetra.all.model.SelectVersionResult;
import com.brinetra.all.model.SplashAdvertResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MD5;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.SplashActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.SDKUtil;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActP extends XPresent<WelcomeActivity> {

    /**
     * Set to true only by selectAppVersions, when the installed version code is below the server's
     * minimum, and never reset here; when set and the language type is not 1, routing goes
     * straight to MainActivity and skips the tutorial check.
     */
    public boolean forceUpdate;
    private static final String TAG = WelcomeActP.class.getSimpleName();
    /**
     * Created by initEvent and cleared by releaseTimer; a second initEvent call overwrites these
     * references, after which releaseTimer reaches only the newest pair.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Imports the bundled area data only when the CityModel table has no rows, so later launches
     * skip the asset read entirely.
     */
    public void addCityDataBase(Realm realm) {
        if (realm.where(CityModel.class).count() == 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    //加入省市区数据，从assets中读取数据
                    try {
                        InputStream inputStream = getV().getAssets().open("china_area.txt");
                        // Writes through the view's realm rather than the transaction's realm
                        // argument, parsing the JSON stream into CityModel rows.
                        getV().realm.createAllFromJson(CityModel.class, inputStream);
                    } catch (IOException e) {
                        // Rethrowing unchecked makes executeTransaction cancel the write and
                        // propagate the failure, so the table stays empty and the import is
                        // retried on the next call.
                        throw new RuntimeException();
                    }
                }
            });
        }
    }


    /**
     * 获取开屏广告信息
     */
    public void getSplashAdvert() {
        Map<String, Object> map = SignalUtils.getSignal();
        Api.getApiService().getSplashAdvert(map)
                .compose(XApi.<SplashAdvertResult>getApiTransformer())
                .compose(XApi.<SplashAdvertResult>getScheduler())
                .compose(getV().<SplashAdvertResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SplashAdvertResult>() {
                    @Override
                    public void onNext(SplashAdvertResult result) {
                        super.onNext(result);
                        // A null body or any code other than ConfigUtil.ok leaves the view's
                        // advert fields untouched, and onFail ignores errors, so the view keeps
                        // its defaults.
                        if (result != null && result.getCode() == ConfigUtil.ok) {
                            getShowType(result);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * 判断是显示大的广告图片，还是显示开屏大视频
     */
    private void getShowType(SplashAdvertResult result) {
        // Sets the view's position: 0 skips the advert, 1 shows the image and 2 plays the cached
        // video. Any exception, such as a null data object, is only printed and can leave the
        // fields partly set.
        try {
            getV().redirectTo = result.getData().getRedirectTo();
            //拿到首页广告图片的显示时间和图片链接
            getV().imgUrl = result.getData().getAdvertImg();
            getV().showTime = result.getData().getPlayTime();
            //解析显示规则
            getV().mRules = JSON.parseArray(result.getData().getDisplayRules(), SplashAdvertResult.DisplayRules.class);
            getV().channelId = result.getData().getChannelId();
            getV().activityId = result.getData().getActivityId();
            // splash_open defaults to true and is cleared only in toAnotherActivity after the
            // tutorial launches, so no advert is chosen on the very first launch.
            boolean first_open = SharedPref.getInstance(getV()).getBoolean("splash_open", true);
            //是否是第一次启动
            if (first_open) {
                getV().position = 0;
            } else {//判断显示的是什么
                //拿到原始url
                String videoUrl = result.getData().getVideo();
                if (TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(getV().imgUrl)) {//意味着没有视频了，直接显示图片
                    getV().position = 1;
                } else if ((TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(getV().imgUrl))) {//都没有
                    getV().position = 0;
                } else {//判断文件是否存在，当一切正常，先启动一个服务下载大视屏文件，再显示大视频
                    // The cache file is named from the video URL, so a changed URL finds no file
                    // and triggers a fresh download.
                    String fileName = RegularUtil.getHttpsFileName(videoUrl);
                    String playVideoPath = getPlayVideoPath() + "/" + fileName;
                    if (Kits.File.isFileExist(playVideoPath)) {
                        //判断是否显示大视频
                        boolean showExlain = SharedPref.getInstance(getV()).getBoolean("splash_open", true);
                        if (showExlain) {//显示大的广告图片
                            if (TextUtils.isEmpty(getV().imgUrl)) {//用户没有自己的广告图片，直接跳到首页
                                getV().position = 0;
                            } else {
                                getV().position = 1;
                                getV().videoUrl = playVideoPath;
                            }
                        } else {
                            getV().position = 2;
                            getV().videoUrl = playVideoPath;
                        }
                    } else {//需要下载视频
                        // The download starts only when write permission is held; without it the
                        // file is never cached, so each launch lands here again and falls back to
                        // the image.
                        boolean isPermission = ContextCompat.checkSelfPermission(getV(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        //判断是否有读写权限
                        if (isPermission) {
                            startDownService(videoUrl);
                        }
                        //判断是否显示大的广告图片
                        if (TextUtils.isEmpty(getV().imgUrl)) {//用户没有自己的广告图片，直接跳到首页
                            getV().position = 0;
                        } else {
                            getV().position = 1;
                            // videoUrl points at a file that may not exist yet, because the
                            // download has only just been requested.
                            getV().videoUrl = playVideoPath;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启一个服务去下载文件
     */
    private void startDownService(String url) {
        Intent intent = new Intent();
        intent.setClass(getV(), DownloadAdvertService.class);
        intent.putExtra("url", url);
        getV().startService(intent);
    }

    /***
     * 去另外的页面
     */
    public void toAnotherActivity() {
        // Language type 1 goes to HomePagerActivity only, bypassing the forceUpdate, tutorial and
        // login checks.
        if(SenHomeApplication.getSenHomeApplication().languageType == 1) {
            Router.newIntent(getV()).to(HomePagerActivity.class).launch();
        } else {
            LoginActivity.finishAfterLogin = false;
            if(forceUpdate) {
                MainActivity.launch(getV());
            } else {
                boolean firstOpenApp = SharedPref.getInstance(getV()).getBoolean("splash_open", true);
                //是否是第一次启动
                if (firstOpenApp) {//跳到教程界面
                    // The tutorial is shown once, and clearing splash_open afterwards sends every
                    // later launch down the other branch, where getShowType may pick an advert.
                    SplashActivity.launch(getV());
                    SharedPref.getInstance(getV()).putBoolean("splash_open", false);
                } else {
                    if (getV().hasLogin) {//意味着已经登陆，直接去首页
                        MainActivity.launch(getV());
                    } else {
                        // All three branches below launch MainActivity; is_first_login only
                        // changes whether that flag is cleared.
                        boolean isFirstLogin = SharedPref.getInstance(getV()).getBoolean("is_first_login", true);
                        if (isFirstLogin) {//直接首页
                            MainActivity.launch(getV());
                            SharedPref.getInstance(getV()).putBoolean("is_first_login", false);
                        } else {//到首页
                            MainActivity.launch(getV());
                        }
                    }
                }
            }
        }
        // Cancelling here keeps a still-pending timer from routing a second time when this method
        // is called directly rather than by the timer.
        releaseTimer();
        getV().finish();
    }

    /**
     * Returns without a request unless is_login is true and a stored key exists. On code 200 it
     * stores the credentials and token, fills the ConfigUtil globals and sets the view's hasLogin,
     * which toAnotherActivity reads. Any other code clears the token and user_id but leaves
     * is_login unchanged.
     */
    public void loginToServer() {
        String userName = SharedPref.getInstance(getV()).getString("telephone", "");
        String pwd = SharedPref.getInstance(getV()).getString("key", "");
        boolean isLogin = SharedPref.getInstance(getV()).getBoolean("is_login", false);
        if (!isLogin || Kits.Empty.check(pwd)) {
            return;
        }
        // A password kept by an earlier version is stored hashed after the sign-in.
        final String pwdMd5 = MD5.getStoredMD5(pwd);
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("account", userName);
        map.put("pwd", pwdMd5);
        Api.getApiService()
                .loginByPhoneAndPw(map)
                .compose(XApi.<LoginResult>getApiTransformer())
                .compose(XApi.<LoginResult>getScheduler())
                .compose(getV().<LoginResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) { // 登录成功
                            SharedPref pref = SharedPref.getInstance(getV());
                            pref.putString("telephone", userName);
                            pref.putString("key", pwdMd5);
                            ConfigUtil.SERVER_TOKEN = result.getData().getToken();
                            ConfigUtil.USER_ID = Integer.valueOf(result.getData().getUser_id());
                            pref.putString("server_token", result.getData().getToken());
                            pref.putString("user_account", result.getData().getAccount());
                            pref.putInt("user_id", ConfigUtil.USER_ID);
                            pref.putBoolean("is_login", true);
                            getV().hasLogin = true;
                        } else { // 登录失败
                            SharedPref.getInstance(getV()).putString("server_token", "");
                            SharedPref.getInstance(getV()).putInt("user_id", 0);
                        }
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * The delay is 1000 ms when position is 0 and showTime ms otherwise; with position 1 and
     * showTime 3000, routing happens after 3 s unless the view's clickAd is set. position must
     * already be decided when this is called, and the task runs on the Timer's own thread, not the
     * main thread.
     */
    public void initEvent(int showTime) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (getV() != null && !getV().clickAd) {
                    toAnotherActivity();
                }
            }
        };
        // A negative showTime makes Timer.schedule throw IllegalArgumentException.
        timer.schedule(timerTask, getV().position == 0 ? 1000 : showTime);
    }

   @Override
    public void detachV() {
        super.detachV();
        // Cancels the pending task so it cannot route after the view has detached.
        releaseTimer();
    }

    /**
     * Cancels and nulls both references, so repeated calls do nothing more.
     */
    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 提醒更新接口
     */
    public void selectAppVersions() {
        Log.d("测试1", "更新");
        Map<String, Object> map = SignalUtils.getSignal();
        // The signal map is cleared, so only "os" is sent to the version check.
        map.clear();
        map.put("os", "Android");
        Api.getApiService().selectAppVersions(map)
                .compose(XApi.<SelectVersionResult>getApiTransformer())
                .compose(XApi.<SelectVersionResult>getScheduler())
                .compose(getV().<SelectVersionResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SelectVersionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the dialog is dismissed and the error shown, and forceUpdate
                        // stays false, so normal routing applies.
                        getV().dissDialog();
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(SelectVersionResult result) {
                        getV().dissDialog();
                        if (result.getCode() == ConfigUtil.ok) {
                            //拿到服务端给的最低版本号
                            if(result.getData() != null) {
                                int versionCode = SDKUtil.getPackageInfo(getV()).versionCode;
                                int oldVersionCode = result.getData().getLowVersion();
                                LogUtils.e("当前版本号：" + versionCode);
                                // For example, an installed code of 12 against a minimum of 15
                                // sets forceUpdate; an installed code of 15 or higher leaves it as
                                // it was.
                                if (versionCode < oldVersionCode) {
                                    forceUpdate = true;
                                }
                            }
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * Creates only the last folder level under the external storage root when it is missing, and
     * returns "" if anything throws, leaving getShowType to build "/" plus the file name.
     */
    private String getPlayVideoPath() {
        String fileDirString = Environment.getExternalStorageDirectory().toString();
        File file = null;
        try {
            file = new File(fileDirString, Constants.WELCOME_VIDEO_FILE_PATH);
            if (!file.exists()) {
                file.mkdir();
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
