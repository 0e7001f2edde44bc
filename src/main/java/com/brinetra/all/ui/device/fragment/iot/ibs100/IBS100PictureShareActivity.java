/*
 * Shows a report bitmap and lets the user share it, save it to the gallery or open it for editing.
 * The bitmap arrives as a ReportPictureEvent on the bus. initData registers the subscriber and
 * shows a dialog; the subscriber dismisses the dialog, stores mBitmap and places it in mContainer,
 * finishing the activity if the bitmap is null. Sharing goes through UMeng's ShareAction, while
 * the edit buttons launch PictureEditActivity and post the bitmap again after a delay. Every
 * action returns early while mBitmap is still null.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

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

/**
 * 功能：图片分享界面，IBS100
 */
public class IBS100PictureShareActivity extends BaseTitleActivity {

    /**
     * The order matters because onClick tells the buttons apart by index: 0–3 are share targets,
     * 4–5 are save and edit in the default layout, and 6–7 are save and edit in the English
     * layout.
     */
    @BindViews({R.id.ibs_weixin, R.id.ibs_weixin_q, R.id.ibs_sina, R.id.ibs_qq, R.id.ibs_download, R.id.ibs_smear, R.id.downloadLayout , R.id.applayLayout})
    public List<LinearLayout> mViews;
    @BindView(R.id.container)
    public FrameLayout mContainer;
    @BindView(R.id.defaultLayout)
    public LinearLayout mDefaultLayout;
    @BindView(R.id.englishLayout)
    public LinearLayout mEnglishLayout;

    private Bitmap mBitmap;
    private Disposable disposable;
    /**
     * True when the application's languageType is 1. It selects which of the two button layouts is
     * visible.
     */
    private boolean isEnglish;
    /**
     * Only failures and cancellations give feedback; onStart and onResult do nothing.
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
    protected int getContentResId() {
        return R.layout.activity_ibs100_picture_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.ibs_picture_share_title));
        // All eight buttons route to onClick below.
        mViews.get(0).setOnClickListener(this);
        mViews.get(1).setOnClickListener(this);
        mViews.get(2).setOnClickListener(this);
        mViews.get(3).setOnClickListener(this);
        mViews.get(4).setOnClickListener(this);
        mViews.get(5).setOnClickListener(this);
        mViews.get(6).setOnClickListener(this);
        mViews.get(7).setOnClickListener(this);

        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;

        mDefaultLayout.setVisibility(isEnglish ? View.GONE : View.VISIBLE);
        mEnglishLayout.setVisibility(isEnglish ? View.VISIBLE : View.GONE);

        registerEvent();
        showDialog();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // These are independent if blocks rather than else-if. Each compares v by identity against
        // one button, so at most one matches.
        if (v == getLeftLL()) {
            finish();

        }
        if (v == mViews.get(0)) {
            // The app's package must be installed before sharing. When it is missing, the toast
            // appears even if no bitmap is loaded yet.
            if (!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                showTs(getString(R.string.please_install_winxin));
                return;
            }
            if (mBitmap == null) return;
            shareAction(SHARE_MEDIA.WEIXIN);
        }
        if (v == mViews.get(1)) {
            if (!ActivityUtil.isInstall(context, "com.tencent.mm")) {
                showTs(getString(R.string.please_install_winxin));
                return;
            }
            if (mBitmap == null) return;
            shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);

        }
        if (v == mViews.get(2)) {
            if (!ActivityUtil.isInstall(context, "com.sina.weibo")) {
                showTs(getString(R.string.please_install_sina));
                return;
            }
            if (mBitmap == null) return;
            shareAction(SHARE_MEDIA.SINA);

        }
        if (v == mViews.get(3)) {
            if (!ActivityUtil.isInstall(context, "com.tencent.mobileqq")) {
                showTs(getString(R.string.please_install_qq));
                return;
            }
            if (mBitmap == null) return;
            // The QQ button checks for the QQ package but shares to QZONE.
            shareAction(SHARE_MEDIA.QZONE);

        }
        if (v == mViews.get(4)) {
            if (mBitmap == null) return;
            try {
                // The file name gets a time suffix from DateUtils.getTime(). A failed save is
                // logged and a toast is shown.
                ViewScreenshotSaveUtil.saveToLocal(context, mBitmap, "测量报告" + DateUtils.getTime());
                showTs("已将长图保存在手机相册");
            } catch (IOException e) {
                e.printStackTrace();
                showTs("保存失败");
            }

        }
        if (v == mViews.get(5)) {
            if (mBitmap == null) return;
            Router.newIntent(context)
                    .to(PictureEditActivity.class)
                    .launch();
            // The bitmap is reposted 500 ms later on this thread's looper. While this activity is
            // still subscribed, its own subscriber also receives the event, which dismisses the
            // dialog and redraws the same image.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBus().post(new ReportPictureEvent(mBitmap));

                }
            }, 500);

        }
        if (v == mViews.get(6)) {
            if (mBitmap == null) return;
            try {
                ViewScreenshotSaveUtil.saveToLocal(context, mBitmap, "MeasurementReport" + DateUtils.getTime());
                showTs("Successfully saved");
            } catch (IOException e) {
                e.printStackTrace();
                showTs("Save failed");
            }

        }
        if (v == mViews.get(7)) {
            if (mBitmap == null) return;
            Router.newIntent(context)
                    .to(PictureEditActivity.class)
                    .launch();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getBus().post(new ReportPictureEvent(mBitmap));

                }
            }, 500);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribeRxBus(disposable);
        if (mBitmap != null) {
            // Recycling frees the pixel memory, and mBitmap is nulled so later checks see no
            // image.
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    private void registerEvent() {
        disposable = BusProvider.getBus().toFlowable(ReportPictureEvent.class).subscribe(new Consumer<ReportPictureEvent>() {
            @Override
            public void accept(ReportPictureEvent body) throws Exception {
                dissDialog();
                mBitmap = body.getBt();
                initBitmap();
            }
        });
    }


    private void initBitmap() {
        if (mBitmap == null) {
            finish();
            return;
        }
        mContainer.removeAllViews();
        ImageView mImageView = new ImageView(context);
        mImageView.setImageBitmap(mBitmap);
        // The two -1 values are MATCH_PARENT width and height, so the image fills the container.
        // Calling removeAllViews first keeps only the newest image.
        mContainer.addView(mImageView, -1, -1);
    }

    private void shareAction(SHARE_MEDIA media) {
        // Wraps the current mBitmap, so callers must check that it is non-null first. The outcome
        // is reported to mUMShareListener.
        UMImage image = new UMImage(context, mBitmap);
        new ShareAction(context)
                .setPlatform(media)
                .withText("示例应用")
                .withMedia(image)
                .setCallback(mUMShareListener)
                .share();
    }
}
