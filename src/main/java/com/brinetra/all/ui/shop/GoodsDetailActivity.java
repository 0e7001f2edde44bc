/*
 * Shows one shop product: its goods id arrives as the "data" intent extra, and each onResume asks
 * the presenter to fetch details, which come back through updateUi. updateUi stores the result in
 * dataBean and fills the views, and every later step reads that shared field. The views at the top
 * are built in a separately inflated headView that only appears on screen as the header of the
 * rv_img list. The page also runs a picture carousel with dot indicators, a collect toggle that
 * goes through login when needed, links that open in the browser, and a share sheet.
 */
package com.brinetra.all.ui.shop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.hedgehog.ratingbar.RatingBar;
import com.brinetra.all.R;
import com.brinetra.all.adapter.GoodDetailItemAdapter;
import com.brinetra.all.adapter.GoodsImageAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.GoodsDetailResult;
import com.brinetra.all.present.shop.GoodsDetailP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.start.LoginActivity;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.GuidePagerAdapter;
import com.brinetra.all.widget.LaybelLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter calls arrive through updateUi, collectOk and cancelCollectOk; getP() supplies the
 * GoodsDetailP made in newP.
 */
public class GoodsDetailActivity extends BaseTitleActivity<GoodsDetailP> {
    ViewPager vpGuide;
    LinearLayout ll_content;
    RatingBar ratingbar;
    LaybelLayout lineBreakLayout;
    RecyclerView recyclerView;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    TextView tvRealPrice; //现价
    TextView tvOriginalPrice;//原价
    TextView deviceName; //设备名
    TextView deviceModel; //设备型号
    GoodsDetailResult.DataBean dataBean;
    /**
     * -1 means the intent had no "data" extra, and then no detail request is made.
     */
    int goodsId;
    @BindView(R.id.iv_collect_left)
    ImageView ivCollectLeft;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_coolect)
    LinearLayout ll_coolect;
    LinearLayout llPeitao;
    LinearLayout llTuwen;
    ImageView iv_ad;
    /**
     * Read from the "isToMainActivity" extra; the value 1 makes finish open MainActivity for a
     * logged-in user.
     */
    private int isToMainActivity = 0;
    /**
     * Set when collect is tapped while logged out, so the collect can be repeated once the user
     * returns logged in.
     */
    private boolean isNotloginCollect;
    /**
     * Advances the carousel one page per message, wrapping with a modulo. With 3 pictures on page
     * 2, (2 + 1) % 3 = 0 goes back to the first. It then queues the next message itself, so one
     * delayed message keeps the carousel running every 3000 ms.
     */
    private Handler handlerChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = (vpGuide.getCurrentItem() + 1) % dataBean.getShowPictures().size();
            vpGuide.setCurrentItem(index);
            setIndicator(index);
            handlerChange.sendEmptyMessageDelayed(0, 3000);
        }
    };

    GuidePagerAdapter pagerAdapter;

    View headView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending carousel messages are dropped before the handler is cleared, so no queued tick
        // can reach the destroyed views.
        handlerChange.removeCallbacksAndMessages(null);
        handlerChange = null;

        if (pagerAdapter != null) {
            pagerAdapter.onDestroy();
            pagerAdapter = null;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.shop_act_good_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because the price, rating and carousel fields used below are only found
        // in headView.
        initView();
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("商品详情");
        // When this call returns 0, the status bar is tinted gray_cc.
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(
                    R.color.gray_cc));
        }
        goodsId = getIntent().getIntExtra("data", -1);
        isToMainActivity = getIntent().getIntExtra("isToMainActivity", 0);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        initShare();
    }

    private void initView() {
        headView = View.inflate(context,R.layout.shop_item_head,null);
        vpGuide = (ViewPager) headView.findViewById(R.id.vp_guide);
        ll_content = (LinearLayout) headView.findViewById(R.id.ll_content);
        ratingbar = (RatingBar) headView.findViewById(R.id.ratingbar);
        lineBreakLayout = (LaybelLayout) headView.findViewById(R.id.lineBreakLayout);
        recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        llPeitao = (LinearLayout) headView.findViewById(R.id.ll_peitao);
        llTuwen = (LinearLayout) headView.findViewById(R.id.ll_tuwen);
        tvRealPrice = (TextView) headView.findViewById(R.id.tv_real_price); //现价
        tvOriginalPrice = (TextView) headView.findViewById(R.id.tv_original_price);//原价
        deviceName = (TextView) headView.findViewById(R.id.device_name); //设备名
        deviceModel = (TextView) headView.findViewById(R.id.device_model); //设备型号
        iv_ad = (ImageView) headView.findViewById(R.id.iv_ad);
    }

    /**
     * Adds a "more" icon to the title bar's right area and makes the whole area open the share
     * sheet. Exceptions from sharing are caught and printed so a failed share does not end the
     * activity.
     */
    private void initShare() {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        iv.setImageResource(R.drawable.more);
        getmRightLayout().setVisibility(View.VISIBLE);
        getmRightLayout().addView(iv);
        getmRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    gotoWechat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void gotoWechat() {
        // Nothing is shared until details have loaded.
        if(dataBean==null){return;}
        UMImage image = new UMImage(context, dataBean.getGoodsImage());
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                showTs("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showTs("分享取消");
            }
        };
        // With a goods URL, the link is shared as a web card: a fixed title, the goods image as
        // thumbnail and the goods name as description. Without one, only text and the image are
        // shared. Both offer the same four platforms.
        if (!StringUtil.isBlank(dataBean.getGoodsUrl())) {
            UMWeb web = new UMWeb(dataBean.getGoodsUrl());
            web.setTitle("星河智家");//标题
            web.setThumb(image);  //缩略图
            web.setDescription(dataBean.getGoodsName());
            new ShareAction(context).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .open();
        } else {
            new ShareAction(context).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("星河智家")
                    .setCallback(umShareListener)
                    .withMedia(image)
                    .open();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume and not only on creation, so coming back from login or
        // the browser reloads the collect state and prices.
        goodsId = getIntent().getIntExtra("data", -1);
        if (goodsId != -1) {
            getP().getGoodsDetail(goodsId);
        }
    }

    /**
     * Pending carousel messages are removed first, because setSpinner may queue a new one and two
     * queued chains would make the carousel advance twice as often. Any exception stops the rest
     * of the steps and is only printed.
     */
    public void updateUi(GoodsDetailResult.DataBean dataBean) {
        try {
            handlerChange.removeCallbacksAndMessages(null);
            this.dataBean = dataBean;
            // An empty string is inserted at index 0, so guideImage always has at least one entry.
            // As a result setImg never takes its hide branch and always attaches headView as the
            // list header.
            if (this.dataBean.getGuideImage() == null) {
                this.dataBean.setGuideImage(new ArrayList<>());
            }
            this.dataBean.getGuideImage().add(0, "");
            setSpinner();
            setTextAndSpinner();
            setLabel();
            setPeitao();
            setImg();
            setCollection();
            setAd();
            // Finishes a collect tapped while logged out. After login, onResume refetches, and if
            // the user is now logged in and the item is not already "YES", the click is replayed.
            // The flag is cleared in every case, so the replay happens at most once.
            if (isNotloginCollect && SharedPref.getInstance(context).getBoolean("is_login", false)
                    && !"YES".equals(this.dataBean.getHasCollect())) {
                ll_coolect.performClick();
            }
            isNotloginCollect = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSpinner() {
        if (dataBean == null) {
            return;
        }
        // With no pictures the adapter and indicator dots are not built, and the carousel is never
        // started.
        if (dataBean.getShowPictures() == null || dataBean.getShowPictures().size() <= 0) {
            return;
        }
        List<ImageView> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getShowPictures().size(); i++) {
            // One ImageView is inflated per picture URL, with default_image shown while loading
            // and on failure.
            ImageView pictureView = (ImageView) View.inflate(context, R.layout.start_item_guide, null);
            ImageUtil.loadImage(context, dataBean.getShowPictures().get(i), R.drawable.default_image, R.drawable.default_image, pictureView);
            list.add(pictureView);
        }
        pagerAdapter = new GuidePagerAdapter(list);
        vpGuide.setAdapter(pagerAdapter);
        //监听页面改变事件
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //正在滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            //页面选中
            @Override
            public void onPageSelected(final int position) {
                // Manual swipes update the dots the same way the timed carousel does.
                setIndicator(position);
            }

            //页面滑动状态发生改变
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setIndicator(0);
        // Autoplay starts only for two or more pictures. With one picture the modulo would always
        // return page 0.
        if (dataBean.getShowPictures().size() > 1) {
            handlerChange.sendEmptyMessageDelayed(0, 3000);
        }

    }

    private void setTextAndSpinner() {
        // A blank price leaves the view's previous text in place instead of showing just the
        // prefix.
        if (!StringUtil.isBlank(dataBean.getRealPrice())) {
            tvRealPrice.setText("¥" + dataBean.getRealPrice());//现价
        }
        if (!StringUtil.isBlank(dataBean.getOriginalPrice())) {
            tvOriginalPrice.setText("原价" + dataBean.getOriginalPrice());//原价
        }
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The hot degree is halved for the star bar, so 7 gives 3.5 stars.
        ratingbar.setStar(dataBean.getHotDegree() / 2.0f);
        deviceName.setText(dataBean.getGoodsName());
        deviceModel.setText(dataBean.getProductModel());
    }

    private void setLabel() {
        if (dataBean.getLabels() == null || dataBean.getLabels().size() == 0) {
            lineBreakLayout.setVisibility(View.GONE);
            return;
        }
        lineBreakLayout.setVisibility(View.VISIBLE);
        // Old labels are removed first so that a reload does not append a second set.
        lineBreakLayout.removeAllViews();
        lineBreakLayout.setLables(dataBean.getLabels());
    }

    /**
     * Shows the matching goods as a horizontal list, or hides the section when there are none.
     */
    private void setPeitao() {
        if (dataBean.getGoodsMatch() == null || dataBean.getGoodsMatch().size() == 0) {
            llPeitao.setVisibility(View.GONE);
            return;
        }
        llPeitao.setVisibility(View.VISIBLE);
        GoodDetailItemAdapter goodLabelAdapter = new GoodDetailItemAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(goodLabelAdapter);
        goodLabelAdapter.setData(dataBean.getGoodsMatch());
    }

    private void setImg() {
        if (dataBean.getGuideImage() == null || dataBean.getGuideImage().size() == 0) {
            llTuwen.setVisibility(View.GONE);
            return;
        }
        llTuwen.setVisibility(View.VISIBLE);
        // The adapter gets headView as its header, so the product summary scrolls together with
        // the detail images. scrollTo(0,0) returns to the top after a reload.
        GoodsImageAdapter goodLabelAdapter = new GoodsImageAdapter(context);
        goodLabelAdapter.setHeader(headView);
        goodLabelAdapter.setData(dataBean.getGuideImage());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_img.setLayoutManager(linearLayoutManager);
        rv_img.setAdapter(goodLabelAdapter);
        rv_img.scrollTo(0,0);
    }

    private void setCollection() {
        // Only the exact string "YES" counts as collected. Null, blank or any other value shows
        // the plain collect state and label.
        if (!StringUtil.isBlank(dataBean.getHasCollect()) && dataBean.getHasCollect().equals("YES")) {
            ivCollectLeft.setImageResource(R.drawable.sp_collect);
            tvCollect.setText("取消收藏");
        } else {
            ivCollectLeft.setImageResource(R.drawable.sp_collect2);
            tvCollect.setText("收藏");
        }
    }

    private void setAd() {
        // The ad image is hidden when there is no extend image or its image URL is blank. It is
        // loaded at 520 by 360 with goods_box as the placeholder.
        if (dataBean == null || dataBean.getExtendImage() == null || dataBean.getExtendImage() == null || StringUtil.isBlank(dataBean.getExtendImage().getAdverImage())) {
            iv_ad.setVisibility(View.GONE);
            return;
        }
        iv_ad.setVisibility(View.VISIBLE);
        ImageUtil.loadImage(context, dataBean.getExtendImage().getAdverImage(), R.drawable.goods_box, 520, 360, R.drawable.goods_box, iv_ad);
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read when the ad is clicked, from the dataBean current at that
                // moment. gotoWebView ignores a blank URL.
                gotoWebView(dataBean.getExtendImage().getAdverUrl());
            }
        });
    }

    /**
     * Rebuilds every dot on each call, one per picture, and marks only the one at position as
     * selected. It reads getShowPictures, so it needs a non-null picture list.
     */
    private void setIndicator(int position) {
        ll_content.removeAllViews();
        for (int i = 0; i < dataBean.getShowPictures().size(); i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 20, 20, 20);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(R.drawable.my_indicator_bg);
            iv.setSelected(i == position);
            ll_content.addView(iv);
        }
    }

    @Override
    public GoodsDetailP newP() {
        return new GoodsDetailP();
    }

    /**
     * Updates the local flag and the button directly, so the collect state changes without
     * fetching the details again.
     */
    public void collectOk() {
        dataBean.setHasCollect("YES");
        setCollection();
    }

    public void cancelCollectOk() {
        dataBean.setHasCollect("NO");
        setCollection();
    }

    @Override
    public void finish() {
        super.finish();
        // Checked after super.finish(), so MainActivity opens in place of this screen only for
        // launches that asked for it and a logged-in user.
        Boolean isLogin = SharedPref.getInstance(context).getBoolean("is_login", false);
        if (isToMainActivity == 1 && isLogin) {
            MainActivity.launch(context);
        }
    }

    @OnClick({R.id.bt_buy, R.id.ll_coolect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy:
                // Buying opens goodsUrl in the browser, and does nothing when details have not
                // loaded or the URL is blank.
                if(dataBean==null){return;}
                if (!StringUtil.isBlank(dataBean.getGoodsUrl())) {
                    gotoWebView(dataBean.getGoodsUrl());
                }
                break;
            case R.id.ll_coolect:
                if(dataBean==null){return;}
                // A logged-in tap toggles through the presenter according to the current "YES"
                // flag. A logged-out tap sets finishAfterLogin, opens login and sets the flag that
                // updateUi checks on return.
                if (SharedPref.getInstance(context).getBoolean("is_login", false)) {
                        if (!StringUtil.isBlank(dataBean.getHasCollect()) && dataBean.getHasCollect().equals("YES")) {
                        getP().cancelCollect(dataBean.getGoodsId());
                    } else {
                        getP().collect(dataBean.getGoodsId());
                    }
                } else {
                    LoginActivity.finishAfterLogin=true;
                    LoginActivity.launch(context);
                    isNotloginCollect = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the goods id under "data", the key read in initData and onResume. isToMainActivity is
     * not set here, so such launches keep its default 0.
     */
    public static void launch(Activity context, int goodsId) {
        Router.newIntent(context)
                .to(GoodsDetailActivity.class)
                .putInt("data", goodsId)
                .launch();
    }

    /**跳转到browser**/
    private void gotoWebView(String url) {
        // ACTION_VIEW passes the URL to whichever app handles it. If no app can, the
        // ActivityNotFoundException is caught and printed, and the click does nothing.
        if (StringUtil.isBlank(url)) {
            return;
        }
        //地址
        Uri uri = Uri.parse(url);
        //设置跳转的Activity：android.intent.action.VIEW
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //添加数据：即上面的uri
        intent.setData(uri);
        //开始跳转
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void releaseImage() {
    }

}
