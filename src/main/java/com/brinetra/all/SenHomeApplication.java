package com.brinetra.all;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.AdvancedCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.inuker.bluetooth.library.BluetoothContext;
import com.brinetra.all.log.CrashHandler;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.MyUpLoadData;
import com.brinetra.all.model.PageData;
import com.brinetra.all.model.PageDate;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.SDKUtil;
import com.tencent.smtt.sdk.QbSdk;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

/**
 * Application entry point. It keeps a static instance and sets up config, Realm, push and usage
 * stats. The X5 kernel, notification channel, maps, Umeng and Bluetooth are set up only once the
 * "is_privacy" flag is true.
 */
public class SenHomeApplication extends MultiDexApplication {

    /**
     * JSON text with three levels, high, middle and low, each held as a string value.
     */
    public String mHarmSense = "{\"high\":\"0.1\",\"middle\":\"0.3\",\"low\":\"0.5\"}";

    public int deviceMax20IfMax20pType = 0; // 是否是最新的Max20型号 //0:默认值    1：是    2:否

    public int mainCurrPosition = 0; // 界面显示最后undo 三个fragment中的位置 0：表示在home 1：表示在报告中  2：在我的
    public int goodsUrlType = 0; // 0：加载6.0版本url  1、其它版本

    public static final String TAG = SenHomeApplication.class.getSimpleName();

    public static final String noInternert = "您的网络异常，请稍后重试";

    private SharedPreferences mSettingsShared;

    /**
     * 存放MyData类的对象
     */
    private MyData myData;

    /**
     * 小程序商品id 内胶条传6.0的商品id 外出包传7.0的商品ID
     */
    public String MEF200_GOODS_ID = "";

