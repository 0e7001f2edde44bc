package com.brinetra.all.ui.device.fragment.iot.gps.util;

import android.os.CountDownTimer;

/**
 * Holds the one countdown that waits for the GPS device's record push; a record push resets it.
 */
public class CountDownHelper {

    private static final CountDownHelper INSTANCE = new CountDownHelper();

    private CountDownTimer mDownTimer;

    public static CountDownHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels the running countdown, if any.
     */
    public synchronized void resetDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
    }
}
