/*
 * Hosts a WebView that loads the customer-service page and turns its file inputs into native
 * camera, album or video capture. The WebChromeClient keeps the page's pending upload callback in
 * mUploadMessage (single Uri) or mUploadMessageArray (Uri array), then shows a picker dialog or
 * starts video recording. On Android M and later the image source starts only after RxPermissions
 * grants camera and storage. The chosen Uri comes back through onActivityResult, is handed to the
 * stored callback, and the field is set to null. Page progress compares the current URL with the
 * configured home and find pages, either posting MainMenuEvent(false) or returning to MainActivity
 * through backReStatus.
 */
package com.brinetra.all.ui.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.bus.AdvertEvent;
import com.brinetra.all.bus.MainMenuEvent;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.util.takephoto.ImageRotateUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

public class CustomerServiceAct extends BaseActivity implements Runnable{
    /**
     * Kept in a field so the button listener created in showSelectAvatar can dismiss the same
     * dialog it belongs to.
     */
    private Dialog mSelectAvatar;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Assigned in loadUrl and read again by run().
     */
    private String webUrl;
    /**
     * Created in initData; onDestroy removes any pending run() of this activity from it.
     */
    private Handler handler;
    /**
     * Pending callback from the openFileChooser overloads; set back to null once a value has been
     * delivered to it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, stored for both image and video requests.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;// 5.0及以上
    /**
     * The camera and album constants only mark the choice in mGetImageType; the request codes
     * handled in onActivityResult are 0 and 1 from PictureUtil, and VIDEO_REQUEST for recordVideo.
     */
    private static final int GET_IMAGE_FROM_CAMERA = 130;
    private static final int GET_IMAGE_FROM_ALBUM = 140;
    private static final int VIDEO_REQUEST = 120;
    /**
     * Requested together, and the subscriber in requestPermissions receives a single Boolean for
     * the whole set.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by the picker dialog and read by getImage and the permission subscriber to decide which
     * source to open.
     */
    private int mGetImageType;
    /**
     * Only the permission subscriber assigns this field, and it only ever sets it to true.
     */
    private boolean mGrantPermissions;
    /**
     * Filled in avatarCropWindow from the chosen image's Uri.
     */
    int rotateDegree;
    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void run() {
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler must exist before onDestroy can call removeCallbacks on it.
        handler = new Handler();
        initWebviews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key calls backReStatus() before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backReStatus();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            onReceiveValue();
            return;
        }
        if (requestCode == VIDEO_REQUEST) {
            // If no callback is pending, for example because it was already answered, the recorded
            // video is dropped.
            if (mUploadMessage == null && mUploadMessageArray == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes priority; the legacy single-Uri callback is used only when
            // no array callback is pending.
            if (mUploadMessageArray != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessageArray.onReceiveValue(new Uri[]{result});
                    mUploadMessageArray = null;
                } else {
                    mUploadMessageArray.onReceiveValue(new Uri[0]);
                    mUploadMessageArray = null;
                }
            } else {
                if (mUploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                        mUploadMessage = null;
                    }
                }
            }
        } else {
            // The album path returns an intent that carries the Uri (case 1). Camera capture
            // returns no intent or an empty one, so the photo is read from PictureUtil.capturePath
            // instead (case 0).
            if (data != null && requestCode == 1) {
                switch (requestCode) {
                    case 1:
                        Uri uri = data.getData();
                        avatarCropWindow(uri, requestCode, resultCode, data);
                        break;
                    default:
                        break;
                }
            } else if (PictureUtil.capturePath != null) {
                switch (requestCode) {
                    case 0:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)), requestCode, resultCode, data);
                        } else {
                            avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)), requestCode, resultCode, data);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode > 2) {
            return;
        }
        if (mUploadMessageArray == null) {
            return;
        }
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            // With no intent, or from the camera (request 0), the capture file is reported, so
            // PictureUtil.capturePath must be set by then.
            if (intent == null || requestCode == 0) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{Uri.fromFile(new File(PictureUtil.capturePath))};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // Assigned after the ClipData loop, so a single data string overrides any
                // multi-select list.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is answered and cleared, so a later chooser request starts with no pending
        // callback.
        mUploadMessageArray.onReceiveValue(results);
        mUploadMessageArray = null;
    }


    private void initWebviews() {

        mWebView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                if (acceptType.equals("image/*")) {
                    // While a legacy callback is pending, that earlier callback receives null and
                    // is replaced by this request.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    mUploadMessage = uploadFile;
                    showSelectAvatar();
                } else {
                    onReceiveValue();
                }
            }

            // Without an accept type the request is treated as an image request.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                openFileChooser(uploadFile, "image/*");
            }

            // The capture hint is ignored, and the request is routed by acceptType alone.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fileChooserCallback, FileChooserParams fileChooserParams) {
                // An earlier pending callback receives null before it is replaced, so the page
                // does not wait on it forever.
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = fileChooserCallback;
                    showSelectAvatar();
                }else if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
                    if (mUploadMessageArray != null) {
                        mUploadMessageArray.onReceiveValue(null);
                    }
                    mUploadMessageArray = fileChooserCallback;
                    recordVideo();
                } else {
                    onReceiveValue();
                    fileChooserCallback.onReceiveValue(null);
                }

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // While the activity is finishing, the main menu is restored and the client is
                // detached, so later progress calls stop here.
                if (isFinishing()) {
                    BusProvider.getBus().post(new MainMenuEvent(true));
                    mWebView.setWebChromeClient(null);
                    return;
                } else {
                    try {
                        // The query is stripped from the configured URLs. For example,
                        // GOODS_HOME_URL "base?p=1" gives homeUrl "base", and a page "base/?t=2"
                        // then matches "base/". A configured URL without "?" or a null page URL
                        // throws, and the catch below skips every check for that update.
                        String homeUrl = ConfigUtil.GOODS_HOME_URL.substring(0, ConfigUtil.GOODS_HOME_URL.indexOf("?"));
                        String findUrl = ConfigUtil.FIND_HOME_URL.substring(0, ConfigUtil.FIND_HOME_URL.indexOf("?"));
                        String url = view.getUrl();

                        if (url.contains("?")) {

                            // The home page is matched with a trailing slash and the find page
                            // without one, with or without the page's own query.
                            if (url.equalsIgnoreCase(homeUrl+"/")||
                                    url.substring(0,url.indexOf("?")).equals(homeUrl+"/") || url.equalsIgnoreCase(findUrl) || url.substring(0, url.indexOf("?")).equalsIgnoreCase(findUrl)) {
                                backReStatus();
                            } else {
                                BusProvider.getBus().post(new MainMenuEvent(false));
                            }
                        } else {
                            if (url.equalsIgnoreCase(homeUrl+"/") || url.equalsIgnoreCase(findUrl)) {
                                backReStatus();
                            } else {
                                BusProvider.getBus().post(new MainMenuEvent(false));

                            }
                        }

                        // At full load the bargain page posts an AdvertEvent. The match is exact
                        // apart from case, so that URL with a query does not count.
                        if(newProgress == 100){
                            String bargainUrl = ConfigUtil.GOODS_ADVERT_URL+"/bargain";
                            if(view.getUrl().equalsIgnoreCase(bargainUrl)){
                                BusProvider.getBus().post(new AdvertEvent("Page_Gcut"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Every link is loaded in this same WebView; returning true keeps navigation out of any
        // external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The cache is cleared and disabled, so each load fetches the page and its token-bearing
        // URL from the network.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        // Mixed content is relaxed only from API 22 upward.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        loadUrl();
    }


    private void showSelectAvatar() {
        // Top button opens the camera, middle button opens the album, bottom button cancels.
        // Cancel and a dismissal by back both answer the pending callback with null, so the page
        // can open its chooser again.
        mSelectAvatar = DialogUtil.selectPic(this, getString(R.string.edit_personal_modify_avatar_camera), getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel), true, true, new View.OnClickListener() {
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
                        onReceiveValue();
                        mSelectAvatar.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        mSelectAvatar.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onReceiveValue();
            }
        });
    }

    private void getImage() {

        // From Android M the source is opened inside the permission subscriber once the grant
        // arrives. Below M it is opened directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions();
            if (!mGrantPermissions) {
                return;
            }
        } else {
            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {

                PictureUtil.getImageFromCamera(this);
            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {

                PictureUtil.getImageFromAlbum(this);
            }
        }
    }

    private void requestPermissions() {
        getRxPermissions().request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A denial answers the pending callback with null before the settings hint is
                // shown.
                if (aBoolean) {
                    mGrantPermissions = true;

                    if (mGetImageType == GET_IMAGE_FROM_CAMERA) {

                        PictureUtil.getImageFromCamera(context);
                    } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {

                        PictureUtil.getImageFromAlbum(context);
                    }
                } else {
                    onReceiveValue();
                    showGrantPermissionsDialog("拍照和录制视频功能需要开启相机和读写SD卡权限，请在应用管理权限设置中授予权限(设置->应用管理->权限)");
                }
            }
        });
    }

    private void showGrantPermissionsDialog(String message) {

        DialogUtil.showGrantPermissionsDialog(this,message);
    }

    private void avatarCropWindow(Uri uri, int requestCode, int resultCode, Intent data) {
        // The array callback goes through onActivityResultAboveL, which reads the Uris from the
        // intent or the capture path again rather than using uri. The legacy callback receives uri
        // directly.
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, uri);

        //5.0以上
        if (mUploadMessageArray != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            }
        }
    }

    private void loadUrl(){
        // Parameters are appended with "&", so GOODS_CUSTOMER_URL must already contain a query
        // string.
        webUrl = ConfigUtil.GOODS_CUSTOMER_URL + "&token=" + ConfigUtil.SERVER_TOKEN+"&loginSign=fp_mall";

        mWebView.loadUrl(webUrl);
    }

    private void recordVideo() {
        // The result returns to onActivityResult under VIDEO_REQUEST and is handed to whichever
        // callback is pending.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // set video quality 录制的视频质量 0-1
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 视频录制长度10秒
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * On Lollipop and later only the array callback is answered, and below it only the legacy one.
     * It is called on cancel, on permission denial, for unsupported accept types, and for results
     * that are not OK.
     */
    private void onReceiveValue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    private void backReStatus() {
        // Shows the main menu again, stores 2 in two application-wide fields for MainActivity to
        // read, and launches it. It runs on the back key and whenever the page reaches the home or
        // find URL.
        BusProvider.getBus().post(new MainMenuEvent(true));
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
        SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
        MainActivity.launch(context);
    }

    @Override
    protected void onDestroy() {
        // Detaching the chrome client stops onProgressChanged from posting events after the
        // activity is gone.
        handler.removeCallbacks(this);
        mWebView.setWebChromeClient(null);
        super.onDestroy();
    }
}
