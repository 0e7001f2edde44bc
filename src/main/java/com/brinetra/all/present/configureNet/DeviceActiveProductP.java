/*
 * Runs the activation guide screen, which plays an instruction video for a product. initData sets
 * the title and loads the product list from the server. It then picks the "IOT物联设备" category and,
 * inside it, the "MEX20" product, whose video reaches the activity through initVideoData. Two
 * flags hold the playback state: playing, changed by play, pause and stop, and isPrepared, set by
 * the activity through setPrepared. clickVideoView uses both flags to choose between starting and
 * pausing. The class also extracts a cover frame from the video and sizes the video view to fit
 * its container.
 */
package com.brinetra.all.present.configureNet;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.Product;
import com.brinetra.all.database.entity.ProductCategory;
import com.brinetra.all.model.ProductResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.configureNet.DeviceActiveProductActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Brif 激活产品网络链接
 */

public class DeviceActiveProductP extends XPresent<DeviceActiveProductActivity> {
    private final static String TAG = DeviceActiveProductP.class.getSimpleName();

    /**
     * playing records whether playback was last started by this presenter. isPrepared is set only
     * through setPrepared.
     */
    private boolean playing;
    private boolean isPrepared;
    /**
     * Read from the "configure_net" extra with a default of 1. A value of 1 shows the activation
     * title; anything else shows the reset title.
     */
    private int mConfigureNetType;
    /**
     * Null when the intent has no "product_model" extra.
     */
    private String productModel;

    public void initData() {
        mConfigureNetType = getV().getIntent().getIntExtra("configure_net", 1);
        productModel = getV().getIntent().getStringExtra("product_model");
        getV().getTitleTextView().setText(mConfigureNetType == 1 ? R.string.active_device_net : R.string.device_reset_title);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));
        getV().setTvTipsLightError(Constants.childItem.getProductEntity().getProductName());
        initProductList();
        initTipsLightError();
    }

    public void clickVideoView() {
        // Playback starts only when the video is not playing and is prepared. Every other case,
        // including an unprepared player, goes to pauseVideo.
        if (!playing && isPrepared) {
            playVideo();
        } else {
            pauseVideo();
        }
    }

    public void loadVideoCover(String videoUrl) {
        try {
            // Any failure during frame extraction is caught and printed, leaving the cover image
            // unchanged.
            Bitmap bitmap = retriveVideoFrameFromVideo(videoUrl);
            getV().getImgVideoCover().setImageBitmap(bitmap);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void playVideo() {
        playing = true;
        // Checks the player's own state so start is not called on a video that is already playing.
        // The playing flag is set to true either way.
        if (!getV().getPlayer().isPlaying()) {
            getV().getPlayer().start();
        } //开始播放视频
        getV().getImgPlay().setVisibility(View.GONE);
        // The cover is hidden on play. pauseVideo and stopVideo only show the play icon again, not
        // the cover.
        getV().getImgVideoCover().setVisibility(View.GONE);
    }

    public void pauseVideo() {
        playing = false;
        if (getV().getPlayer().isPlaying()) {
            getV().getPlayer().pause();
        } //暂停播放
        getV().getImgPlay().setVisibility(View.VISIBLE);
    }

    public void stopVideo() {
        playing = false;
        // Unlike pauseVideo, this calls stop without an isPlaying check, and isPrepared keeps its
        // value.
        getV().getPlayer().stop();
        getV().getImgPlay().setVisibility(View.VISIBLE);
    }

    public void initTipsLightError() {
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        getV().getTvTipsLightError().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    public int getmConfigureNetType() {
        return mConfigureNetType;
    }

    public String getProductModel() {
        return productModel;
    }

    public void initProductList() {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        // Sends only os and token. When offline, the activity shows its network error and no video
        // is looked up.
        Map params = new HashMap();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService().getProductList(params)
                .compose(XApi.<ProductResult>getApiTransformer())
                .compose(XApi.<ProductResult>getScheduler())
                .compose(getV().<ProductResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProductResult>() {
                    @Override
                    protected void onFail(NetError e) {
                    }

                    @Override
                    public void onNext(ProductResult model) {
                        final int code = model.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        if (code == 200) {
                            List<ProductCategory> productCategoryList = model.getData();
                            if (!Kits.Empty.check(productCategoryList)) {
                                for (final ProductCategory productCategory : productCategoryList) {
                                    // Only the first category whose type name equals "IOT物联设备" is
                                    // used; the break skips any later match.
                                    if (productCategory.getProductTypeName().equals("IOT物联设备")) {
                                        initProduct(productCategory);
                                        break;
                                    }
                                }

                            }
                        }

                        super.onNext(model);
                    }
                });
    }

    private void initProduct(final ProductCategory productCategory) {
        // Posted through runOnUiThread so that initVideoData runs on the main thread. Only the
        // first product whose English name is "MEX20" supplies the video; if none matches, no
        // video is set.
        getV().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Kits.Empty.check(productCategory.getProductEntityList())) {
                    for (Product product : productCategory.getProductEntityList()) {
                        if (product.getProductEnName().equals("MEX20")) {
                            getV().initVideoData(product.getProductVideo());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns a representative frame from the video, printing a timestamp before and after to show
     * how long extraction took. Any exception is rethrown as a Throwable whose message includes
     * the original message. The retriever is released in finally on both the success and failure
     * paths.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        System.out.println("base----vidtrace:time---获取视频第一帧0----->" + DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;

        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 on, the overload that takes a header map is used, here with an empty
            // map. Older versions use the path-only overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        System.out.println("base----vidtrace:time---获取视频第一帧1----->" + DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return bitmap;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    /**
     * Fits the video inside the view by dividing both sides by the larger ratio. For a 1920x1080
     * video in a 960x960 portrait view the ratios are 2.0 and 1.125. Dividing by 2.0 gives
     * 960x540. In landscape the view's width and height already follow the orientation.
     */
    public void changeVideoSize() {
        int videoWidth = getV().getPlayer().getVideoWidth();
        int videoHeight = getV().getPlayer().getVideoHeight();
        //根据缩放类型设置
        float max = 0;
        if (getV().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            max = Math.max((float) videoWidth / (float) getV().getVidewView().getWidth(), (float) videoHeight / (float) getV().getVidewView().getHeight());
        } else {
            max = Math.max((float) videoWidth / (float) getV().getVidewView().getWidth(), (float) videoHeight / (float) getV().getVidewView().getHeight());
        }
        // Math.ceil rounds a fractional scaled size up to the next whole pixel instead of
        // truncating it.
        int videoWidthTemp = (int) Math.ceil((float) videoWidth / max);
        int videoHeightTemp = (int) Math.ceil((float) videoHeight / max);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidthTemp, videoHeightTemp);
        // The new parameters center the fitted video in its RelativeLayout parent and replace
        // whatever layout parameters the view had before.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(videoWidthTemp, videoHeightTemp);
        getV().getVidewView().setLayoutParams(layoutParams);
    }


}
