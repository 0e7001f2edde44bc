// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxFragment;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

// The layout is inflated and initData runs the first time the fragment is resumed while visible.
public abstract class XLazyFragment<P extends Object & IPresent> extends RxFragment {
    protected Activity context;
    private P p;
    private FrameLayout rootView;
    private Bundle savedState;
    private boolean inited;
    private RxPermissions rxPermissions;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof Activity) context = (Activity) ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        inited = false;
        rootView = new FrameLayout(inflater.getContext());
        // the page fills its container, whatever kind of layout that is
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    private boolean shown() {
        return getUserVisibleHint() && !isHidden();
    }

    private void tryInit() {
        if (inited || rootView == null || !isResumed() || !shown()) return;
        inited = true;
        if (getLayoutId() > 0) {
            LayoutInflater.from(rootView.getContext()).inflate(getLayoutId(), rootView, true);
            KnifeKit.bind(this, rootView);
        }
        initData(savedState);
        onStartLazy();
        onResumeLazy();
    }

    private void shownChanged(boolean nowShown) {
        if (!isResumed()) return;
        if (!inited) tryInit();
        else if (nowShown) onResumeLazy();
        else onPauseLazy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean was = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (was != isVisibleToUser && !isHidden()) shownChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getUserVisibleHint()) shownChanged(!hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (inited && shown()) onStartLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!inited) tryInit();
        else if (shown()) onResumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inited && shown()) onPauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (inited) onDestoryLazy();
        inited = false;
        rootView = null;
    }

    protected void onStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestoryLazy() {
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        return rxPermissions;
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) p.detachV();
        p = null;
    }
}
