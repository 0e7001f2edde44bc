/*
 * Shows a screenshot image whose file path arrives in the "screen_shot" intent extra, and lets the
 * user send it through the Umeng share SDK. initData turns that path into mShareFile once. Every
 * share button then wraps that same file in a UMImage, so initData must run before any click is
 * handled. Share outcomes are only written to the debug log through mUMShareListener.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.LogDebugUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class GPSShareActivity extends BaseTitleActivity {
    private static final String TAG = GPSShareActivity.class.getSimpleName();

    @BindView(R.id.screen_shot)
    ImageView mScreenShot;

    private String mFileName;
    private File mShareFile;

    /**
     * Receives the share SDK's lifecycle callbacks for every share started here. Each callback
     * only writes a debug log line, so this activity shows the user no success, error or cancel
     * message.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogDebugUtil.d(TAG, "start: " + share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogDebugUtil.d(TAG, "result: " + share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogDebugUtil.d(TAG, "error: " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogDebugUtil.d(TAG, "cancel: " + share_media.getName());
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.dialog_gps_screenshot_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("轨迹详情");

        mFileName = getIntent().getStringExtra("screen_shot");
        mShareFile = new File(mFileName);

        // dontTransform loads the file without Glide's own transformations, so the decoded
        // screenshot is not cropped or fitted before display.
        Glide.with(context).load(mShareFile)
                .dontTransform()
                .into(mScreenShot);
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.download, R.id.wechat, R.id.moments, R.id.qq, R.id.sina})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.download:
                // The download button only formats the stored path into the download_screenshot
                // string and shows that text as a message.
                showTs(String.format(getString(R.string.download_screenshot), mFileName));
                break;

            case R.id.wechat:
                shareAction(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.moments:
                shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.qq:
                shareAction(SHARE_MEDIA.QQ);
                break;

            case R.id.sina:
                shareAction(SHARE_MEDIA.SINA);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a share of the screenshot file with fixed text for the given platform. Its outcome is
     * reported later to mUMShareListener rather than returned here.
     */
    private void shareAction(SHARE_MEDIA platform) {
        UMImage image = new UMImage(context, mShareFile);
        new ShareAction(this)
                .setPlatform(platform)
                .withText("示例GPS")
                .withMedia(image)
                .setCallback(mUMShareListener)
                .share();
    }
}
