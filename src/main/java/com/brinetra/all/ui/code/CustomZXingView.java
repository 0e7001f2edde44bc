package com.brinetra.all.ui.code;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The scanner view of ScanQrCodeActivity: a ZXingView whose camera the screen reads (getCamera) for its zoom control.
 */
public class CustomZXingView extends ZXingView {
    public CustomZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
