/*
 * Wraps an X5 WebView that sets itself up on construction and does not load page navigations
 * itself; it hands them to host callbacks and reports progress and errors to listeners.
 * WebViewClientBase intercepts each URL and, as the visited page changes, updates shared
 * application state and posts bus events. WebChromeClientBase handles full-screen video, loading
 * progress and file-chooser requests. Full-screen video swaps the decor layout out of its parent
 * for the video view, so setContext must be called before any video or loading view is shown.
 * File-chooser callbacks are only stored here; the host opens the picker through
 * FileChooserCallBack and completes the stored ValueCallback itself.
 */
package com.brinetra.all.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.AdvertEvent;
import com.brinetra.all.bus.MainMenuEvent;
import com.brinetra.all.util.ConfigUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashSet;
import java.util.Set;

/**
 * This is the Webview using TBS kit.
 */
public class CustomWebView extends WebView {
    /**
     * One shared full-size params instance, used when the video view is added in place of decor so
     * it fills mGroup.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Request code sent with the image-picker intent; the host's onActivityResult must compare
     * against it to route the picked file back.
     */
    public static final int FILECHOOSER_RESULTCODE = 2;

    /**
     * Set only by setContext; the window-flag helpers and the video loading view read it, so they
     * cannot work until setContext has run.
     */
    private Activity mContext;

    private OnWebViewListener mWebListener;
    //选择文件接口回调
    private FileChooserCallBack fileChooserCallBack;

    /**
     * Pending upload callbacks: the single-Uri one comes from the openFileChooser overloads, the
     * Uri[] one from onShowFileChooser. They are only stored here, and the host reads them through
     * the getters to deliver a result.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Non-null while a full-screen video view stands in for decor; showCustomView and
     * hideCustomView both decide what to do from it.
     */
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * mGroup is decor's parent, the container in which decor and the video view trade places.
     */
    private LinearLayout mGroup;
    private LinearLayout decor;
    /**
     * Holds every non-empty URL seen in onProgressChanged, and isCanBack answers from it; entries
     * are never removed.
     */
    private Set<String> urlSet = new HashSet<String>();
    private OnCustomWebViewCallBack mCallBack;

    private WebViewClientBase mWebViewClientBase = new WebViewClientBase();
    private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

