// Stand-in for the Aliyun mobile push SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** No vendor push channel here: registers nothing. */
public class HuaWeiRegister {
    public static boolean register(Context context) {
        return false;
    }
}
