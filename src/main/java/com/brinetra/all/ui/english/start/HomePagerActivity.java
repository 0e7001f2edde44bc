/*
 * Runs the English home screen: a header that switches between a sign-in prompt and the user's
 * name, avatar and city, a horizontal strip of place tabs, and a ViewPager of device cards with a
 * page indicator. initData sets up the status bar, asks for location, measures the display into
 * point, subscribes to language events and builds the banner before the presenter starts; onResume
 * then refreshes login views, user info, places and devices. Results come back through the public
 * methods addTab, setPlaceData and updateUserInfoView. The fields tabIndex and currPosition tie
 * the tab strip, the banner and the indicator together, and swiping past the first or last card
 * moves to the neighbouring place tab.
 */
package com.brinetra.all.ui.english.start;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.ENHomeDeviceAdapter;
import com.brinetra.all.adapter.ENHomePlaceAdapter;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.aop.permission.annotation.NeedPermission;
import com.brinetra.all.aop.permission.annotation.PermissionCanceled;
import com.brinetra.all.aop.permission.bean.CancelBean;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.bus.LanguageChangeEvent;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.model.UserInfoResult;
import com.brinetra.all.present.english.start.HomePagerP;
import com.brinetra.all.ui.device.DeviceIotActivity;
import com.brinetra.all.ui.device.DevicesGuideActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.setting.AccountSettingActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.widget.AdvertisingView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XStatusBarHelper;

/**
 * The activity is also the device adapter's callback, so card delete, card tap and add-device
 * actions arrive in onClickDelete, onClickItem and onAddDevices.
 */
public class HomePagerActivity extends BaseActivity<HomePagerP> implements ENHomeDeviceAdapter.OnENHomeCallBack {

    @BindView(R.id.viewPager)
    public ViewPager mBanner;
    @BindView(R.id.indicatorLayout)
    public LinearLayout mIndicatorLayout;
    @BindView(R.id.homeUserLayout)
    public RelativeLayout mUserLayout;
    @BindView(R.id.containerLayout)
    public LinearLayout mContainerLayout;
    @BindView(R.id.signInLayout)
    public LinearLayout mSignLayout;
    @BindView(R.id.topLayout)
    public LinearLayout mTopLayout;
    @BindView(R.id.placeLayout)
    public LinearLayout mPlaceLayout;
    @BindView(R.id.homePagerPicture)
    public ImageView mHeader;
    @BindView(R.id.homePagerName)
    public TextView mNickName;
    @BindView(R.id.homePagerAddress)
    public TextView mAddress;
    @BindView(R.id.hScrollView)
    public HorizontalScrollView mHScrollView;

    /**
     * Holds the language-event subscription so that onDestroy can release it.
     */
    private Disposable disposable;
    private AdvertisingView mDialog;//场所列表对话框
    /**
     * Real display size in pixels, filled in initData before initBanner because the adapter is
     * built with it; it also sizes the tab scroll offsets and the place dialog width.
     */
    public Point point;
    private ENHomeDeviceAdapter mAdapter;
    private long mExitTime;//退出时间
    /**
     * When non-zero, setPlaceData opens the banner on the device with this did and then resets it
     * to 0, so it is used only once.
     */
    public static int addNewDid = 0;
    /**
     * Index of the selected place tab, kept in step by setTvChecked.
     */
    private int tabIndex = 0;
    /**
     * Index of the current banner page; it drives which indicator dot is selected.
     */
    private int currPosition = 0;
    /**
     * X position of the last ACTION_DOWN on the banner, compared against the ACTION_UP position to
     * tell swipe direction.
     */
    private float m_down = 0;

