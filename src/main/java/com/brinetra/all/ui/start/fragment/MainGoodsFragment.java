/*
 * Shows the shop's web pages inside a custom web view, building each page URL from ConfigUtil
 * constants with the server token appended and loading it through webUrl. A broadcast receiver
 * turns app events into page loads, page JavaScript calls or no-network views. Share clicks from
 * the page go to the presenter; its result methods fill the share fields and open SharePopup,
 * whose item callback sends the share. A file-input request from the page opens a camera/album
 * dialog, and onActivityResult hands the picked Uri back to whichever upload callback the web view
 * holds.
 */
package com.brinetra.all.ui.start.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseMvpFragment;
import com.brinetra.all.bus.MainMenuEvent;
import com.brinetra.all.model.ArticleResult;
import com.brinetra.all.model.CustomerPhoneResult;
import com.brinetra.all.model.CutGoodsDetailResult;
import com.brinetra.all.model.ECGoodsDetailResult;
import com.brinetra.all.model.JavaScriptModel;
import com.brinetra.all.model.MyGCutGoodsDetail;
import com.brinetra.all.model.MyShareId;
import com.brinetra.all.present.start.fragment.MainGoodsP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.CookieUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.util.takephoto.ImageRotateUtil;
import com.brinetra.all.widget.CustomWebView;
import com.brinetra.all.widget.SharePopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Implements Runnable so handler.postDelayed(this, …) can defer a load; run() loads whatever
 * webUrl holds when the delay ends.
 */
