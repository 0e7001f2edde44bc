/*
 * Hosts the app's five-tab main screen: a NoScrollViewPager of device, news, goods, find and my
 * fragments driven by a BottomNavigationView, under a shared title bar that shows weather and
 * location on the home tab. initData builds the fragments, wires the pager and the tab listener,
 * and binds the push account. Once the privacy dialog has been accepted, it asks the MainP
 * presenter for contact, location and file permissions. The tab listener keeps the pager, the
 * application-wide mainCurrPosition and the title bar in step, and onResume reselects the tab from
 * mainCurrPosition. Event-bus subscriptions made in registerEventBusBase react to exit, refresh,
 * login-error, advert, menu, slide and weather events, and onDestroy disposes them all. setWeather
 * and setLocation push weather and address text into the title bar and the device fragment.
 */
package com.brinetra.all.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.bus.AdvertEvent;
import com.brinetra.all.bus.ExitAppEvent;
import com.brinetra.all.bus.MainMenuEvent;
import com.brinetra.all.bus.MainRefreshEvent;
import com.brinetra.all.bus.SlideEvent;
import com.brinetra.all.bus.WeatherLocationEvent;
import com.brinetra.all.bus.WriteInfoEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.model.WeatherResult;
import com.brinetra.all.present.MainP;
import com.brinetra.all.ui.add.AddActivity;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.setting.AboutUsActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.ui.start.fragment.MainDeviceFragment;
import com.brinetra.all.ui.start.fragment.MainFindFragment;
import com.brinetra.all.ui.start.fragment.MainGoodsFragment;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.ui.start.fragment.MainNewsFragment;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.BottomNavigationViewHelper;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DeviceScreenUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.PhotoBitmapUtils;
import com.brinetra.all.util.SDKUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.widget.MyImageView;
import com.brinetra.all.widget.NoScrollViewPager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;

import me.shihao.library.XStatusBarHelper;

import org.litepal.crud.DataSupport;

public class MainActivity extends BaseActivity<MainP> {

    public static final String TAG = "MainActivity";
    /**
     * Static flag set to true each time the goods tab is selected; this class never clears it.
     */
    public static boolean isWebfa;
    /**
     * Index into ids of the guide image being shown; it starts at 0 and each tap on the guide
     * overlay advances it.
     */
    private int guidePosition;
    /**
     * Drawables of the first-launch guide, filled only when the guide is actually shown.
     */
    private int[] ids;

    @BindView(R.id.msgLayout)
    public RelativeLayout mMyMsg;
    @BindView(R.id.point)
    public MyImageView mPoint;


