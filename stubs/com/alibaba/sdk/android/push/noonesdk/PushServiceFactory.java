// Stand-in for the Aliyun mobile push SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/** No push service here: every call is answered with onFailed, and there is no device id. */
public class PushServiceFactory {
    public static final String ERROR_NO_SERVICE = "-1";
    private static final CloudPushService SERVICE = new CloudPushService() {
        private void fail(CommonCallback callback) {
            if (callback != null) callback.onFailed(ERROR_NO_SERVICE, "push service not available");
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            fail(callback);
        }

        @Override
        public String getDeviceId() {
            return null;
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
