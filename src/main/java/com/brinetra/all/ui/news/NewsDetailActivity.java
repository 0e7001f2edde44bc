/*
 * Shows one news article. The activity reads an article id from its launch intent and asks its
 * presenter for the article detail. When the result arrives, it fills a WebView with the article
 * HTML, the header counters, an optional goods advert and a RecyclerView of comment rows. Taps on
 * the bottom menu go to the presenter for answering, collecting and liking. The like/collection
 * callback updates the counters on screen and posts the new numbers on the RxBus, keyed by the
 * list position passed in. A NewsRefreshEvent subscription reloads the detail on request, and the
 * share popup calls back into onItemClickListener to hand a web link to the share SDK.
 */
package com.brinetra.all.ui.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.NewsDetailAdapter;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.NewsContentStateEvent;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.ArticleDetailResult;
import com.brinetra.all.model.NewsArticleCommentModel;
import com.brinetra.all.model.NewsDetailModel;
import com.brinetra.all.present.news.NewsDetailP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.widget.MyImageView;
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

/**
 * Besides handling its own clicks, this activity is the adapter's callback for comment rows and
 * the share popup's callback for the chosen share target.
 */
public class NewsDetailActivity extends BaseTitleActivity<NewsDetailP> implements NewsDetailAdapter.OnNewsDetailCallBack, SharePopup.OnShareCallBack {

    @BindView(R.id.container)
    public LinearLayout mContainer;
    @BindView(R.id.name)
    public TextView mSubName;
    @BindView(R.id.content)
    public TextView mContent;
    @BindView(R.id.newRead)
    public TextView mRead;
    @BindView(R.id.newsCollection)
    public TextView mCollection;
    @BindView(R.id.newsLike)
    public TextView mLike;
    @BindView(R.id.time)
    public TextView mTime;

    //底部菜单评论，收藏，点赞 提交
    @BindView(R.id.menuComment)
    public TextView mMenuComment;
    @BindView(R.id.menuCollection)
    public ImageView mMenuCollection;
    @BindView(R.id.menuLike)
    public ImageView mMenuLike;
    @BindView(R.id.inputAnswer)
    public TextView mInputAnswer;

    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Article id from the intent extra "articleId", or 0 when the extra is absent. It is reused
     * for every presenter call, for the share link and for the comment screen.
     */
    private int articleId;
    /**
     * List position from the intent extra "position". The value -1 means none was passed, and then
     * no NewsContentStateEvent is ever posted.
     */
    private int mCurrPosition;

    /**
     * Holds the NewsRefreshEvent subscription so that onDestroy can release it.
     */
    private Disposable disposable;
    private SharePopup mShareDialog;

    //广告
    @BindView(R.id.advertLayout)
    public LinearLayout mAdvertLayout;
    @BindView(R.id.img)
    public MyImageView mImg;
    @BindView(R.id.show)
    public TextView mShow;
    /**
     * Filled with the real display size in initData.
     */
    public Point point;

    // 分享
    private String shareName;
    /**
     * getArticleSuccess fills shareName, shareImg and shareTitle, while onItemClickListener builds
     * shareUrl. Sharing stops while any of them is empty.
     */
    private String shareImg;
    private String shareUrl;
    private String shareTitle;

    @Override
    public NewsDetailP newP() {
        return new NewsDetailP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("测试实施");
        // The activity itself is the listener for the four bottom-menu views, and onClick
        // dispatches on view identity.
        mInputAnswer.setOnClickListener(this);
        mMenuComment.setOnClickListener(this);
        mMenuCollection.setOnClickListener(this);
        mMenuLike.setOnClickListener(this);
        initRightView();

        registerEventBus();

        articleId = getIntent().getIntExtra("articleId", 0);
        mCurrPosition = getIntent().getIntExtra("position", -1);
        mShareDialog = new SharePopup(context, this);

        point = new Point();
        // getRealSize includes system decoration areas such as the navigation bar, unlike getSize.
        getWindowManager().getDefaultDisplay().getRealSize(point);
        initWebView();

        initRecyclerView();

        // The first fetch runs only after the WebView and adapter are set up, because
        // getArticleSuccess writes to mWebView and mAdapter without null checks.
        getP().getArticleDetail(articleId);
    }

