// Stand-in for the BGAQRCode library (not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Camera preview with an optional scan frame. While spotting, preview frames are handed to
 * processData on a worker thread until one decodes; the text goes to the delegate.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Camera mCamera;
    protected Delegate mDelegate;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SurfaceHolder mHolder;
    private boolean mSpotting, mShowRect, mDecoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** Decodes one preview frame (NV21); null when no code is found. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || mHolder == null) return;
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            if (mSpotting) mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotting = false;
        mShowRect = false;
        invalidate();
        if (mCamera == null) return;
        try {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        mCamera.release();
        mCamera = null;
    }

    public void startSpot() {
        mSpotting = true;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(this);
    }

    public void stopSpot() {
        mSpotting = false;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(null);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void showScanRect() {
        mShowRect = true;
        invalidate();
    }

    public void openFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlash(String mode) {
        if (mCamera == null) return;
        try {
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(mode);
            mCamera.setParameters(p);
        } catch (RuntimeException ignored) {
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (!mSpotting || mDecoding || data == null) return;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processData(data, size.width, size.height);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDecoding = false;
                        if (!mSpotting) return;
                        if (result != null && mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
                        else if (mCamera != null) mCamera.setOneShotPreviewCallback(QRCodeView.this);
                    }
                });
            }
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mCamera != null) mCamera.stopPreview();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mShowRect) return;
        float side = Math.min(getWidth(), getHeight()) * 2 / 3f, l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
        canvas.drawRect(l, t, l + side, t + side, mRectPaint);
    }
}