    public int languageType = 0; //0：自动   1：除中文以外   2：中文

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install has to run before any class in a secondary dex is loaded. LitePal is
        // started here so initMyData in onCreate can read its tables.
        super.attachBaseContext(base);
        //在这里进行初始
        MultiDex.install(this);
        // 初始化LitePal
        LitePal.initialize(this);
    }

    static {
        // Runs once when the class loads, before any activity exists, so every AppCompat screen
        // stays in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private BMapManager mBMapManager;

    private static SenHomeApplication sSenHomeApplication;

    /**
     * Returns null until onCreate has run.
     */
    public static SenHomeApplication getSenHomeApplication() {
        return sSenHomeApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // settingsGet reads this field, so settingsGet can only be used after this line has run.
        mSettingsShared = getSharedPreferences("esp_settings", Context.MODE_PRIVATE);

        CrashHandler.getInstance().init(this);

        // Assigned before the calls below because saveUploadData, the privacy check and initUmeng
        // all use this static instance.
        sSenHomeApplication = this;
        // The environment name comes from the "type" meta-data, with the sit resource string as
        // the fallback.
        SDKUtil.initHttps(this, environmentConfiguration());
        /**
         * use config
         */
        initConfig();

        // 实例化
        initRealm();

        //init ali push
        initCloudChannel(this);

        // Must run before setMail and the lifecycle listener. Both depend on the MyData row and
        // the isFirstOpen flag set here.
        initMyData();
        //判断是否在主进程并设置统计时间
        String processName = getProcessName(this);
        // Android runs onCreate in every process of the app. The stats upload runs only in the
        // process whose name equals the application id.
        if (!TextUtils.isEmpty(processName)) {
            if (processName != null && processName.equals(BuildConfig.APPLICATION_ID)) {
                setMail();
            }
        }
        registAppStatusListener();

        // While "is_privacy" is false, none of the SDKs below are initialised on this launch.
        boolean isPrivacy = SharedPref.getInstance(sSenHomeApplication.getBaseContext()).getBoolean("is_privacy", false);
        if (isPrivacy) {
            // Lets the X5 kernel download over mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);  //加载SDK应用内核
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {

                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    LogUtils.e("加载内核是否成功:" + b);
                }
            });
            //创建通知通道
            createNotificationChannel();

            //初始化地图
            SDKInitializer.initialize(getApplicationContext());

            //初始化百度的引擎
            initBaiduEngineManager();

            //initUmeng之前不能调用任何U-Mens方法，包括U-Mens方法里面其它的方法
            //需要SenHomeApplication来初始化友盟
            SDKUtil.initUmeng(sSenHomeApplication);
            //初始化蓝牙
            BluetoothContext.set(this);
        }
    }


    /**
     * 首次打开APP的相关操作
     */
    private void initMyData() {
        // Only the first MyData row is used. isFirstOpen is 1 when no row existed and 0 otherwise,
        // and the row is saved on every launch so it exists from the second launch on.
        myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            myData = new MyData();
            myData.isFirstOpen = 1;
        } else {
            myData.isFirstOpen = 0;
        }
        myData.save();
    }

    /**
     * 监听程序的打开和后台状态
     */
    private void registAppStatusListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            //声明一个初始值为0的整型变量
            private int activityStartCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //每执行一次就加一
                activityStartCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStartCount--;
                if (activityStartCount == 0) {
                    // 切换到后台时记录关闭时间
                    if (myData != null) {
                        myData.closeTime = System.currentTimeMillis();
                        myData.save();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 获得当前进程的名字
     * <p>
     * 通过activityManager.getRunningAppProcesses()获得当前用户下正在运行的app的所有进程，按pid找到当前进程名字。
     *
     * @param context
     * @return
     */
    private String getProcessName(Context context) {
        // Returns null if the system gives no process list or no entry matches this pid.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     *  统计上传
     */
    private void setMail() {
        // Uploads only when saveUploadData built a payload. On code 200 the PageData rows that were
        // sent are deleted and WELCOME_ESVITTIME is reset to 0, so the next upload starts empty. On failure
        // the rows stay for a later launch.
        String dataJson = saveUploadData();
        if (dataJson != "") {
            final long maxPageId = DataSupport.max(PageData.class, "id", long.class);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json;charset=utf-8"), dataJson);
            LogUtils.e("定位", dataJson);
            Api.getApiService().getPageEmbedment(requestBody)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new MyApiSubscriber<BaseResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            LogUtils.e("UBA = " + error.getMessage() + error.getType());
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            super.onNext(result);
                            if (result.getCode() == 200) {
                                LogUtils.e("UBA = " + "成功");
                                DataSupport.deleteAll(PageData.class, "id <= ?", String.valueOf(maxPageId));
                                SharedPref.getInstance(SenHomeApplication.this).putLong("WELCOME_ESVITTIME", 0);
                            }
                        }
                    });
        }
    }

    /**
     * 保存上传的标准化基础数据
     */
    private String saveUploadData() {
        // Returns "" when privacy is not accepted, when there is no MyData row, on first open, or
        // when no PageData has been recorded. On first open it only stamps openTime so the next
        // launch has a start time.
        SharedPref sharedPref = SharedPref.getInstance(sSenHomeApplication.getBaseContext());
        boolean isPrivacy = sharedPref.getBoolean("is_privacy", false);

        if (isPrivacy) {
            MyUpLoadData myUpLoadData = new MyUpLoadData();
            MyData myDatas = DataSupport.findFirst(MyData.class);
            if (myDatas != null && myDatas.isFirstOpen != 1) {
                myUpLoadData.openTime = myDatas.openTime;
                // Stored times of 0 or less are replaced with the current time, so the payload
                // never carries a zero open or close time.
                if (myUpLoadData.openTime <= 0) {
                    myUpLoadData.openTime = System.currentTimeMillis();
                }
                myUpLoadData.closeTime = myDatas.closeTime;
                if (myUpLoadData.closeTime <= 0) {
                    myUpLoadData.closeTime = System.currentTimeMillis();
                }
                myUpLoadData.lon = myDatas.lon;
                myUpLoadData.lat = myDatas.lat;
                myUpLoadData.province = myDatas.province;
                myUpLoadData.city = myDatas.city;
                myUpLoadData.area = myDatas.area;
                // Computed from the open and close times set above. For example, openTime 1000 and closeTime
                // 4000 give a useTime of 3000 ms.
                myUpLoadData.useTime = myUpLoadData.closeTime - myUpLoadData.openTime;
                myUpLoadData.uuid = UUID.randomUUID().toString();
                Log.d("MainActivity", myUpLoadData.uuid);
                myUpLoadData.deviceId = Kits.AppInfo.getDeviceId(this);
                // userId is left unset when USER_ID is 0.
                if (com.brinetra.all.util.ConfigUtil.USER_ID != 0) {
                    myUpLoadData.userId = com.brinetra.all.util.ConfigUtil.USER_ID + "";
                }
                myUpLoadData.brand = Kits.AppInfo.getPhoneBrand();
                myUpLoadData.model = Kits.AppInfo.getPhoneModel();
                myUpLoadData.sysOs = "Andrtoid" + Kits.AppInfo.getPhoneVersion();
                myUpLoadData.version = Kits.Package.getVersionName(this);
                myUpLoadData.carrier = Kits.NetWork.getOperator(this);
                myUpLoadData.netMode = Kits.NetWork.getNetworkTypeName(this);
                myUpLoadData.downloadChannel = Kits.Package.getAppMetaData(this, "UMENG_CHANNEL");
                Log.d("MainActivity", myUpLoadData.downloadChannel);
                myUpLoadData.isApp = 1;


                List<PageData> pageData = DataSupport.findAll(PageData.class);
                if (pageData != null && !pageData.isEmpty()) {
                    int pageCount = 0;
                    for (int x = 0; x < pageData.size(); x++) {
                        PageDate date = new PageDate();
                        date.type = pageData.get(x).type;
                        // type 1 为页面
                        if (date.type == 1) {
                            pageCount++;
                        }
                        date.itemId = pageData.get(x).itemId;
                        date.dataId = pageData.get(x).dataId;
                        date.module = pageData.get(x).module;
                        date.openTime = pageData.get(x).openTime;
                        if (date.openTime <= 0) {
                            date.openTime = System.currentTimeMillis();
                        }
                        date.closeTime = pageData.get(x).closeTime;
                        if (date.closeTime <= 0) {
                            date.closeTime = System.currentTimeMillis();
                        }
                        date.stayTime = pageData.get(x).stayTime;
                        myUpLoadData.itemArr.add(date);
                    }
                    myUpLoadData.pageNum = pageCount;
                    if (pageData.size() == 0) {
                        myUpLoadData.itemArr = null;
                    }
                    // This value is set back to 0 by setMail after a successful upload.
                    myUpLoadData.ecVisitTime = SharedPref.getInstance(this).getLong("WELCOME_ESVITTIME", 0);
                    // Restarts session timing: the next upload measures from now.
                    myData.openTime = System.currentTimeMillis();
                    myData.save();
                    return JSON.toJSONString(myUpLoadData);
                } else {
                    return "";
                }
            }

            if (myDatas != null && myDatas.isFirstOpen == 1) {
                myDatas.openTime = System.currentTimeMillis();
                myDatas.save();
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * get environment type
     */
    public String environmentConfiguration() {
        // The resource default survives only when the package lookup throws. If the lookup works
        // but "type" is absent, Bundle.getString returns null.
        String name = getString(R.string.environment_configuration_sit);
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            name = bundle.getString("type");
        } catch (PackageManager.NameNotFoundException e) {
            LogDebugUtil.d(TAG, "environment configuration e: " + e.getMessage());
            e.printStackTrace();
        }
        return name;
    }

    /**
     * get app metadata app name
     */
    public String getAppName() {
        // Same lookup pattern as above, here using the "app_name" meta-data key.
        String name = getString(R.string.app_name);
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            name = bundle.getString("app_name");
        } catch (PackageManager.NameNotFoundException e) {
            LogDebugUtil.d(TAG, "environment configuration e: " + e.getMessage());
            e.printStackTrace();
        }
        return name;
    }

    /**
     * initialize the app configuration
     * <p>
     * 资源工具类
     */
    private void initConfig() {
        Resources resources = getResources();
        // Copies resource values into ConfigUtil statics. Anything that reads ConfigUtil before
        // this call sees the uninitialised values.
        com.brinetra.all.util.ConfigUtil.sIsDebug = resources.getBoolean(R.bool.config_debug);
        com.brinetra.all.util.ConfigUtil.sDatabaseName = resources.getString(R.string.database_name);
        com.brinetra.all.util.ConfigUtil.sDatabaseSchemaVersion = resources.getInteger(R.integer.database_schema_version);
        com.brinetra.all.util.ConfigUtil.sTypeUser = resources.getString(R.string.type_user);
        com.brinetra.all.util.ConfigUtil.sTypeAccount = resources.getString(R.string.type_account);
        com.brinetra.all.util.ConfigUtil.sTypeCode = resources.getString(R.string.type_code);
        com.brinetra.all.util.ConfigUtil.sTypeSecurityCode = resources.getString(R.string.type_security_code);

        String[] bltProductNameArray = resources.getStringArray(R.array.current_app_support_bluetooth_product_model_value);
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on it
        // throws UnsupportedOperationException.
        com.brinetra.all.util.ConfigUtil.sBltProductValue = Arrays.asList(bltProductNameArray);
        String[] iotProductNameArray = resources.getStringArray(R.array.current_app_support_iot_product_model_value);
        com.brinetra.all.util.ConfigUtil.sIotProductValue = Arrays.asList(iotProductNameArray);
        int[] iotShowGuides = resources.getIntArray(R.array.mef200_is_guide);
        com.brinetra.all.util.ConfigUtil.sIotShowGuide = iotShowGuides;

        String[] cityArray = resources.getStringArray(R.array.special_city);
        com.brinetra.all.util.ConfigUtil.sSpecialCity = Arrays.asList(cityArray);
    }

    /**
     * settings get
     */
    public Object settingsGet(String key, Object defaultObject) {
        // The read is chosen by the runtime type of defaultObject. A null default or any other
        // type returns null without reading. A stored value of a different type makes
        // SharedPreferences throw ClassCastException. A Set default is treated as Set<String>.
        if (defaultObject instanceof String) {
            return mSettingsShared.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mSettingsShared.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSettingsShared.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSettingsShared.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSettingsShared.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Set) {
            return mSettingsShared.getStringSet(key, (Set<String>) defaultObject);
        }
        return null;
    }

    /**
     * realm 数据库初始化
     *
     * 数据库工具类
     */
    private void initRealm() {

        Realm.init(this);

        // Raising the schema version without a migration deletes the existing local Realm file and
        // all its data.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(com.brinetra.all.util.ConfigUtil.sDatabaseName)
                .schemaVersion(com.brinetra.all.util.ConfigUtil.sDatabaseSchemaVersion)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration);
    }


    /*
     * ali push sdk
     * */

    public boolean isMef200Connect;
    public boolean deviceMefType; // 是否是最新的Mef200型号

    /**
     * 阿里云推送通道
     */
    private CloudPushService mCloudPushService;

    /**
     * ali push channel init
     */
    private void initCloudChannel(Context applicationContext) {
        LogDebugUtil.d(TAG, "init cloud channel");
        PushServiceFactory.init(applicationContext);
        mCloudPushService = PushServiceFactory.getCloudPushService();
        // Registration is asynchronous, and its result is only logged.
        mCloudPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogDebugUtil.d(TAG, "init cloud channel response: " + s);
                LogDebugUtil.d(TAG, "init cloud channel device id: " + mCloudPushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogDebugUtil.d(TAG, "init cloud channel error code: " + errorCode + ", message: " + errorMessage);
            }
        });
        // The MiPush and Huawei channels are registered right after the Alibaba push service.
        setAdvCusNotf();
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        HuaWeiRegister.register(applicationContext);
    }

    /**
     * 绑定账号到云推送
     * uid validate
     */
    public void bindAccountOnPush(String uid) {
        // Any previous account is unbound first. The new uid is bound only inside the unbind
        // success callback, so if the unbind fails the uid is not bound.
        mCloudPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogDebugUtil.d(TAG, "unbind s: " + s);
                mCloudPushService.bindAccount(uid, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogDebugUtil.d(TAG, "bind s: " + s);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        LogDebugUtil.d(TAG, "bind s: " + errorCode + ", s1: " + errorMessage);
                    }
                });
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogDebugUtil.d(TAG, "unbind s: " + errorCode + ", s1: " + errorMessage);
            }
        });
    }

    /**
     * 百度引擎初始
     * 地图框架的初始 同意
     */
    public void initBaiduEngineManager() {

        // The manager is created once and reused, but init is called again on every call.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(this);
        }

        boolean success = mBMapManager.init(new MyGeneralListener());
        if (!success) {
            LogDebugUtil.d(TAG, "init baidu engine manager failed");
        }
    }

    /**
     * 内部类：监听
     */
    static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetPermissionState(int iError) {
            // An error code of 0 is logged as a successful validation and any other value as a
            // failure.
            if (iError != 0) {
                LogDebugUtil.d(TAG, "validate failed");
            } else {
                LogDebugUtil.d(TAG, "validate succeed");
            }
        }

    }

    /*
     * ali push callback
     * */

    /**
     * 高端推送
     */
    private void setAdvCusNotf() {
        // The three ids must be views inside notitfication_layout for the icon, title and text.
        AdvancedCustomPushNotification notification = new AdvancedCustomPushNotification(R.layout.notitfication_layout, R.id.m_icon, R.id.m_title, R.id.m_text);
        notification.setIcon(R.drawable.app_icon);
        notification.setStatusBarDrawable(R.drawable.app_icon);
        notification.setServerOptionFirst(true);
        notification.setBuildWhenAppInForeground(false); //后台推的通知是否在app在前台运行的时候，也弹出通知
        // The layout is registered in CustomNotificationBuilder under id 2.
        CustomNotificationBuilder.getInstance().setCustomNotification(2, notification);
    }

    /*
     * notification for android o
     * */

    private void createNotificationChannel() {
        // 通知渠道的id
        String id = "1";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "notification channel";
        // 用户可以看到的通知渠道的描述
        String description = "notification description";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // NotificationChannel exists only from API 26. On older versions nothing is created. Once
        // channel "1" exists, calling this again updates only its name and description;
        // importance, lights and vibration stay as first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Durations in milliseconds that alternate wait and vibrate: wait 100, vibrate 200,
            // wait 300, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    //=======================常量========================
    /**
     * 通知类型
     */
    private static final int NOTIFICATION_OPEN = 3;

}