    @Override
    public void onBackPressed() {
        // Posts refresh=false. This activity's own subscriber ignores it, because it reloads only
        // when isRefresh() is true.
        BusProvider.getBus().post(new NewsRefreshEvent(false));
        super.onBackPressed();

    }

    private void initRightView() {
        getmRightLayout().setVisibility(View.VISIBLE);
        ImageView mShare = new ImageView(context);
        mShare.setImageResource(R.mipmap.news_detail_share);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Avoids showing the popup twice, and anchors it at the bottom of mContainer.
                if (mShareDialog != null && !mShareDialog.isShowing()) {
                    mShareDialog.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        getmRightLayout().addView(mShare);
    }

    private void registerEventBus() {
        // Any NewsRefreshEvent with isRefresh() true re-requests this article, and
        // getArticleSuccess then redraws every field.
        disposable = BusProvider.getBus().toFlowable(NewsRefreshEvent.class).subscribe(new Consumer<NewsRefreshEvent>() {
            @Override
            public void accept(NewsRefreshEvent newsRefreshEvent) throws Exception {
                if (newsRefreshEvent.isRefresh()) {
                    getP().getArticleDetail(articleId);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bus subscription so that later refresh events no longer reach this
        // destroyed activity.
        unSubscribeRxBus(disposable);

        if (mWebView != null) {
            // Blanks the page, drops history and child views, and only then destroys the WebView.
            // Setting the field to null makes a second pass through this block a no-op.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

    }

    @Override
    public void onClick(View v) {
        // The title-bar back view posts the refresh event through onBackPressed, and finish() then
        // ends the activity.
        if (v == getLeftLL()) {
            onBackPressed();
            finish();
        }
        if (v == mInputAnswer) {
            checkAnswer();
        }
        if (v == mMenuComment) {
            // The comment menu and the adapter's "more" row both open NewsCommentActivity with the
            // same article id.
            Router.newIntent(context).to(NewsCommentActivity.class).putInt("articleId", articleId).launch();
        }
        if (v == mMenuCollection) {
            checkCollection();
        }
        if (v == mMenuLike) {
            checkLike();
        }
    }

    @CheckLoginTrace(1)
    private void checkAnswer() {
        getP().showInputAnswerDialog(articleId);
    }

    @CheckLoginTrace(1)
    private void checkCollection() {
        // Taps that come too quickly after the previous one are dropped before reaching the
        // presenter.
        if (ActivityUtil.isFastClickShort()) {
            return;
        }
        getP().getArticleCollection(articleId);
    }

    @CheckLoginTrace(1)
    private void checkLike() {
        if (ActivityUtil.isFastClickShort()) {
            return;
        }
        getP().getArticleLike(articleId);

    }

    private boolean isCollection;
    private boolean isLike;
    private boolean isClickCommentList;

    /**
     * type is TYPE_LIKE or TYPE_COLLECTION. The new counts are worked out here from local state
     * rather than read back from a server result.
     */
    public void getArticleLikeOrCollectionSuccess(int type) {
        if (type == TYPE_LIKE) {
            mMenuLike.setSelected(true);
            // Like only moves one way here: a success while already liked just keeps the icon
            // selected and leaves the count alone. Example: with currLikeNumber 12 and not yet
            // liked, the screen shows 13 and the event carries 13.
            if (!isLike) {
                isLike = true;
                if (mCurrPosition != -1) {
                    BusProvider.getBus().post(new NewsContentStateEvent(1, currLikeNumber + 1, mCurrPosition));
                }
                mLike.setText(String.valueOf(currLikeNumber + 1));
            }
        } else if (type == TYPE_COLLECTION) {
            // The collection count is derived from the text on screen. Example: with "8" showing,
            // an already-collected article becomes "7" and unselected, and an uncollected one
            // becomes "9" and selected.
            if (isCollection) {
                mMenuCollection.setSelected(false);
                mCollection.setText(String.valueOf(Integer.parseInt(mCollection.getText().toString()) - 1));
                isCollection = false;
            } else {
                mMenuCollection.setSelected(true);
                mCollection.setText(String.valueOf(Integer.parseInt(mCollection.getText().toString()) + 1));
                isCollection = true;
            }
            if (mCurrPosition != -1) {
                // In this class, the first argument of NewsContentStateEvent is 1 for a like count
                // and 2 for a collection count. Here it carries the count just written to
                // mCollection.
                BusProvider.getBus().post(new NewsContentStateEvent(2, Integer.parseInt(mCollection.getText().toString()), mCurrPosition));
            }
        }
    }

    // 富文本数据处理 适配手机屏幕宽度
    private String getHtmlData(String bodyHTML) {
        // The viewport meta fixes the page to the device width with user scaling off. The img rule
        // caps images at the column width and lets height follow, keeping the aspect ratio.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    public void getArticleSuccess(ArticleDetailResult.DataBean bean) {
        StringBuffer html = new StringBuffer();
        html.append(bean.getArticle().getContent());
        // A null base URL leaves relative links in the content resolving against about:blank.
        mWebView.loadDataWithBaseURL(null, getHtmlData(html.toString()), "text/html", "UTF-8", null);

        ImageUtil.loadRoundImage(mImg.getContext(), bean.getArticle().getGoodsIcon(), R.drawable.default_image, mImg);

        // mShow is hidden on every load, and the advert layout is visible only when the article
        // has a goods icon.
        mShow.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bean.getArticle().getGoodsIcon())) {
            mAdvertLayout.setVisibility(View.GONE);
        } else {
            mAdvertLayout.setVisibility(View.VISIBLE);
        }
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the advert broadcasts the goods id under a fixed action. It also stores
                // app-wide fields and the goods id in ConfigUtil before launching MainActivity, so
                // those values are set before that screen starts.
                Intent intent = new Intent();
                intent.putExtra("goodsId", bean.getArticle().getGoodsId());
                intent.setAction("com.brinetra.all.mef200.buy");
                sendBroadcast(intent);
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
                ConfigUtil.MEF200_GOODS_ID = bean.getArticle().getGoodsId();
                MainActivity.launch(context);
            }
        });
        mSubName.setText(bean.getArticle().getArticleTitle());
        mContent.setText(bean.getArticle().getSubTitle());
        mRead.setText(String.valueOf(bean.getArticle().getReadNum()));
        mCollection.setText(String.valueOf(bean.getArticle().getCollectNum()));
        // Kept in a field so a later like success can show currLikeNumber + 1 without parsing the
        // text back.
        currLikeNumber = bean.getArticle().getLikeNum();
        mLike.setText(String.valueOf(currLikeNumber));
        // replace turns every '-' in the formatted date text into '/'.
        mTime.setText(Kits.Date.getYmdhm(bean.getArticle().getReleaseDate()).replace("-", "/"));

        // The menu shows the page total only when the returned page holds at least one comment. A
        // null or empty list shows "0" whatever the total is.
        if (bean.getArticleCommentPageInfo().getList() != null && bean.getArticleCommentPageInfo().getList().size() > 0) {
            isClickCommentList = true;
            mMenuComment.setText(String.valueOf(bean.getArticleCommentPageInfo().getTotal()));

        } else {
            isClickCommentList = false;
            mMenuComment.setText("0");
        }

        // The initial selected states come from the result, and later toggles in
        // getArticleLikeOrCollectionSuccess start from these flags.
        isCollection = bean.isCollected();
        mMenuCollection.setSelected(isCollection);

        isLike = bean.isLiked();
        mMenuLike.setSelected(isLike);

        shareName = bean.getArticle().getSubTitle();
        shareImg = bean.getArticle().getShareIcon();
        shareTitle = bean.getArticle().getArticleTitle();

        // Hands the rows built by getData to the adapter, so each successful load rebuilds the
        // list.
        mAdapter.setData(getData(bean));
    }


    /**
     * Type codes passed to getArticleLikeOrCollectionSuccess.
     */
    private static final int TYPE_LIKE = 0;
    private static final int TYPE_COLLECTION = 1;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // Colour 0 is fully transparent, so the layout behind the WebView shows through.
        mWebView.setBackgroundColor(0);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);//是否支持缩放

        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // On API 19 and later NARROW_COLUMNS is set inside a try/catch, while older versions get
        // SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        settings.setAppCacheEnabled(false);
        settings.setSaveFormData(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);// 缩放按钮
        settings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setGeolocationEnabled(true);// 启用地理定位
        settings.setSupportMultipleWindows(true);//支持多窗口
        // LOAD_NO_CACHE sends every load to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);// 启用Js脚本
        settings.setBlockNetworkImage(false); // 把图片加载放在最后来加载渲染
        settings.setBlockNetworkLoads(false);
        // Network images are blocked when a page starts and unblocked when it finishes, so text
        // renders first and images fill in afterwards.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setBlockNetworkImage(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }
        });
    }

    private NewsDetailAdapter mAdapter;
    private int currLikeNumber;

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the list does not run its own scroll inside the surrounding
        // layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new NewsDetailAdapter(context, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the adapter rows in display order. A type 0 advert row comes first when a goods icon
     * exists, then a type 1 row always. After that come up to five type 2 comment rows plus a type
     * 3 row, or a single type 4 row when there are no comments.
     */
    private List<NewsDetailModel> getData(ArticleDetailResult.DataBean bean) {
        List<NewsDetailModel> dataList = new ArrayList<>();

        if (bean == null) {
            return JSON.parseArray("[{\"type\":1}{\"type\":4}]", NewsDetailModel.class);
        }

        NewsDetailModel model;
        String icon = bean.getArticle().getGoodsIcon();
        if (!TextUtils.isEmpty(icon)) {
            model = new NewsDetailModel();
            model.setType(0);
            NewsDetailModel.Advert advert = new NewsDetailModel.Advert();
            advert.setGoodsImg(icon);
            advert.setTitle(bean.getArticle().getSubTitle());
            advert.setGoodsId(bean.getArticle().getGoodsId());
            model.setAdvert(advert);
            dataList.add(model);
        }
        model = new NewsDetailModel();
        model.setType(1);
        dataList.add(model);

        List<NewsArticleCommentModel> list = bean.getArticleCommentPageInfo().getList();
        if (list != null && list.size() > 0) {
            // show at most screenNum comments, then a "more" entry
            int screenNum = 5;
            // The loop stops at the fifth comment or at the end of the list. Example: 7 comments
            // give five type 2 rows, and 3 comments give three.
            for (int i = 0; i < list.size() && i != screenNum; i++) {
                model = new NewsDetailModel();
                model.setType(2);
                model.setCommentList(list.get(i));
                dataList.add(model);
            }
            // Lists of five or more comments get the type 3 row, so exactly five comments also
            // show it, while 3 comments do not.
            if (list.size() >= screenNum) {
                model = new NewsDetailModel();
                model.setType(3);
                dataList.add(model);
            }
        } else {
            model = new NewsDetailModel();
            model.setType(4);
            dataList.add(model);
        }
        return dataList;
    }


    //===========================NewsDetailAdapter接口实现

    @Override
    public void onCommentMoreClick() {
        Router.newIntent(context).to(NewsCommentActivity.class).putInt("articleId", articleId).launch();
    }

    @Override
    public void onCommentHeader(int accountId) {
        NewsPersonAccountActivity.launch(context, accountId);
    }

    @Override
    public void onItemClickListener(String s, SHARE_MEDIA share_media) {
        // The share link is rebuilt on each pick from the configured article URL prefix plus
        // articleId.
        shareUrl = ConfigUtil.NEWS_ARTICLES_URL + articleId;
        LogUtils.d("share--url-->", shareUrl);

        // A missing piece ends the call without feedback. shareImg, shareName and shareTitle stay
        // empty until getArticleSuccess has run.
        if (TextUtils.isEmpty(shareUrl)
                || TextUtils.isEmpty(shareImg)
                || TextUtils.isEmpty(shareName)
                || TextUtils.isEmpty(shareTitle)) {
            return;
        }

        UMImage image = new UMImage(context, shareImg);
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                showTs("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                showTs("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showTs("分享取消");
            }
        };

        // A null platform means a popup item that is not an SDK target. Only the copy-link label,
        // matched against its string resource, does anything; it copies the URL and shows a toast.
        if (share_media == null) {
            if (s.equals(getString(R.string.share_copy_link))) {
                ActivityUtil.copyUri(context, shareUrl);
                showTs(getString(R.string.copy_success));
            }
            return;
        }

        // Each platform's app package must be installed first. If it is missing, the user sees a
        // toast and nothing is shared.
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

        // The share is a web link whose title, thumbnail and description come from the loaded
        // article, with results reported by toast through shareListener.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareName);

        new ShareAction(context)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

}
