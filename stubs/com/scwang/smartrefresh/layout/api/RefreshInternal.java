// Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int NONE = 0, PULL = 1, RELEASE = 2, WORKING = 3, DONE = 4, NO_MORE = 5;

    View getView();

    void onStateChanged(int state);
}
