/*
 * Shows a layout that holds a video player and starts it playing one fixed, non-live video file,
 * scaled with fitXY to fill the view and shown under a fixed title. Nothing else is done with the
 * player.
 */
package com.brinetra.all.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.brinetra.all.R;

/**
 * 视频播放
 *
 */
public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_testing);

        FastVideoPlayer player = (FastVideoPlayer) findViewById(R.id.fastvideo_player);
        player.setLive(false);
        player.setScaleType("fitXY");
        player.setTitle("TiDB宣传视频");
        player.setUrl("https://download.pingcap.com/videos/pingcap-intro-converted.mp4");
        player.play();
    }
}
