package com.brinetra.all.base;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.brinetra.all.R;
import com.brinetra.all.util.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Lazy MVP fragment base: adds the network-error hint and bus unsubscription of BaseActivity.
 */
public abstract class BaseFragment<P extends IPresent> extends BaseMvpLazyFragment<P> implements View.OnClickListener {

    /** Click handler the device screens override (their bindings route view clicks here). */
    @Override
    public void onClick(View v) {
    }

    public void showNetError() {
        if (getActivity() != null) ToastUtil.showShort(getActivity().getApplicationContext(), R.string.net_error);
    }

    protected void unSubscribeRxBus(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
