// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.net;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

// Shows a progress dialog from subscription until the flow ends or is cancelled.
public class DialogTransformer<X> {
    private final Activity activity;
    private final String msg;
    private final boolean cancelable;

    public DialogTransformer(Activity activity) {
        this(activity, null, true);
    }

    public DialogTransformer(Activity activity, String msg, boolean cancelable) {
        this.activity = activity;
        this.msg = msg;
        this.cancelable = cancelable;
    }

    public <T> FlowableTransformer<T, T> transformer() {
        return upstream -> Flowable.defer(() -> {
            final ProgressDialog[] dialog = new ProgressDialog[1];
            return upstream.doOnSubscribe(s -> {
                if (activity == null || activity.isFinishing()) return;
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing()) return;
                    ProgressDialog d = new ProgressDialog(activity);
                    if (msg != null) d.setMessage(msg);
                    d.setCancelable(cancelable);
                    d.setCanceledOnTouchOutside(false);
                    if (cancelable) d.setOnCancelListener(di -> s.cancel());
                    d.show();
                    dialog[0] = d;
                });
            }).doFinally(() -> {
                if (activity != null) activity.runOnUiThread(() -> {
                    if (dialog[0] != null && dialog[0].isShowing()) dialog[0].dismiss();
                    dialog[0] = null;
                });
            });
        });
    }
}
