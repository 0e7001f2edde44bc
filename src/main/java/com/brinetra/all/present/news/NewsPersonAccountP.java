/*
 * Drives a news user's account screen: it opens a dialog for changing the personal signature, and
 * it sends requests to follow a user, save the signature, load the user's info, and page through
 * the questions that user asked or answered. Every request method returns at once if no view is
 * attached, and shows a toast and stops when there is no network. Otherwise it starts from the map
 * returned by SignalUtils.getSignal(), adds os, token and its own fields, and returns the reply to
 * NewsPersonAccountActivity through that view's callbacks. The dialog is kept in mDialog so its
 * own button listeners can dismiss it.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsUserInfoResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.NewsPersonAccountActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.LimitNewsNickNameEditText;

import java.util.Map;

public class NewsPersonAccountP extends XPresent<NewsPersonAccountActivity> {
    /**
     * The dialog most recently built by showEditSignDialog. Both of its button listeners read this
     * field, so it is assigned from build() before the dialog is shown or either button can be
     * pressed.
     */
    private AdvertisingView mDialog;

    //修改个性签名
    public void showEditSignDialog(final TextView signName){
        // A new dialog is built on every call, with content inflated from the nickname layout. It
        // is 0.9 of getV().point.x wide, cut to an int, so 1080 gives a width of 972. Touching
        // outside the dialog cancels it.
        AdvertisingView.Builder builder=new AdvertisingView.Builder(getV());
        View contentView = LayoutInflater.from(getV()).inflate(R.layout.news_person_nick_name_layout, null);
        final LimitNewsNickNameEditText name = contentView.findViewById(R.id.inputCustom);

        mDialog=builder.setContentView(contentView).setCancelOnTouch(true)
                .setWidth((int) (0.9*getV().point.x)).setStyle(R.style.myDialog)
                .setGravity(Gravity.CENTER)
                .addViewClick(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                }).addViewClick(R.id.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open and shows the hint string, and nothing is sent
                // to the server.
                if (TextUtils.isEmpty(name.getText())){
                    getV().showTs(getV().getString(R.string.news_person_nick_name_hint));
                    return;
                }
                // The dialog closes and the caller's TextView gets the new text before the request
                // is made. So the label changes at once and is not reverted if the save fails.
                mDialog.dismiss();
                signName.setText(name.getText());
                editPersonalSign(name.getText());
            }
        }).build();
        // mDialog now points to the instance just built, so this check covers only that new
        // dialog.
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    /**
     * 关注
     */
    public void attention(int userId) {
        if (getV() == null) {
            return;
        }
        // Without a network nothing is sent and the view shows the network-failure string instead.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // userId is the account to follow. It is sent with the same os and token fields that every
        // other request in this class adds.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", userId);
        // Steps are applied in order: the API transformer, then the scheduler, then a
        // DialogTransformer bound to the view, and last the lifecycle binding, so replies are
        // dropped once the view's lifecycle ends. getNewsUserInfo and the two list requests skip
        // the DialogTransformer step.
        Api.getApiService().newsAttention(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every failure shows the same request-timeout string, whatever the
                        // NetError holds.
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // A non-empty server message is shown on success and on failure alike.
                        // Only a code equal to ConfigUtil.ok calls getAttentionSuccess.
                        if (!TextUtils.isEmpty(baseResult.getMessage())){
                            getV().showTs(baseResult.getMessage());
                        }
                        if (baseResult.getCode() == ConfigUtil.ok) {
                            getV().getAttentionSuccess();
                        }
                    }
                });
    }

    //编辑个性签名
    private void editPersonalSign(final String personalSign){
        if (getV() == null) {
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        // Sends the text typed in the signature dialog. It runs only from that dialog's confirm
        // button, after the non-empty check.
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("personalSign", personalSign);
        Api.getApiService().editPersonalSign(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(new DialogTransformer(getV()).<BaseResult>transformer())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // On an ok code, a NewsRefreshEvent(true) is posted on the shared bus
                        // before the view receives the saved text. Any other code only shows the
                        // server message, and only when that message is not empty.
                        if (baseResult != null && baseResult.getCode() == ConfigUtil.ok) {
                            BusProvider.getBus().post(new NewsRefreshEvent(true));
                            getV().getEditPersonalSignSuccess(personalSign);
                        }else if (!TextUtils.isEmpty(baseResult.getMessage())){
                            getV().showTs(baseResult.getMessage());
                        }
                    }
                });
    }

    //获取用户信息
    public void getNewsUserInfo(int userId){
        if (getV() == null) {
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("userId", userId);
        // No DialogTransformer step here, so this load is chained through the API transformer,
        // scheduler and lifecycle binding only.
        Api.getApiService().getNewsUserInfo(map)
                .compose(XApi.<NewsUserInfoResult>getApiTransformer())
                .compose(XApi.<NewsUserInfoResult>getScheduler())
                .compose(getV().<NewsUserInfoResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsUserInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(NewsUserInfoResult result) {
                        super.onNext(result);
                        // A null result or a code other than ConfigUtil.ok is dropped without any
                        // toast, so the view simply keeps what it showed before.
                        if (result != null && result.getCode() == ConfigUtil.ok) {
                            getV().getUserInfoSuccess(result.getData());
                        }
                    }
                });
    }

    /*
    * 提问列表
    * */
    public void getQuestionList(final boolean isFirst,int userId,int pageNum) {
        if (getV() == null) {
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // pageNum is passed through unchanged and each page holds 10 items, so the caller must
        // track which page comes next. For example, pageNum 3 asks for the third block of 10.
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("userId", userId);
        Api.getApiService().getQuestionListByUid(map)
                .compose(XApi.<NewsAnswerListResult>getApiTransformer())
                .compose(XApi.<NewsAnswerListResult>getScheduler())
                .compose(getV().<NewsAnswerListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsAnswerListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(NewsAnswerListResult result) {
                        super.onNext(result);
                        if (result != null && result.getCode() == ConfigUtil.ok) {
                            // isFirst is captured at call time and picks the callback: true goes
                            // to getProblemSuccess, false goes to getProblemLoadMoreSuccess.
                            if (isFirst) {
                                getV().getProblemSuccess(result.getData());
                            } else {
                                getV().getProblemLoadMoreSuccess(result.getData());
                            }
                        }
                    }
                });
    }

    /*
  * 回答列表
  * */
    public void getAnswerList(final boolean isFirst,int userId,int pageNum) {
        if (getV() == null) {
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> map = SignalUtils.getSignal();
        map.put("os", "Android");
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("userId", userId);
        // The parameters are built the same way as in getQuestionList, but the request goes to the
        // by-answer-user endpoint. Its pages reach the view through the same two callbacks, chosen
        // by isFirst.
        Api.getApiService().getQuestionListByAnswerUid(map)
                .compose(XApi.<NewsAnswerListResult>getApiTransformer())
                .compose(XApi.<NewsAnswerListResult>getScheduler())
                .compose(getV().<NewsAnswerListResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<NewsAnswerListResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(NewsAnswerListResult result) {
                        super.onNext(result);
                        if (result != null && result.getCode() == ConfigUtil.ok) {
                            if (isFirst) {
                                getV().getProblemSuccess(result.getData());
                            } else {
                                getV().getProblemLoadMoreSuccess(result.getData());
                            }
                        }
                    }
                });
    }
}
