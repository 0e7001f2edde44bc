// Stand-in for the FastVideoPlayer library (not served by any registry): only the members this app calls.
package com.hengyi.fastvideoplayer.library;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/** A VideoView with a title line; live streams get no seek controls. */
public class FastVideoPlayer extends FrameLayout {
    private final VideoView mVideo;
    private final TextView mTitle;
    private String mUrl, mScaleType;
    private boolean mLive;

    public FastVideoPlayer(Context context) {
        this(context, null);
    }

    public FastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideo = new VideoView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if ("fitXY".equals(mScaleType)) {
                    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
                } else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        addView(mVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(p, p, p, p);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setLive(boolean live) {
        mLive = live;
    }

    /** "fitXY" stretches the video over the view; anything else keeps its aspect ratio. */
    public void setScaleType(String scaleType) {
        mScaleType = scaleType;
        mVideo.requestLayout();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void play() {
        if (mUrl == null) return;
        if (!mLive) {
            MediaController c = new MediaController(getContext());
            c.setAnchorView(mVideo);
            mVideo.setMediaController(c);
        }
        mVideo.setVideoURI(Uri.parse(mUrl));
        mVideo.start();
    }
}