    @Override
    public HomePagerP newP() {
        return new HomePagerP();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(HomePagerActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        updateResources(this, 1);
        setStatusBarColor(getResources().getColor(R.color.transparent));
        setStatusBarSpace();
        XStatusBarHelper.immersiveStatusBar(context, 0f);
        XStatusBarHelper.setStatusBarDarkMode(context);
        requestLocationPermission();
        // The size must be read before initBanner, which hands point to the adapter.
        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        registerEvent();
        initBanner();
        getP().initRealm();
        getP().getConfigure();
    }

    private void registerEvent() {
        disposable = BusProvider.getBus().toFlowable(LanguageChangeEvent.class).subscribe(new Consumer<LanguageChangeEvent>() {
            @Override
            public void accept(LanguageChangeEvent event) throws Exception {
                // Only type 1 closes this screen; other language events are ignored.
                if (event.getType() == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or account screens redraws the header
        // and reloads the data.
        isLoginView();
        getP().requestLocationPermit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription and the Realm opened in initData, pairing the setup done
        // in initData.
        unSubscribeRxBus(disposable);
        getP().closeRealm();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBanner() {
        mAdapter = new ENHomeDeviceAdapter(HomePagerActivity.this, point);
        mBanner.setAdapter(mAdapter);
        // Placeholder pages from the presenter keep the banner filled until real device data
        // reaches setPlaceData.
        mAdapter.setData(getP().getEmptyData());
        // Turning off child clipping and keeping two pages alive on each side lets neighbouring
        // cards stay drawn beside the current one; the margin is 5 px.
        mBanner.setClipChildren(false);
        mBanner.setOffscreenPageLimit(2);
        mBanner.setPageMargin(5);
        mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds every dot on each page change so only the new page's dot is selected.
                currPosition = position;
                initIndicatorView(mAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener always returns false, so the ViewPager still performs its own swipe and
        // this code only adds tab switching at the ends. A move of more than 10 px counts as a
        // swipe; e.g. down at x=300 and up at x=250 gives 50, the first branch, and if the last
        // card is showing and a later tab exists, the next tab is selected.
        mBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    //居中 继续
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float m_up = event.getX();
                        if (m_down - m_up > 10) {
                            //向右滑动
                            if (tabIndex >= getP().sceneModels.size() - 1) {
                                return false;
                            } else {
                                if (currPosition == mAdapter.getData().size() - 1 && tabIndex < getP().sceneModels.size() - 1) {
                                    //滑到最右边 顺着继续
                                    tabIndex += 1;
                                    // Offset is tabIndex plus tabIndex times a third of the screen
                                    // width; with point.x 1080 and tabIndex 2 that is 2 + 2*360 =
                                    // 722 px.
                                    mHScrollView.scrollTo((tabIndex) + ((tabIndex) * (point.x / 3)), 0);
                                    setTvChecked(tabIndex);
                                    getP().getDevice(tabIndex);
                                }
                            }
                        } else if (m_down - m_up < -10) {
                            //向左滑动--确定层级关系
                            if (tabIndex <= 0) {
                                return false;
                            } else {
                                if (currPosition == 0 && tabIndex > 0) {
                                    tabIndex -= 1;
                                    mHScrollView.scrollTo((tabIndex) + ((tabIndex) * (point.x / 3)), 0);
                                    setTvChecked(tabIndex);
                                    getP().getDevice(tabIndex);
                                }
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Stores the start position that the next ACTION_UP compares against.
                        m_down = event.getX();
                    }
                } catch (Exception e) {
                    // Any failure is only logged and the touch still falls through to the
                    // ViewPager.
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Passing true draws pages in reverse order while the transformer scales them.
        mBanner.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void isLoginView() {
        // The sign-in layout and the user and container layouts are always shown opposite to each
        // other.
        mSignLayout.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
        mUserLayout.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        mContainerLayout.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        // Falls back to "--" when no city has been stored yet.
        mAddress.setText(SharedPref.getInstance(context).getString("gps_location_city_detail", "--"));
        getP().getUserInfo();
        // Resets to the first tab before the scene list is requested, so every resume starts on
        // tab 0.
        tabIndex = 0;
        getP().getSceneListFromServer(tabIndex);
        getP().getMyAllDevice();
    }

    public void onLogin(View view) {
        Router.newIntent(context).to(ENLoginActivity.class).launch();
    }

    private void setStatusBarSpace() {
        int statusBarHeight = new SystemBarTintManager(context).getConfig().getStatusBarHeight();
        // Scales the status bar height to a 1080-wide design; a 72 px bar on a 1440 px wide screen
        // gives 1080*72/1440 = 54 px. Multiplying first keeps integer precision.
        int topPadding = 1080 * statusBarHeight / ActivityUtil.getScreenWidthMetrics(context);
        mTopLayout.setPadding(0, topPadding, 0, 0);
    }

    public void updateUserInfoView(UserInfoResult result) {
        // The username fills "%s's home", and the same drawable is used as both the loading and
        // the error image.
        mNickName.setText(String.format("%s's home", result.getData().getUsername()));
        ImageUtil.loadCircleImage(context, result.getData().getImage(), R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, mHeader);
    }

    public void addTab(List<SceneModel> list, int index) {
        // A null or empty list, or an unbound layout, leaves the existing tabs untouched.
        if (list == null || list.size() == 0 || mPlaceLayout == null) {
            return;
        }
        // All tabs are rebuilt from scratch on each call.
        if (mPlaceLayout.getChildCount() > 0) {
            mPlaceLayout.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View room = View.inflate(context, R.layout.home_pager_place_layout, null);
            TextView name = room.findViewById(R.id.name);
            name.setText(list.get(i).getName());
            name.setSelected(i == 0);
            // Final copy of the loop index for the click listener.
            final int k = i;
            room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores rapid repeat taps, and tapping the already selected tab reloads
                    // nothing.
                    if (ActivityUtil.isFastClickShort(2)) {
                        return;
                    }
                    if (tabIndex != k) {
                        setTvChecked(k);
                        getP().getDevice(k);
                    }
                }
            });
            mPlaceLayout.addView(room);
        }
        // Clamps the requested tab to the last one; with 3 tabs an index of 5 becomes 2.
        if (index > mPlaceLayout.getChildCount() - 1) {
            index = mPlaceLayout.getChildCount() - 1;
        }
        setTvChecked(index);
        getP().getDevice(index);
    }

    /**
     * Also updates tabIndex; an index matching no child leaves every tab unselected.
     */
    private void setTvChecked(int index) {
        tabIndex = index;
        try {
            for (int i = 0; i < mPlaceLayout.getChildCount(); i++) {
                mPlaceLayout.getChildAt(i).findViewById(R.id.name).setSelected(index == (i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets currPosition to 0 unless the list holds addNewDid. For example, with addNewDid 57 and
     * the device at index 2 having did 57, the banner opens on page 2 and addNewDid returns to 0.
     * An empty or null list shows placeholder pages and a count of 0.
     */
    public void setPlaceData(List<MyAllDevice> data) {
        currPosition = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (addNewDid != 0 && data.get(i).getDid() == addNewDid) {
                    addNewDid = 0;
                    currPosition = i;
                    break;
                }
            }
            // Setting the adapter again makes the ViewPager drop its old pages before the new data
            // is shown.
            mBanner.setAdapter(mAdapter);
            mAdapter.setData(data);
            mBanner.setCurrentItem(currPosition);
            // The second argument only flags that devices exist; the page count decides between
            // dots and text.
            updateIndicatorData(data.size(), 1);
        } else {
            mAdapter.setData(getP().getEmptyData());
            updateIndicatorData(0, 0);
        }
    }

    /**
     * Builds a fresh dialog on each tap, listing every place from the presenter's sceneModels;
     * only the first row gets setShow(true), and the row matching tabIndex is marked selected.
     */
    public void onPlaceIndexClick(View view) {
        AdvertisingView.Builder builder = new AdvertisingView.Builder(context);
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.home_pager_place_dialog_layout, null);
        RecyclerView recyclerView = viewDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ENHomePlaceAdapter placeAdapter = new ENHomePlaceAdapter();
        recyclerView.setAdapter(placeAdapter);
        List<TypeModel> list = new ArrayList<>();
        if (getP().sceneModels.size() > 0) {
            for (int i = 0; i < getP().sceneModels.size(); i++) {
                TypeModel model = new TypeModel();
                model.setName(getP().sceneModels.get(i).getName());
                model.setShow(i == 0);
                model.setSelect(tabIndex == i);
                list.add(model);
            }
        }
        placeAdapter.setData(list);
        placeAdapter.setCallBack(new ENHomePlaceAdapter.OnHomePlaceCallBack() {
            @Override
            public void onClickName(int position) {
                // Moves the tab strip 200 px right only while its content extends past the visible
                // area.
                if (mHScrollView.getChildAt(0).getMeasuredWidth() > mHScrollView.getWidth() + mHScrollView.getScrollX()) {
                    mHScrollView.scrollTo(mHScrollView.getScrollX() + 200, 0);
                }
                setTvChecked(position);
                getP().getDevice(position);
                mDialog.dismiss();
            }

            @Override
            public void onClickImg() {
                mDialog.dismiss();
            }
        });
        // Dialog width is 90% of the screen width; 1080 px gives 972 px.
        mDialog = builder.setContentView(viewDialog)
                .setCancelOnTouch(true)
                .setWidth((int) (point.x * 0.9))
                .setStyle(R.style.myDialog)
                .addViewClick(R.id.manager, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        jumpPlace();
                    }
                })
                .build();
        if (!mDialog.isShowing()) mDialog.show();
    }

    /**
     * Requires fine location under request code 2; dealCancelPermission only reacts to code 1, so
     * declining here shows no tip.
     */
    @NeedPermission(requestCode = 2, value = Manifest.permission.ACCESS_FINE_LOCATION)
    private void jumpPlace() {
        PlaceManageActivity.launch(context);
    }

    /**
     * With at most one page or no devices, a text count is shown instead of dots and hidden after
     * 1000 ms; one device shows 1, an empty list shows 0. Otherwise one dot is drawn per page.
     */
    private void updateIndicatorData(int size, int devicesSize) {
        if (size <= 1 || devicesSize == 0) {
            mIndicatorLayout.removeAllViews();
            View view = LayoutInflater.from(context).inflate(R.layout.home_pager_indicator_layout, null);
            TextView name = view.findViewById(R.id.name);
            name.setText(String.format(getString(R.string.en_home_pager_device_size), (devicesSize == 0) ? 0 : size));
            mIndicatorLayout.addView(view);
            // Posts to the looper of the calling thread, which here is the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    name.setVisibility(View.GONE);
                }
            }, 1000);
        } else {
            initIndicatorView(size);
        }
    }

    /**
     * One dot per page with 20 px margins; only the dot at currPosition is selected.
     */
    private void initIndicatorView(int size) {
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < (size); i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(20, 20, 20, 20);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.my_home_pager_indicator_bg);
            view.setSelected(i == currPosition);
            mIndicatorLayout.addView(view);
        }
    }

    /**
     * Reloads the devices of the currently selected tab.
     */
    public void onDeleteSuccess() {
        getP().getDevice(tabIndex);
    }

    @Override
    public void onClickDelete(int position) {
        // The did is read when the dialog opens, so confirming deletes the device that was tapped
        // at that moment.
        final int did = mAdapter.getData().get(position).getDid();
        DialogUtil.showDefaultDialog(context, getString(R.string.en_home_pager_delete_message), getString(R.string.default_ok),
                getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        getP().deleteDeviceFromServer(String.valueOf(did));
                    }
                });
    }

    @Override
    public void onClickItem(int position) {
        // Stores the tapped device in ConfigUtil and Constants before navigating. Only model
        // IBS100, matched ignoring case, opens a screen: the guide until the is_show_ibs_guide
        // flag is true, then the device screen. Other models only get a toast.
        String model = mAdapter.getData().get(position).getProductModel();
        ConfigUtil.CURRENT_DEVICE_ID = mAdapter.getData().get(position).getDid();
        Constants.childItem = mAdapter.getData().get(position);
        if (!TextUtils.isEmpty(model) && model.equalsIgnoreCase("IBS100")) {
            if (!SharedPref.getInstance(context).getBoolean("is_show_ibs_guide", false)) {
                Router.newIntent(context).to(DevicesGuideActivity.class)
                        .putString("product_devices_label_name", mAdapter.getData().get(position).getRoomname())
                        .putString("product_model", model)
                        .putString("anti_fake_codeid", mAdapter.getData().get(position).getAntiFakeCodeId())
                        .launch();
            } else {
                Router.newIntent(context).to(DeviceIotActivity.class)
                        .putInt("product_devices_did", mAdapter.getData().get(position).getDid())
                        .putString("product_devices_label_name", mAdapter.getData().get(position).getRoomname())
                        .putString("anti_fake_codeid", mAdapter.getData().get(position).getAntiFakeCodeId())
                        .putString("product_model", model).launch();
            }
        } else {
            showTs(getString(R.string.en_home_device_show));
        }
    }

    @CheckLoginTrace
    @Override
    public void onAddDevices() {
        // Same destination as onAddDevice, which is reached from a view click instead of the
        // adapter.
        Router.newIntent(context).to(ENAddDeviceActivity.class).launch();
    }

    @CheckLoginTrace
    public void onAddDevice(View view) {
        Router.newIntent(context).to(ENAddDeviceActivity.class).launch();
    }

    @CheckLoginTrace
    public void onHeaderClick(View view) {
        AccountSettingActivity.launch(context);
    }

    /**
     * Between -1 and 1 the scale runs from 0.8 to 1.0; at position 0.5, scale = 0.8 + 0.5*0.2 =
     * 0.9, alpha is also 0.9, and the page shifts -1.8 px toward the centre. Beyond that range
     * pages stay at the minimum scale.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private float MAX_SCALE = 1.0f;
        private float MIN_SCALE = 0.8f;
        private float MIN_Alpha = 0.8f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                float alphaFactor = MIN_Alpha + (1 - Math.abs(position)) * (MAX_SCALE - MIN_Alpha);
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha(alphaFactor);
            } else {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_Alpha);
            }
        }
    }

    @PermissionCanceled
    public void dealCancelPermission(CancelBean cancelBean){
        // Only the location request in requestLocationPermission, code 1, shows the cancel tip.
        if (cancelBean.getRequestCode() == 1) {
            showTs(getString(R.string.en_location_permission_tip_cancel));
        }
    }

    @NeedPermission(requestCode = 1, value = Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestLocationPermission() {
        // The body runs only after the annotation's permission check lets the call through.
        getP().initLocation();
    }

    public void onLocationAddress(View view) {
        // Restarts location only when permission is already granted; otherwise the tap does
        // nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showTs("Relocation...");
            getP().initLocation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first back press always shows the toast; a second
            // press within 2000 ms exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showTs("Press again to exit the app");
                mExitTime = System.currentTimeMillis();
            } else {
                exitApp();
            }
            // Back is always consumed here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_home_pager;
    }
}
