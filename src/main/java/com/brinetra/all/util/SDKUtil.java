package com.brinetra.all.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

public class SDKUtil {

    /**
     * Distribution channel read from the "UMENG_CHANNEL" meta-data by initUmeng.
     */
    public static String sChannel;

    /**
     * Picks the backend for the environment named by the manifest's "type" meta-data:
     * "stub" (environment_stub) is the local stand-in server at http://127.0.0.1:PORT with PORT
     * from the system property "stubserver.port" (default 8089); names containing "product" or
     * "release" are production; "stage" the stage server; "test" the testing server; anything
     * else, null included, the SIT server. The mall/find web pages follow the same choice.
     */
    public static void initHttps(SenHomeApplication application, String environment) {
        String env = environment == null ? "" : environment.trim().toLowerCase(Locale.ROOT);
        if (env.equals(application.getString(R.string.environment_stub))) {
            String host = "http://127.0.0.1:" + System.getProperty("stubserver.port", "8089");
            ConfigUtil.sCurrentBaseUrl = host;
            setGoodsUrls(ConfigUtil.GOODS_ADVERT_TESTING_URL, host);
        } else if (env.contains("product") || env.contains("release")) {
            ConfigUtil.sCurrentBaseUrl = ConfigUtil.BASE_PRODUCT_URL;
            ConfigUtil.FIND_HOME_URL = ConfigUtil.FIND_HOME_PRODUCT_URL;
            ConfigUtil.GOODS_ADVERT_URL = ConfigUtil.GOODS_ADVERT_PRODUCT_URL;
            ConfigUtil.GOODS_HOME_URL = ConfigUtil.GOODS_HOME_PRODUCT_URL;
            ConfigUtil.GOODS_CENTER_URL = ConfigUtil.GOODS_CENTER_PRODUCT_URL;
            ConfigUtil.GOODS_BARGAIN_URL = ConfigUtil.GOODS_BARGAIN_PRODUCT_URL;
            ConfigUtil.GOODS_CUSTOMER_URL = ConfigUtil.GOODS_CUSTOMER_PRODUCT_URL;
            ConfigUtil.MEF200_BUY_URL = ConfigUtil.MEF200_BUY_PRODUCT_URL;
            ConfigUtil.NEWS_ARTICLES_URL = ConfigUtil.NEWS_ARTICLES_PRODUCT_URL;
            ConfigUtil.NEWS_ANSWER_URL = ConfigUtil.NEWS_ANSWER_PRODUCT_URL;
        } else {
            ConfigUtil.sCurrentBaseUrl = env.contains("stage") ? ConfigUtil.BASE_STAGE_URL
                    : env.contains("test") ? ConfigUtil.BASE_TESTING_URL : ConfigUtil.BASE_SIT_URL;
            setGoodsUrls(ConfigUtil.GOODS_ADVERT_TESTING_URL, ConfigUtil.GOODS_ADVERT_TESTING_URL);
        }
    }

    /**
     * The testing mall URLs with their host part replaced by host.
     */
    private static void setGoodsUrls(String testingHost, String host) {
        ConfigUtil.FIND_HOME_URL = ConfigUtil.FIND_HOME_TESTING_URL.replace(testingHost, host);
        ConfigUtil.GOODS_ADVERT_URL = ConfigUtil.GOODS_ADVERT_TESTING_URL.replace(testingHost, host);
        ConfigUtil.GOODS_HOME_URL = ConfigUtil.GOODS_HOME_TESTING_URL.replace(testingHost, host);
        ConfigUtil.GOODS_CENTER_URL = ConfigUtil.GOODS_CENTER_TESTING_URL.replace(testingHost, host);
        ConfigUtil.GOODS_BARGAIN_URL = ConfigUtil.GOODS_BARGAIN_TESTING_URL.replace(testingHost, host);
        ConfigUtil.GOODS_CUSTOMER_URL = ConfigUtil.GOODS_CUSTOMER_TESTING_URL.replace(testingHost, host);
        ConfigUtil.MEF200_BUY_URL = ConfigUtil.MEF200_BUY_TESTING_URL.replace(testingHost, host);
        ConfigUtil.NEWS_ARTICLES_URL = ConfigUtil.NEWS_ARTICLES_TESTING_URL.replace(testingHost, host);
        ConfigUtil.NEWS_ANSWER_URL = ConfigUtil.NEWS_ANSWER_TESTING_URL.replace(testingHost, host);
    }

    /**
     * Records the channel and starts the Umeng statistics SDK, which happens only when the
     * manifest carries an "UMENG_APPKEY" meta-data.
     */
    public static void initUmeng(SenHomeApplication application) {
        if (application == null) {
            return;
        }
        Bundle meta = null;
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogDebugUtil.e("SDKUtil", "meta-data: " + e.getMessage());
        }
        sChannel = meta == null ? null : meta.getString("UMENG_CHANNEL");
        String appKey = meta == null ? null : meta.getString("UMENG_APPKEY");
        if (appKey != null && !appKey.isEmpty()) {
            UMConfigure.setLogEnabled(ConfigUtil.sIsDebug);
            UMConfigure.init(application, appKey, sChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    /**
     * This app's package info; an empty one (version 0, no name) when the lookup fails.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }
}
