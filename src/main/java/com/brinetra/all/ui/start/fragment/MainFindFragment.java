/*
 * Shows the discover tab as a web page in a custom WebView and links that page to native sharing,
 * login, photo picking and network state. initData clears web cookies and cache and registers one
 * receiver for login, refresh, bargain, binding and connectivity broadcasts. It then asks the
 * presenter for settings and configures the WebView, and the first time the tab becomes visible
 * the initial page loads. Link clicks from the page reach onLoadingUriClickListener, which asks
 * the presenter for article or goods details; updateUi and cutGoodsDetail store the share fields
 * and open the share popup, whose item callback builds the share. Page file inputs open a camera
 * or album picker, and onActivityResult passes the chosen image back to whichever WebView upload
 * callback is waiting.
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
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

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
import com.brinetra.all.present.start.fragment.MainFindP;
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
 * Receives link clicks, payment data and file-chooser requests from CustomWebView, and share-item
 * clicks from SharePopup; MainFindP does the network requests.
 */
public class MainFindFragment extends BaseMvpFragment<MainFindP> implements CustomWebView.OnCustomWebViewCallBack, SharePopup.OnShareCallBack {

    @BindView(R.id.webView)
    CustomWebView mWebView;
    /**
     * Registered in initData and unregistered in onDestroy, so both calls must stay paired.
     */
    private IsLoginSuccessReceiver loginSuccessReceiver;
    /**
     * The URL that was last loaded or is about to load. It starts as the bare home URL;
     * initWebView, refreshWeb and loadingNotifyBargain rebuild it with the current token.
     */
    private String webUrl = ConfigUtil.FIND_HOME_URL;
    private MainActivity mMain;

    /**
     * These values choose the image source for getImage and are compared only against
     * mGetImageType.
     */
    private final static int GET_IMAGE_FROM_CAMERA = 1;
    private final static int GET_IMAGE_FROM_ALBUM = 2;

    /**
     * Share data shown by the popup. cutTitle and cutContent start empty, so the String.format in
     * cutGoodsDetail has a non-null format even before any settings arrive.
     */
    private String shareUrl, shareTitle, shareName, shareImg, cutTitle = "" ,cutContent = "";
    private SharePopup mShareDialog;
    private Dialog mSelectAvatar;
    private int mGetImageType;
    /**
     * Set to true once the permission group is granted; nothing in this class sets it back to
     * false.
     */
    private boolean mGrantPermissions;
    /**
     * Requested together as one group in requestPermissions, before the camera or album is opened.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int getLayoutId() {
        return R.layout.main_find_layout;
    }

    @BindView(R.id.noNetWork)
    public LinearLayout mNetWork;
    @BindView(R.id.layout)
    public LinearLayout mLayout;

    private boolean isError;
    /**
     * Makes sure the page loads only on the first visible moment; later reloads come from the
     * broadcasts and from refreshWeb.
     */
    private boolean isStart = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses webUrl as initWebView left it, which means the token or bargain URL, not the
        // field's initial value.
        if (!isStart && isVisibleToUser) {
            isStart = true;

            mWebView.loadUrl(webUrl);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Resets ConfigUtil.goodsUrlType. initWebView reads the application-level goodsUrlType,
        // which this line leaves unchanged.
        ConfigUtil.goodsUrlType = 0;
        // Clears stored cookies and cache so the page starts without an old session; the login
        // state then travels only as the token in the URL. requireNonNull throws if the fragment
        // has no context.
        CookieUtils.clearX5Cookie(getContext());
        CookieUtils.deleteWebViewCacheFile(Objects.requireNonNull(getContext()));

        setStatusBarSpace();
        // 登录状态接收
        loginSuccessReceiver = new IsLoginSuccessReceiver();
        // One filter covers every action, and IsLoginSuccessReceiver tells them apart by the
        // intent action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brinetra.all.ui.start.isLogin");
        filter.addAction("com.brinetra.all.find.refresh");
        filter.addAction("com.brinetra.all.ui.start.isLogin.exit");
        filter.addAction("com.brinetra.all.notify.bargain");
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.brinetra.all.find.clickbinging");
        filter.addAction("com.brinetra.all.find.clickend");
        // From Android 13 the RECEIVER_NOT_EXPORTED flag keeps other apps from sending these
        // actions to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(loginSuccessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 only senders holding this signature permission, this app and the
            // system, reach the receiver.
            getActivity().registerReceiver(loginSuccessReceiver, filter,
                    com.brinetra.all.Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }

        // getSuccessSettings is the method that stores the cut-share title and content from the
        // settings list.
        getP().getSettings();
        // Must run before initWebView, which passes mMain.mMainLayout to the WebView.
        mMain = ((MainActivity) getActivity());
        initWebView();

        // Created once and reused by every share result method; each of them shows it only when it
        // is not already showing.
        mShareDialog = new SharePopup(context, this);
    }

