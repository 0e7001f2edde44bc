/*
 * Activation guide for an air product: it plays a guide video in a SurfaceView through a
 * MediaPlayer and shows tips for checking the light. initData runs the presenter's setup, then
 * initVideo creates the player and registers the surface callback. initVideoData loads a path and
 * prepares it asynchronously, and onPrepared then marks the presenter ready and resizes the video.
 * The presenter reaches the views and player through the getters; the activity pauses in onPause
 * and releases the player in onDestroy.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.airCleaner.DeviceActiveAirProductP;
import com.brinetra.all.util.DialogUtil;

import java.io.IOException;

/**
 * 空气产品激活引导页面，播放引导视频
 */
public class DeviceActiveAirProductActivity extends BaseTitleActivity<DeviceActiveAirProductP> implements SurfaceHolder.Callback{

    private static final String TAG = DeviceActiveAirProductActivity.class.getSimpleName();
    /**
     * Passes configure_net and product_model. The confirm button later forwards the presenter's
     * values for both to DeviceConnectNewActivity.
     */
    public static void start(Activity activity, int configureNet, String productModel){
        Router.newIntent(activity)
                .to(DeviceActiveAirProductActivity.class)
                .putInt("configure_net", configureNet)
                .putString("product_model", productModel)
                .launch();
    }

    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.videwView)
    SurfaceView videwView;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_video_cover)
    ImageView imgVideoCover;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_new_tips)
    TextView tvNewTips;
    @BindView(R.id.tv_tips_light_error)
    TextView tvTipsLightError;
    @BindView(R.id.tv_new_tips_light_error)
    TextView tvNewTipsLightError;
    private SurfaceHolder holder;
    private MediaPlayer player;

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().initData();
        initVideo();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_product;
    }

    @Override
    public DeviceActiveAirProductP newP() {
        return new DeviceActiveAirProductP();
    }

    @OnClick({R.id.img_play, R.id.img_video_cover, R.id.videwView, R.id.tv_tips_light_error, R.id.btn_ensure_light_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_play:
            case R.id.img_video_cover:
            case R.id.videwView:
                // The play icon, the cover image and the video surface all go to the same
                // presenter call.
                getP().clickVideoView();
                break;
            case R.id.btn_ensure_light_on:
                //确认灯已点亮
                Router.newIntent(this)
                        .to(DeviceConnectNewActivity.class)
                        .putInt("configure_net", getP().getmConfigureNetType())
                        .putString("product_model", getP().getProductModel())
                        .launch();
                break;
            case R.id.tv_tips_light_error:
                DialogUtil.showTipsDialog(this, getString(R.string.product_active_tips), getString(R.string.i_know));
                break;
        }
    }

    /**
     * Must run before initVideoData, which uses the player created here. The surface callback
     * connects the display once the surface exists, and keepScreenOn holds the screen on while the
     * surface is shown.
     */
    public void initVideo(){
        holder = videwView.getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the cover image is shown again and the presenter's pause logic
                // runs.
                imgVideoCover.setVisibility(View.VISIBLE);
                getP().pauseVideo();
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepareAsync returns at once, and the player is ready only when this callback
                // fires. The prepared flag is therefore set here, before the size change.
                getP().setPrepared(true);
                getP().changeVideoSize();
            }
        });
    }

    public void initVideoData(String videoPath){
        // An empty path returns early and leaves the player unprepared, so onPrepared never fires.
        if (Kits.Empty.check(videoPath)){
            return;
        }
        try {
            // setDataSource is allowed only on an idle player. A second call on the same player
            // throws IllegalStateException, which is not caught here, unlike the IOException
            // below.
            player.setDataSource(videoPath);
            player.setLooping(true);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Playback is paused through the presenter before the superclass call.
        getP().pauseVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped only while it is playing and then released. It must not be used
        // after this point.
        if(player.isPlaying()){
            player.stop();
        }
        player.release();
        super.onDestroy();
    }

    public SurfaceView getVidewView() {
        return videwView;
    }

    public ImageView getImgVideoCover() {
        return imgVideoCover;
    }

    public TextView getTvTipsLightError() {
        return tvTipsLightError;
    }

    public ImageView getImgPlay() {
        return imgPlay;
    }

    /**
     * Exposes the player so the presenter can drive it.
     */
    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the player's video output once the surface exists; until then the player has no
        // display.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * str must be non-null, since equals is called on it. The exact name 空气净化器 shows the tv_new_*
     * pair and hides the other two views. Any other name is inserted into device_connect_tips, and
     * the original pair is shown instead.
     */
    public void setTvTipsLightError(String str){
        Log.d("测试3", str);
        if (str.equals("空气净化器")){
            tvNewTips.setVisibility(View.VISIBLE);
            tvNewTipsLightError.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            tvTipsLightError.setVisibility(View.GONE);
        }else {
            tvTips.setText(String.format(getString(R.string.device_connect_tips), str));
            tvNewTips.setVisibility(View.GONE);
            tvNewTipsLightError.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            tvTipsLightError.setVisibility(View.VISIBLE);
        }
    }
}
