/*
 * Runs the launch screen. It restores the saved token and user id, opens a Realm and starts
 * presenter calls for the splash advert, city data and app versions. Half a second later it fills
 * ll_root with a welcome image, an advert image or an advert video fragment. The choice reads
 * mRules, a list of daily time windows each with a display limit, and a per-day counter in
 * SharedPref keyed by date plus window start and end. AdFragment reads the public fields such as
 * showTime, imgUrl and redirectTo and calls back toAnotherActivity or signOutActivity, while
 * clickAd lets onResume move on after the user comes back from elsewhere.
 */
package com.brinetra.all.ui.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.aop.english.FunctionAspectJ;
import com.brinetra.all.aop.english.FunctionTrace;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.model.SplashAdvertResult;
import com.brinetra.all.present.start.WelcomeActP;
import com.brinetra.all.ui.start.fragment.AdFragment;
import com.brinetra.all.ui.start.fragment.WelcomeFragment;
import com.brinetra.all.ui.start.fragment.WelcomeVideoFragment;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;

import io.realm.Realm;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WelcomeActivity extends BaseActivity<WelcomeActP> {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;



    /**
     * Opened in initData, handed to the presenter's addCityDataBase, and closed in onDestroy when
     * not null.
     */
    public Realm realm;
    /**
     * Once true, every onResume asks the presenter to move on; finish and toAnotherActivity set
     * it.
     */
    public boolean clickAd;
    /**
     * Display count for the current window as read from SharedPref; -1 means today's window has no
     * entry yet, which addFragment treats like 0 and then stores 1.
     */
    private int number;
    /**
     * getAdvertType returns this value unchanged when a rule allows a display, so the fragment
     * type is whatever it holds at that moment: 0 welcome image, 1 advert image, 2 advert video.
     */
    public int position = 0;
    /**
     * Null or empty makes getAdvertType pick the welcome image.
     */
    public List<SplashAdvertResult.DisplayRules> mRules;
    /**
     * Seconds the advert runs; AdFragment turns it into milliseconds for the progress ring.
     */
    public int showTime = 3;
    public String imgUrl;
    public String videoUrl;
    public String redirectTo = "";
    public int activityId = 0;
    public int channelId = 0;
    private Dialog tipsDialog;
    /**
     * Start and end of the rule getAdvertType looked at last; with today's date they form the
     * SharedPref key of the display counter.
     */
    private String currStartTime = "";
    private String currEndTime = "";
    public boolean hasLogin;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("测试111", "1111111onCreate");
        // When the launcher starts this activity on top of a task that already exists, it finishes
        // at once, so the existing screen shows instead of a second launch screen.
        if (!isTaskRoot()) {
            Log.d("测试111", "222222onCreate");
            Intent intent = getIntent();
            String action = intent.getAction();
            Log.d("测试111", "55656546456onCreate");
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                Log.d("测试111", "345345345345353onCreate");
                finish();
            }

        }

    }

    @Override
    public void finish() {
        // Setting clickAd here means a later onResume, if one comes, also moves on.
        clickAd = true;
        super.finish();
    }


    @Override
    protected void onDestroy() {
        if (realm != null) {
            RealmUtil.getInstance().closeRealm(realm);
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.d("测试111", "2222222222222222222initData");
        // Same guard as in onCreate; the return keeps the realm, the presenter calls and the
        // delayed fragment from starting on a finishing activity.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        ConfigUtil.SERVER_TOKEN = SharedPref.getInstance(WelcomeActivity.this).getString("server_token", "");
        ConfigUtil.USER_ID = SharedPref.getInstance(WelcomeActivity.this).getInt("user_id", 0);
        // On the first launch of a day the stored counter is reset to 0 before it is read.
        if (!isShowAdFragment()) {
            SharedPref.getInstance(context).putInt("welcome_advert_number", 0);
        }
        number = SharedPref.getInstance(context).getInt("welcome_advert_number",0);
        realm = RealmUtil.getInstance().getRealm();
        getP().getSplashAdvert();//获得启动广告
        getP().addCityDataBase(realm);
        getP().selectAppVersions();
        // addFragment runs 500 ms later on the main thread; if the presenter has not filled mRules
        // by then, getAdvertType sees no rules and the welcome image is chosen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("测试111", "44444444444444444");
                // 调用前先通知切面
                try {
                    // A join point for addFragment is built and passed to
                    // FunctionAspectJ.beforeCallMethod before the call; any throwable from either
                    // is rethrown unwrapped through rethrow.
                    JoinPoint joinPoint = Factory.makeJP(addFragmentJoinPoint, null, WelcomeActivity.this);
                    FunctionAspectJ.aspectOf().beforeCallMethod(joinPoint);
                    addFragment();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        }, 500);
        boolean isPrivacy = SharedPref.getInstance(WelcomeActivity.this).getBoolean("is_privacy",false);
        // Login is tried only once the privacy dialog has been accepted and a telephone number is
        // stored.
        if (isPrivacy&&!Kits.Empty.check(SharedPref.getInstance(WelcomeActivity.this).getString("telephone",""))){
            getP().loginToServer();
        }

        Log.d("测试111", "333333333333333333333333");


    }

    /**
     * Takes milliseconds; AdFragment passes showTime*1000.
     */
    public void startEvent(final int timePlay) {
        getP().initEvent(timePlay);

    }

    @Override
    public int getLayoutId() {
        return R.layout.start_act_welcom;
    }


    @Override
    public WelcomeActP newP() {
        return new WelcomeActP();
    }



    /**
     * 今天是否已经显示过广告页面
     * @return
     */
    private boolean isShowAdFragment(){
        Log.d("测试111", "99999999999999999999999999");
        // True when show_ad_time, which addFragment writes, falls on today; a missing value reads
        // as 0 and counts as not shown today.
        long showAdTime=SharedPref.getInstance(context).getLong("show_ad_time",0);
        if(Kits.Date.isSameDay(showAdTime,System.currentTimeMillis())){//今天已经显示过
            return true;
        }else {//今天还没有显示过
            return false;
        }
    }

    /**
     * 返回时退出程序
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen after the user already chose to move on continues to the next
        // screen.
        if (clickAd) {
            getP().toAnotherActivity();
        }
    }

    public void toAnotherActivity(){
        clickAd=true;
        getP().toAnotherActivity();
    }

    public void signOutActivity(){
        finish();
    }

    static {
        // This runs before the field declaration below in textual order; that declaration has no
        // initializer, so the join point assigned here is kept.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart addFragmentJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("WelcomeActivity.java", WelcomeActivity.class);
        addFragmentJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("2", "addFragment", "com.brinetra.all.ui.start.WelcomeActivity", "", "", "", "void"), 48);
    }

    /**
     * Casting to the type parameter T lets a checked Throwable escape Runnable.run without
     * wrapping; the RuntimeException return type is never produced and only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    //根据情况跳转不同
    @FunctionTrace
    private void addFragment(){
        Log.d("测试111","UUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUU");
        // Clears views left by an earlier call so only one screen sits in ll_root.
        if (ll_root.getChildCount()>0){
            ll_root.removeAllViews();
        }
        // languageType 1 always gets the welcome image and skips the advert rules.
        if(SenHomeApplication.getSenHomeApplication().languageType==1){
            position=0;
        }else {
            position = getAdvertType();
        }
        ActivityUtil. changeAppLanguage(context,SenHomeApplication.getSenHomeApplication().languageType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (position == 0) {//欢迎图片
            fragmentTransaction.add(R.id.ll_root, new WelcomeFragment());
            fragmentTransaction.commit();
        } else if (position == 1) {//启动广告
            fragmentTransaction.add(R.id.ll_root, new AdFragment());
            fragmentTransaction.commit();
        } else if (position == 2) {//广告视频
            fragmentTransaction.add(R.id.ll_root, new WelcomeVideoFragment());
            fragmentTransaction.commit();
        }
        // For an advert, today's window counter goes up. For example, no entry reads -1 and stores
        // 1, and a stored 2 stores 3. Stamping show_ad_time keeps the next launch today from
        // resetting the counter.
        if (position != 0) {
            if(number<=0){
                SharedPref.getInstance(context).putInt(String.format("%s,%s,%s",Kits.Date.getYmd(Kits.Date.getCurrentTime()),currStartTime,currEndTime),1);
            }else {
                SharedPref.getInstance(context).putInt(String.format("%s,%s,%s",Kits.Date.getYmd(Kits.Date.getCurrentTime()),currStartTime,currEndTime),number+1);
            }
            SharedPref.getInstance(context).putLong("show_ad_time",System.currentTimeMillis());
        }
    }

    /**
     * type 0欢迎图片 1启动广告 2广告视频
     * @return
     */
    private int getAdvertType(){
        Log.d("测试111", "asdasdasdasdasdgetAdvertType");
        // Rules are tried in list order; the first whose window and limit allow a display wins.
        if (mRules!=null&&mRules.size()>0) {
            for (SplashAdvertResult.DisplayRules rules : mRules) {
                currStartTime=rules.getStartTime();
                currEndTime=rules.getEndTime();
                // Key is "date,start,end"; -1 when nothing is stored for that window today.
                number=SharedPref.getInstance(context).getInt(String.format("%s,%s,%s",Kits.Date.getYmd(Kits.Date.getCurrentTime()),currStartTime,currEndTime),-1);
                String hm = Kits.Date.getHm(Kits.Date.getCurrentTime());
                //当前时间在规则的开始和结束时间之间，并且该时段内显示次数没有超过设置的次数时，显示广告
                try {
                    // Only a result of 1 from both comparisons counts as inside the window; any
                    // other result, or an exception such as a non-numeric displayTimes, moves on
                    // to the next rule.
                    int result=Kits.Date.getTimeCompareSize(hm,rules.getStartTime());
                    if (result==1) {
                        int result2=Kits.Date.getTimeCompareSize(rules.getEndTime(),hm);
                        if (result2==1) {
                            // "-1" means no limit: the counter is reset to 0 on each pass, so it
                            // never reaches a limit.
                            if (rules.getDisplayTimes().equals("-1")){
                                number=0;
                                SharedPref.getInstance(context).putInt(String.format("%s,%s,%s",Kits.Date.getYmd(Kits.Date.getCurrentTime()),rules.getStartTime(),rules.getEndTime()),number);
                                return position;
                            }else if(number<Integer.parseInt(rules.getDisplayTimes())){
                                return position;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // No rule matched, so the welcome image is chosen; currStartTime and currEndTime still
            // hold the last rule's window.
            return 0;
        }else {
            return 0;
        }
    }


}
