/*
 * Loads an article for the news detail activity, posts comments, and sends like and collection
 * requests. Each request checks the view and network first. It then adds the article id to the
 * SignalUtils map along with the OS and server token, and reports back through the activity.
 * Comments go through a bottom input dialog: send dismisses it and posts the text, and a
 * successful post reloads the article so the activity gets fresh data via getArticleSuccess. Like
 * and collection share one activity callback, told apart by the argument 0 or 1.
 */
package com.brinetra.all.present.news;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.DialogTransformer;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.ArticleDetailResult;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.news.NewsDetailActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.widget.AdvertisingView;
import com.brinetra.all.widget.LimitNewsAnswerEditText;

import java.util.Map;

public class NewsDetailP extends XPresent<NewsDetailActivity> {

    /**
     * Holds the dialog most recently built by showInputAnswerDialog; the send listener reads this
     * field, so it acts on whichever dialog was built last.
     */
    private AdvertisingView mDialog;

    /**
     * Builds a new dialog on each call. It sits at the bottom, closes on an outside touch and is
     * as wide as the activity's point.x; articleId is captured for the send action.
     */
    public void showInputAnswerDialog(final int articleId){
        AdvertisingView.Builder builder = new AdvertisingView.Builder(getV());
        View view = LayoutInflater.from(getV()).inflate(R.layout.news_detail_input_answer_dialog_layout,null);
        final LimitNewsAnswerEditText content = (LimitNewsAnswerEditText) view.findViewById(R.id.inputCustom);
        content.setHint(getV().getString(R.string.news_detail_answer_input_hint));
        mDialog = builder.setContentView(view).setCancelOnTouch(true).setWidth(getV().point.x)
                .setStyle(R.style.myDialog)
                .setGravity(Gravity.BOTTOM).addViewClick(R.id.send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open and only shows a toast, so the user can keep
                // typing.
                if (TextUtils.isEmpty(content.getText())){
                    getV().showTs(getV().getString(R.string.news_comment_content_no_data));
                    return;
                }
                // The dialog is dismissed before the request starts, so any result or message
                // appears on the activity itself.
                mDialog.dismiss();
                addComment(articleId,content.getText());
            }
        }).build();
        // The dialog was just built here, so this only guards against showing it twice.
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }


    /**
     * Passes the fetched article data to getArticleSuccess; addComment calls this again after a
     * successful post so the activity gets the data as it stands after the comment.
     */
    public void getArticleDetail(final int articleId) {
        if (getV() == null){
            return;
        }
        // The activity itself serves as the Context here, whereas the list presenter asks its
        // fragment for one.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String,Object> signal= SignalUtils.getSignal();
        signal.put("os","Android");
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("articleId",articleId);
        Api.getApiService()
                .getArticleDetail(signal)
                .compose(XApi.<ArticleDetailResult>getApiTransformer())
                .compose(XApi.<ArticleDetailResult>getScheduler())
                .compose(getV().<ArticleDetailResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ArticleDetailResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Every kind of failure shows the timeout text.
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(ArticleDetailResult result) {
                        super.onNext(result);
                        // A response whose code is not ConfigUtil.ok is ignored without any
                        // message.
                        if (result != null && result.getCode() == ConfigUtil.ok){
                            getV().getArticleSuccess(result.getData());
                        }
                    }
                });

    }

    //评论
    private void addComment(final int articleId, String content) {
        // Reached from the dialog's send button only after the empty-text check, so content is not
        // empty here.
        if (getV() == null){
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String,Object> signal= SignalUtils.getSignal();
        signal.put("os","Android");
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("articleId",articleId);
        // The user's text travels as the comment field alongside articleId.
        signal.put("comment",content);
        Api.getApiService()
                .addComment(signal)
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
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result != null && result.getCode() == ConfigUtil.ok){
                            // Reloading the detail is the only refresh after a successful comment.
                            getArticleDetail(articleId);
                        } else {
                            // On a non-ok code, the server's message, when present, is the only
                            // feedback.
                            if (!TextUtils.isEmpty(result.getMessage())){
                                getV().showTs(result.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Sends a like for the article, shows the server message whatever the code, and on
     * ConfigUtil.ok tells the activity with 0.
     */
    public void getArticleLike(final int articleId) {
        if (getV() == null){
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String,Object> signal= SignalUtils.getSignal();
        signal.put("os","Android");
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("articleId",articleId);
        Api.getApiService()
                .getArticleLike(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // The message comes first and for every code, so a successful like can
                        // show both a toast and the callback.
                        if (!TextUtils.isEmpty(result.getMessage())){
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok){
                            // 0 marks a like for the shared callback; getArticleCollection passes
                            // 1.
                            getV().getArticleLikeOrCollectionSuccess(0);
                        }
                    }
                });

    }

    /**
     * Same request shape as getArticleLike, sent to the collection endpoint.
     */
    public void getArticleCollection(final int articleId) {
        if (getV() == null){
            return;
        }
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())){
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        Map<String,Object> signal= SignalUtils.getSignal();
        signal.put("os","Android");
        signal.put("token",ConfigUtil.SERVER_TOKEN);
        signal.put("articleId",articleId);
        Api.getApiService()
                .getArticleCollection(signal)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(getV().getString(R.string.en_request_timeout));
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (!TextUtils.isEmpty(result.getMessage())){
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok){
                            // 1 tells the shared callback that this was a collection, not a like.
                            getV().getArticleLikeOrCollectionSuccess(1);
                        }
                    }
                });

    }
}
