package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;

import butterknife.BindView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

/**
 * Street panorama at the device position (extras lat, lon).
 */
public class GPSPanoramaActivity extends BaseTitleActivity {
    @BindView(R.id.panorama_view)
    PanoramaView mPanoramaView;

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_panorama;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_panoramic_title);
        mPanoramaView.setPanorama(getIntent().getDoubleExtra("lon", 0), getIntent().getDoubleExtra("lat", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoramaView.onResume();
    }

    @Override
    protected void onPause() {
        mPanoramaView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPanoramaView.destroy();
        super.onDestroy();
    }
}
