// Stand-in for the Umeng share SDK (not served by any registry): only the members this app calls.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Keeps the platform keys; nothing here talks to the platforms. */
public class PlatformConfig {
    private static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", appKey);
    }

    public static void setWXFileProvider(String authority) {
        KEYS.put("weixin.fileprovider", authority);
    }

    public static void setQQFileProvider(String authority) {
        KEYS.put("qq.fileprovider", authority);
    }

    public static String getKey(String platform) {
        return KEYS.get(platform);
    }
}
