/*
 * Base activity for the app's MVP screens. It fixes portrait orientation, applies the saved
 * language to the base context, and turns rx-bus events into app-wide actions. onCreate subscribes
 * to three bus event types: exit, open the notice pages, and push notifications. Their disposables
 * are released either by the exit handler or in onDestroy. Each onResume rebuilds the vibrator and
 * SoundPool from preferences and reloads the server token and user id into ConfigUtil statics.
 * Click and GPS-notification feedback then use those fields, which stay null when the matching
 * preference is off.
 */
package com.brinetra.all.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.bus.NoticeEvent;
import com.brinetra.all.bus.NotificationEvent;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.english.start.HomePagerActivity;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.my.NoticeSystemActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;

/**
 * Implementing View.OnClickListener lets subclasses register this activity as the listener for
 * their views and share the feedback in onClick.
 */
public abstract class BaseActivity<P extends IPresent> extends BaseMvpActivity<P> implements View.OnClickListener {
    private Disposable mExitAppDisposable;             // xRxBus的订阅者,用于退出APP登录
    private Disposable mNotificationDisposable;             // xRxBus的订阅者,用于推送消息
    private Disposable mIntentToNoticeDisposable;             // xRxBus的订阅者,用于跳转到通知中心
    /**
     * Set in onResume from the allow_vibrator preference, and null while that preference is false.
     */
    public Vibrator vibrator;
    /**
     * Rebuilt on every onResume and null while allow_voice is off; soundID is only meaningful for
     * the pool that loaded it.
     */
    public SoundPool sp;
    public int soundID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("测试111", "--2222---------------BaseActivity");
        super.onCreate(savedInstanceState);
        try {
            Log.d("测试111", "--5555554--------------BaseActivity");
            // Registration runs after super.onCreate; if it throws, the catch below also skips the
            // portrait lock.
            registerEventBusBase();// BusProvider注册订阅者
            Log.d("测试111", "--23334444--------------BaseActivity");


            // 设置竖屏显示
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setStatusBarColor(int color) {
    	Log.d("测试111", "--33333---------------setStatusBarColor");
    	SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// The tint manager is created on every call, but the translucent flag and tint are applied
		// only from KITKAT up, so older devices keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        tintManager.setStatusBarTintEnabled(true);//是否使状态栏着色
	        tintManager.setStatusBarTintColor(color);
		}
    }


    /**
     * 关闭应用程序
     *
     */
    public void exitApp() {
        // The event goes to every BaseActivity instance still subscribed, so one call reaches all
        // open screens.
        BusProvider.getBus().post(new ExitAppEvent(true, false));
    }

    /**
     * 关闭应用程序
     *
     * @param type
     */
    public void exitApp(int type) {
        // Same broadcast carrying a type; the exit handler below finishes each receiver without
        // killing the process only when the type is 1.
        BusProvider.getBus().post(new ExitAppEvent(true, false, type));
    }

    public void registerEventBusBase() {

        // 订阅关闭APP的事件
        mExitAppDisposable = BusProvider.getBus().toFlowable(ExitAppEvent.class)
                .subscribe(new Consumer<ExitAppEvent>() {
                    @Override
                    public void accept(ExitAppEvent event) throws Exception {
                        // A login exit is checked first and only navigates, keeping the
                        // subscriptions; languageType 1 goes to the start page, any other value to
                        // MainActivity with data 1.
                        if (event.isExit() && event.isLogin()) {
                            // 退出登录 返回首页
                            if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
                                // 退出登录 返回到 起始页
                                Router.newIntent(context)
                                        .to(HomePagerActivity.class)
                                        .launch();
                            } else {
                                // 退出登录 返回到底部大导航页面
                                Router.newIntent(context)
                                        .to(MainActivity.class)
                                        .putInt("data", 1)
                                        .launch();
                            }
                        } else if (event.isExit()) {

                            // 取消Rx订阅
                            unSubscribeRxBus(mExitAppDisposable);
                            // Disposing all three before finishing means a later exit or notice
                            // event no longer reaches this activity.
                            unSubscribeRxBus(mIntentToNoticeDisposable);
                            unSubscribeRxBus(mNotificationDisposable);
                            // 解注册当前页面的订阅者
                            BusProvider.getBus().unregister(BaseActivity.this);

                            // For example, exitApp(1) only finishes the open screens, while
                            // exitApp(0) kills the process in the first activity that handles it,
                            // before its finish() is reached.
                            if (event.getType() != 1) {
                                /**
                                 *  关闭app
                                 */
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }

                            // 关闭当前页面
                            finish();
                        }
                    }
                });
        Log.d("测试111", "--555555-----------BaseActivity");

