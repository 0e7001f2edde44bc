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
     * Starts the wait (replacing one still running); onTimeout runs when no record push came in time.
     */
    public synchronized void startDownTimer(long millis, final Runnable onTimeout) {
        resetDownTimer();
        mDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                synchronized (CountDownHelper.this) {
                    mDownTimer = null;
                }
                onTimeout.run();
            }
        };
        mDownTimer.start();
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
