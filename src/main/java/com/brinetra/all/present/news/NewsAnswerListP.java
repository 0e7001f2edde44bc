/*
 * Drives the paged answer list of one question. It loads pages of answers, posts a new answer
 * through an input dialog and likes an answer, reporting each result to NewsAnswerListActivity.
 * The activity's page field is shared state: the dialog resets it to 1 before posting, and a
 * successful post reloads that page as a first load, so the list is rebuilt from the top. Every
 * request starts from SignalUtils.getSignal, adds os and token, and is bound to the activity
 * lifecycle. A successful post or like also posts a NewsRefreshEvent to the bus.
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
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.NewsAnswerListActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import java.util.Map;

public class NewsAnswerListP extends XPresent<NewsAnswerListActivity> {

    /**
     * Latest dialog built. The send listener dismisses whatever this field holds when the button
     * is pressed.
     */
    private AdvertisingView mDialog;

    /**
     * Same bottom input dialog as on the detail screen. Only the question id is captured, since
     * the reload after posting needs nothing else.
     */
    public void showInputAnswerDialog(final int questionId) {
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
                    // page is reset before the request is sent, so it stays at 1 even if the post
                    // then fails.
                    getV().page = 1;
                    addAnswer(questionId, content.getText());
                }
            }
        }).build();
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 获取答案列表
     */
    public void getQuestionAnswers(final boolean isFirst, final int questionId, int pageNum) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("pageNum", pageNum);
        param.put("pageSize", 10);
        param.put("questionId", questionId);
        Api.getApiService().getQuestionAnswers(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<QuestionAnswersResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(QuestionAnswersResult questionAnswersResult) {
                super.onNext(questionAnswersResult);
                if (questionAnswersResult != null && questionAnswersResult.getCode() == ConfigUtil.ok) {
                    if (isFirst) {
                        getV().getSuccessData(questionAnswersResult.getData());
                    } else {
                        getV().getLoadMoreSuccess(questionAnswersResult.getData());
                    }
                } else {
                    // Any reply that is not ok shows the server's message instead of touching the
                    // list.
                    getV().showTs(questionAnswersResult.getMessage());
                }
            }
        });
    }

    /**
     * 发表答案
     */
    private void addAnswer(final int questionId, String answerContent) {
        if (getV() == null) return;
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String, Object> param = SignalUtils.getSignal();
        param.put("os", "Android");
        param.put("token", ConfigUtil.SERVER_TOKEN);
        param.put("questionId", questionId);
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
                    BusProvider.getBus().post(new NewsRefreshEvent(true));
                    // Reloads with isFirst true and the page the dialog set to 1, so the list
                    // restarts at its first page and includes the new answer.
                    getQuestionAnswers(true, questionId, getV().page);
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
        // This like request goes through DialogTransformer, while the detail screen's like does
        // not.
        Api.getApiService().questionLike(param).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(new DialogTransformer(getV()).transformer()).compose(getV().bindToLifecycle()).subscribe(new MyApiSubscriber<BaseResult>() {
            @Override
            protected void onFail(NetError error) {
                getV().showTs(getV().getString(R.string.en_request_timeout));
            }

            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);
                // The message is shown whether or not the like succeeded.
                getV().showTs(baseResult.getMessage());
                if (baseResult.getCode() == ConfigUtil.ok) {
                    // Unlike the detail screen's like, a successful like here also tells other
                    // screens to refresh.
                    BusProvider.getBus().post(new NewsRefreshEvent(true));
                    getV().getQuestionLikeSuccess();
                }
            }
        });
    }
}