    /**
     * 设置statusBar的占位
     */
    private void setStatusBarSpace() {
        SystemBarTintManager tintManager = new SystemBarTintManager(context);

        int statusBarTintHeight = tintManager.getConfig().getStatusBarHeight();
        int screenWidth = ActivityUtil.getScreenWidthMetrics(context);

        // Scales the pixel height to a 1080-wide layout, multiplying before dividing to keep
        // integer precision. For example, a 72 px bar on a 1440 px screen gives 1080*72/1440 = 54,
        // and 63 px gives 47 after truncation.
        statusBarTintHeight = 1080 * statusBarTintHeight / screenWidth;
        mLayout.setPadding(0, statusBarTintHeight, 0, 0);
    }

    /**
     * Requests the settings again and reloads the home page with the current token; an empty token
     * still adds "&token=". FIND_HOME_URL must already hold a query, because parameters are
     * appended with "&".
     */
    private void refreshWeb() {
        getP().getSettings();
        if (mWebView != null) {
            if (!TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN)) {
                webUrl = ConfigUtil.FIND_HOME_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            } else {
                webUrl = ConfigUtil.FIND_HOME_URL + "&token=";
            }
            System.out.println("web---url----" + webUrl);
            mWebView.loadUrl(webUrl);
        }
    }

    /**
     * Loads the bargain page from a broadcast URL. That URL must have no query of its own, because
     * "?flag=0" starts a new one.
     */
    private void loadingNotifyBargain(String url) {
        if (mWebView != null) {
            webUrl = url + "?flag=0" + "&os=1" + "&token=" + ConfigUtil.SERVER_TOKEN;
            LogUtils.d("web---url----loading customer service --" + webUrl);
            mWebView.loadUrl(webUrl);
        }
    }

    private long startClicktime;

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
        Log.d("1111111111", "REMUSEFINDs");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("1111111111", "onPauseFINDs");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("1111111111", "STOOPFINDs");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initData registered, then releases the WebView.
        getActivity().unregisterReceiver(loginSuccessReceiver);
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 分享结果回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            showTs("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            showTs("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            showTs("分享取消");
        }
    };

    @Override
    public void onAliPayListener(String dataStr) {

    }

    @Override
    public void onItemClickListener(String id, SHARE_MEDIA platform) {
        // Rebuilt from the current page URL on every click, so it replaces any shareUrl stored by
        // updateUi.
        shareUrl = mWebView.getUrl() + "&loginSign=fp_dis";
        if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(shareImg) && TextUtils.isEmpty(shareName) && TextUtils.isEmpty(shareTitle)) {
            return;
        }
        // The thumbnail comes from the image address set by the last share result method.
        UMImage image = new UMImage(context, shareImg);

        // A null platform means a non-platform item; only the copy-link item, matched by its
        // string resource, does anything.
        if (platform == null) {
            // 复制链接
            if (id.equals(getString(R.string.share_copy_link))) {
                ActivityUtil.copyUri(context, shareUrl);
                showTs(getString(R.string.copy_success));
            }
        } else {
            // 检查安装
            if (platform.equals(SHARE_MEDIA.SINA) && !ActivityUtil.isInstall(context, "com.sina.weibo")) {
                showTs(getString(R.string.please_install_sina));
                return;
            } else if ((platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) && !ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                showTs(getString(R.string.please_install_qq));
                return;
            } else if ((platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) && !ActivityUtil.isInstall(context, "com.tencent.mm")) {
                showTs(getString(R.string.please_install_winxin));
                return;
            }
            // Builds a web card from the stored fields: title from shareTitle, description from
            // shareName, thumbnail from shareImg.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(image);
            web.setDescription(shareName);

            new ShareAction(context).setPlatform(platform).setCallback(umShareListener).withMedia(web).share();
        }
    }

    /**
     * Sets up the host view, the callbacks, the JavaScript bridge and the start URL, and needs
     * mMain to be set already.
     */
    private void initWebView() {
        if (mWebView != null) {
            mWebView.setContext(getActivity(), mMain.mMainLayout);
            mWebView.setCallBack(this);
            // 添加JavaScript映射对象
            mWebView.addJavascriptInterface(new JavaScriptModel(mWebView, context), "android");
            webUrl = ConfigUtil.FIND_HOME_URL + "&token=" + ConfigUtil.SERVER_TOKEN;
            // When the application type is 5 and a notify URL exists, the start page becomes the
            // bargain page with flag, os, token and loginSign parameters.
            if (SenHomeApplication.getSenHomeApplication().goodsUrlType == 5) {
                // 砍价
                if (!TextUtils.isEmpty(ConfigUtil.notifyUrl)) {
                    webUrl = ConfigUtil.notifyUrl + "?flag=0" + "&os=1" + "&token=" + ConfigUtil.SERVER_TOKEN + "&loginSign=fp_mall";
                }
            }

            System.out.println("web---url----" + webUrl);
            LogUtils.e("find页面的网址--" + webUrl);
            // isError is cleared when a page starts and set when it fails. Reaching 100% progress
            // shows the WebView only if no error happened, so a failed load that still finishes
            // keeps the no-network view visible.
            mWebView.setWebListener(new CustomWebView.OnWebViewListener() {
                @Override
                public void onProgressChanged(int progress) {
                    if (progress == 100 && !isError) {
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
                    isError = true;
                    mWebView.setVisibility(View.GONE);
                    mNetWork.setVisibility(View.VISIBLE);
                }
            });
            // A file input on the page opens the native camera/album picker instead of the system
            // chooser.
            mWebView.setFileChooserCallBack(new CustomWebView.FileChooserCallBack() {
                @Override
                public void openFileChooser() {
                    showSelectAvatar();
                }
            });
        }
    }

    /**
     * Each button dismisses the dialog first; camera and album store the chosen source before
     * calling getImage.
     */
    private void showSelectAvatar() {
        mSelectAvatar = DialogUtil.selectPic(getActivity(), getString(R.string.edit_personal_modify_avatar_camera),
                getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel),
                true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_top:
                                // 拍照
                                mSelectAvatar.dismiss();
                                mGetImageType = GET_IMAGE_FROM_CAMERA;
                                getImage();
                                break;
                            case R.id.btn_mid:
                                // 相册
                                mSelectAvatar.dismiss();
                                mGetImageType = GET_IMAGE_FROM_ALBUM;
                                getImage();
                                break;
                            // Cancel must pass null to any waiting upload callback and clear it,
                            // so the page's file input is released and can open again.
                            case R.id.btn_bottom:
                                // 取消
                                mSelectAvatar.dismiss();
                                if (mWebView.getUploadMessage() != null) {
                                    mWebView.getUploadMessage().onReceiveValue(null);
                                    mWebView.setUploadMessage(null);
                                }
                                if (mWebView.getUploadMessageAboveL() != null) {
                                    mWebView.getUploadMessageAboveL().onReceiveValue(null);
                                    mWebView.setUploadMessageAboveL(null);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * From Android 6 the picker opens inside the permission callback; before that it opens right
     * away with the activity.
     */
    private void getImage() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions();
            if (!mGrantPermissions) return;
        } else {
            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                PictureUtil.getImageFromCamera(getActivity());
            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                PictureUtil.getImageFromAlbum(getActivity());
            }
        }
    }

    private void requestPermissions() {
        // On a grant, opens the source chosen in mGetImageType using the fragment context; on a
        // denial, shows a dialog explaining that the permission is needed.
        getRxPermissions().request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    mGrantPermissions = true;
                    if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                        PictureUtil.getImageFromCamera(context);
                    } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                        PictureUtil.getImageFromAlbum(context);
                    }
                } else {
                    showGrantPermissionsDialog("拍照,选择图片需要开启权限");
                }
            }
        });
    }

    private void showGrantPermissionsDialog(String text) {
        DialogUtil.showGrantPermissionsDialog(getActivity(), text);
    }

    @Override
    public MainFindP newP() {
        return new MainFindP();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker releases the waiting upload callbacks with null, the same as the
        // dialog's cancel button.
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
        // Request code 1 with data is an album pick, whose URI comes from the intent. Otherwise
        // request code 0 with a stored capture path is a camera photo, passed on as a file URI.
        if (data != null && requestCode == 1) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                avatarCropWindow(uri, requestCode, resultCode, data);
            }
        } else {
            // 相机拍照
            if (PictureUtil.capturePath != null && requestCode == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)), requestCode, resultCode, data);
                } else {
                    avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)), requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Holds the rotation that ImageRotateUtil reports for the last image passed to
     * avatarCropWindow.
     */
    int rotateDegree;

    /**
     * Prefers the newer array callback, which re-reads the result intent, and falls back to the
     * older single-URI callback.
     */
    private void avatarCropWindow(Uri uri, int requestCode, int resultCode, Intent data) {
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, uri);
        if (mWebView.getUploadMessageAboveL() != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mWebView.getUploadMessage() != null) {
            mWebView.getUploadMessage().onReceiveValue(uri);
            mWebView.setUploadMessage(null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only request codes 0 (camera) and 1 (album) are handled, and only while an array
        // callback is waiting.
        if ((requestCode != 1 && requestCode != 0) || mWebView.getUploadMessageAboveL() == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // For an album pick, ClipData gives one URI per selected item. If the intent also has
            // a data string, that single URI replaces the ClipData list, so 3 clip items plus a
            // data string give one result.
            if (data != null && requestCode != 0) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else if (PictureUtil.capturePath != null) {
                results = new Uri[]{Uri.fromFile(new File(PictureUtil.capturePath))};
            }
        }
        // results stays null unless the result is OK, which the page sees as a cancelled pick; the
        // callback is then cleared so a later input can use it.
        mWebView.getUploadMessageAboveL().onReceiveValue(results);
        mWebView.setUploadMessageAboveL(null);
    }

    /**
     * Returns true when the back press was handled here and false when the caller should handle
     * it. Presses that come too fast in a row are swallowed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ActivityUtil.isFastClickShort(2)) {
            return true;
        }
        if (mWebView != null && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // A full-screen custom view, if one is showing, is closed first and takes this back
            // press.
            if (mWebView.getCustomView() != null) {
                mWebView.hideCustomView();
                return true;
            }
            // Home URL without its query. FIND_HOME_URL must contain "?", because indexOf returns
            // -1 otherwise and substring would throw.
            String homeUrl = ConfigUtil.FIND_HOME_URL.substring(0, ConfigUtil.FIND_HOME_URL.indexOf("?"));
            String url = mWebView.getUrl();
            boolean isSameHome = false;
            // Compares only the part before "?". For example, a page at base/detail?id=3 becomes
            // base/detail, which differs from the home base, so the WebView goes back if isCanBack
            // allows it and the press counts as handled.
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
                isSameHome = url.equals(homeUrl);
                if (!isSameHome) {
                    String url_back = mWebView.getUrl();
                    if (mWebView.isCanBack(url_back)) {
                        mWebView.goBack();
                    }
                    return true;
                }
            } else {
                // A page with no query that is not home goes back, resets the application goods
                // type and posts MainMenuEvent(true).
                isSameHome = url.equals(homeUrl);
                if (!isSameHome) {
                    mWebView.goBack();
                    SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
                    BusProvider.getBus().post(new MainMenuEvent(true));
                    return true;
                }
            }
        } else if (mWebView != null && !mWebView.canGoBack()) {
            String url = mWebView.getUrl();
            String homeUrl = ConfigUtil.FIND_HOME_URL.substring(0, ConfigUtil.FIND_HOME_URL.indexOf("?"));
            boolean isSameHome = url.equalsIgnoreCase(homeUrl + "/");
            if (!isSameHome) {
                isSameHome = url.contains("?") && url.substring(0, url.indexOf("?")).equals(homeUrl + "/");
            }
            if (!isSameHome) {
                if (mWebView.isCanBack(mWebView.getUrl())) {
                    mWebView.loadUrl(ConfigUtil.FIND_HOME_URL);
                }

                return true;
            }
        }

        // Reached on the home page: resets the goods type, posts the menu event and returns false
        // so the host activity handles back.
        SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
        BusProvider.getBus().post(new MainMenuEvent(true));
        return false;
    }

    /**
     * Checks the clicked URL against each share pattern. These are separate ifs, not else-ifs, so
     * one URL can trigger more than one branch. Each branch splits on its key and reads split[1].
     * For example, "…share?pid=42" calls getGoodsDetail(42). A URL that ends right after "pid="
     * has no split[1], and the catch block shows the share-error toast.
     */
    @Override
    public void onLoadingUriClickListener(String urls) {
        if (ActivityUtil.isFastClickShort(2)) {
            return;
        }
        LogUtils.e("url-->" + urls);
        String[] split = null;
        try {
            if (urls.contains("share") && urls.contains("pid=")) {
                split = urls.split("pid=");
                if (RegularUtil.isNumber(split[1])) {
                    getP().getGoodsDetail(Integer.parseInt(split[1]));
                } else {
                    showTs("分享异常");
                }
            }
            // A login link reloads the page with the current token and opens the login screen.
            if (urls.contains("login")) {
                refreshWeb();
                LoginActivity.launch(context);
            }
            // The article branch reads the id from the current page URL, not from the clicked
            // link, and passes that page URL on as the share URL.
            if (urls.contains("share") && urls.contains("articleId=")) {
                urls = mWebView.getUrl();
                split = urls.split("articleId=");
                if (RegularUtil.isNumber(split[1])) {
                    getP().getArticle(Integer.parseInt(split[1]), urls);
                } else {
                    showTs("分享异常");
                }
            }
            // The "share?cutId=" and "share?mycutId=" patterns do not overlap, so the two cut
            // branches never match the same link.
            if (urls.contains("share?cutId=")) {
                split = urls.split("cutId=");
                if (RegularUtil.isNumber(split[1])) {
                    getP().getCutGoodsDetail(Integer.parseInt(split[1]));
                } else {
                    showTs("分享异常");
                }
            }
            if (urls.contains("share?mycutId=")) {
                split = urls.split("mycutId=");
                if (RegularUtil.isNumber(split[1])) {
                    getP().getMyGCutGoodsDetail(Integer.parseInt(split[1]));
                } else {
                    showTs("分享异常");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTs("分享异常");
        }
    }

    /**
     * Stores the article's share fields and opens the popup. Null data still opens it with
     * whatever fields were stored before.
     */
    public void updateUi(ArticleResult.DataBean data, String shareUrl) {
        try {
            if (data != null) {
                this.shareUrl = shareUrl;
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
     * The goods share uses the current page URL and reads its fields from the nested goods entity.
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
     * The subtitle comes from a string resource, and the goods name is put into the title format
     * resource.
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
     * Uses the server-provided cutTitle as the format and cutContent as the description; before
     * the settings arrive both are empty, which gives an empty title.
     */
    public void cutGoodsDetail(MyGCutGoodsDetail.DataBean data) {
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
     * Scans the config list for the two cut-share keys; a later duplicate key overwrites an
     * earlier one. A null list throws inside the try block and is only printed.
     */
    public void getSuccessSettings(List<CustomerPhoneResult.DataBean> data) {
        try {
            for (CustomerPhoneResult.DataBean bean : data) {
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

    /**
     * Runs on the main thread for every registered action and touches mWebView directly. The
     * binding actions call the page functions getACStartTime and getACEndTimeAndConnect through
     * javascript: URLs.
     */
    private class IsLoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Logging in and logging out both reload the home page, with the new token or an empty
            // one.
            if ("com.brinetra.all.ui.start.isLogin".equals(action) || "com.brinetra.all.ui.start.isLogin.exit".equals(action)) {
                refreshWeb();
            }
            // 刷新页面
            if ("com.brinetra.all.find.refresh".equals(action)) {
                refreshWeb();
            }
            // 通知页面
            if ("com.brinetra.all.notify.bargain".equals(action)) {
                // The bargain page address comes from the "url" extra of the broadcast.
                loadingNotifyBargain(intent.getStringExtra("url"));
            }
            // 通知进入绑定ac
            if ("com.brinetra.all.find.clickbinging".equals(action)) {
                // 调用js
                mWebView.loadUrl("javascript:getACStartTime()");
            }
            // 通知进入绑定完成
            if ("com.brinetra.all.find.clickend".equals(action)) {
                // 调用js
                mWebView.loadUrl("javascript:getACEndTimeAndConnect()");
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    ((NetworkInfo) networkInfo).getState();
                }
            }
            // A connected Wi-Fi or mobile network clears the error flag and reloads the page; any
            // other type or state shows the no-network view. An intent without network info
            // changes nothing.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            isError = false;
                            mWebView.reload();
                        } else {
                            mWebView.setVisibility(View.GONE);
                            mNetWork.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mWebView.setVisibility(View.GONE);
                        mNetWork.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
