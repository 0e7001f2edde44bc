/*
 * Shows a report image that arrives on the event bus and lets the user share it, save it to the
 * gallery or open it for editing. initData wires eight button layouts, picks the default or
 * English layout from the app's language type, subscribes to ReportPictureEvent and shows a
 * dialog. An event closes the dialog, stores its bitmap and puts it into the container. Every
 * action in onClick returns early while no bitmap has arrived, and onDestroy drops the
 * subscription and recycles the bitmap.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.ReportPictureEvent;
import com.brinetra.all.ui.device.fragment.iot.ibs100.PictureEditActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.ViewScreenshotSaveUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.List;

public class CBS30PictureShareActivity extends BaseTitleActivity {

    /**
     * Set only by the bus subscriber and cleared in onDestroy after recycling; null means no image
     * has arrived yet.
     */
    private Bitmap mBitmap;

    @BindView(R.id.container)
    public FrameLayout mContainer;

    @BindViews({R.id.ibs_weixin,R.id.ibs_weixin_q,R.id.ibs_sina,R.id.ibs_qq,R.id.ibs_download,R.id.ibs_smear,
            R.id.downloadLayout,R.id.applayLayout})
    public List<LinearLayout> mViews;

    @BindView(R.id.defaultLayout)
    public LinearLayout mDefaultLayout;

    @BindView(R.id.englishLayout)
    public LinearLayout mEnglishLayout;
    /**
     * True when languageType is 1; the English layout is then shown and the default layout hidden.
     */
    private boolean isEnglish;
    /**
     * Subscription made in registerEvent and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.ibs_picture_share_title));

        // Indices follow the @BindViews id order, so index 0 is ibs_weixin and index 7 is
        // applayLayout.
        mViews.get(0).setOnClickListener(this);
        mViews.get(1).setOnClickListener(this);
        mViews.get(2).setOnClickListener(this);
        mViews.get(3).setOnClickListener(this);
        mViews.get(4).setOnClickListener(this);
        mViews.get(5).setOnClickListener(this);
        mViews.get(6).setOnClickListener(this);
        mViews.get(7).setOnClickListener(this);
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType==1;
        mDefaultLayout.setVisibility(isEnglish?View.GONE:View.VISIBLE);
        mEnglishLayout.setVisibility(isEnglish?View.VISIBLE:View.GONE);
        // The subscription is made before the dialog is shown, and only the subscriber's
        // dissDialog call hides it, so the dialog stays up until an event arrives.
        registerEvent();
        showDialog();
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            finish();
        }

        if(v == mViews.get(0)) {//微信
            // Each share button first checks that the target app's package is installed and shows
            // a hint if not, then returns silently while mBitmap is still null.
            if(!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                showTs(getString(R.string.please_install_winxin));
                return;
            }
            if(mBitmap == null) {
                return;
            }
            shareAction(SHARE_MEDIA.WEIXIN);
        }

        if(v == mViews.get(1)) {//朋友圈
            if(!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                showTs(getString(R.string.please_install_winxin));
                return;
            }
            if(mBitmap == null) {
                return;
            }
            shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        if(v == mViews.get(2)) {//微博
            if(!ActivityUtil.isInstall(context, "com.sina.weibo")) {
                showTs(getString(R.string.please_install_sina));
                return;
            }
            if(mBitmap == null) {
                return;
            }
            shareAction(SHARE_MEDIA.SINA);
        }

        if(v == mViews.get(3)) {//qq
            if(!ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                showTs(getString(R.string.please_install_qq));
                return;
            }
            if(mBitmap == null) {
                return;
            }
            // This button shares to the QZONE platform constant.
            shareAction(SHARE_MEDIA.QZONE);
        }

        // A failed write is logged and a toast is shown. DateUtils.getTime() gives each
        // save its own file name.
        if(v == mViews.get(4)) {//下载保存到相册
            if(mBitmap == null) {
                return;
            }
            try {
                ViewScreenshotSaveUtil.saveToLocal(context, mBitmap, "测量报告"+ DateUtils.getTime());
                showTs("已将长图保存在手机相册");
            } catch (IOException e) {
                e.printStackTrace();
                showTs("保存失败");
            }
        }

        // The edit screen is started first and the bitmap is posted 500 ms later on a Handler
        // bound to this thread, so the event goes out after that screen has had that time to
        // start. This activity's own subscriber also listens for ReportPictureEvent.
        if(v == mViews.get(5)) {//涂抹
            if(mBitmap == null) {
                return;
            }
            Router.newIntent(context).to(CBS30PictureEditActivity.class).launch();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBus().post(new ReportPictureEvent(mBitmap));
                }
            }, 500);
        }
        // Same save as index 4, but with an English file prefix and English toasts.
        if(v == mViews.get(6)) {//下载保存到相册
            if(mBitmap == null) {
                return;
            }
            try {
                ViewScreenshotSaveUtil.saveToLocal(context, mBitmap, "MeasurementReport"+ DateUtils.getTime());
                showTs("Successfully saved");
            } catch (IOException e) {
                e.printStackTrace();
                showTs("Save failed");
            }
        }
        // Same hand-off as index 5, but it opens PictureEditActivity instead of
        // CBS30PictureEditActivity.
        if(v == mViews.get(7)) {//涂抹
            if(mBitmap == null) {
                return;
            }
            Router.newIntent(context).to(PictureEditActivity.class).launch();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBus().post(new ReportPictureEvent(mBitmap));
                }
            }, 500);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_cbs30_picture_share;
    }

    /**
     * Only failure and cancel show a toast; start and success are left empty.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showTs("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showTs("分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops later events from reaching this activity; recycling frees the bitmap's
        // pixels, and nulling it makes the onClick guards return.
        unSubscribeRxBus(disposable);
        if(mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * Each event closes the loading dialog, replaces mBitmap with the event's bitmap and redraws
     * the container.
     */
    private void registerEvent() {
        disposable = BusProvider.getBus().toFlowable(ReportPictureEvent.class)
                .subscribe(new Consumer<ReportPictureEvent>() {
                    @Override
                    public void accept(ReportPictureEvent event) throws Exception {
                        dissDialog();
                        mBitmap = event.getBt();
                        initBitmap();
                    }
                });
    }

    /**
     * An event carrying no bitmap closes the screen. Otherwise any previous ImageView is removed
     * and one new ImageView is added with -1 for both width and height, which is MATCH_PARENT, so
     * the image fills the container.
     */
    private void initBitmap() {
        if(mBitmap == null) {
            finish();
            return;
        }
        mContainer.removeAllViews();
        ImageView iv = new ImageView(context);
        iv.setImageBitmap(mBitmap);
        mContainer.addView(iv, -1,-1);
    }

    /**
     * Callers have already checked that mBitmap is non-null; the bitmap is sent as a UMImage with
     * fixed text, and the outcome goes to mUMShareListener.
     */
    private void shareAction(SHARE_MEDIA share_media) {
        UMImage image = new UMImage(context, mBitmap); //bitmap文件
        new ShareAction(context)
                .setPlatform(share_media)
                .withText("示例品牌")
                .withMedia(image)
                .setCallback(mUMShareListener)
                .share();
    }

    /**
     * Returns no presenter; this activity does its work itself.
     */
    @Override
    public Object newP() {
        return null;
    }
}
