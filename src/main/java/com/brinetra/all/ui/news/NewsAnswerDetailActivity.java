/*
 * Shows one question and its answers as a list of typed rows, with a presenter doing the requests
 * and calling back into the public result methods. initData reads questionId and userId from the
 * intent, builds the recycler view and asks the presenter for the question detail.
 * getQuestionSuccess caches that detail, and getData turns it into rows of type 0 (question), 1
 * (answer header), 2 (one per answer), 3 (more link) or 4 (no answers). A bus subscription reloads
 * the detail whenever a NewsRefreshEvent with refresh set arrives. Adapter callbacks send likes,
 * follows, edits and more-answer requests to the presenter or to other screens, and the share
 * popup builds a web share from fields filled by the detail load.
 */
package com.brinetra.all.ui.news;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsAnswerDetailAdapter;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.NewsAnswerDetailModel;
import com.brinetra.all.model.QuestionAnswerListInfo;
import com.brinetra.all.model.QuestionAnswersResult;
import com.brinetra.all.model.QuestionDetailResult;
import com.brinetra.all.present.news.NewsAnswerDetailP;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.widget.SharePopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NewsAnswerDetailActivity extends BaseTitleActivity<NewsAnswerDetailP> implements NewsAnswerDetailAdapter.OnNewsAnswerDetailCallBack, SharePopup.OnShareCallBack {

    @BindView(R.id.container)
    public LinearLayout mContainer;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.inputAnswer)
    public TextView mInputAnswer;
    @BindView(R.id.menuComment)
    public TextView mMenuComment;
    @BindView(R.id.menuCollection)
    public ImageView mMenuCollection;

    /**
     * Filled in initData with the display's real size in pixels, which includes areas such as
     * system bars.
     */
    public Point point;

    /**
     * Static pointer to the latest instance, set in initData and cleared in onDestroy only while
     * it still points to that same instance.
     */
    public static NewsAnswerDetailActivity mContext;

    private NewsAnswerDetailAdapter mAdapter;

    /**
     * userId stays -1 when no user was passed, and that value decides whether getData may add the
     * inline load-more row. currPosition keeps the row of the latest like request so the like
     * result updates that row.
     */
    private int countCommentNumber = 0, questionId, currPosition = 0, userId = -1;

    /**
     * Cached detail that getQuestionAnswerSuccess rebuilds rows from; while it is null, fetched
     * answers are ignored.
     */
    private QuestionDetailResult.DataBean mModel;
    /**
     * True when the logged-in user wrote the question; onAttention then opens the edit screen
     * instead of sending a follow.
     */
    private boolean isPersonMy;

    private Disposable disposable;
    private SharePopup mShareDialog;
    /**
     * shareImg comes from shared preferences and shareName and shareTitle from the detail load;
     * sharing does nothing until all of them and the URL are non-empty.
     */
    private String shareUrl, shareImg, shareName, shareTitle;

    @Override
    public NewsAnswerDetailP newP() {
        return new NewsAnswerDetailP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_answer_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        getTitleTextView().setText(getString(R.string.news_answer_detail_title));
        mInputAnswer.setOnClickListener(this);
        mMenuComment.setOnClickListener(this);
        mMenuCollection.setOnClickListener(this);

        initRightView();
        registerEventBus();
        mShareDialog = new SharePopup(context, this);
        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // Missing extras give questionId 0 and userId -1.
        questionId = getIntent().getIntExtra("questionId", 0);
        userId = getIntent().getIntExtra("userId", -1);
        // With no stored icon the empty default leaves shareImg empty, so sharing is skipped.
        shareImg = SharedPref.getInstance(context).getString("news_answer_share_icon", "");
        initRecyclerView();
        // Must run after initRecyclerView, because the success callback writes into mAdapter.
        getP().getQuestionDetail(questionId, userId);

    }

    @Override
    public void onBackPressed() {
        // This activity's own subscriber ignores the event because its refresh flag is false.
        BusProvider.getBus().post(new NewsRefreshEvent(false));
        super.onBackPressed();
    }

    private void initRightView() {
        getmRightLayout().setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.news_detail_share);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from showing the popup again while it is
                // open.
                if (mShareDialog != null && !mShareDialog.isShowing()) {
                    mShareDialog.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        getmRightLayout().addView(imageView);
    }

    /**
     * 订阅事件
     */
    private void registerEventBus() {
        // 订阅事件
        disposable = BusProvider.getBus()
                .toFlowable(NewsRefreshEvent.class)
                .subscribe(new Consumer<NewsRefreshEvent>() {
                    @Override
                    public void accept(NewsRefreshEvent event) throws Exception {
                        // Events with refresh false, such as the one posted on back press, cause
                        // no reload here.
                        if (event.isRefresh()) {
                            getP().getQuestionDetail(questionId, userId);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops bus events from reloading a destroyed activity.
        unSubscribeRxBus(disposable);
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            onBackPressed();
            finish();
        }
        if (v == mInputAnswer) {
            checkAnswer();
        }
        if (v == mMenuComment) {
            Router.newIntent(context).to(NewsAnswerListActivity.class).putInt("questionId", questionId).launch();
        }
        if (v == mMenuCollection) {
            //收藏
        }
    }

    @CheckLoginTrace(value = 1)
    private void checkAnswer() {
        getP().showInputAnswerDialog(questionId, userId);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new NewsAnswerDetailAdapter(context, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * If the detail, its question or its answer page is null, the screen closes instead of showing
     * partial data.
     */
    public void getQuestionSuccess(QuestionDetailResult.DataBean model) {
        if (model != null && model.getQuestion() != null && model.getQuestionAnswerPageInfo() != null) {
            mModel = model;
            isPersonMy = ConfigUtil.USER_ID == model.getQuestion().getUserId();
            // The badge shows the server's total count, not the number of answers in the loaded
            // page.
            countCommentNumber = model.getQuestionAnswerPageInfo().getTotal();
            mMenuComment.setText(String.valueOf(countCommentNumber));
            shareName = model.getQuestion().getQuestionContent();
            shareTitle = model.getQuestion().getQuestionTitle();
            // isAnswer is false, so the page's own answers are shown and the inline load-more row
            // may be added.
            mAdapter.setData(getData(model, false, null), isPersonMy);
        } else {
            finish();
        }
    }

    public void getQuestionLikeSuccess() {
        if (mAdapter != null) {
            // Updates the row stored by onQuestionLike, so it relies on that call having set
            // currPosition first.
            mAdapter.updateLikeState(currPosition);
        }
    }

    public void getAttentionSuccess(int position) {
        if (mAdapter != null) {
            mAdapter.updateAttentionState(position);
            // Posting refresh true also triggers this activity's own subscriber, which reloads the
            // question detail.
            BusProvider.getBus().post(new NewsRefreshEvent(true));
        }
    }

    public void getQuestionAnswerSuccess(QuestionAnswersResult.DataBean model) {
        if (mAdapter != null && mModel != null) {
            // The badge takes the total from the fetched answers, while the rows are rebuilt from
            // the cached detail.
            mMenuComment.setText(String.valueOf(model.getTotal()));
            mAdapter.setData(getData(mModel, true, model));
        }
    }

    /**
     * Example: 3 answers with userId 7 and isAnswer false gives rows 0, 1, 2, 2, 2, 3 (jump 1).
     * The same 3 answers with userId -1 give 0, 1, 2, 2, 2. Five answers give 0, 1, five rows of
     * type 2, then 3 (jump 0). An empty or null answer list gives 0, 1, 4.
     */
    private List<NewsAnswerDetailModel> getData(QuestionDetailResult.DataBean model, boolean isAnswer, QuestionAnswersResult.DataBean answer) {
        List<NewsAnswerDetailModel> models = new ArrayList<>();

        //问题详情
        NewsAnswerDetailModel model0 = new NewsAnswerDetailModel();
        model0.setAttention(model.isAttention());
        model0.setLiked(model.isLiked());
        model0.setCanViewAnswer(model.getCanViewAnswer());
        model0.setType(0);
        model0.setAnswerInfo(model.getQuestion());
        models.add(model0);

        //评论区顶部
        NewsAnswerDetailModel model1 = new NewsAnswerDetailModel();
        model1.setType(1);
        models.add(model1);

        List<QuestionAnswerListInfo> answerList = model.getQuestionAnswerPageInfo().getList();
        if (answerList != null && answerList.size() > 0) {
            // When expanding, the cached detail's list is cleared and refilled in place, so mModel
            // holds the fetched answers from then on.
            if (isAnswer && answer != null && answer.getList() != null && answer.getList().size() > 0) {
                answerList.clear();
                answerList.addAll(answer.getList());
            }
            //评论内容
            for (QuestionAnswerListInfo info : answerList) {
                NewsAnswerDetailModel modelI = new NewsAnswerDetailModel();
                modelI.setType(2);
                modelI.setData(info);
                models.add(modelI);
            }
            // Five or more answers add a more row that opens the full answer list screen.
            if (answerList.size() >= 5) {
                //查看更多
                NewsAnswerDetailModel modelM = new NewsAnswerDetailModel();
                modelM.setType(3);
                modelM.setMoreTypeJump(0);
                models.add(modelM);
            } else {
                // With fewer than five answers, a more row with jump 1 is added only when a user
                // was passed and the list is not yet expanded. After the inline load it is not
                // added again.
                if (userId != -1 && !isAnswer) {
                    NewsAnswerDetailModel modelM = new NewsAnswerDetailModel();
                    modelM.setType(3);
                    modelM.setMoreTypeJump(1);
                    models.add(modelM);
                }
            }
        } else {
            NewsAnswerDetailModel modelN = new NewsAnswerDetailModel();
            modelN.setType(4);
            models.add(modelN);
        }

        return models;
    }

    //查看评论更多
    @Override
    public void onMoreComment(int moreTypeJump) {
        // Jump 1 fetches answers in place, and the result arrives in getQuestionAnswerSuccess. Any
        // other value opens the answer list screen.
        if (moreTypeJump == 1) {
            getP().getQuestionAnswers(questionId);
        } else {
            Router.newIntent(context).to(NewsAnswerListActivity.class).putInt("questionId", questionId).launch();
        }
    }

    @CheckLoginTrace(value = 1)
    @Override
    public void onQuestionLike(int position) {
        currPosition = position;
        // getData sets data only on answer rows, so this check skips any row without it.
        if (mAdapter.getData().get(position).getData() != null) {
            getP().questionLike(mAdapter.getData().get(position).getData().getAnswerId());
        }
    }

    @Override
    public void onHeader(int position) {
        NewsPersonAccountActivity.launch(context, position);
    }

    @CheckLoginTrace(value = 1)
    @Override
    public void onAttention(int position) {
        if (isPersonMy) {
            // The fast-click check keeps a quick double tap from opening the edit screen twice.
            if (ActivityUtil.isFastClickShort()) {
                return;
            }
            Router.newIntent(context).to(NewsSubmitAnswerActivity.class)
                    .putInt("isEdit", 1)
                    .putSerializable("AnswerInfo", mAdapter.getData().get(position).getAnswerInfo())
                    .launch();
        } else {
            // Follows the author of the question stored on that row and passes the position on so
            // the result can update it.
            getP().attention(mAdapter.getData().get(position).getAnswerInfo().getUserId(), position);
        }
    }

    @Override
    public void onItemClickListener(String s, SHARE_MEDIA share_media) {
        // Built fresh on each tap by appending the question ID to the base URL; for example, ID 42
        // gives the base followed by "42".
        shareUrl = ConfigUtil.NEWS_ANSWER_URL + questionId;
        LogUtils.d("share--url-->", shareUrl);
        if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareImg) && !TextUtils.isEmpty(shareName) && !TextUtils.isEmpty(shareTitle)) {
            UMImage image = new UMImage(context, shareImg);
            /*友盟分享回调*/
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    showTs("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable throwable) {
                    showTs("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    showTs("分享取消");
                }
            };
            // A null platform means a non-platform item was tapped; only the copy-link item,
            // matched by its label, does anything.
            if (share_media == null) {
                if (s.equals(getString(R.string.share_copy_link))) {
                    ActivityUtil.copyUri(context, shareUrl);
                    showTs(getString(R.string.copy_success));
                }
            } else {
                // Each platform's app must be installed, otherwise a toast is shown and the method
                // returns before sharing.
                if (share_media.equals(SHARE_MEDIA.SINA) && !ActivityUtil.isInstall(context, "com.sina.weibo")) {
                    showTs(getString(R.string.please_install_sina));
                    return;
                }
                if ((share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) && !ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                    showTs(getString(R.string.please_install_qq));
                    return;
                }
                if ((share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) && !ActivityUtil.isInstall(context, "com.tencent.mm")) {
                    showTs(getString(R.string.please_install_winxin));
                    return;
                }
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(shareName);//描述
                // The result toast comes from umShareListener, chosen by whether the share
                // succeeded, failed or was cancelled.
                new ShareAction(context).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
            }
        }
    }
}
