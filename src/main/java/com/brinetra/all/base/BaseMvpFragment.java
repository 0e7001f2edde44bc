/*
 * Fragment base class that adds a single reusable toast, a progress dialog and debug-only logging
 * on top of XFragment. showDialog and dissDialog share the progressDialog field, and onDestroy
 * dismisses whatever dialog is still showing.
 */
package com.brinetra.all.base;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;

/**
 * FUNCTION: Fragment的基类
 *
 */
public abstract class BaseMvpFragment<P extends IPresent> extends XFragment<P> {

    private static final String TAG = "fragment - . -";

    private ProgressDialog progressDialog;

    private Toast toast;


    public void showTs(String ts) {
        // Cancelling the previous toast first makes rapid calls replace the message instead of
        // queueing; once the fragment is detached nothing new is shown.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (getActivity() == null) {
            return;
        }
        toast = Toast.makeText(getActivity(), ts, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showDialog() {
        // Uses the shared loading string as the message.
        showDialog(getString(R.string.loading));
    }

    public void showDialog(String msg) {
        // Each call dismisses any dialog still showing before creating a new one, so
        // dissDialog() always reaches the visible dialog.
        dissDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dissDialog() {
        // The field is not cleared after dismissing, so later calls just test the same dismissed
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog from outliving the fragment.
        dissDialog();
        super.onDestroy();
    }


    public void showLog(String msg) {
        // Logs only when ConfigUtil.sIsDebug is set, at error level under TAG.
        if (ConfigUtil.sIsDebug) {
            Log.e(TAG, "showLog: " + msg);
        }
    }
}