        // 跳转到通知中心
        mIntentToNoticeDisposable = BusProvider.getBus().toFlowable(NoticeEvent.class)
                .subscribe(new Consumer<NoticeEvent>() {
                    @Override
                    public void accept(NoticeEvent event) throws Exception {

                        // 跳转到通知中心
                        if (!Kits.Empty.check(event.getExtra()) && event.getExtra().equals("/MessageCenter/SystemMessage")) {
                            // 需要跳转到系统消息页面
                            NoticeSystemActivity.launch(context, 1);
                        }  else if (!Kits.Empty.check(event.getExtra()) && event.getExtra().equals("/EC/ECCenter/MyGcutList")) {
                            // 砍价消息
                            // 跳转到砍价页面
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.myself.bargain");
                            // Only the broadcast depends on a non-null context; the application
                            // fields and MainActivity.launch below run either way.
                            if (context != null) {
                                context.sendBroadcast(intent);
                            }
                            // Tab position 2 and goodsUrlType 3 are stored on the application
                            // object before MainActivity is launched.
                            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                            // 跳转到砍价页面
                            SenHomeApplication.getSenHomeApplication().goodsUrlType = 3;
                            MainActivity.launch(context);
                        } else {
                            // 跳转到通知页面
                            NoticeActivity.launch(context);
                        }
                    }
                });

