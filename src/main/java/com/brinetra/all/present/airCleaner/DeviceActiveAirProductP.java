/*
 * Runs the device activation guide screen. initData reads the configure mode and product model
 * from the launching intent, sets the title and tip text, then asks the server for the product
 * catalogue. When the catalogue arrives, the guide video of one matching product is handed to the
 * view. The view keeps the playing and isPrepared flags current through setPrepared and the play,
 * pause and stop methods, and clickVideoView toggles between them. loadVideoCover pulls a still
 * frame to show before playback. changeVideoSize fits the video surface to the player's frame
 * size.
 */
package com.brinetra.all.present.airCleaner;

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
import com.brinetra.all.ui.airCleaner.DeviceActiveAirProductActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @usage : DeviceActiveAirProductActivity的Presenter层
 */
public class DeviceActiveAirProductP extends XPresent<DeviceActiveAirProductActivity> {
    private static final String TAG = DeviceActiveAirProductP.class.getSimpleName();
    private String productModel;
    /**
     * A value of 1 means first-time activation. Any other value is treated as a network reset when
     * the title is chosen.
     */
    private int mConfigureNetType;
    /**
     * Set true by playVideo and false by pauseVideo or stopVideo. It records what was last
     * requested rather than querying the player.
     */
    private boolean playing;
    /**
     * Written through setPrepared. While it is false, clickVideoView takes the pause branch even
     * when nothing is playing.
     */
    private boolean isPrepared;