    public void setCallBack(OnCustomWebViewCallBack modifyWebViewCallBack) {
        mCallBack = modifyWebViewCallBack;
    }

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Must run before any video is shown, because mGroup is taken from decor's current parent, so
     * decor must already sit inside a LinearLayout.
     */
    public void setContext(Activity activity, LinearLayout linearLayout) {
        mContext = activity;
        decor = linearLayout;
        mGroup = (LinearLayout) decor.getParent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        // Video parameters go through the X5 extension only when it exists; any failure is printed
        // and the remaining settings are still applied.
        try {
            //extension can be null
            if (getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，

                data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，

                data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1

                getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // JavaScript, DOM storage, geolocation and multiple windows are enabled, while app cache,
        // password saving and form saving are off and the cache mode is LOAD_NO_CACHE, so pages
        // are always fetched from the network.
        WebSettings webSetting = getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webSetting.setJavaScriptEnabled(true);// 设置支持Javascript
        webSetting.setSavePassword(false);//关闭密码保存提醒
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        //android 4.4以上系统才有此功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        webSetting.setAppCacheEnabled(false);
        // 是否保存表单数据
        webSetting.setSaveFormData(false);
        webSetting.setLoadWithOverviewMode(true);
        // 缩放设置
        webSetting.setBuiltInZoomControls(true);
        // 隐藏网页缩放控件
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // 设置WebView是否支持多屏窗口
        webSetting.setSupportMultipleWindows(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        setVerticalScrollbarOverlay(true);

        // Both clients are the inner instances created with the fields, so their callbacks read
        // this view's listeners, urlSet and custom-view state.
        setWebChromeClient(mWebChromeClientBase);
        setWebViewClient(mWebViewClientBase);

        setDownloadListener(new DownloadListener());//下载文件
        // Called at the end of setup so the view starts in the resumed state without waiting for
        // the host to resume it.
        onResume();

    }

    /**
     * htmlData is loaded as given, so the page shows it as rendered HTML.
     */
    public void loadHtmlData(String htmlData) {
        loadDataWithBaseURL(null, htmlData,
                "text/html", "UTF-8", null);
    }

    /**
     * Unlike loadHtmlData, this uses loadData with the charset given inside the MIME type and a
     * null encoding argument, and sets no base URL.
     */
    public void loadHtmlString(String htmlData) {
        loadData(htmlData, "text/html; charset=UTF-8", null);
    }

    /**
     * 显示自定义视频
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Only one custom view can be shown at a time; a second request is declined by telling its
        // own callback it is hidden at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // If the swap throws, the error is printed but the view is still recorded and the status
        // bar is still hidden.
        try {
            mGroup.removeView(decor);
            mGroup.addView(view, COVER_SCREEN_PARAMS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Does nothing unless a custom view is shown. It reverses showCustomView by restoring the
     * status bar and putting decor back, then tells the saved callback the view is gone.
     */
    public void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        try {
            mGroup.removeView(customView);
            mGroup.addView(decor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as its mask: a flag of 0 clears it and shows the status
        // bar, while FLAG_FULLSCREEN sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mContext.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    /**
     * Hands every download URL to whatever app handles ACTION_VIEW. If none exists, the download
     * is ignored.
     */
    public class DownloadListener implements com.tencent.smtt.sdk.DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is used; user agent, content disposition, MIME type and length are
            // ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private class WebViewClientBase extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        /**
         * Returns true on every path, so the WebView never loads a URL here itself. Non-http(s)
         * URLs containing alipays: go to onAliPayListener and other schemes are stopped, while
         * http and https URLs go to onLoadingUriClickListener, which decides whether and where to
         * load them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!(url.startsWith("http:") || (url.startsWith("https:")))) {
                if (url.contains("alipays:")) {
                    if (mCallBack != null) {
                        mCallBack.onAliPayListener(url);
                    }
                    return true;
                }
                webView.stopLoading();
                return true;
            }
            if (mCallBack != null) {
                mCallBack.onLoadingUriClickListener(url);
            }
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mWebListener != null) {
                mWebListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Only tells mWebListener that an error happened; the code, description and failing URL
         * are not passed on.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mWebListener != null) {
                mWebListener.onError();
            }
        }

        /**
         * Marks whether the current page is a home page: home gets goodsUrlType 0 and
         * MainMenuEvent(true), any other page gets 100 and MainMenuEvent(false).
         */
        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            String currentUrl = webView.getUrl();
            // Both config URLs must contain a question mark, and the base is the part before it;
            // for example, path/list?x=1 gives path/list. Goods home matches that base plus a
            // trailing slash, while find home matches the base as it is.
            String goodsHomeUrl = ConfigUtil.GOODS_HOME_URL.substring(0, ConfigUtil.GOODS_HOME_URL.indexOf("?"));
            String findHomeUrl = ConfigUtil.FIND_HOME_URL.substring(0, ConfigUtil.FIND_HOME_URL.indexOf("?"));
            // When the current URL has a query string, it is compared both whole and cut at its
            // question mark, and which page counts as home depends on mainCurrPosition.
            if (currentUrl.contains("?")) {
                // At position 2, landing on the find home page returns without changing
                // goodsUrlType or posting an event.
                if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 2) {
                    if (currentUrl.equalsIgnoreCase(goodsHomeUrl + "/") || currentUrl.substring(0, currentUrl.indexOf("?")).equals(goodsHomeUrl + "/")) {
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
                        BusProvider.getBus().post(new MainMenuEvent(true));
                    } else {
                        if (currentUrl.equalsIgnoreCase(findHomeUrl) || currentUrl.substring(0, currentUrl.indexOf("?")).equalsIgnoreCase(findHomeUrl)) {
                            return;
                        }
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 100;
                        BusProvider.getBus().post(new MainMenuEvent(false));
                    }
                }
                // At position 3 the roles swap: find home counts as home, and goods home returns
                // with nothing changed. At any other position nothing is posted.
                if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 3) {
                    if (currentUrl.equalsIgnoreCase(findHomeUrl) || currentUrl.substring(0, currentUrl.indexOf("?")).equalsIgnoreCase(findHomeUrl)) {
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
                        BusProvider.getBus().post(new MainMenuEvent(true));
                    } else {
                        if (currentUrl.equalsIgnoreCase(goodsHomeUrl + "/") || currentUrl.substring(0, currentUrl.indexOf("?")).equals(goodsHomeUrl + "/")) {
                            return;
                        }
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 100;
                        BusProvider.getBus().post(new MainMenuEvent(false));
                    }
                }
                return;
            }
            // Without a query string, either home URL counts as home whatever the position is.
            if (currentUrl.equalsIgnoreCase(goodsHomeUrl + "/") || currentUrl.equalsIgnoreCase(findHomeUrl)) {
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 0;
                BusProvider.getBus().post(new MainMenuEvent(true));
            } else {
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 100;
                BusProvider.getBus().post(new MainMenuEvent(false));
            }
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }


    }

    private class WebChromeClientBase extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while video loads; building it needs mContext,
            // which comes from setContext.
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            try {
                String url = view.getUrl();
                // Each non-empty URL reached is recorded in urlSet before the progress value is
                // forwarded.
                if (!TextUtils.isEmpty(url)) {
                    if (!urlSet.contains(url)) {
                        urlSet.add(url);
                    }
                }
                if (mWebListener != null) {
                    mWebListener.onProgressChanged(progress);
                }
                // At 100 percent, a page equal to GOODS_ADVERT_URL plus /bargain, ignoring case,
                // posts an AdvertEvent. Any exception in this block is printed so that the super
                // call still runs.
                if (progress == 100) {
                    String bargainUrl = ConfigUtil.GOODS_ADVERT_URL + "/bargain";
                    if (view.getUrl().equalsIgnoreCase(bargainUrl)) {
                        BusProvider.getBus().post(new AdvertEvent("Page_Gcut"));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }

        /**
         * All three openFileChooser overloads only store the single-Uri callback and ask
         * fileChooserCallBack to open a picker; without that callback nothing opens and the stored
         * callback stays pending.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            if (fileChooserCallBack != null) {
                fileChooserCallBack.openFileChooser();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            if (fileChooserCallBack != null) {
                fileChooserCallBack.openFileChooser();
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            if (fileChooserCallBack != null) {
                fileChooserCallBack.openFileChooser();
            }
        }

        /**
         * Returning true claims the request, so the host must later complete the Uri[] callback it
         * gets from getUploadMessageAboveL.
         */
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = uploadMsg;
            if (fileChooserCallBack != null) {
                fileChooserCallBack.openFileChooser();
            }
            return true;
        }

        /**
         * Opens a system chooser for openable images; the result comes back to mContext's
         * onActivityResult with FILECHOOSER_RESULTCODE.
         */
        private void openFileChooser() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            mContext.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

    }

    /**
     * Receives the navigations intercepted in shouldOverrideUrlLoading, since this view does not
     * load them itself.
     */
    public interface OnCustomWebViewCallBack {
        /**
         * 阿里支付回调接口
         */
        void onAliPayListener(String url);

        /**
         * 路由回调接口
         */
        void onLoadingUriClickListener(String url);
    }

    public void setWebListener(OnWebViewListener listener) {
        mWebListener = listener;
    }

    public interface OnWebViewListener {
        /**
         * A page starts to load.
         */
        void onPageStarted();

        /**
         * 加载错误
         */
        void onError();

        /**
         * 进度监听接口
         */
        void onProgressChanged(int progress);
    }

    public void setFileChooserCallBack(FileChooserCallBack callBack) {
        fileChooserCallBack = callBack;
    }

    /**
     * 允许选择文件回调接口
     */
    public interface FileChooserCallBack {
        void openFileChooser();
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Changes what showCustomView and hideCustomView treat as the video view currently shown.
     */
    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * setFullScreen sets FLAG_FULLSCREEN; quitFullScreen below clears it through the window
     * attributes and also clears FLAG_LAYOUT_NO_LIMITS.
     */
    private void setFullScreen() {
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = mContext.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext.getWindow().setAttributes(attrs);
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 判断是否返回上一页
     */
    public boolean isCanBack(String url) {
        // An empty or null URL returns false; otherwise the result is true only if the URL,
        // compared exactly, was recorded in urlSet by onProgressChanged.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String linkUrl : urlSet) {
            if (url.equals(linkUrl)) {
                return true;
            }
        }
        return false;
    }

}
