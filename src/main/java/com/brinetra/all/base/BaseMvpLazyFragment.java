/*
 * Lazy-loading fragment base with a toast, a progress dialog and a login check. Unlike the
 * activity base, each showDialog creates a fresh dialog, and dissDialog keeps the reference so
 * that isShowDialog can still query it.
 */
package com.brinetra.all.base;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.brinetra.all.R;
import com.brinetra.all.util.ConfigUtil;

public abstract class BaseMvpLazyFragment<P extends IPresent> extends XLazyFragment<P> {
    private Toast toast;
    private static final String TAG = "fragment - . -";
    private ProgressDialog progressDialog;

    /**
     * Returns quietly when no host activity is attached, since the toast needs it as context;
     * unlike the activity version, an empty message is still shown.
     */
    public void showTs(String msg) {
        if (getActivity() == null) return;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showDialog() {
        showDialog(getString(R.string.loading));
    }

    public void showDialog(String msg){
        // Each call dismisses any earlier dialog and creates a new one, so dissDialog and
        // isShowDialog see the only shown one.
        dissDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dissDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * False when no dialog has been created yet or the last one was dismissed.
     */
    public boolean isShowDialog(){
        if(progressDialog != null){
            return progressDialog.isShowing();
        }
        return false;
    }

    public void showLog(String msg) {
        if (ConfigUtil.sIsDebug)
        Log.e(TAG, "showLog: " + msg);
    }

    /**
     * Counts as logged in when the static server token is non-empty; the title activities'
     * sign-out dialogs set it to an empty string, which makes this false.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN);
    }

    @Override
    public void onDestroy() {
        dissDialog();
        super.onDestroy();
    }


}
