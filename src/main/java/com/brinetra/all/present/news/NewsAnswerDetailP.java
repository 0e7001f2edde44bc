/*
 * Drives the question detail screen. It loads a question's detail and its first page of answers,
 * posts a new answer, likes an answer and toggles following a user, and hands each result back to
 * NewsAnswerDetailActivity. Every request starts from the map SignalUtils.getSignal returns, adds
 * os and token and then its own keys, and is bound to the activity's lifecycle with
 * bindToLifecycle. An answer can only be posted through the input dialog, and a successful post
 * calls getQuestionDetail again, so the dialog, addAnswer and getQuestionDetail run as one chain.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.model.QuestionAnswersResult;
import com.brinetra.all.model.QuestionDetailResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.NewsAnswerDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import java.util.Map;

public class NewsAnswerDetailP extends XPresent<NewsAnswerDetailActivity> {

    /**
     * Holds the most recently built input dialog. The send button's listener reads this field to
     * dismiss the dialog, so each showInputAnswerDialog call replaces it.
     */
    private AdvertisingView mDialog;

    /**
     * Builds a bottom-anchored answer input dialog as wide as the activity's point.x and shows it.
     * Pressing send with empty text only shows a toast and leaves the dialog open. Otherwise the
     * dialog closes and the text goes to addAnswer, along with the question and user ids captured
     * here.
     */
    public void showInputAnswerDialog(final int questionId, final int userId) {
        AdvertisingView.Builder dialog = new AdvertisingView.Builder(getV());
        View layout =
                LayoutInflater.from(getV()).inflate(R.layout.news_detail_input_answer_dialog_layout, null);
        final LimitNewsAnswerEditText content = (LimitNewsAnswerEditText) layout.findViewById(R.id.inputCustom);
        content.setHint(getV().getString(R.string.news_answer_detail_input_answer_dialog_hint));
        mDialog = dialog.setContentView(layout).setCancelOnTouch(true).setWidth(getV().point.x).setStyle(R.style.myDialog).setGravity(Gravity.BOTTOM).addViewClick(R.id.send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(content.getText())) {
                    getV().showTs(getV().getString(R.string.news_answer_detail_input_answer_no_empty));
                } else {
                    mDialog.dismiss();
                    addAnswer(questionId, content.getText(), userId);
                }
            }
        }).build();
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 问答详情
     */
    public void getQuestionDetail(int questionId, int userId) {
        // Returns without doing anything when no view is attached, because every later step calls
        // into the activity.
        if (getV() == null) return;
        // With no network the method shows a toast and sends nothing. The same guard opens each
        // request method below.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("questionId", questionId);
        // A userId of -1 means no user, so the key is left out. For questionId 5 and userId -1,
        // the request adds only os, token and questionId to the signal map.
        if (userId != -1) {
            param.put("userId", userId);
        }
        Api.getApiService().getQuestionDetail(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<QuestionDetailResult>() {
            @Override
            protected void onFail(NetError error) {
                // Every kind of network error shows the same timeout text.
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(QuestionDetailResult questionDetailResult) {
                super.onNext(questionDetailResult);
                // A null result or any code other than ConfigUtil.ok is dropped without a message,
                // so the view keeps the detail it already shows.
                if (questionDetailResult != null && questionDetailResult.getCode() == ConfigUtil.ok) {
                    getV().getQuestionSuccess(questionDetailResult.getData());
                }
            }
        });
    }

    /**
     * 发表答案
     */
    private void addAnswer(final int questionId, String answerContent, final int userId) {
        // Private, and reached only from the send button in showInputAnswerDialog after the
        // empty-text check has passed.
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("questionId", questionId);
        // userId is not sent with the answer. It is kept only so the detail can be reloaded
        // afterwards with the same arguments.
        param.put("answerContent", answerContent);
        Api.getApiService().addAnswer(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(new DialogTransformer(getV()).transformer()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                if (baseResult != null && baseResult.getCode() == ConfigUtil.ok) {
                    // On success, other screens are told to refresh through the bus. The detail is
                    // then fetched again with the same question and user ids, so this screen shows
                    // the new answer.
                    BusProvider.getBus().post(new NewsRefreshEvent(true));
                    getQuestionDetail(questionId, userId);
                } else {
                    getV().showTs(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * 问答点赞
     */
    public void questionLike(int answerId) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("answerId", answerId);
        // Unlike the other requests that show progress here, this one has no DialogTransformer
        // step.
        Api.getApiService().questionLike(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                // The server message is shown on every reply, success or not. Only an ok code also
                // tells the view that the like went through.
                getV().showTs(baseResult.getMessage());
                if (baseResult.getCode() == ConfigUtil.ok) {
                    getV().getQuestionLikeSuccess();
                }
            }
        });
    }

    /**
     * 关注 or 取消关注
     */
    public void attention(final int userId, final int position) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        // Only the user id goes to the server. position stays on the device and is handed back to
        // the view so it can update the matching row.
        param.put("userId", userId);
        Api.getApiService().newsAttention(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(new DialogTransformer(getV()).transformer()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                // An empty message shows no toast, but the ok check below still runs.
                if (!TextUtils.isEmpty(baseResult.getMessage()))
                    getV().showTs(baseResult.getMessage());
                if (baseResult.getCode() == ConfigUtil.ok) {
                    getV().getAttentionSuccess(position);
                }
            }
        });
    }

    /**
     * Loads the question's answers with pageNum fixed at 1 and pageSize at 10, so this method only
     * ever asks for the first ten answers.
     */
    public void getQuestionAnswers(final int questionId) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("pageNum", 1);
        param.put("pageSize", 10);
        param.put("questionId", questionId);
        Api.getApiService().getQuestionAnswers(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(new DialogTransformer(getV()).transformer()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<QuestionAnswersResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(QuestionAnswersResult questionAnswersResult) {
                super.onNext(questionAnswersResult);
                if (questionAnswersResult != null && questionAnswersResult.getCode() == ConfigUtil.ok) {
                    // The whole first page goes to the view in one call. There is no load-more
                    // path on this screen.
                    getV().getQuestionAnswerSuccess(questionAnswersResult.getData());
                } else {
                    getV().showTs(questionAnswersResult.getMessage());
                }
            }
        });
    }
}