        // 订阅推送消息
        mNotificationDisposable = BusProvider.getBus().toFlowable(NotificationEvent.class)
                .subscribe(new Consumer<NotificationEvent>() {
                    @Override
                    public void accept(NotificationEvent event) throws Exception {


                        // Only GPS100 notifications give feedback, compared case-insensitively;
                        // the sound also needs a non-null pool, so allow_voice off silences it
                        // even when gps_app_alarm_voice is 1.
                        if ("GPS100".equalsIgnoreCase(event.getNotification())) {
                            // GPS100--GPS数据信息
                            // 声效
                            if (isGpsVoicePrompt() && sp != null) {
                                sp.play(soundID, 0.8f, 0.8f,1, 0, 1);
                            }

                            // 震动
                            if (isGpsVibratorPrompt() && vibrator != null) {
                                vibrator.vibrate(50);
                            }
                        }
                    }
                });
    }


    /**
     * 声效提示
     *
     * @return true--声效提示,false--关闭声效提示
     */
    private boolean isGpsVoicePrompt() {
        Log.d("测试111", "--6666666------------BaseActivity");
        // An unset key defaults to 1, so the GPS sound stays on until another value is stored.
        return SharedPref.getInstance(context)
                .getInt("gps_app_alarm_voice", 1) == 1;
    }

    /**
     * 震动提示
     *
     * @return true--震动提示,false--关闭震动提示
     */
    private boolean isGpsVibratorPrompt() {
        Log.d("测试111", "--5656565464-------BaseActivity");
        // As with the sound, an unset key defaults to 1 and keeps vibration on.
        return SharedPref.getInstance(context)
                .getInt("gps_app_alarm_vibrator", 1) == 1;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.d("测试111", "--55555--------BaseActivity");
        // language_type defaults to 0, so with nothing stored the resources resolve in simplified
        // Chinese on Android N and later.
        super.attachBaseContext(
                attachBaseContext(
                        newBase,
                        SharedPref.getInstance(newBase).getInt("language_type", 0)
                )
        );
    }



    public static Context attachBaseContext(Context context, int languageType) {
        // Below N the context is returned unchanged, so the language preference only takes effect
        // from N up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context,  languageType);
        }
        return context;
    }

    /**
     * 更新系统语言
     *
     * @param context
     * @param languageType 1--en，其他--zh-CN
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    protected static Context updateResources(Context context, int languageType) {
        Log.d("测试111", "--555555----------BaseActivity");
        try {
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            // The default locale is always replaced by the branch below; only 1 selects English.
            Locale locale = Locale.getDefault();
            if (languageType == 1) {
                // 英文
                locale = Locale.ENGLISH;
            } else {
                // 中文
                locale = Locale.SIMPLIFIED_CHINESE;
            }
            config.setLocale(locale);
            // createConfigurationContext returns a new context carrying the locale; if anything
            // throws, the original context is returned instead.
            context = context.createConfigurationContext(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    @Override
    protected void onResume() {

        super.onResume();
        Log.d("测试111", "--3453453453453---BaseActivity");
        // 初始化震动
        if (SharedPref.getInstance(this).getBoolean("allow_vibrator", true)) {
            vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            vibrator = null;
        }

        // 初始化声效
        if (sp != null) {
            // The previous pool is released first, so each resume leaves only one SoundPool, with
            // its single stream.
            sp.release();
        }
        if (SharedPref.getInstance(this).getBoolean("allow_voice", true)) {
            // 控制音量大小
            sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            // SoundPool loads asynchronously, so a play soon after resume may be silent until
            // loading finishes.
            try {
                // 加载声音
                soundID = sp.load(getApplicationContext(), R.raw.control_button_sound, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sp = null;
        }

        // These statics are refreshed from preferences on every resume; isLogin reads
        // SERVER_TOKEN, so a missing stored token reads as logged out.
        ConfigUtil.SERVER_TOKEN = SharedPref.getInstance(getApplicationContext()).getString("server_token", "");
        ConfigUtil.USER_ID = SharedPref.getInstance(getApplicationContext()).getInt("user_id", 0);

        MobclickAgent.onResume(this);//友盟统计
    }

    /**
     * Subclasses overriding onClick must call super to keep the vibration and click sound.
     */
    @Override
    public void onClick(View v) {

        // 震动
        clickVibrator();
    }

    /**
     * 带震动功能
     */
    public void clickVibrator() {
        // Each kind of feedback is skipped when onResume left its field null because the
        // preference was off.
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
        if (sp != null) {
            sp.play(soundID, 0.8f, 0.8f, 1, 0, 1);
        }
    }

    /**
     * 用户点击非输入框区域，隐藏输入软件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here, so taps on empty areas close the
        // keyboard.
        ActivityUtil.hindSoftInput(context);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super.onBackPressed, and the overridePendingTransition that
        // follows gives this close the custom exit animation.
        finish();
        overridePendingTransition(R.anim.finish_enter,R.anim.finish_exit);  //动画修改
    }

    @Override
    protected void onPause() {
        ActivityUtil.hindSoftInput(context);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {

        // The pool is stopped, released and nulled before the subscriptions are disposed, so code
        // that checks sp for null no longer uses the released pool.
        if (sp != null) {
            sp.stop(soundID);
            sp.release();
            sp = null;
        }
        unSubscribeRxBus(mExitAppDisposable);
        unSubscribeRxBus(mIntentToNoticeDisposable);
        unSubscribeRxBus(mNotificationDisposable);
        super.onDestroy();
    }

    /**
     * 取消Rx订阅
     *
     * @param disposable
     */
    protected void unSubscribeRxBus(Disposable disposable) {
        // 取消Rx订阅
        if (disposable != null && !disposable.isDisposed()) {
            // Null-safe and skipping already disposed subscriptions, so the exit handler and
            // onDestroy can both dispose the same disposable harmlessly.
            disposable.dispose();
        }
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // TextUtils.isEmpty treats null and the empty string alike as logged out.
        return !TextUtils.isEmpty(ConfigUtil.SERVER_TOKEN);
    }


    /**
     * showNetError: 显示网络错误.
     */
    public void showNetError() {
        ToastUtil.showShort(getApplicationContext(), R.string.net_error);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // 保存 token 不为空
        if (!StringUtil.isBlank(ConfigUtil.SERVER_TOKEN)) {
            SharedPref.getInstance(this).putString("server_token", ConfigUtil.SERVER_TOKEN);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d("测试111", "--werwerwerewrwerw---BaseActivity");
        super.onRestoreInstanceState(savedInstanceState);

        // 取 token 不为空
        String serverToken = SharedPref.getInstance(this).getString("server_token", "");

        // The token comes from preferences, not from the bundle; a blank stored value leaves the
        // current static untouched.
        if (!StringUtil.isBlank(serverToken)) {
            ConfigUtil.SERVER_TOKEN = serverToken;
        }
    }

    /**
     * 是否支持EventBus通知功能
     *
     * @return true-支持
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 显示提示
     *
     * @param str 提示语
     */
    @Override
    public void showTs(String str) {
        ToastUtil.showShort(getApplicationContext(), str);
    }
}
