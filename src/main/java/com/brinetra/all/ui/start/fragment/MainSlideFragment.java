/*
 * Side panel fragment that gates its five menu entries behind a login check and shows a red dot
 * for unread messages. initData hides both dots and subscribes to SlideEvent on the shared bus. A
 * refresh event with its type flag set asks the presenter for unread messages, but only while
 * ConfigUtil.SERVER_TOKEN is non-empty, and setRedPointVisibility lets the result show or hide the
 * new-message dot. The subscription lives from initData until onDestroyView disposes it. Logging
 * out goes through a confirm dialog that clears the token and login flag, then tells the rest of
 * the app through a broadcast and an ExitAppEvent.
 */
package com.brinetra.all.ui.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseMvpLazyFragment;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.bus.SlideEvent;
import com.brinetra.all.present.start.fragment.MainSlideFragP;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.ui.my.HelpCallBackActivity;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class MainSlideFragment extends BaseMvpLazyFragment<MainSlideFragP> {

    @BindView(R.id.red_point)
    View red_point;       //已读
    @BindView(R.id.red_point_new)
    View mRedPointNew;     //未读
    boolean hasInitData = false;
    /**
     * The logout confirmation currently shown, kept so its own buttons and onDetach can dismiss
     * it.
     */
    Dialog dialog;
    /**
     * Bus subscription made in refresh and disposed in onDestroyView.
     */
    private Disposable subscribe;

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_slide;
    }

    /**
     * True shows the new-message dot and false removes it from layout with GONE; the red_point dot
     * is left as it is.
     */
    public void setRedPointVisibility(boolean value){
        mRedPointNew.setVisibility(value?View.VISIBLE:View.GONE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hasInitData = true;
        // Both dots start hidden until an unread check reports otherwise.
        red_point.setVisibility(View.GONE);
        mRedPointNew.setVisibility(View.GONE);
        refresh();
    }

    private void refresh() {
        subscribe = BusProvider.getBus().toFlowable(SlideEvent.class)
                .subscribe(new Consumer<SlideEvent>() {
                    @Override
                    public void accept(SlideEvent event) throws Exception {
                        // All three conditions must hold: a refresh event, its type flag set, and
                        // a non-empty server token, so no unread request is sent while logged out.
                        if (event.isRefresh()) {
                            if (event.isType()) {
                                if (!Kits.Empty.check(ConfigUtil.SERVER_TOKEN)) {
                                    getP().hasNoReadMsg();
                                }
                            }
                        }
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops SlideEvent deliveries that would otherwise reach the presenter after
        // this fragment's views are gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    public MainSlideFragP newP() {
        return new MainSlideFragP();
    }

    @OnClick({R.id.ll_exit, R.id.ll_settings, R.id.ll_help, R.id.ll_message, R.id.ll_contact})
    public void onViewClicked(View view) {
        // Every entry, logout included, first checks isLogin and shows a log-in prompt toast
        // instead of acting when the user is not logged in.
        switch (view.getId()) {
            case R.id.ll_contact:
                if (!isLogin()) {
                    showTs("请先登录");
                    return;
                }
                ContactListActivity.launch(context);
                break;
            case R.id.ll_exit:
                if (!isLogin()) {
                    showTs("请先登录");
                    return;
                }
                showExitDialog();
                break;
            case R.id.ll_help:
                if (!isLogin()) {
                    showTs("请先登录");
                    return;
                }
                HelpCallBackActivity.launch(context);
                break;
            case R.id.ll_message:
                if (!isLogin()) {
                    showTs("请先登录");
                    return;
                }
                NoticeActivity.launch(context);
                break;
            case R.id.ll_settings:
                if (!isLogin()) {
                    showTs("请先登录");
                    return;
                }
                SettingActivity.launch(context);
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        dialog = DialogUtil.dialogFlow(context, null, "退出登录", "确定退出登录？", getString(R.string.confirm), getString(R.string.click_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is cleared first, so later SlideEvent checks skip the unread request.
                // Then cached web data is cleared, listeners are notified by broadcast, is_login
                // is stored as false and ExitAppEvent is posted, before the dialog closes.
                ConfigUtil.SERVER_TOKEN = "";
                ActivityUtil.clearWebViewCache(context);
                sendLoginExitBroadcast();
                SharedPref.getInstance(context).putBoolean("is_login", false);
                BusProvider.getBus().post(new ExitAppEvent(true, true));
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void sendLoginExitBroadcast() {
        Intent intent = new Intent();
        // Receivers registered for this action string learn of the logout; the intent carries no
        // extras.
        intent.setAction("com.brinetra.all.ui.start.isLogin.exit");
        context.sendBroadcast(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing here keeps the dialog from outliving the fragment's host, and nulling the
        // field lets a later showExitDialog start fresh.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