    /**
     * 初始化页面数据
     */
    public void initData() {
        // A missing extra falls back to 1, so a plain launch shows the activation title.
        mConfigureNetType = getV().getIntent().getIntExtra("configure_net", 1);
        productModel = getV().getIntent().getStringExtra("product_model");
        getV().getTitleTextView().setText(mConfigureNetType == 1 ?
                R.string.active_device_net : R.string.device_reset_title);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));
        // Reads the product name from the shared Constants.childItem, so that holder must already
        // be filled before initData runs.
        getV().setTvTipsLightError(Constants.childItem.getProductEntity().getProductName());
        // The catalogue request is asynchronous. The video only reaches the view later, through
        // initProduct.
        initProductList();
        initTipsLightError();
    }

    /**
     * 点击视频按钮
     */
    public void clickVideoView() {
        // Playback can start only when isPrepared is true and playing is false. Every other
        // combination lands in pauseVideo.
        if (playing || !isPrepared)
            pauseVideo();
        else
            playVideo();
    }

    /**
     * 加载视频封面
     */
    public void loadVideoCover(String videoFileUrl) {
        Bitmap frame;
        try {
            // Failures from the retriever, such as an unreachable URL, are printed and swallowed,
            // and the cover image stays as it was.
            frame = retriveVideoFrameFromVideo(videoFileUrl);
            getV().getImgVideoCover().setImageBitmap(frame);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        playing = true;
        // The isPlaying check keeps start from being called on a player that is already running.
        if (!getV().getPlayer().isPlaying())
            getV().getPlayer().start();
        getV().getImgPlay().setVisibility(View.GONE);
        // Both the play button and the cover are hidden, so the video surface itself shows.
        getV().getImgVideoCover().setVisibility(View.GONE);
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        playing = false;
        if (getV().getPlayer().isPlaying())
            getV().getPlayer().pause();
        // Only the play button is shown again. The cover hidden by playVideo is not restored, so
        // the paused frame stays visible.
        getV().getImgPlay().setVisibility(View.VISIBLE);
    }

    /**
     * 停止视频
     */
    public void stopVideo() {
        playing = false;
        // Unlike pauseVideo, stop is issued without checking isPlaying.
        getV().getPlayer().stop();
        getV().getImgPlay().setVisibility(View.VISIBLE);
    }

    /*** Description : 给指示灯异常提示文字加下划线
     */
    public void initTipsLightError() {
        // setFlags replaces the paint's existing flags with just the underline flag.
        getV().getTvTipsLightError().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 获取配网类型
     *
     * @return 配网类型
     */
    public int getmConfigureNetType() {
        return mConfigureNetType;
    }

    /**
     * 获取产品型号
     *
     * @return 产品型号
     */
    public String getProductModel() {
        return productModel;
    }

    /**
     * 初始化产品列表
     */
    public void initProductList() {
        // Without a connection the view shows its network error and no request is sent, so no
        // video gets loaded.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);

        // The chain applies the API transformer and the scheduler threads, and binds the
        // subscription to the view's lifecycle.
        Api.getApiService().getProductList(params)
                .compose(XApi.<ProductResult>getApiTransformer())
                .compose(XApi.<ProductResult>getScheduler())
                .compose(getV().<ProductResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<ProductResult>() {
                    @Override
                    public void onNext(ProductResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // Any code other than 200, or an empty list, leaves the view untouched.
                        if (code == 200) {
                            List<ProductCategory> list = result.getData();
                            if (!Kits.Empty.check(list)) {
                                // Only the first category whose type name matches is used, because
                                // the loop breaks after it.
                                for (ProductCategory productCategory : list) {
                                    //从品类列表中找出IOT物联设备
                                    if (productCategory.getProductTypeName().equals("IOT物联设备")) {
                                        initProduct(productCategory);
                                        break;
                                    }
                                }
                            }
                        }
                        // The parent subscriber's onNext runs after this handling, whatever the
                        // code was.
                        super.onNext(result);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Switches to the UI thread before touching the view. It then passes the first product whose
     * English name equals a fixed model string to initVideoData. When nothing matches, the view is
     * left unchanged.
     */
    private void initProduct(final ProductCategory category) {
        getV().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!Kits.Empty.check(category.getProductEntityList())) {
                    for (Product product : category.getProductEntityList()) {
                        //从产品列表中找出MEX20
                        if (product.getProductEnName().equals("MEX20")) {
                            //设置视频数据
                            getV().initVideoData(product.getProductVideo());
                            break;
                        }
                    }
                }
            }
        });
    }

    //获取视频预览图片
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        // Opens the URL with an empty header map and takes a frame with the no-argument
        // getFrameAtTime. The retriever is released in finally whether or not the read succeeded.
        // Any exception is rethrown as a Throwable carrying its message, and timestamps are
        // printed before and after.
        System.out.println("base----tester:time---获取视频第一帧0----->" + DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the header-map overload of setDataSource is used; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        System.out.println("base----tester:time---获取视频第一帧1----->" + DateUtils.getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return bitmap;
    }

    /**
     * Written by the view. clickVideoView will not start playback while this is false.
     */
    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    /**
     * 改变视频播放器尺寸
     * - 视频尺寸和显示控件尺寸不一样，
     * - 因此需要重新计算视频尺寸来适应显示控件尺寸，否则不能全屏。
     * - 该方法须在onPrepared中调用
     */
    public void changeVideoSize() {
        //根据视频尺寸，计算缩放比例
        int videoWidth = getV().getPlayer().getVideoWidth();
        // The scale is the larger of the width and height ratios, so the scaled video fits the
        // view in both directions. For example, a 1280x720 video in a 640x480 view gives ratios
        // 2.0 and 1.5. The scale is 2.0, so the size becomes 640x360.
        int videoHeight = getV().getPlayer().getVideoHeight();
        float scale = 1.0f;
        // In landscape the view's width and height already follow the orientation.
        if (getV().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //如果是竖屏
            scale = Math.max((float) videoWidth / (float) getV().getVidewView().getWidth(), (float) videoHeight / (float) getV().getVidewView().getHeight());
        } else {
            //如果是横屏
            scale = Math.max((float) videoWidth / (float) getV().getVidewView().getWidth(), (float) videoHeight / (float) getV().getVidewView().getHeight());
        }
        //按照缩放比例计算视频宽高
        int width = (int) Math.ceil((float) videoWidth / scale);
        // Math.ceil rounds fractional sizes up. If the view has not been measured yet its width is
        // 0, the ratio becomes infinite and the computed size is 0x0.
        int height = (int) Math.ceil((float) videoHeight / scale);

        // New LayoutParams replace the old ones. CENTER_IN_PARENT takes effect only because the
        // video view sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        getV().getVidewView().setLayoutParams(layoutParams);
    }
}
