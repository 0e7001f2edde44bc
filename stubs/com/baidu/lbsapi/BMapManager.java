// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.lbsapi;

import android.content.Context;

/** No key check service here: init succeeds without a permission answer. */
public class BMapManager {
    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(MKGeneralListener listener) {
        return context != null;
    }

    public void destroy() {
    }
}