    @BindView(R.id.noViewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_titlebar_text)
    TextView tv_titlebar_text;
    @BindView(R.id.ll_weather_top)
    RelativeLayout ll_weather_top;
    @BindView(R.id.tv_loc_top)
    public TextView tvLocTop;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.iv_weather_top)
    ImageView ivWeatherTop;
    @BindView(R.id.tv_temp_top)
    TextView tvTempTop;
    @BindView(R.id.tv_weather_top)
    TextView tvWeatherTop;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tv_air_condition)
    TextView tv_air_condition;
    @BindView(R.id.mainLayout)
    public LinearLayout mMainLayout;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.llView2)
    LinearLayout llView2;

    @BindView(R.id.base_titlebar_status_padding)
    RelativeLayout base_titlebar_status_padding;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;

    /**
     * The five fragments are created once in initData and held here, so back-key handling,
     * activity results and weather or location updates can reach them directly.
     */
    private MainDeviceFragment mainDeviceFragment;
    private MainGoodsFragment mainShopFragment;
    private MainFindFragment mainFindFragment;
    private MainMyFragment mainMyFragment;
    private MainNewsFragment mainNewsFragment;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    /**
     * Page currently selected in the pager, updated by onPageSelected; onKeyDown uses its type to
     * decide which fragment gets the back key first.
     */
    private Fragment currentFragment;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Event-bus subscriptions created in registerEventBusBase and disposed in onDestroy.
     */
    private Disposable disposable;
    private Disposable disposableRefresh;
    private Disposable disposableWrite;
    private Disposable disposableAdvert;
    private Disposable disMenu;
    private Disposable disposableSlide;
    private Disposable weatherLoaction;
    /**
     * Static handle to the running instance, assigned at the start of initData.
     */
    public static MainActivity mContext;
    /**
     * Handler created in initData; the refresh subscriber sends message 1001 to it.
     */
    public MHandler mHandler;
    /**
     * Last alphas computed by setAnimate; the home branch of the tab listener reapplies them so
     * the bar keeps its scrolled look when the user comes back to home.
     */
    public float alphaWeather = 1;
    public float alphaTitle = 1;
    /**
     * Full display size including virtual keys, filled in initData.
     */
    public Point point;

    /**
     * Shows a full-screen tap-through guide over the activity content, only while guide_open is
     * true. The flag is written false before the overlay is added. Each tap advances
     * guidePosition: with four images, taps one to three show guide02 to guide04, and the fourth
     * tap makes guidePosition 4, which removes the overlay and selects the home tab.
     */
    private void setGuide() {
        boolean isGuide = SharedPref.getInstance(this).getBoolean("guide_open", true);
        if (isGuide) {
            SharedPref.getInstance(this).putBoolean("guide_open", false);
            ids = new int[]{R.drawable.guide01, R.drawable.guide02, R.drawable.guide03, R.drawable.guide04};
            // The overlay goes into android.R.id.content so that it covers the whole activity
            // layout.
            final FrameLayout content = getWindow().getDecorView().findViewById(android.R.id.content);
            final ImageView guideSet = new ImageView(this);
            guideSet.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Bitmap bitmap = PhotoBitmapUtils.readBitMap(this, R.drawable.guide01);
            // FIT_XY stretches each guide image to fill the screen regardless of its aspect ratio.
            guideSet.setScaleType(ImageView.ScaleType.FIT_XY);
            guideSet.setImageBitmap(bitmap);
            guideSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guidePosition++;
                    // Past the last image: hide and remove the overlay, then land on page 0 with
                    // the home tab selected.
                    if (guidePosition >= ids.length) {
                        guideSet.setVisibility(View.GONE);
                        content.removeView(guideSet);
                        mViewPager.setCurrentItem(0);
                        navigation.setSelectedItemId(R.id.home);
                    } else {
                        Bitmap bitmap = PhotoBitmapUtils.readBitMap(MainActivity.this, ids[guidePosition]);
                        guideSet.setImageBitmap(bitmap);
                    }
                }
            });
            //最后将自定义的View添加到Activity布局上
            content.addView(guideSet);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private boolean isWebViewTime = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.d("测试1111", "-----1");
        mContext = MainActivity.this;
        updateResources(mContext, 0);
        setStatusBarColor(getResources().getColor(R.color.transparent));
        setStatusBarSpace();
        XStatusBarHelper.immersiveStatusBar(context, 0);

        BottomNavigationViewHelper.disableShiftMode(navigation);
        // A null tint list makes the bar draw each icon with its own drawable colors instead of a
        // single tint.
        navigation.setItemIconTintList(null);

        mainDeviceFragment = new MainDeviceFragment();
        mainShopFragment = new MainGoodsFragment();
        mainFindFragment = new MainFindFragment();
        mainMyFragment = new MainMyFragment();
        mainNewsFragment = new MainNewsFragment();

        initViewPager();
        // Binds the push account to the current ConfigUtil.USER_ID; the same call also sets the
        // two location text views to call reLocation on tap.
        bindAccountOnPush(String.valueOf(ConfigUtil.USER_ID));
        initListener();
        getP().initRealm();
        point = new Point();
        //这里拿到的是屏幕的全部大小，包括虚拟按键
        // 有些手机上可能没有虚拟键
        getWindowManager().getDefaultDisplay().getRealSize(point);
        mHandler = new MHandler();

        // Each permission request runs only after the privacy terms are accepted and while its
        // preference is true. A missing preference counts as true.
        boolean isPrivacy = SharedPref.getInstance(this).getBoolean("is_privacy", false);
        boolean isBool = SharedPref.getInstance(this).getBoolean("is_mail", true);
        if (isBool && isPrivacy) {
            getP().requestContactPermit();
        }
        getP().getSettings();
        if (isPrivacy) {
            getP().UploadAppPhoneInfo();
        }
        getP().getConfigure();
        // Stores when the main screen was opened, under WELCOME_SHOW_OPENTIME.
        SharedPref.getInstance(this).putLong("WELCOME_SHOW_OPENTIME", System.currentTimeMillis());
        setGuide();
        boolean is_location = SharedPref.getInstance(MainActivity.this).getBoolean("is_location", true);
        if (is_location && isPrivacy) {
            getP().requestLocationPermit();
        }
        boolean is_file = SharedPref.getInstance(MainActivity.this).getBoolean("is_file", true);
        if (is_file && isPrivacy) {
            getP().requestLocationPermit1();
        }
        getP().hasTradableGcut();

        // Screen-state watcher: onScreenOff stores the current time, and onScreenOn exits the app
        // when the screen stayed off for more than ten minutes.
        mScreenUtil = new DeviceScreenUtil(this);
        mScreenUtil.register(new DeviceScreenUtil.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // Minutes between the stored screen-off time and now; if nothing is stored, the
                // default is now, which gives 0 and no exit. Example: off at 12:00 and on at 12:15
                // gives 15, which is above 10, so exitApp(1) runs.
                float minute = Kits.Date.getTimeDifferenceMinute(SharedPref.getInstance(context).getLong("phone_screen_state_time", new Date().getTime()), new Date().getTime());
                if (minute > 10) {
                    exitApp(1);
                }
            }

            @Override
            public void onScreenOff() {
                SharedPref.getInstance(context).putLong("phone_screen_state_time", new Date().getTime());
            }

            @Override
            public void onUserPresent() {

            }
        });

        //隐私弹窗
        if (!SharedPref.getInstance(context).getBoolean("is_privacy", false)) {
            // The dialog comes up on every launch until the user accepts, because declining leaves
            // is_privacy false.
            showAutomaticRecordingDialog();
        }
    }

    /**
     * Runs the same gated requests as initData right after the user accepts the privacy dialog, so
     * they happen in this session instead of on the next launch. Each preference defaults to true
     * when missing. UploadAppPhoneInfo runs without a check here, because consent was just given.
     */
    private void requestConsentedPermits() {
        if (SharedPref.getInstance(this).getBoolean("is_mail", true)) {
            getP().requestContactPermit();
        }
        getP().UploadAppPhoneInfo();
        if (SharedPref.getInstance(this).getBoolean("is_location", true)) {
            getP().requestLocationPermit();
        }
        if (SharedPref.getInstance(this).getBoolean("is_file", true)) {
            getP().requestLocationPermit1();
        }
    }

    /**
     * Privacy dialog, kept in a field so that a second call does not stack another dialog and
     * onDestroy can dismiss it.
     */
    private Dialog tipsDialog;

    /**
     * Builds the privacy-consent dialog from dialog_server_sp, with a decline button, an accept
     * button and two clickable links inside the message text.
     */
    private void showAutomaticRecordingDialog() {
        // Returns early while a dialog is already showing.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }

        tipsDialog = new Dialog(this, R.style.myDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_server_sp, null);
        tipsDialog.setContentView(view);

        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_msg = view.findViewById(R.id.dialog_msg);
        TextView content1 = view.findViewById(R.id.content1);
        TextView content2 = view.findViewById(R.id.content2);
        TextView btn1 = view.findViewById(R.id.btn1);
        TextView btn2 = view.findViewById(R.id.btn2);

        // The span offsets further down index into this exact text; changing the wording means
        // recounting them.
        String msg = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，您可在“设置”中查看、变更、删除个人信息并管理您的授权。您可阅读下面的《隐私政策》和《服务协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务";
        if (TextUtils.isEmpty(msg)) {
            dialog_msg.setVisibility(View.GONE);
        }

        dialog_title.setText("服务协议和隐私政策");
        btn1.setText("暂不使用");
        btn2.setText("同意");

        // LinkMovementMethod is what lets the ClickableSpans set below receive taps; without it
        // the links are drawn but do nothing.
        dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decline only writes false and closes the dialog, so initData shows it again on
                // the next launch.
                SharedPref.getInstance(MainActivity.this).putBoolean("is_privacy", false);
                tipsDialog.dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept stores is_privacy as true, which lets later launches run the gated
                // requests in initData directly, then initialises the Umeng SDK and runs the
                // requests for this session.
                SharedPref.getInstance(MainActivity.this).putBoolean("is_privacy", true);
                //友盟初始化
                SDKUtil.initUmeng(SenHomeApplication.getSenHomeApplication());
                tipsDialog.dismiss();
                requestConsentedPermits();
            }
        });

        //《隐私政策》的位置
        int start = 65;
        int end = 71;
        SpannableString textSpanned = new SpannableString(msg);

        // Each link gets a ClickableSpan that opens AboutUsActivity with an empty bundle, plus a
        // blue ForegroundColorSpan over the same character range from start up to end.
        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // EXCLUSIVE_EXCLUSIVE on the click span keeps text inserted at either edge out of the
        // link, while the color span uses EXCLUSIVE_INCLUSIVE and would grow over text inserted at
        // its end.
        textSpanned.setSpan(new ForegroundColorSpan(this.getResources().getColor(android.R.color.holo_blue_bright)),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //《服务协议》的位置
        start = 72;
        end = 78;
        // Second link, handled the same way; both links open the same screen.
        textSpanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(this.getResources().getColor(android.R.color.holo_blue_bright)),
                start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        dialog_msg.setText(textSpanned);

        // Touches outside the dialog do not close it, so the choice is made through the two
        // buttons.
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        LoginActivity.finishAfterLogin = false;
        // Resets the activity's startClickTime; the tab listener keeps its own field with the same
        // name for its timing.
        startClickTime = System.currentTimeMillis();

        if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 0) {
            navigation.setSelectedItemId(R.id.home);
        } else if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 2) {
            navigation.setSelectedItemId(R.id.goods);
        } else if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 3) {
            navigation.setSelectedItemId(R.id.find);
        } else if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 4) {
            navigation.setSelectedItemId(R.id.my);
        } else if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 1) {
            navigation.setSelectedItemId(R.id.news);
        }


        // When goodsUrlType is positive, posts MainMenuEvent(false) to the disMenu subscriber,
        // which sets the bar's visibility from the event's isShow because goodsUrlType is not 0.
        if (SenHomeApplication.getSenHomeApplication().goodsUrlType > 0) {
            BusProvider.getBus().post(new MainMenuEvent(false));
        }
        // Announces the current tab position to MainRefreshEvent subscribers after resuming.
        BusProvider.getBus().post(new MainRefreshEvent(SenHomeApplication.getSenHomeApplication().mainCurrPosition));
    }

    /**
     * Rebinds the push account in two steps: unbind first, then bind uid only inside the unbind
     * success callback. If the unbind fails, no bind is tried and only a log line is written. The
     * method also sets both location text views to call reLocation on tap. It runs from initData
     * and from the refresh subscriber, and each run replaces those listeners.
     */
    public void bindAccountOnPush(final String uid) {
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        //先解绑推送账号，成功后再绑定当前用户
        cloudPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogDebugUtil.d("SenHomeApplication", "unbind s: " + response);
                cloudPushService.bindAccount(uid, new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogDebugUtil.d("SenHomeApplication", "bind s: " + response + ", user id: " + uid);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        LogDebugUtil.d("SenHomeApplication", "bind s: " + errorCode + ", s1: " + errorMessage);
                    }
                });
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogDebugUtil.d("SenHomeApplication", "unbind s: " + errorCode + ", s1: " + errorMessage);
            }
        });
        tvLocTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reLocation();
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLocation();
            }
        });
    }

    /**
     * Last selected tab, as 1 home, 2 news, 3 goods, 4 find and 5 my; the tab listener compares it
     * with the new tab to choose which enter and leave broadcasts to send.
     */
    private int MailType = 1;

    /**
     * Installs the bottom-tab listener. It moves the pager, updates mainCurrPosition and the title
     * bar, and sends leave and enter broadcasts for the goods and find tabs based on MailType.
     * Returning true shows the item as selected; returning false, on a fast click or an unknown
     * id, keeps the old selection.
     */
    private void initListener() {
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // This listener's own timing field, separate from the activity field with the same
            // name. Every selection resets it, so whenever MailType is 3 or 4 it holds the moment
            // that tab was entered.
            private long startClickTime;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // A fast repeated tap returns false, so the tab does not change and none of the
                // work below runs.
                if (ActivityUtil.isFastClickShort()) return false;
                ActivityUtil.hindSoftInput(context);
                setStatusBarSpace();
                base_titlebar_status_padding.setBackgroundResource(R.color.white);

                switch (item.getItemId()) {
                    case R.id.home:
                        MailPoint.savePageData(2, "Btn_Senhome", "", "Senhome", System.currentTimeMillis(), 0);
                        MailPoint.savePageData(1, "Page_SenHome", "", "Senhome", System.currentTimeMillis(), 0);
                        if (MailType == 1) {
                        } else if (MailType == 2) {
                        } else if (MailType == 3) {
                            // Leaving goods (MailType 3) sends notify.clickend and adds the time
                            // spent there to WELCOME_ESVITTIME. Example: stored 60000 ms and goods
                            // entered 15000 ms ago give a new value of 75000.
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickend");
                            context.sendBroadcast(intent);

                            long ESTime = SharedPref.getInstance(context).getLong("WELCOME_ESVITTIME", 0);
                            long time = System.currentTimeMillis() - startClickTime;
                            long ESVITTIME = ESTime + time;
                            SharedPref.getInstance(MainActivity.this.context).putLong("WELCOME_ESVITTIME", ESVITTIME);
                        } else if (MailType == 4) {
                            // Leaving find (MailType 4) does the same with find.clickend, adding
                            // to the same stored total.
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickend");
                            context.sendBroadcast(intent);

                            long ESTime = SharedPref.getInstance(context).getLong("WELCOME_ESVITTIME", 0);
                            long time = System.currentTimeMillis() - startClickTime;
                            long ESVITTIME = ESTime + time;
                            SharedPref.getInstance(MainActivity.this.context).putLong("WELCOME_ESVITTIME", ESVITTIME);
                        } else if (MailType == 5) {

                        }
                        startClickTime = System.currentTimeMillis();
                        MailType = 1;

                        // Home shows page 0 with the scroll-dependent alphas saved by setAnimate,
                        // the plus icon and the bg_top padding strip.
                        mViewPager.setCurrentItem(0);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                        BusProvider.getBus().post(new AdvertEvent("Page_Home"));
                        tv_titlebar_text.setAlpha(alphaTitle);
                        tv_titlebar_text.setText("智家");
                        tv_titlebar_text.setTextColor(getResources().getColor(R.color.gray_33));
                        ll_weather_top.setAlpha(alphaWeather);
                        tv_jifen.setVisibility(View.INVISIBLE);
                        ivAdd.setVisibility(View.VISIBLE);
                        mMyMsg.setVisibility(View.GONE);
                        ivAdd.setImageResource(R.drawable.ico_jia_black);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On API 21 and above, when StatusBarUtil.StatusBarDarkMode returns 0,
                            // the window falls back to translucent status and navigation bars with
                            // a white tint view.
                            if (StatusBarUtil.StatusBarDarkMode(context) == 0) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
                                tintManager.setStatusBarTintEnabled(true);
                            }
                        }

                        base_titlebar_status_padding.setVisibility(View.VISIBLE);
                        base_titlebar_status_padding.setBackgroundResource(R.drawable.bg_top);
                        break;
                    case R.id.news:
                        // News sends the end broadcast for whichever tracked tab is being left;
                        // nothing is added to WELCOME_ESVITTIME on this path.
                        if (MailType == 1) {
                        } else if (MailType == 2) {
                        } else if (MailType == 3) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickend");
                            context.sendBroadcast(intent);
                        } else if (MailType == 4) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickend");
                            context.sendBroadcast(intent);
                        } else if (MailType == 5) {
                        }
                        startClickTime = System.currentTimeMillis();
                        MailType = 2;
                        // News has a plain bar: title alpha 1, weather hidden, no top-right icons
                        // and no padding strip.
                        mViewPager.setCurrentItem(1);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 1;
                        tv_titlebar_text.setAlpha(1);
                        tv_titlebar_text.setText("智讯");
                        tv_titlebar_text.setTextColor(getResources().getColor(R.color.gray_66));
                        ll_weather_top.setAlpha(0);
                        ivAdd.setVisibility(View.INVISIBLE);
                        mMyMsg.setVisibility(View.GONE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
                                tintManager.setStatusBarTintEnabled(true);//开启状态栏预留控件颜色
                            }
                        }
                        base_titlebar_status_padding.setVisibility(View.GONE);
                        base_titlebar_status_padding.setBackgroundResource(R.color.white);
                        break;
                    case R.id.goods:
                        MailPoint.savePageData(1, "Page_Index", "", "Mall", System.currentTimeMillis(), 0);
                        isWebfa = true;
                        // Entering goods from any other tab sends notify.clickbinging, and coming
                        // from find also ends the find session; reselecting goods sends nothing.
                        if (MailType == 1) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickbinging");
                            context.sendBroadcast(intent);
                        } else if (MailType == 2) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickbinging");
                            context.sendBroadcast(intent);
                        } else if (MailType == 3) {
                        } else if (MailType == 4) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickbinging");
                            context.sendBroadcast(intent);
                            Intent intent1 = new Intent();
                            intent1.setAction("com.brinetra.all.find.clickend");
                            context.sendBroadcast(intent1);


                        } else if (MailType == 5) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickbinging");
                            context.sendBroadcast(intent);
                        }
                        // MailType changes only after the broadcasts, because the branches above
                        // must read the previous tab.
                        MailType = 3;
                        startClickTime = System.currentTimeMillis();

                        mViewPager.setCurrentItem(2);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        BusProvider.getBus().post(new AdvertEvent("Page_Mall"));
                        tv_titlebar_text.setAlpha(1);
                        tv_titlebar_text.setText("商城");
                        base_titlebar_status_padding.setVisibility(View.GONE);
                        ll_weather_top.setAlpha(0);
                        ivAdd.setVisibility(View.INVISIBLE);
                        mMyMsg.setVisibility(View.GONE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
                                tintManager.setStatusBarTintEnabled(true);//开启状态栏预留控件颜色
                            }
                        }
                        break;
                    case R.id.find:
                        MailPoint.savePageData(1, "Page_Index", "", "Discovery", System.currentTimeMillis(), 0);
                        // Entering find mirrors goods: find.clickbinging from any other tab, plus
                        // notify.clickend when leaving goods.
                        if (MailType == 1) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickbinging");
                            context.sendBroadcast(intent);

                        } else if (MailType == 2) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickbinging");
                            context.sendBroadcast(intent);
                        } else if (MailType == 3) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickbinging");
                            context.sendBroadcast(intent);

                            Intent intent1 = new Intent();
                            intent1.setAction("com.brinetra.all.notify.clickend");
                            context.sendBroadcast(intent1);
                        } else if (MailType == 4) {

                        } else if (MailType == 5) {
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickbinging");
                            context.sendBroadcast(intent);
                        }
                        MailType = 4;
                        startClickTime = System.currentTimeMillis();

                        mViewPager.setCurrentItem(3);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 3;
                        base_titlebar_status_padding.setVisibility(View.GONE);

                        BusProvider.getBus().post(new AdvertEvent("Page_Discovery"));
                        tv_titlebar_text.setAlpha(1);
                        tv_titlebar_text.setText("发现");
                        tv_titlebar_text.setTextColor(getResources().getColor(R.color.gray_66));
                        ll_weather_top.setAlpha(0);
                        ivAdd.setVisibility(View.INVISIBLE);
                        mMyMsg.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
                                tintManager.setStatusBarTintEnabled(true);//开启状态栏预留控件颜色
                            }
                        }
                        break;
                    case R.id.my:
                        MailPoint.savePageData(2, "Btn_My", "", "My", System.currentTimeMillis(), 0);
                        MailPoint.savePageData(1, "Page_My", "", "My", System.currentTimeMillis(), 0);
                        // The my tab only ends goods or find sessions; it starts none.
                        if (MailType == 1) {
                        } else if (MailType == 2) {
                        } else if (MailType == 3) {

                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.notify.clickend");
                            context.sendBroadcast(intent);
                        } else if (MailType == 4) {

                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.find.clickend");
                            context.sendBroadcast(intent);
                        } else if (MailType == 5) {
                        }
                        startClickTime = System.currentTimeMillis();
                        MailType = 5;
                        // Without login the pager does not move: mainCurrPosition goes back to 0
                        // and the login screen opens. Returning true still marks the my item as
                        // selected, and MailType is already 5 at this point.
                        if (!isLogin()) {
                            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                            LoginActivity.launch(context);
                            return true;
                        }
                        mViewPager.setCurrentItem(4);
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 4;
                        BusProvider.getBus().post(new AdvertEvent("Page_My"));
                        tv_titlebar_text.setAlpha(1);
                        tv_titlebar_text.setText("我的");
                        tv_titlebar_text.setTextColor(getResources().getColor(R.color.gray_66));
                        ll_weather_top.setAlpha(0);
                        ivAdd.setVisibility(View.VISIBLE);
                        mMyMsg.setVisibility(View.VISIBLE);
                        ivAdd.setImageResource(R.drawable.main_my_setting);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (StatusBarUtil.StatusBarLightMode(context) == 0) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                SystemBarTintManager tintManager = new SystemBarTintManager(context);
                                tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
                                tintManager.setStatusBarTintEnabled(true);//开启状态栏预留控件颜色
                            }
                        }

                        base_titlebar_status_padding.setVisibility(View.GONE);
                        base_titlebar_status_padding.setBackgroundResource(R.color.white);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });


    }

    /**
     * 初始化PageViewer
     */
    private void initViewPager() {
        // List order fixes the page indexes: 0 device, 1 news, 2 goods, 3 find, 4 my, matching
        // mainCurrPosition and the bottom menu.
        mFragmentList.add(mainDeviceFragment);
        mFragmentList.add(mainNewsFragment);
        mFragmentList.add(mainShopFragment);
        mFragmentList.add(mainFindFragment);
        mFragmentList.add(mainMyFragment);
        // Page 0 is shown first, so the device fragment starts as current.
        currentFragment = mainDeviceFragment;

        // The adapter hands out the instances stored in mFragmentList, so the fragment fields and
        // the pager pages are the same objects.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // An offscreen limit equal to the page count keeps all five pages attached, so switching
        // tabs does not tear down a page's view.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentFragment = mFragmentList.get(position);

                // Keeps the bottom bar's checked item in step with the page; this relies on menu
                // item index equalling page index.
                navigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public MainP newP() {
        return new MainP();
    }

    /**
     * Does not call super, so nothing is written to outState for this activity's views or
     * fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Starts this screen through Router with an empty bundle.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof MainGoodsFragment) {
                if (mainShopFragment.onKeyDown(keyCode, event)) {
                    return true;
                }
            } else if (currentFragment instanceof MainFindFragment) {
                if (mainFindFragment.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showTs("再按一次退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                // Only the first stored MyData row gets closeTime; with no row, nothing is saved.
                MyData myData = DataSupport.findFirst(MyData.class);
                if (myData != null) {
                    myData.closeTime = System.currentTimeMillis();
                    myData.save();
                }
                // Resetting to 0 makes the home tab the one selected on the next onResume.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                exitApp();
            }
            return true;
        }
        // Every key other than back keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_add, R.id.tv_jifen, R.id.my_msg})
    @CheckLoginTrace()
    public void onTopViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_msg:
                MailPoint.savePageData(2, "Btn_MessageCenter", "", "My", System.currentTimeMillis(), 0);
                NoticeActivity.launch(context);
                break;
            case R.id.iv_add:
                if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 4) {
                    MailPoint.savePageData(2, "Btn_Settings", "", "My", System.currentTimeMillis(), 0);
                    SettingActivity.launch(context);
                } else {
                    Router.newIntent(MainActivity.this).to(AddActivity.class).putInt("type", AddActivity.TYPE_PRODUCT).launch();
                }
                break;
            case R.id.tv_jifen:
                showTs("当前未登录，不能进入积分商城");
                break;
        }
    }

    /**
     * Click entry point that forwards to reLocation.
     */
    public void onRelocation(View view) {
        reLocation();
    }

    /**
     * With fine location granted, shows a hint and asks the presenter to locate again. Without it,
     * the permission request is repeated only while the is_location preference is true; otherwise
     * the cancel tip is shown.
     */
    public void reLocation() {
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            showTs("重新定位...");
            getP().reLocation();
        } else {
            boolean is_location = SharedPref.getInstance(MainActivity.this).getBoolean("is_location", true);
            if (is_location) {
                Log.d("权限", "获取权限");
                getP().requestLocationPermit();
            } else {
                showTs(getString(R.string.en_location_permission_tip_cancel));
            }
        }
    }

    /**
     * Writes temperature, condition text, weather icon and air-quality label into the title bar,
     * then passes the result on to the device fragment.
     */
    public void setWeather(WeatherResult result) {
        tvTempTop.setText(result.getData().getCondition().getTemp() + "°");
        tvWeatherTop.setText(result.getData().getCondition().getCondition() + "");
        int icon = result.getData().getCondition().getIcon();
        // Icon codes map onto the packed wIcons array: 0..10 directly, 13..20 minus 2, 29..36
        // minus 10, 44..46 minus 17. Example: code 15 gives index 13, which holds w15, and code 45
        // gives 28, which holds w45. Codes 11, 12, 21..28, 37..43 and those above 46 leave the
        // previous image in place.
        if (icon <= 10) {
            ivWeatherTop.setImageResource(wIcons[icon]);
        } else if (icon >= 13 && icon <= 20) {
            ivWeatherTop.setImageResource(wIcons[icon - 2]);
        } else if (icon >= 29 && icon <= 36) {
            ivWeatherTop.setImageResource(wIcons[icon - 10]);
        } else if (icon >= 44 && icon <= 46) {
            ivWeatherTop.setImageResource(wIcons[icon - 17]);
        }
        // Air-quality bands with inclusive upper bounds of 50, 100, 150, 200 and 300, and anything
        // above 300 gets the last label. Example: 120 fails the 100 check and passes the 150
        // check, giving /轻度污染.
        int aqi = result.getData().getTianqi().getAqi();
        if (aqi <= 50) {
            tv_air_condition.setText("/优");
        } else if (aqi <= 100) {
            tv_air_condition.setText("/良");
        } else if (aqi <= 150) {
            tv_air_condition.setText("/轻度污染");
        } else if (aqi <= 200) {
            tv_air_condition.setText("/中度污染");
        } else if (aqi <= 300) {
            tv_air_condition.setText("/重度污染");
        } else {
            tv_air_condition.setText("/严重污染");
        }
        if (mainDeviceFragment != null) {
            mainDeviceFragment.setWeatherResult(result);
        }
    }

    /**
     * Blank results are ignored, so a failed lookup keeps the last address; otherwise both
     * location views and the device fragment get the text.
     */
    public void setLocation(String result) {
        if (!StringUtil.isBlank(result)) {
            tvLocTop.setText(result);
            tvLocation.setText(result);
            if (mainDeviceFragment != null) {
                mainDeviceFragment.setAddrDetail(result);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases what initData and registerEventBusBase set up: the seven bus subscriptions, the
     * presenter's realm and the screen-state listener. A privacy dialog still showing is dismissed
     * so its window is not leaked with the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribeRxBus(disposable);
        unSubscribeRxBus(disposableRefresh);
        unSubscribeRxBus(disposableWrite);
        unSubscribeRxBus(disposableAdvert);
        unSubscribeRxBus(disMenu);
        unSubscribeRxBus(disposableSlide);
        unSubscribeRxBus(weatherLoaction);
        getP().closeRealm();
        mScreenUtil.unregister();
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Repeats the location and file permission requests, each gated only by its own preference,
     * which defaults to true.
     */
    public void onRefresh() {
        boolean is_location = SharedPref.getInstance(MainActivity.this).getBoolean("is_location", true);
        if (is_location) {
            getP().requestLocationPermit();
        }
        boolean is_file = SharedPref.getInstance(MainActivity.this).getBoolean("is_file", true);
        if (is_file) {
            getP().requestLocationPermit1();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainShopFragment.onActivityResult(requestCode, resultCode, data);
        mainFindFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerEventBusBase() {
        disposable = BusProvider.getBus().toFlowable(ExitAppEvent.class)
                .subscribe(new Consumer<ExitAppEvent>() {
                    @Override
                    public void accept(ExitAppEvent exitAppEvent) throws Exception {
                        // Exit without login finishes this activity. Exit with login moves from
                        // the my tab to home, if my is current, and broadcasts
                        // com.brinetra.all.ui.OutLoginView.
                        if (exitAppEvent.isExit() && !exitAppEvent.isLogin()) {
                            BusProvider.getBus().unregister(this);
                            finish();
                        } else if (exitAppEvent.isExit() && exitAppEvent.isLogin()) {
                            if (SenHomeApplication.getSenHomeApplication().mainCurrPosition == 4) {
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                                navigation.setSelectedItemId(R.id.home);
                            }
                            Intent intent = new Intent();
                            intent.setAction("com.brinetra.all.ui.OutLoginView");
                            sendBroadcast(intent);
                        }
                    }
                });
        disposableRefresh = BusProvider.getBus().toFlowable(MainRefreshEvent.class)
                .subscribe(new Consumer<MainRefreshEvent>() {
                    @Override
                    public void accept(MainRefreshEvent event) throws Exception {
                        // On a refresh event: rebind push, reload user info, request contacts if
                        // is_mail allows, recheck hasTradableGcut, post MainRefreshEvent(4), and
                        // send message 1001 so that MHandler calls uploadNetIp.
                        if (event.isRefresh()) {
                            MainActivity.this.bindAccountOnPush(String.valueOf(ConfigUtil.USER_ID));
                            getP().getUserInfo();
                            boolean isBool = SharedPref.getInstance(MainActivity.this).getBoolean("is_mail", true);
                            if (isBool) {
                                getP().requestContactPermit();
                            }
                            getP().hasTradableGcut();
                            BusProvider.getBus().post(new MainRefreshEvent(4));
                            mHandler.sendEmptyMessage(1001);
                        }
                    }
                });
        disposableWrite = BusProvider.getBus().toFlowable(WriteInfoEvent.class)
                .subscribe(new Consumer<WriteInfoEvent>() {
                    @Override
                    public void accept(WriteInfoEvent writeInfoEvent) throws Exception {
                        // In debug builds the request's class name, url, params and data are
                        // written to the error log; resetLogin runs in every case.
                        if (ConfigUtil.sIsDebug) {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("class name =").append(writeInfoEvent.getName()).append("\n");
                            buffer.append("api service url =").append(writeInfoEvent.getUrl()).append("\n");
                            buffer.append("api service params =").append(writeInfoEvent.getParams()).append("\n");
                            buffer.append("api service data =").append(writeInfoEvent.getData()).append("\n");
                            getP().saveErrorLog(buffer.toString());
                        }
                        resetLogin();
                    }
                });
        disposableAdvert = BusProvider.getBus().toFlowable(AdvertEvent.class)
                .subscribe(new Consumer<AdvertEvent>() {
                    @Override
                    public void accept(AdvertEvent advertEvent) throws Exception {
                        // Empty type names are ignored; otherwise the presenter shows the advert
                        // for that page name, such as Page_Home posted by the home tab.
                        if (!TextUtils.isEmpty(advertEvent.getTypeName())) {
                            getP().showAdvertView(advertEvent.getTypeName());
                        }
                    }
                });
        disMenu = BusProvider.getBus().toFlowable(MainMenuEvent.class)
                .subscribe(new Consumer<MainMenuEvent>() {
                    @Override
                    public void accept(MainMenuEvent menuEvent) throws Exception {
                        // goodsUrlType 0 forces the bottom bar visible whatever the event says;
                        // otherwise the event's isShow decides.
                        if (SenHomeApplication.getSenHomeApplication().goodsUrlType == 0) {
                            navigation.setVisibility(View.VISIBLE);
                        } else if (menuEvent.isShow()) {
                            navigation.setVisibility(View.VISIBLE);
                        } else {
                            navigation.setVisibility(View.GONE);
                        }
                    }
                });
        disposableSlide = BusProvider.getBus().toFlowable(SlideEvent.class)
                .subscribe(new Consumer<SlideEvent>() {
                    @Override
                    public void accept(SlideEvent slideEvent) throws Exception {
                        // Only refresh events whose isType is false update the unread dot.
                        if (slideEvent.isRefresh() && !slideEvent.isType()) {
                            showReadPoint();
                        }
                    }
                });
        weatherLoaction = BusProvider.getBus().toFlowable(WeatherLocationEvent.class)
                .subscribe(new Consumer<WeatherLocationEvent>() {
                    @Override
                    public void accept(WeatherLocationEvent slideEvent) throws Exception {
                        // Any WeatherLocationEvent restarts location through initLocation; the
                        // event's fields are not read.
                        getP().initLocation();
                    }
                });
    }

    /**
     * Reads the cached unread-message bean from SharedPref and shows the dot when any of its
     * contact, device, share or system message fields is non-null.
     */
    private void showReadPoint() {
        MySelfNoReadMsgResult.DataBean dataBean = SharedPref.getInstance(context).getPreferences(MySelfNoReadMsgResult.class.getName(), new MySelfNoReadMsgResult.DataBean());
        if (dataBean != null) {
            if (dataBean.getContactMsg() != null||dataBean.getDeviceMsg() != null||dataBean.getShareMsg() != null ||dataBean.getSysMsg() != null){
                mPoint.setVisibility(View.VISIBLE);
            }else {
                mPoint.setVisibility(View.GONE);
            }
        }else {
            mPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Logs in again with the stored telephone and key when either one is non-empty; when both are
     * empty, server_token is cleared instead.
     */
    private void resetLogin() {
        String telephone = SharedPref.getInstance(context).getString("telephone", "");
        String key = SharedPref.getInstance(context).getString("key", "");

        if (!TextUtils.isEmpty(telephone) || !TextUtils.isEmpty(key)) {
            getP().loginToServer(telephone, key);
        } else {
            SharedPref.getInstance(context).putString("server_token", "");
        }
    }

    /**
     * Fades between title and weather as the home content scrolls. alphaTitle is the unscrolled
     * fraction of scrollRangeTop and alphaWeather is its complement. Example: a range of 200 and
     * an offset of -50 give 150/200 = 0.75 for the title and 0.25 for the weather. The values are
     * always stored but reach the views only on the home tab.
     */
    public void setAnimate(int verticalOffset, float scrollRangeTop) {
        alphaTitle = (scrollRangeTop - Math.abs(verticalOffset)) / scrollRangeTop;
        alphaWeather = 1 - alphaTitle;
        if (navigation.getSelectedItemId() == R.id.home) {
            tv_titlebar_text.setAlpha(alphaTitle);
            ll_weather_top.setAlpha(alphaWeather);
            llView.setAlpha(alphaWeather);
            llView2.setAlpha(alphaWeather);
            llLocation.setAlpha(alphaTitle);
        } else {
            tv_titlebar_text.setAlpha(1);
            ll_weather_top.setAlpha(0);
        }
    }

    private long startClickTime;

    /**
     * Empty body, so the calls from initData and the tab listener have no effect.
     */
    private void setStatusBarSpace() {

    }

    /**
     * Screen on/off watcher, created in initData and unregistered in onDestroy.
     */
    private DeviceScreenUtil mScreenUtil;

    /**
     * Built in initData on the UI thread, so it uses that thread's looper. It dispatches presenter
     * work by message code: 1001 calls uploadNetIp, 3003 calls getContactSplit, and other codes
     * are ignored.
     */
    public class MHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    getP().uploadNetIp();
                    break;
                case 3003:
                    getP().getContactSplit();
                    break;
            }
        }
    }

    /**
     * Declares two String getters for an implementing class to provide.
     */
    public interface JavaScriptInterface {
        String getACStartTime();

        String getACEndTimeAndConnect();
    }

    /**
     * Icons packed without gaps: positions 0..10 hold w0..w10, 11..18 hold w13..w20, 19..26 hold
     * w29..w36 and 27..29 hold w44..w46. The offsets in setWeather depend on this order.
     */
    public int[] wIcons = {R.drawable.w0,
            R.drawable.w1,
            R.drawable.w2,
            R.drawable.w3,
            R.drawable.w4,
            R.drawable.w5,
            R.drawable.w6,
            R.drawable.w7,
            R.drawable.w8,
            R.drawable.w9,
            R.drawable.w10,
            R.drawable.w13,
            R.drawable.w14,
            R.drawable.w15,
            R.drawable.w16,
            R.drawable.w17,
            R.drawable.w18,
            R.drawable.w19,
            R.drawable.w20,
            R.drawable.w29,
            R.drawable.w30,
            R.drawable.w31,
            R.drawable.w32,
            R.drawable.w33,
            R.drawable.w34,
            R.drawable.w35,
            R.drawable.w36,
            R.drawable.w44,
            R.drawable.w45,
            R.drawable.w46};

}
