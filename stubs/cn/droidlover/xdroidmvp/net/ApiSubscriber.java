// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onError(Throwable e) {
        onFail(NetError.of(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
