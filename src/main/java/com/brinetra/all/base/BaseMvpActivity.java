/*
 * Base activity that holds one reusable toast and one reusable progress dialog, plus logging that
 * runs only in debug builds. Both the toast and the dialog are released in onDestroy before the
 * parent's teardown.
 */
package com.brinetra.all.base;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;

public abstract class BaseMvpActivity<P extends IPresent> extends XActivity<P> {
    private Toast toast;
    private static final String TAG = "activity - . -";
    private ProgressDialog progressDialog;

    /**
     * Cancelling the current toast first makes rapid calls replace each other instead of queueing;
     * an empty or null message only cancels and shows nothing.
     */
    public void showTs(String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showDialog() {
        showDialog(getString(R.string.loading));
    }

    public void showDialog(boolean cancelable) {
        showDialog(getString(R.string.loading), cancelable);
    }

    /**
     * Reuses one dialog instance; cancel-on-touch-outside is set only when the dialog is created
     * here, and a cancelable flag set earlier by showDialog(String, boolean) stays in effect.
     */
    public void showDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(true);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void showDialog(String msg, boolean cancelable) {
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * Dismisses but keeps the instance for the next showDialog to reuse.
     */
    public void dissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showLog(String msg) {
        if (ConfigUtil.sIsDebug)
            LogUtils.e(TAG, "showLog: " + msg);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        super.onDestroy();
    }

}
