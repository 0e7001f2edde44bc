/*
 * Shows the launch advert image with a skip button and a progress ring that fills over showTime
 * seconds, taking its data from WelcomeActivity's public fields. Users who have not yet accepted
 * the service terms and privacy policy first see a dialog. Agreeing stores is_privacy, initializes
 * an SDK through SDKUtil and starts the countdown; refusing stores false and finishes the
 * activity. Tapping the advert maps redirectTo to a main menu tab or a goods page broadcast,
 * reports the click and asks the activity to move on. A java.util.Timer drives the ring in 100 ms
 * steps and is released on skip, on a click with a redirect, when the countdown ends and on
 * teardown.
 */
package com.brinetra.all.ui.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.start.fragment.AdFragP;
import com.brinetra.all.ui.setting.AboutUsActivity;
import com.brinetra.all.ui.start.WelcomeActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.RoundProgressBarTime;

import java.util.Timer;
import java.util.TimerTask;

public class AdFragment extends BaseFragment<AdFragP> {
    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.sync_progress)
    RoundProgressBarTime sync_progress;
    @BindView(R.id.llSkip)
    LinearLayout llSkip;
    @BindView(R.id.currYear)
    public TextView mCurrYear;
    /**
     * Elapsed milliseconds of the countdown, growing by 100 per tick; the countDown parameter of
     * the same name is the length in seconds.
     */
    private int time;
    /**
     * Both are null when no countdown runs; releaseTimer cancels and clears them.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Dialog tipsDialog;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    public String url = "https://detail.tmall.com/item.htm?id=545407278944";
    /**
     * Redirect code copied from WelcomeActivity.redirectTo; when it is empty, tapping the image
     * does nothing.
     */
    private String ruleTo = "";
    private int activityId;
    private int channelId;



    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) fl_ad.getLayoutParams();
        // The frame height is the screen width divided by 0.667, so a width of 1080 gives about
        // 1619 px, a portrait box of roughly 2:3.
        mParams.height = (int) (ActivityUtil.getScreenWidthMetrics(getActivity())/0.667);
        fl_ad.setLayoutParams(mParams);
        mCurrYear.setText(String.format(getString(R.string.welcome_ad_curr_year),Kits.Date.getYyyy(Kits.Date.getCurrentTime())));
        time = 0;
        llSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is stopped before leaving so ticks no longer touch the view once the
                // activity moves on.
                releaseTimer();
                ((WelcomeActivity)getActivity()).toAnotherActivity();
            }
        });
        // The casts require the host activity to be WelcomeActivity.
        result(((WelcomeActivity)getActivity()).showTime,((WelcomeActivity)getActivity()).imgUrl);
        ruleTo = ((WelcomeActivity)getActivity()).redirectTo;
        activityId = ((WelcomeActivity)getActivity()).activityId;
        channelId = ((WelcomeActivity)getActivity()).channelId;
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(ruleTo)) {
                    releaseTimer();
                    // Tab codes only set mainCurrPosition; the two goods codes also broadcast a
                    // page URL built from GOODS_ADVERT_URL and set goodsUrlType.
                    if (ruleTo.equals("BF_Page_Discovery")) {
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_FIND;
                    } else if (ruleTo.equals("BF_Page_Home")) {
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_HOME;
                    } else if (ruleTo.equals("BF_Page_Mall")) {
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
                    } else if (ruleTo.equals("BF_Page_My")) {
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_MY;
                    } else if (ruleTo.equals("EC_Page_Gcut")) {
                        ConfigUtil.notifyUrl = ConfigUtil.GOODS_ADVERT_URL + "/bargain";
                        Intent msg = new Intent();
                        msg.setAction("com.brinetra.all.notify.bargain");

                        msg.putExtra("url", ConfigUtil.notifyUrl);
                        context.sendBroadcast(msg);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_FIND;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 5;
                    } else if (ruleTo.startsWith("EC_Page_GoodDetail_")) {
                        String pId = "1";
                        try {
                            // For example, "EC_Page_GoodDetail_42" gives pid 42; if nothing
                            // follows the prefix, index 1 is out of range, the exception is caught
                            // and pid stays "1".
                            pId = ruleTo.split("EC_Page_GoodDetail_")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ConfigUtil.notifyUrl = ConfigUtil.GOODS_ADVERT_URL + "/detail?pid=" + pId;
                        Intent msg = new Intent();
                        msg.setAction("com.brinetra.all.notify.detail");

                        msg.putExtra("url", ConfigUtil.notifyUrl);
                        context.sendBroadcast(msg);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = ConfigUtil.MAIN_MENU_GOODS;
                        SenHomeApplication.getSenHomeApplication().goodsUrlType = 6;
                    }
                    // Reported for every non-empty code, including codes that match no branch
                    // above.
                    getP().uploadAcData(channelId,activityId);
                    ((WelcomeActivity)getActivity()).toAnotherActivity();
                }
            }
        });
    }

    private void releaseTimer(){
        // The null checks and clearing make repeated calls harmless, for example when the
        // countdown ends and the fragment is later torn down.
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
        // Stops the timer so no tick calls getActivity after the fragment is gone, and closes the
        // dialog if it is open.
        releaseTimer();
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        Log.d("测试1111", "-----4");
        return R.layout.start_frag_ad;
    }

    @Override
    public AdFragP newP() {
        return new AdFragP();
    }

    public void result(int time,String imgUrl) {
        // A blank URL leaves the image view as laid out.
        if (!StringUtil.isBlank(imgUrl)){
            ImageUtil.loadImage(context, imgUrl, 0,0, iv_ad);//获得广告图片展示
        }
        ((WelcomeActivity)getActivity()).startEvent(time*1000);
        // The max is in milliseconds to match the 100 ms steps: showTime 3 gives a max of 3000,
        // reached after 30 ticks.
        sync_progress.setMax(time*1000);
        boolean isPrivacy = SharedPref.getInstance(getActivity()).getBoolean("is_privacy",false);
        // Without accepted privacy terms, the countdown waits for the dialog's agree button.
        if (!isPrivacy){
            showAutomaticRecordingDialog(time);
        }else {
            countDown(time);
        }
    }

    //进度条
    public void countDown(final int time) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer thread and are posted to the UI thread, because the
                // progress view may only be changed there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdFragment.this.time = AdFragment.this.time + 100;
                        sync_progress.setProgress(AdFragment.this.time);
                        // Checked after setting progress, so the last step shows a full ring
                        // before the timer stops.
                        if (AdFragment.this.time >= time *1000) {//达到播放时长后停止计时
                            releaseTimer();
                        }
                    }
                });
            }
        };
        // Delay 0 and period 100 ms: the first tick comes at once.
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * 显示服务协议和隐私政策对话框
     */
    private void showAutomaticRecordingDialog(final int time) {
        // Keeps a second call from stacking another dialog.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new Dialog(getActivity(), R.style.myDialog);
        View serverView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_server_sp, null);
        tipsDialog.setContentView(serverView);
        TextView title = (TextView) serverView.findViewById(R.id.dialog_title);
        TextView msg = (TextView) serverView.findViewById(R.id.dialog_msg);
        TextView content1View = (TextView) serverView.findViewById(R.id.content1);
        TextView content2View = (TextView) serverView.findViewById(R.id.content2);
        TextView btn1 = (TextView) serverView.findViewById(R.id.btn1);
        TextView btn2 = (TextView) serverView.findViewById(R.id.btn2);

        String content = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，您可在“设置”中查看、变更、删除个人信息并管理您的授权。您可阅读下面的《隐私政策》和《服务协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务";
        if (TextUtils.isEmpty(content)) {
            msg.setVisibility(View.GONE);
        }

        title.setText("服务协议和隐私政策");
        btn1.setText("暂不使用");
        btn2.setText("同意");
        //设置可以点击
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing finishes WelcomeActivity, so the countdown never starts.
                SharedPref.getInstance(getActivity()).putBoolean("is_privacy",false);
                ((WelcomeActivity)getActivity()).signOutActivity();
                tipsDialog.dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is stored, so later launches skip this dialog and
                // WelcomeActivity.initData may log in.
                SharedPref.getInstance(getActivity()).putBoolean("is_privacy",true);
                SDKUtil.initUmeng(SenHomeApplication.getSenHomeApplication());
                countDown(time);
                tipsDialog.dismiss();
            }
        });

        String text = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，您可在“设置”中查看、变更、删除个人信息并管理您的授权。您可阅读下面的《隐私政策》和《服务协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务";
        SpannableString spannableString = new SpannableString(text);

        // Characters 65 to 71 and 72 to 78 of text each get a tap handler that opens
        // AboutUsActivity with an empty bundle, plus a colour span over the same range.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, 65, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright)), 65, 71, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, 72, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_bright)), 72, 78, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        msg.setText(spannableString);

        // Touches outside the dialog do not close it.
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }
}
