package com.brinetra.all.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One shared location client: a new start replaces the previous one.
 */
public class LocationUtil {

    private static LocationClient sClient;
    private static BDAbstractLocationListener sListener;

    public static synchronized void startLocation(Context context, BDAbstractLocationListener listener) {
        stopLocation();
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        sClient = new LocationClient(context.getApplicationContext());
        sListener = listener;
        sClient.registerLocationListener(listener);
        sClient.setLocOption(option);
        sClient.start();
    }

    public static synchronized void stopLocation() {
        if (sClient != null) {
            if (sListener != null) {
                sClient.unRegisterLocationListener(sListener);
            }
            sClient.stop();
            sClient = null;
            sListener = null;
        }
    }
}
