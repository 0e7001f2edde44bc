/*
 * Plays a welcome video whose path comes from the host WelcomeActivity, shows a countdown ring,
 * and hands control back to the activity when the video ends, fails, is skipped or is tapped.
 * initData copies the activity's fields, starts playback and calls result, which sets the ring's
 * maximum and then either shows the agreement dialog or starts the countdown, depending on a
 * stored "is_privacy" flag. countDown runs a Timer that adds 100 ms to the shared time field on
 * the UI thread. releaseTimer pauses the video and cancels that timer, and it runs before each
 * exit to toAnotherActivity.
 */
package com.brinetra.all.ui.start.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.start.fragment.WelcomeVideoP;
import com.brinetra.all.ui.setting.AboutUsActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.widget.FullScreenVideoView;
import com.brinetra.all.widget.RoundProgressBarTime;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeVideoFragment extends BaseFragment<WelcomeVideoP> implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.llSkip)
    LinearLayout llSkip;
    @BindView(R.id.videoView)
    public FullScreenVideoView mVideoView;
    @BindView(R.id.currYear)
    public TextView mCurrYear;

    /**
     * Video path from the host activity; the error listener also passes it to
     * Kits.File.deleteFile.
     */
    private String url = "";
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Elapsed countdown in milliseconds, raised only by the timer tick and compared with playTime
     * * 1000.
     */
    private int time = 0;
    /**
     * Redirect key from the host activity; when it is empty, touching the video does nothing.
     */
    private String ruleTo = "";
    private int activityId;
    private int channelId;
    private Dialog tipsDialog;

    @BindView(R.id.sync_progress)
    RoundProgressBarTime sync_progress;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        mCurrYear.setText(String.format(getString(R.string.welcome_ad_curr_year), Kits.Date.getYyyy(Kits.Date.getCurrentTime())));

        // The host must be WelcomeActivity, or this cast throws ClassCastException.
        url = ((WelcomeActivity) getActivity()).videoUrl;
        // The completion listener is set before start(), so a normal end of playback reaches
        // onCompletion.
        mVideoView.setOnCompletionListener(this);
        mVideoView.setVideoPath(url);
        mVideoView.start();

        // showTime is in seconds; result scales it to milliseconds.
        result(((WelcomeActivity) getActivity()).showTime);

        ruleTo = ((WelcomeActivity) getActivity()).redirectTo;
        activityId = ((WelcomeActivity) getActivity()).activityId;
        channelId = ((WelcomeActivity) getActivity()).channelId;

        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The touch listener returns false either way, so the event still reaches the
                // video view.
                if (!TextUtils.isEmpty(ruleTo)) {
                    releaseTimer();

                    // Each tab key only sets mainCurrPosition. A key that matches no branch still
                    // reports and leaves.
                    if (ruleTo.equals("BF_Page_Discovery")) { // 发现页
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_FIND;
                    } else if (ruleTo.equals("BF_Page_Home")) {    //福屋
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_HOME;
                    } else if (ruleTo.equals("BF_Page_Mall")) { // 福市
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
                    } else if (ruleTo.equals("BF_Page_My")) { // 我的
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_MY;
                    } else if (ruleTo.equals("EC_Page_Gcut")) { // 砍价-商品分类
                        // The bargain case stores the URL in the static ConfigUtil.notifyUrl and
                        // broadcasts it, then selects the find tab with goodsUrlType 5.
                        ConfigUtil.notifyUrl = ConfigUtil.GOODS_ADVERT_URL + "/bargain";
                        Intent intent = new Intent();
                        intent.setAction("com.brinetra.all.notify.bargain");
                        intent.putExtra("url", ConfigUtil.notifyUrl);
                        context.sendBroadcast(intent);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_FIND;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 5;

                    } else if (ruleTo.startsWith("EC_Page_GoodDetail_")) { // 商品详情
                        String pid = "1";
                        try {
                            pid = ruleTo.split("EC_Page_GoodDetail_")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ConfigUtil.notifyUrl = ConfigUtil.GOODS_ADVERT_URL + "/detail?pid=" + pid;

                        Intent intent = new Intent();
                        intent.setAction("com.brinetra.all.notify.detail");
                        intent.putExtra("url", ConfigUtil.notifyUrl);
                        context.sendBroadcast(intent);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 6;
                    }

                    // The tap is reported through the presenter with the channel and activity ids
                    // before navigation.
                    getP().uploadAcData(channelId, activityId);

                    ((WelcomeActivity) getActivity()).toAnotherActivity();
                }
                return false;
            }

        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion and navigate a second time.
                mVideoView.stopPlayback();
                Kits.File.deleteFile(url);
                releaseTimer();
                ((WelcomeActivity) getActivity()).toAnotherActivity();
                return true;
            }
        });

        llSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseTimer();
                ((WelcomeActivity) getActivity()).toAnotherActivity();
            }
        });
    }

    @Override
    public int getLayoutId() {
        Log.d("测试1111", "-----5");
        return R.layout.fragment_welcome_video;
    }

    @Override
    public WelcomeVideoP newP() {
        return new WelcomeVideoP();
    }

    /**
     * Pauses the video as well, so the video also stops when the countdown reaches its end. The
     * null checks let this run repeatedly, and it can run from inside the timer's own tick.
     */
    private void releaseTimer() {
        mVideoView.pause();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onDestoryLazy() {
        super.onDestoryLazy();
        // Cancels the timer so no tick posts to a destroyed fragment, and dismisses the dialog if
        // it is still showing.
        releaseTimer();
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Example: playTime 5 passes 5000 to startEvent and sets the ring's maximum to 5000.
     */
    public void result(int playTime) {
        ((WelcomeActivity) getActivity()).startEvent(playTime * 1000);
        sync_progress.setMax(playTime * 1000);

        // The flag defaults to false. On first launch the dialog appears and the countdown waits
        // for "同意".
        boolean is_privacy = SharedPref.getInstance(getActivity()).getBoolean("is_privacy", false);
        if (!is_privacy) {
            showAutomaticRecordingDialog(playTime);
        } else {
            countDown(playTime);
        }
    }

    /**
     * The first tick fires at once and repeats every 100 ms. Example: playTime 5 reaches 5000
     * after 50 ticks, then releaseTimer stops it.
     */
    public void countDown(int playTime){
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on a background thread, so the view update and the time change
                // are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time = time + 100;
                        sync_progress.setProgress(time);
                        if (time >= playTime * 1000) {
                            releaseTimer();
                        }
                    }
                });

            }
        };
        timer.schedule(timerTask, 0, 100);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops the countdown first so no tick fires after the activity moves on.
        releaseTimer();
        ((WelcomeActivity) getActivity()).toAnotherActivity();
    }

    private void showAutomaticRecordingDialog(int playTime) {
        // Avoids stacking a second dialog if one is already visible.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new Dialog(getActivity(), R.style.myDialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_server_sp, null);// 解析布局文件
        tipsDialog.setContentView(v);
        TextView dialog_title = v.findViewById(R.id.dialog_title);
        TextView dialog_msg = v.findViewById(R.id.dialog_msg);
        TextView content1 = v.findViewById(R.id.content1);
        TextView content2 = v.findViewById(R.id.content2);
        TextView btn1 = v.findViewById(R.id.btn1);
        TextView btn2 = v.findViewById(R.id.btn2);

        String msg = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，您可在“设置”中查看、变更、删除个人信息并管理您的授权。您可阅读下面的《隐私政策》和《服务协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务";

        if (TextUtils.isEmpty(msg)) {
            dialog_msg.setVisibility(View.GONE);
        }
        dialog_title.setText("服务协议和隐私政策");

        btn1.setText("暂不使用");
        btn2.setText("同意");

        // Without LinkMovementMethod the ClickableSpans set below would not receive taps.
        dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores false, so the dialog returns on the next start. It then calls
                // signOutActivity on the host.
                SharedPref.getInstance(getActivity()).putBoolean("is_privacy", false);
                ((WelcomeActivity) getActivity()).signOutActivity();
                tipsDialog.dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores the flag, then calls SDKUtil.initUmeng. Only after consent does
                // the countdown start.
                SharedPref.getInstance(getActivity()).putBoolean("is_privacy", true);
                SDKUtil.initUmeng(SenHomeApplication.getSenHomeApplication());
                countDown(playTime);
                tipsDialog.dismiss();

            }
        });

        // 设置字体样式和事件
        SpannableString spannableString = new SpannableString("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，您可在“设置”中查看、变更、删除个人信息并管理您的授权。您可阅读下面的《隐私政策》和《服务协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务");
        // Both clickable spans open AboutUsActivity with an empty bundle.
        ClickableSpan ss1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转关于我们界面
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        // 65–71 and 72–78 are character indices into the literal above. Editing the text requires
        // moving them, or the links and colour cover the wrong characters.
        spannableString.setSpan(ss1, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright)), 65, 71, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan ss2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转关于我们界面
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        spannableString.setSpan(ss2, 72, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright)), 72, 78, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog_msg.setText(spannableString);

        // The dialog cannot be dismissed by an outside touch, so the user has to press one of the
        // two buttons.
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();// 显示对话框
    }
}
