package com.brinetra.all.util;

import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.ShareDeviceResult;

/**
 * App-wide keys and the device currently opened from the device lists.
 */
public class Constants {

    /**
     * WeChat open platform app id; replaced by the server's appid before registering.
     */
    public static String APP_ID = "";

    /**
     * Folder under the external storage root that holds the downloaded welcome video.
     */
    public static final String WELCOME_VIDEO_FILE_PATH = "welcome_video";

    public static MyAllDevice childItem;
    public static ShareDeviceResult.DataBean.ListBean shareDevice;
    public static MyAllDevice.ProductEntity selectedProduct;

    public static class StaticValue {
        public static boolean isTvocPreHeating;
    }
}
