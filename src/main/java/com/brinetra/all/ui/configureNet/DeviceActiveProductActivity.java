/*
 * Instruction screen for getting a device into network-configuration mode. It plays a guide video
 * with a MediaPlayer drawn on a SurfaceView and shows tips about the device light. The presenter
 * holds the state, such as the prepared flag, the configure type and the product model, and
 * reaches the views through the getters at the end. initVideo creates the player that
 * initVideoData, surfaceCreated and onDestroy use. The confirm button forwards the configure type
 * and product model to DeviceConnectActivity.
 */
package com.brinetra.all.ui.configureNet;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.brinetra.all.present.configureNet.DeviceActiveProductP;
import com.brinetra.all.util.DialogUtil;

import java.io.IOException;

/**
 * 配网说明界面
 */
public class DeviceActiveProductActivity extends BaseTitleActivity<DeviceActiveProductP> implements SurfaceHolder.Callback {

    private static final String TAG = "DeviceActiveProductActivity";
    @BindView(R.id.tv_new_tips_light_error)
    TextView tvNewTipsLightError;
    @BindView(R.id.rl_video) RelativeLayout rlVideo;
    @BindView(R.id.img_play) ImageView imgPlay;
    @BindView(R.id.img_video_cover) ImageView imgVideoCover;
    @BindView(R.id.videwView) SurfaceView videwView;
    @BindView(R.id.tv_new_tips) TextView tvNewTips;
    @BindView(R.id.tv_tips_light_error) TextView tvTipsLightError;
    @BindView(R.id.tv_tips) TextView tvTips;

    // 媒体播放类
    private MediaPlayer player;
    private SurfaceHolder holder;


    /**
     * Passes the configure type and model name under "configure_net" and "product_model", the same
     * keys used when moving on to DeviceConnectActivity.
     */
    public static void start(Activity activity, int configureNet, String modelName) {
        Router.newIntent(activity)
                .to(DeviceActiveProductActivity.class)
                .putInt("configure_net", configureNet)
                .putString("product_model", modelName)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().initData();
        // The player is created only after the presenter's initData has run.
        initVideo();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_active_product;
    }

    @Override
    public DeviceActiveProductP newP() {
        return new DeviceActiveProductP();
    }

    @OnClick({R.id.btn_ensure_light_on, R.id.img_play, R.id.img_video_cover, R.id.videwView, R.id.tv_tips_light_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure_light_on:      // 点击此按钮进入配网界面
                // The values passed on come from the presenter, not straight from this screen's
                // own intent.
                Router.newIntent(DeviceActiveProductActivity.this)
                        .to(DeviceConnectActivity.class)
                        .putInt("configure_net", getP().getmConfigureNetType())
                        .putString("product_model", getP().getProductModel())
                        .launch();
                break;
            // The play icon, the cover image and the video surface all fall through to the same
            // presenter call.
            case R.id.img_play:                 // 播放视频
            case R.id.img_video_cover:          // 与播放按钮的功能一致
            case R.id.videwView:                // 与播放按钮的功能一致
                getP().clickVideoView();
                break;
            case R.id.tv_tips_light_error:      // 灯闪烁不正常，采用何配网方式说明
                // The tips dialog text and button label are both string resources.
                DialogUtil.showTipsDialog(this,
                        getString(R.string.product_active_tips),
                        getString(R.string.i_know));
                break;
        }
    }

    /**
     * 初始化 播放视频 所用的类和控件
     */
    public void initVideo() {
        // Registering this activity as the holder's callback lets surfaceCreated attach the
        // display once the surface exists.
        holder = videwView.getHolder();
        holder.addCallback(this);
        // Keeps the screen on while the video surface is shown.
        holder.setKeepScreenOn(true);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The cover comes back over the video when playback reaches its end.
                imgVideoCover.setVisibility(View.VISIBLE);
                getP().pauseVideo();
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The prepared flag is set before the resize so the presenter knows the video size
                // can be read.
                getP().setPrepared(true);
                getP().changeVideoSize();
            }
        });
    }

    /**
     * 设置视频显示
     *
     * @param videoUrl
     */
    public void initVideoData(String videoUrl) {
        // A null or empty URL leaves the player without a data source.
        if (Kits.Empty.check(videoUrl)) {
            return;
        }
        try {
            // setDataSource can throw IOException; it is only printed, and the player then stays
            // unprepared.
            player.setDataSource(videoUrl);
            player.setLooping(true);
            // prepareAsync returns at once; onPrepared above fires later on success.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player can only draw once the surface exists, so the display is attached here.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 设置灯闪烁状态异常的 显示Tips
     *
     * @param resId
     */
    public void setTvTipsLightError(String resId) {
        // The argument is inserted into the device_connect_tips format; the new-style tips are
        // hidden and the light-error tips shown.
        tvTips.setText(String.format(getString(R.string.device_connect_tips), resId));
        tvNewTips.setVisibility(View.GONE);
        tvNewTipsLightError.setVisibility(View.GONE);
        tvTips.setVisibility(View.VISIBLE);
        tvTipsLightError.setVisibility(View.VISIBLE);
    }

    /**
     * 当Activity进入后台时，暂停视频播放。
     */
    @Override
    protected void onPause() {
        // Playback is paused through the presenter before the activity leaves the foreground.
        getP().pauseVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // stop is only called while playing; release then frees the player, which must not be used
        // after this.
        if (player.isPlaying()) {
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

    public MediaPlayer getPlayer() {
        return player;
    }
}