public class MainGoodsFragment extends BaseMvpFragment<MainGoodsP> implements CustomWebView.OnCustomWebViewCallBack,
        SharePopup.OnShareCallBack,Runnable{
    @BindView(R.id.layout)
    public LinearLayout mLayout;
    @BindView(R.id.webView)
    CustomWebView mWebView;
    @BindView(R.id.noNetWork)
    public LinearLayout mNetWork;
    private long startClicktime;
    private IsLoginSuccessReceiver loginSuccessReceiver;
    /**
     * Current target page; every loader and initWebView rewrites it before loading, and run()
     * reads it later, so the last write before a delayed run wins.
     */
    private String webUrl = ConfigUtil.GOODS_HOME_URL;
    private MainActivity mMain;
    private SharePopup mShareDialog;
    /**
     * These four share fields are set by updateUi, cutGoodsDetail and shareGoodsDetail and read by
     * onItemClickListener; they keep their old values when a result arrives with null data.
     */
    private String shareUrl;
    private String shareImg;
    private String shareName;
    private String shareTitle;
    private Dialog mSelectAvatar;
    int rotateDegree;//需要校正的图片角度
    /**
     * Set by the picker dialog buttons just before getImage; read by getImage and by the
     * permission callback to choose camera or album.
     */
    private int mGetImageType;
    private static final int GET_IMAGE_FROM_CAMERA = 1;
    private static final int GET_IMAGE_FROM_ALBUM = 2;
    private final static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};//相机及写入内存卡权限
    /**
     * Once set true by a granted request it is never reset to false in this class.
     */
    private boolean mGrantPermissions;
    /**
     * Filled by getSuccessSettings from the settings list; cutTitle is used as a format string for
     * the goods name, so until settings arrive the formatted title is "".
     */
    private String cutTitle = "";
    private String cutContent = "";
    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment; its pending run() is removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set by onError and cleared by onPageStarted or a regained connection; onProgressChanged
     * won't show the page while it is set.
     */
    private boolean isError;
    /**
     * Guards the first-visibility load so it is scheduled only once per fragment instance.
     */
    private boolean isStart = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the fragment is shown, run() is posted to load webUrl after 500 ms; later
        // visibility changes do nothing here.
        if (!isStart && isVisibleToUser) {
            isStart = true;
            handler.postDelayed(this,500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_goods_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the receiver and web view are set up, so the first page load comes after
        // these CookieUtils calls.
        CookieUtils.clearX5Cookie(getContext());
        CookieUtils.deleteWebViewCacheFile(Objects.requireNonNull(getContext()));
        setStatusBarSpace();
        loginSuccessReceiver = new IsLoginSuccessReceiver();
        // Login and logout both reload the home page; the other custom actions each pick a page or
        // call a page script, and the three system actions drive the no-network view.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brinetra.all.ui.start.isLogin");
        intentFilter.addAction("com.brinetra.all.ui.start.isLogin.exit");
        intentFilter.addAction("com.brinetra.all.mall.refresh");
        intentFilter.addAction("com.brinetra.all.mef200.buy");
        intentFilter.addAction("com.brinetra.all.goods.center");
        intentFilter.addAction("com.brinetra.all.myself.bargain");
        intentFilter.addAction("com.brinetra.all.customer.service");
        intentFilter.addAction("com.brinetra.all.notify.detail");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.brinetra.all.notify.detail");
        intentFilter.addAction("com.brinetra.all.notify.clickbinging");
        intentFilter.addAction("com.brinetra.all.notify.clickend");
        // The receiver is registered as not exported, or before Android 13 for senders holding this
        // signature permission, so only this app's and the system's broadcasts reach it. It is
        // unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(loginSuccessReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(loginSuccessReceiver, intentFilter,
                    com.brinetra.all.Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
        // refreshWeb repeats this call after every login change.
        getP().getSettings();
        // initWebView reads mMain.mMainLayout, so this cast must happen before initWebView; a host
        // that isn't a MainActivity throws ClassCastException here.
        mMain = (MainActivity) getActivity();
        mShareDialog = new SharePopup(context, this);
        // onResume calls initWebView again, so on first start it runs twice.
        initWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置空栏高度
     */
    private void setStatusBarSpace() {
        // Scales the status bar height to a 1080-wide layout: for a 72 px bar on a 1440 px wide
        // screen, 72 * 1080 / 1440 = 54. Multiplying before dividing keeps the integer result from
        // truncating early.
        SystemBarTintManager mTintManager = new SystemBarTintManager(context);
        int height = mTintManager.getConfig().getStatusBarHeight();
        int dpHeight = height * 1080 / ActivityUtil.getScreenWidthMetrics(context);
        mLayout.setPadding(0, dpHeight, 0, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds webUrl from the current flags and resets ConfigUtil.goodsUrlType to 0 whenever
        // the web view is bound.
        initWebView();
        startClicktime = System.currentTimeMillis();
        if (ConfigUtil.goodsUrlType == 1) {
            mWebView.loadUrl(webUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        getActivity().unregisterReceiver(loginSuccessReceiver);
        // Cancels a pending delayed run() so it can't load into the web view destroyed below.
        handler.removeCallbacks(this);

        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 登录状态变化后刷新
     */
    private void refreshWeb() {
        getP().getSettings();
        if (mWebView != null) {
            // Reads SERVER_TOKEN at call time, so a reload after login carries the new token.
            // GOODS_HOME_URL already holds a query, which is why "&" is used.
            webUrl = ConfigUtil.GOODS_HOME_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            mWebView.loadUrl(webUrl);
        }
    }

    /**
     * mef200立即购买跳转
     */
    public void loadingMef200Buy(String guid) {
        if (mWebView != null) {
            // For guid "42" the page becomes MEF200_BUY_URL + "&pid=42&token=" + the token.
            webUrl = ConfigUtil.MEF200_BUY_URL + "&pid=" + guid + "&token=" + ConfigUtil.SERVER_TOKEN;
            mWebView.loadUrl(webUrl);
        }
    }

    /**
     * 跳转商品中心
     */
    public void loadingGoodsCenter() {
        if (mWebView != null) {
            webUrl = ConfigUtil.GOODS_CENTER_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            mWebView.loadUrl(webUrl);
        }
    }

    public void loadingBargain() {
        if (mWebView != null) {
            webUrl = ConfigUtil.GOODS_BARGAIN_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            mWebView.loadUrl(webUrl);
        }
    }

    public void loadingCustomerService() {
        if (mWebView != null) {
            // Unlike the other loaders this one doesn't load at once: it clears the cache and
            // posts run(), which loads the new webUrl after 1000 ms.
            webUrl = ConfigUtil.GOODS_CUSTOMER_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            mWebView.clearCache(true);
            handler.postDelayed(this,1000);
        }
    }

    private void loadingNotifyDetail(String url){
        if (mWebView != null) {
            // replace applies only to the literal, giving "&flag=0&os=1", so the result is url +
            // "&token=" + token + "&flag=0&os=1".
            webUrl = url + "&token=" + ConfigUtil.SERVER_TOKEN+"?flag=0&os=1".replace("?","&");
            mWebView.loadUrl(webUrl);
        }
    }

    @Override
    public void onLoadingUriClickListener(String url) {
        // Returns without doing anything when ActivityUtil.isFastClickShort(2) reports a repeated
        // click.
        if(ActivityUtil.isFastClickShort(2)){
            return;
        }
        LogUtils.e("url-->" + url);
        try {
            // The branches below are separate ifs, so one URL can trigger more than one. For
            // "…share?pid=123", strings[1] is "123" and getGoodsDetail(123) runs. "pid=12&x=1"
            // leaves "12&x=1", which isn't a number. A URL ending in "pid=" splits to one element,
            // so strings[1] throws and the catch shows the error toast.
            if (url.contains("share") && url.contains("pid=")) {
                String[] strings = url.split("pid=");
                if (RegularUtil.isNumber(strings[1])) {
                    getP().getGoodsDetail(Integer.parseInt(strings[1]));
                } else {
                    showTs("分享异常");
                }
            }
            // refreshWeb reloads the home page before the login screen opens, so the page behind
            // it is reset.
            if (url.contains("login")){
                refreshWeb();
                LoginActivity.launch(context);
            }
            if (url.contains("share") && url.contains("articleId=")) {
                // Swaps the clicked URL for the page's current URL; the article id is read from
                // that URL, it is passed on as the share link, and the later cutId checks also
                // test it.
                url = mWebView.getUrl();
                String[] strings = url.split("articleId=");
                if (RegularUtil.isNumber(strings[1])) {
                    getP().getArticle(Integer.parseInt(strings[1]),url);
                } else {
                    showTs("分享异常");
                }
            }
            if (url.contains("share?cutId=")){
                String[] strings = url.split("cutId=");
                // An id too large for an int makes parseInt throw, which lands in the catch and
                // shows the same toast.
                if (RegularUtil.isNumber(strings[1])) {
                    getP().getCutGoodsDetail(Integer.parseInt(strings[1]));
                } else {
                    showTs("分享异常");
                }
            }
            if (url.contains("share?mycutId=")){
                String[] strings = url.split("mycutId=");
                if (RegularUtil.isNumber(strings[1])) {
                    getP().getMyGCutGoodsDetail(Integer.parseInt(strings[1]));
                } else {
                    showTs("分享异常");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    @Override
    public void onItemClickListener(String label, SHARE_MEDIA share_media) {
        // Any shareUrl set by the result methods is replaced here by the current page URL with
        // "&loginSign=fp_mall" appended.
        shareUrl = mWebView.getUrl()+"&loginSign=fp_mall";


        if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(shareImg) && TextUtils.isEmpty(shareName) && TextUtils.isEmpty(shareTitle)) {
            return;
        }
        // Built before branching but used only by platform shares; copy-link ignores it.
        final UMImage image = new UMImage(context, shareImg);
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showTs("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showTs("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showTs("分享取消");
            }
        };
        // A null platform means a plain item; only the copy-link label does anything, other labels
        // fall through silently.
        if (share_media == null) {
            if (label.equals(getString(R.string.share_copy_link))) {
                ActivityUtil.copyUri(context, shareUrl);
                showTs(getString(R.string.copy_success));
            }
        } else {
            // Each platform target needs its app package installed; if it is missing, a toast is
            // shown and nothing is shared.
            if (share_media.equals(SHARE_MEDIA.SINA)) {
                if (!ActivityUtil.isInstall(context, "com.sina.weibo")) {
                    showTs(getString(R.string.please_install_sina));
                    return;
                }
            }
            if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                if (!ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                    showTs(getString(R.string.please_install_qq));
                    return;
                }
            }
            if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                if (!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                    showTs(getString(R.string.please_install_winxin));
                    return;
                }
            }
            // The link card takes shareTitle as title and shareName as description; the outcome is
            // reported only through the listener's toasts.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(image);  //缩略图
            web.setDescription(shareName);
            new ShareAction(context).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        }
    }

    @Override
    public void run() {
        mWebView.loadUrl(webUrl);
    }

    private class IsLoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every check is a separate if on the action, and each action matches one branch.
            String action = intent.getAction();

            if ("com.brinetra.all.ui.start.isLogin".equals(action) || "com.brinetra.all.ui.start.isLogin.exit".equals(action)) {
                refreshWeb();
            }
            if ("com.brinetra.all.mall.refresh".equals(action)) {
                refreshWeb();
            }
            if ("com.brinetra.all.mef200.buy".equals(action)) {
                String guid = intent.getStringExtra("goodsId");
                // goodsId may come as a String or an int; with neither present getIntExtra returns
                // 0, so the page loads with pid=0.
                if(guid == null || TextUtils.isEmpty(guid)){
                    guid = String.valueOf(intent.getIntExtra("goodsId",0));
                }
                loadingMef200Buy(guid);
            }
            if ("com.brinetra.all.goods.center".equals(action)) {
                loadingGoodsCenter();
            }
            if ("com.brinetra.all.myself.bargain".equals(action)){
                loadingBargain();
            }
            if ("com.brinetra.all.customer.service".equals(action)){
                loadingCustomerService();
            }
            if ("com.brinetra.all.notify.detail".equals(action)){
                loadingNotifyDetail(intent.getStringExtra("url"));
            }
            if ("com.brinetra.all.notify.clickbinging".equals(action)){
                // Both notify actions run a function in the currently loaded page instead of
                // loading a new one.
                mWebView.loadUrl("javascript:getACStartTime()");
            }
            if ("com.brinetra.all.notify.clickend".equals(action)){
                mWebView.loadUrl("javascript:getACEndTimeAndConnect()");
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())){
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    //获取联网状态的NetWorkInfo对象
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    //获取的State对象则代表着连接成功与否等状态
                    NetworkInfo.State state = networkInfo.getState();
                }
            }
            // A connected, available Wi-Fi or mobile network clears isError and reloads; the page
            // becomes visible again through onProgressChanged at 100. A connected network of
            // another type changes nothing, and any other state hides the page behind the
            // no-network layout.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null){
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            isError = false;
                            mWebView.reload();
                        }
                    } else {
                        mWebView.setVisibility(View.GONE);
                        mNetWork.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        // Runs from initData and each onResume: the cache is cleared and caching turned off each
        // time, and the callbacks and the "android" JavaScript object are set again on the same
        // web view.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.setContext(getActivity(), mMain.mMainLayout);
            mWebView.setCallBack(this);
            mWebView.addJavascriptInterface(new JavaScriptModel(mWebView, context), "android");
            // Default target when no flag selects another page; unlike the flagged URLs it has no
            // loginSign parameter.
            webUrl = ConfigUtil.GOODS_HOME_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            // A pending ConfigUtil flag of 1 loads the CAPS400 product page at once and is reset
            // to 0, so the next resume falls back to the other choices.
            if (ConfigUtil.goodsUrlType == 1) {
                webUrl = ConfigUtil.MEF200_BUY_URL + "&pid=" + ConfigUtil.CAPS400_GOODS_ID + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall";
                ConfigUtil.goodsUrlType = 0;
                mWebView.loadUrl(webUrl);
            } else {
                // This branch only sets webUrl; loading is left to run(), onResume or a later
                // loader. The application flag picks 1 center, 2 MEF200 product, 3 bargain, 4
                // customer service, 6 notification URL; any other value, or 6 with an empty
                // notifyUrl, keeps the home URL. The application flag isn't reset here; onKeyDown
                // resets it.
                ConfigUtil.goodsUrlType = 0;
                if (SenHomeApplication.getSenHomeApplication().goodsUrlType == 1) {
                    webUrl = ConfigUtil.GOODS_CENTER_URL + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall";
                } else if (SenHomeApplication.getSenHomeApplication().goodsUrlType == 2) {
                    webUrl = ConfigUtil.MEF200_BUY_URL + "&pid=" + ConfigUtil.MEF200_GOODS_ID + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall";
                } else if (SenHomeApplication.getSenHomeApplication().goodsUrlType == 3) {
                    webUrl = ConfigUtil.GOODS_BARGAIN_URL + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall";
                } else if (SenHomeApplication.getSenHomeApplication().goodsUrlType == 4) {
                    webUrl = ConfigUtil.GOODS_CUSTOMER_URL + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall";
                } else if(SenHomeApplication.getSenHomeApplication().goodsUrlType == 6){
                    if (!TextUtils.isEmpty(ConfigUtil.notifyUrl)) {
                        // As in loadingNotifyDetail, the literal becomes "&flag=0&os=1" before it
                        // is appended.
                        webUrl = ConfigUtil.notifyUrl + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall"+"?flag=0&os=1".replace("?","&");
                    }

                }
            }
            mWebView.setFileChooserCallBack(new CustomWebView.FileChooserCallBack() {
                @Override
                public void openFileChooser() {
                    // A file input in the page opens the camera/album/cancel dialog; the choice is
                    // delivered later through onActivityResult.
                    showSelectAvatar();
                }
            });
            mWebView.setWebListener(new CustomWebView.OnWebViewListener() {
                @Override
                public void onProgressChanged(int newProgress) {
                    // The page is shown only once it has fully loaded with no error. isError stays
                    // set until the next page starts to load.
                    if (newProgress == 100 && !isError) {
                        mWebView.setVisibility(View.VISIBLE);
                        mNetWork.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted() {
                    isError = false;
                }

                @Override
                public void onError() {
                    // The no-network layout stays up until a new page start clears isError and
                    // loading completes.
                    isError = true;
                    mWebView.setVisibility(View.GONE);
                    mNetWork.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public MainGoodsP newP() {
        return new MainGoodsP();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick answers any pending callback, old or new style, with null and clears
        // it, so the page's file input is not left waiting.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mWebView.getUploadMessage() != null) {
                mWebView.getUploadMessage().onReceiveValue(null);
                mWebView.setUploadMessage(null);
            }
            if (mWebView.getUploadMessageAboveL() != null) {
                mWebView.getUploadMessageAboveL().onReceiveValue(null);
                mWebView.setUploadMessageAboveL(null);
            }
            return;
        }
        // With result data, only GET_IMAGE_FROM_CAMERA is handled. Request code 0, with no data or
        // an empty intent, uses the file at PictureUtil.capturePath.
        if (data != null && requestCode == GET_IMAGE_FROM_CAMERA) {
            switch (requestCode) {
                case GET_IMAGE_FROM_CAMERA:
                    // The Uri here is data.getData(); for a new-style callback,
                    // onActivityResultAboveL reads the intent again itself.
                    avatarCropWindow(data.getData(), requestCode, resultCode, data);
                    break;
            }
        } else if (null != PictureUtil.capturePath) {
            switch (requestCode) {
                case 0:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)), requestCode, resultCode, data);
                        return;
                    } else {
                        avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)), requestCode, resultCode, data);
                    }
                    break;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // This returns without answering unless a Lollipop-style callback is pending.
        if (mWebView.getUploadMessageAboveL() == null) {
            return;
        }
        // Stays null unless the result is RESULT_OK, and null tells the page that nothing was
        // chosen.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode != 0) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result puts every ClipData item's Uri in the array, in order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string, when present, replaces the ClipData array: two clip items plus a
                // data string yield one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            } else if (PictureUtil.capturePath != null) {
                results = new Uri[]{Uri.fromFile(new File(PictureUtil.capturePath))};
            }
        }
        // The callback is answered once and then cleared so a later result can't reach it.
        mWebView.getUploadMessageAboveL().onReceiveValue(results);
        mWebView.setUploadMessageAboveL(null);
    }

    /**
     * 拦截回退键
     * @param keyCode
     * @param event
     * @return 是否已处理回退
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeated quick press is consumed without navigating.
        if(ActivityUtil.isFastClickShort(2)){
            return true;
        }
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // An open full-screen view is closed first and uses up this press.
            if (mWebView.getCustomView() != null) {
                mWebView.hideCustomView();
                return true;
            }
            boolean isHome = false;
            // Takes GOODS_HOME_URL up to its first "?": "base?x=1" gives "base", and pages are
            // compared with "base/". GOODS_HOME_URL must contain "?", or substring throws.
            String home = ConfigUtil.GOODS_HOME_URL.substring(0, ConfigUtil.GOODS_HOME_URL.indexOf("?"));
            String pageUrl = mWebView.getUrl();
            // For a page with a query, only the path is compared; a non-home path goes back only
            // if isCanBack allows, but the key is consumed either way.
            if (pageUrl.contains("?")) {
                home = home + "/";
                pageUrl = pageUrl.substring(0, pageUrl.indexOf("?"));
                if (pageUrl.equals(home)) {
                    isHome = true;
                } else {
                    String url = mWebView.getUrl();
                    if (mWebView.isCanBack(url))
                        mWebView.goBack();
                    return true;
                }
            } else {
                home = home + "/";
                if (pageUrl.equals(home)) {
                    isHome = true;
                }
            }
            // Non-home pages without a query go back one step, reset the application flag and post
            // MainMenuEvent(true), consuming the key.
            if (!isHome) {
                mWebView.goBack();
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
                BusProvider.getBus().post(new MainMenuEvent(true));
                return true;
            }
            // On the home page the key is left unhandled (false) so the caller handles back.
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
            BusProvider.getBus().post(new MainMenuEvent(true));
            return false;
        } else if (mWebView != null && !mWebView.canGoBack()) {
            String home = ConfigUtil.GOODS_HOME_URL.substring(0, ConfigUtil.GOODS_HOME_URL.indexOf("?"));
            String webUrl = mWebView.getUrl();
            boolean isHome = false;
            // Only this query-less comparison ignores case; the path comparison below is exact.
            if (webUrl.equalsIgnoreCase(home + "/")) {
                isHome = true;
            } else if (webUrl.contains("?")) {
                webUrl = webUrl.substring(0, webUrl.indexOf("?"));
                if (webUrl.equals(home + "/")) {
                    isHome = true;
                }
            }
            // Without history a non-home page is replaced by the home page if isCanBack allows,
            // and the key is consumed.
            if (!isHome) {
                String url = mWebView.getUrl();
                if (mWebView.isCanBack(url))
                    mWebView.loadUrl(ConfigUtil.GOODS_HOME_URL);
                return true;
            }
        }
        // Reached when the web view is null, on the home page without history, or with history but
        // a key other than back.
        BusProvider.getBus().post(new MainMenuEvent(true));
        SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
        return false;
    }

    /**
     * With data, the share fields are filled from the goods entity; without data the popup still
     * opens with the previous values. A null entity throws inside the try and shows the error
     * toast.
     */
    public void updateUi(ECGoodsDetailResult.DataBean data) {
        try {
            if (data != null) {
                shareUrl = mWebView.getUrl();
                shareImg = data.getEcGoodsEntity().getGoodsIcon();
                shareName = data.getEcGoodsEntity().getDeSubName();
                shareTitle = data.getEcGoodsEntity().getDeGoodsName();
            }
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    /**
     * The link comes from the caller, which passes the page URL read when the share was clicked.
     */
    public void updateUi(ArticleResult.DataBean data,String shareurl) {
        try {
            if (data != null) {
                shareUrl = shareurl;
                shareImg = data.getShareIcon();
                shareName = data.getSubTitle();
                shareTitle = data.getArticleTitle();
            }
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    /**
     * Subtitle and title come from string resources, the title formatted with the cut goods name.
     */
    public void cutGoodsDetail(CutGoodsDetailResult.DataBean data) {
        try {
            if (data != null) {
                shareUrl = mWebView.getUrl();
                shareImg = data.getGoodsCutImg();
                shareName = context.getResources().getString(R.string.goods_cut_sub_title);
                shareTitle = String.format(context.getResources().getString(R.string.goods_cut_title), data.getCutGoodsName());
            }
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    /**
     * Reads the result's public fields directly and formats them with the same title resource as
     * cutGoodsDetail.
     */
    public void shareGoodsDetail(MyShareId.MyShae data) {
        try {
            if (data != null) {
                shareUrl = mWebView.getUrl();
                shareImg = data.gbGoodsPic;
                shareName = context.getResources().getString(R.string.goods_share_title);
                shareTitle = String.format(context.getResources().getString(R.string.goods_cut_title), data.goodsName);
            }
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    /**
     * Uses the server strings from getSuccessSettings: with cutTitle "Cut %s" and name "Tea" the
     * title is "Cut Tea"; a cutTitle without a format specifier drops the name.
     */
    public void cutGoodsDetail(MyGCutGoodsDetail.DataBean data){
        try {
            if (data != null) {
                shareUrl = mWebView.getUrl();
                shareImg = data.getGcutImg();
                shareName = cutContent;
                shareTitle = String.format(cutTitle, data.getSkuGoodName());
            }
            if (mShareDialog != null && !mShareDialog.isShowing()) {
                mShareDialog.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    /**
     * With duplicate keys the last entry wins; a null list throws, the exception is printed and
     * both values stay unchanged.
     */
    public void getSuccessSettings(List<CustomerPhoneResult.DataBean> dataBeans) {
        try {
            for (CustomerPhoneResult.DataBean bean : dataBeans) {
                if ("Gcut_Share_Content".equals(bean.configKey)) {
                    cutContent = bean.configValue;
                }
                if ("Gcut_Share_Title".equals(bean.configKey)) {
                    cutTitle = bean.configValue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAliPayListener(String resultStatus) {

    }

    private void showSelectAvatar() {
        // The three buttons are top for camera, middle for album and bottom for cancel, and each
        // one dismisses the dialog first.
        mSelectAvatar = DialogUtil.selectPic(getActivity(), getString(R.string.edit_personal_modify_avatar_camera),
                getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel), true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_top:
                                mSelectAvatar.dismiss();
                                mGetImageType = GET_IMAGE_FROM_CAMERA;
                                getImage();
                                break;
                            case R.id.btn_mid:
                                mSelectAvatar.dismiss();
                                mGetImageType = GET_IMAGE_FROM_ALBUM;
                                getImage();
                                break;
                            case R.id.btn_bottom:
                                mSelectAvatar.dismiss();
                                // Cancel answers any pending upload callback with null so the
                                // page's file input completes.
                                if (mWebView.getUploadMessage() != null) {
                                    mWebView.getUploadMessage().onReceiveValue(null);
                                    mWebView.setUploadMessage(null);
                                }
                                if (mWebView.getUploadMessageAboveL() != null) {
                                    mWebView.getUploadMessageAboveL().onReceiveValue(null);
                                    mWebView.setUploadMessageAboveL(null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void getImage() {
        // On Android 6.0 and later the picker is launched from the permission callback, not from
        // this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {          //Android6.0及以上，动态请求权限
            requestPermissions();
            if (mGrantPermissions == false) {
                return;
            }
        } else {
            // Before Android 6.0 the picker is launched directly with the activity, with no
            // permission request.
            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {        //通过拍照获取图片
                PictureUtil.getImageFromCamera(getActivity());
            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {  //通过相册获取图片
                PictureUtil.getImageFromAlbum(getActivity());
            }
        }
    }

    /**
     * Android6.0及以上动态请求权限
     */
    private void requestPermissions() {
        // The Boolean is true only when every permission in PERMISSIONS is granted; on a denial a
        // dialog explains that the permissions are needed.
        getRxPermissions().request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    mGrantPermissions = true;
                    if (mGetImageType == GET_IMAGE_FROM_CAMERA) {                //通过拍照获取图片
                        PictureUtil.getImageFromCamera(context);
                    } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {          //通过相册获取图片
                        PictureUtil.getImageFromAlbum(context);
                    }
                } else {
                    showGrantPermissionsDialog("拍照,选择图片需要开启权限");
                }
            }
        });
    }

    private void showGrantPermissionsDialog(String message) {
        DialogUtil.showGrantPermissionsDialog(getActivity(), message);
    }

    private void avatarCropWindow(Uri mUriCropWindow, int requestCode, int resultCode, Intent data) {
        // The rotation is computed for every picked image before the Uri is delivered.
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, mUriCropWindow);
        // A new-style callback takes priority and gets the Uri array built by
        // onActivityResultAboveL; otherwise an old-style callback receives this single Uri and is
        // then cleared.
        if (mWebView.getUploadMessageAboveL() != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mWebView.getUploadMessage() != null) {
            mWebView.getUploadMessage().onReceiveValue(mUriCropWindow);
            mWebView.setUploadMessage(null);
        }
    }
}
