/*
 * Scans QR codes from the camera preview or from a gallery photo, then routes the decoded text by
 * the scan type passed in the intent. Contact codes are parsed as JSON and looked up through the
 * presenter, while security codes are checked and handed back to the caller as the activity
 * result. onStart reads the camera parameters to size the zoom step and pick a fallback preview
 * size, and the plus/minus buttons drive a repeating handler task that changes zoom while held.
 * Gallery picks go through a storage permission request and path resolution in onActivityResult,
 * then a background decode whose result rejoins the same scanResult path as camera scans.
 */
package com.brinetra.all.ui.code;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleBlackActivity;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.ui.add.AddContactActivity;
import com.brinetra.all.ui.code.present.QrSearchContactP;
import com.brinetra.all.ui.code.present.UserAccount;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.StringUtil;
import com.tbruyelle.rxpermissions3.Permission;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 扫描二维码, 包括加好友和安全码.
 */
public class ScanQrCodeActivity extends BaseTitleBlackActivity<QrSearchContactP> implements QRCodeView.Delegate {

    private static final String TAG = "ScanQrCodeActivity";

    @BindView(R.id.zx_view)
    CustomZXingView mQRCodeView;

    /**
     * onActivityResult matches this code to know a result came from the gallery picker; results
     * with other codes are not decoded.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO_FROM_GALLERY = 666;

    /**
     * Static, so it is shared by all instances and readable from the static DecodeAsyncTask. It
     * keeps the last chosen path until a later pick replaces or clears it.
     */
    private static String mPhotoPath;

    //扫描类型, 包括加好友和绑定安全码
    public static final String EXTRA_KEY = "scan_type";
    /**
     * Values for EXTRA_KEY; initData falls back to SCAN_CONTRACT when the extra is absent, and any
     * other value makes scanResult vibrate and then do nothing further.
     */
    public static final int SCAN_CONTRACT = 100;
    public static final int SCAN_SECURITY_CODE = 101;
    private int mScanType;

    //提示无法识别二维码的 dialog
    private Dialog mDialog;

    /**
     * 闪光灯的标记
     **/
    private static final int FLASH_LIGHT_CLOSE_TAG = 0;
    /**
     * The view's tag holds the flashlight state as 0 for closed and 1 for open, and onClick
     * toggles it.
     */
    @BindView(R.id.iv_flashlight)
    ImageView mFlashLight;

    /*
     * 手机自带的摄像类和拉抻的属性值
     */
    private Camera mCamera;
    /**
     * Read once per onStart in initCameraParams; the zoom task reads the current zoom from this
     * object and setZoom writes into it, so it is the working copy that gets pushed back to the
     * camera.
     */
    private Camera.Parameters mCameraParameters;
    //拉抻的幅度
    private int mChangeRate;
    //最大拉伸值
    private int mMaxZoom;
    //调节变倍的Runnable任务
    private Runnable mSetZoomRunnable;
    //调节变焦的Handler
    private Handler mHandler;
    /**
     * 变焦模式Mode,
     * 负变焦(缩小)
     */
    private static final int ZOOM_MODE_MINUS = 0x01;
    /**
     * 变焦模式Mode,
     * 正变焦(放大)
     */
    private static final int ZOOM_MODE_PLUS = 0x02;
    /**
     * Starts as ZOOM_MODE_MINUS. Every touch on a zoom button sets it again before
     * the runnable is posted.
     */
    private int mZoomMode = ZOOM_MODE_MINUS;
    @BindView(R.id.iv_minus)
    ImageView mZoomMinus;
    @BindView(R.id.iv_plus)
    ImageView mZoomPlus;

    /**
     * Both start at 0 and are set by initCameraParams; setZoom uses them as the first fallback
     * size when the camera rejects a change.
     */
    private int PreviewWidth;
    private int PreviewHeight;
    private List<Camera.Size> sizeList;

    @Override
    public void initData(Bundle savedInstanceState) {
        mQRCodeView.setDelegate(this);

        // Starting at the closed tag means the first tap computes (0 + 1) % 2 = 1 and turns the
        // flash on.
        mFlashLight.setTag(FLASH_LIGHT_CLOSE_TAG);

        getTitleTextView().setVisibility(View.GONE);

        // A no-argument Handler binds to the looper of the thread running initData, so the zoom
        // task runs on that thread.
        mHandler = new Handler();
        // Each run steps zoom by mChangeRate and clamps it to 0..mMaxZoom. For example, with a
        // step of 2 and zoom at 5, holding minus gives 3, 1, 0, 0 and so on every 200 ms.
        mSetZoomRunnable = new Runnable() {
            @Override
            public void run() {
                int iCurZoomSize = mCameraParameters.getZoom();
                if (mZoomMode == ZOOM_MODE_MINUS) {
                    iCurZoomSize -= mChangeRate;
                    if (iCurZoomSize < 0) {
                        iCurZoomSize = 0;
                    }
                } else if (mZoomMode == ZOOM_MODE_PLUS) {
                    iCurZoomSize += mChangeRate;
                    if (iCurZoomSize > mMaxZoom) {
                        iCurZoomSize = mMaxZoom;
                    }
                }
                setZoom(iCurZoomSize);
                // Reposts itself; only removeCallbacks on ACTION_UP or ACTION_CANCEL ends the loop.
                mHandler.postDelayed(this, 200);
            }
        };
        mZoomMinus.setOnTouchListener(new LongTouchListener());
        mZoomPlus.setOnTouchListener(new LongTouchListener());

        mScanType = getIntent().getIntExtra(EXTRA_KEY, SCAN_CONTRACT);
    }

    @Override
    public QrSearchContactP newP() {
        return new QrSearchContactP();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The camera is started before getCamera so the view has one to return; a null camera is
        // treated as missing camera permission.
        mQRCodeView.startCamera();

        mCamera = mQRCodeView.getCamera();
        if (mCamera != null) {
            initCameraParams();
            isShowZoomAdjust();
            mMaxZoom = mCameraParameters.getMaxZoom();
            // The step is max(maxZoom / 100, 1) * 2. For example, maxZoom 99 gives 0, raised to 1,
            // then 2; maxZoom 250 gives 2, then 4.
            mChangeRate = mMaxZoom / 100;
            if (mChangeRate == 0) {
                mChangeRate = 1;
            }
            mChangeRate = mChangeRate * 2;

            // Spotting only starts when a camera was obtained.
            mQRCodeView.startSpotAndShowRect();
        } else {
            DialogUtil.showGrantPermissionsDialog(context, getString(R.string.request_camera_permission));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startCamera in onStart, so each return to the foreground reopens the camera
        // and rereads its parameters.
        mQRCodeView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();

        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed first and the reference is dropped.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }

        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.iv_back, R.id.tv_back, R.id.iv_photo, R.id.iv_flashlight})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_flashlight: {
                int tag = ((int) mFlashLight.getTag() + 1) % 2;
                mFlashLight.setImageResource(tag == FLASH_LIGHT_CLOSE_TAG ? R.drawable.flashlight_close : R.drawable.flashlight_open);
                mFlashLight.setTag(tag);
                if (tag == FLASH_LIGHT_CLOSE_TAG) {
                    mQRCodeView.closeFlashlight();
                } else {
                    mQRCodeView.openFlashlight();
                }
                break;
            }
            case R.id.iv_photo:
                // The gallery is opened only after the storage permission request grants access.
                requestPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Spotting is paused so one code gives one result. The unrecognized-code dialog, or the
        // already-friend and own-code toasts, resume it.
        mQRCodeView.stopSpot();
        LogDebugUtil.d(TAG, result);

        scanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scan rect is shown again on every activity result, including a cancelled pick.
        mQRCodeView.showScanRect();

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO_FROM_GALLERY) {
            // The path is cleared first so a failed resolution cannot make the task decode a photo
            // from an earlier pick.
            mPhotoPath = null;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // A URI with an authority is a content URI, so the file path is read from its
                    // DATA column; without an authority, the URI's own path is used.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor != null) {
                            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (cursor.moveToFirst() && index >= 0) {
                                mPhotoPath = cursor.getString(index);
                            }
                            cursor.close();
                        }

                    } else {
                        mPhotoPath = uri.getPath();
                    }
                }
            }
            LogDebugUtil.d(TAG, "photo path: " + mPhotoPath);
            // When no path could be resolved, nothing further happens and spotting stays as it
            // was.
            if (!TextUtils.isEmpty(mPhotoPath)) {
                new DecodeAsyncTask(this).execute();
            }
        }
    }

    /**
     * 解析相册图片中二维码的异步任务
     */
    private static class DecodeAsyncTask extends AsyncTask<Void, Void, String> {
        /**
         * The weak reference lets the activity be collected while the decode runs; onPostExecute
         * drops the result if the activity is gone or finishing.
         */
        private WeakReference<ScanQrCodeActivity> mContext;

        DecodeAsyncTask(ScanQrCodeActivity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Reads the static path when the background step runs, not when the task is created.
            return QRCodeDecoder.syncDecodeQRCode(mPhotoPath);
        }

        @Override
        protected void onPostExecute(String result) {
            ScanQrCodeActivity activity = mContext.get();
            if (activity != null && !activity.isFinishing()) {
                // A result that Kits.Empty.check flags goes through scanResult to the
                // unrecognized-code dialog.
                activity.scanResult(result);
            }
        }
    }

    /**
     * 长按手势触摸监听类 (+/-)
     */
    private class LongTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            int id = view.getId();
            // The mode is chosen by which button was touched; any other id leaves the mode
            // unchanged.
            switch (id) {
                case R.id.iv_minus:
                    mZoomMode = ZOOM_MODE_MINUS;
                    break;
                case R.id.iv_plus:
                    mZoomMode = ZOOM_MODE_PLUS;
                    break;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // ACTION_DOWN starts the repeating zoom at once, and ACTION_UP or ACTION_CANCEL
                // stops it. Returning
                // true consumes every event, so performClick is called here on press.
                mHandler.post(mSetZoomRunnable);
                view.performClick();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Removing the pending callback is the only thing that stops the self-reposting
                // zoom task.
                mHandler.removeCallbacks(mSetZoomRunnable);
            }
            return true;
        }
    }

    /**
     * 设置缩放值
     */
    private void setZoom(int mCurZoomValue) {
        // Guards against calls before onStart has found a camera and read its parameters.
        if (mCamera == null) {
            return;
        }
        if (mCameraParameters == null) {
            return;
        }
        //设置失败时, 依次改用预览尺寸和屏幕尺寸重试
        mCameraParameters.setZoom(mCurZoomValue);
        try {
            // Camera.setParameters throws a RuntimeException when the camera rejects the values.
            // The first retry keeps the new zoom but uses the size chosen in initCameraParams, and
            // the second retry uses the screen height by width. If that also fails, the error is
            // swallowed and zoom does not change.
            mCamera.setParameters(mCameraParameters);
        } catch (Exception e) {
            try {
                mCameraParameters.setPreviewSize(PreviewWidth, PreviewHeight);
                mCameraParameters.setPictureSize(PreviewWidth, PreviewHeight);
                mCamera.setParameters(mCameraParameters);
            } catch (Exception e1) {
                try {
                    mCameraParameters.setPreviewSize(ActivityUtil.getScreenHeightMetrics(this), ActivityUtil.getScreenWidthMetrics(this));
                    mCameraParameters.setPictureSize(ActivityUtil.getScreenHeightMetrics(this), ActivityUtil.getScreenWidthMetrics(this));
                    mCamera.setParameters(mCameraParameters);
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * 判断是否支持变焦
     *
     * @return true or false
     */
    private boolean isZoomSupported() {
        return mCameraParameters != null && mCameraParameters.isZoomSupported();
    }

    /**
     * 判断是否显示焦距调节
     */
    private void isShowZoomAdjust() {
        // INVISIBLE rather than GONE keeps the buttons' space in the layout.
        boolean showZoom = isZoomSupported();
        mZoomMinus.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
        mZoomPlus.setVisibility(showZoom ? View.VISIBLE : View.INVISIBLE);
    }

    private void initCameraParams() {
        mCameraParameters = mCamera.getParameters();
        sizeList = mCameraParameters.getSupportedPreviewSizes();
        // The loop takes the first supported size at least as large as the current PreviewWidth
        // and PreviewHeight. On the first call both are 0, so the first listed size wins; for
        // example, with [1920x1080, 1280x720] it picks 1920x1080. A later onStart needs at least
        // 1920x1080 and picks the same size again. A list with one size uses that size directly.
        if (sizeList.size() > 1) {
            Iterator<Camera.Size> itos = sizeList.iterator();
            while (itos.hasNext()) {
                Camera.Size cur = itos.next();
                if (cur.width >= PreviewWidth && cur.height >= PreviewHeight) {
                    PreviewWidth = cur.width;
                    PreviewHeight = cur.height;
                    break;
                }
            }
        } else {
            PreviewWidth = sizeList.get(0).width;
            PreviewHeight = sizeList.get(0).height;
        }
    }

    /**
     * 打开相册
     */
    private void openSystemAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back in onActivityResult under this request code.
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO_FROM_GALLERY);
    }

    private void scanResult(String result) {
        // An empty result, whether from the camera or a failed photo decode, shows the
        // unrecognized-code dialog, whose button resumes spotting.
        if (Kits.Empty.check(result)) {
            unRecognizedQrCode();
            return;
        }
        //震动提示
        clickVibrator();
        switch (mScanType) {
            case SCAN_CONTRACT:
                // Contact codes must contain both ConfigUtil.sTypeUser and ConfigUtil.sTypeAccount
                // as substrings before any JSON parsing is attempted.
                if (result.contains(ConfigUtil.sTypeUser) && result.contains(ConfigUtil.sTypeAccount)) {
                    scanResultOfUser(result);
                } else {
                    unRecognizedQrCode();
                }
                break;
            case SCAN_SECURITY_CODE:
                scanResultOfSecurityCode(result);
                break;
            default:
                break;
        }
    }

    /**
     * 扫描用户各式的二维码
     *
     * @param result 扫描结果
     */
    private void scanResultOfUser(String result) {
        try {
            Gson gson = new Gson();
            // Gson throws on malformed JSON; the catch turns that into the unrecognized-code
            // dialog.
            UserAccount user = gson.fromJson(result, UserAccount.class);
            if (user != null) {
                getP().searchContact(user.getAccount());
            }
        } catch (Exception e) {
            unRecognizedQrCode();
        }
    }

    /**
     * 扫描安全码的二维码
     *
     * @param result 扫描结果
     */
    private void scanResultOfSecurityCode(String result) {
        // Only text that passes the 16-character security code check finishes the activity with
        // RESULT_OK and the "security_code" extra; any other text shows the dialog and scanning
        // continues.
        if (StringUtil.isSecurityCodeWithLength16(result)) {
            Intent intent = new Intent();
            intent.putExtra("security_code", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            unRecognizedQrCode();
        }
    }

    public void unRecognizedQrCode() {
        final String content = getString(R.string.unrecognized_qr_code);
        // The dialog is kept in a field so onDestroy can dismiss it; its button both closes it and
        // resumes spotting.
        mDialog = DialogUtil.dialogShow(this,
                R.drawable.unrecognize,
                content, "",
                getString(R.string.i_known),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        mQRCodeView.startSpot();
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void requestPermission() {
        // requestEach emits one Permission per requested permission, and only one is requested
        // here.
        getRxPermissions().requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission p) throws Exception {
                        if (p.granted) {
                            // 用户已经同意该权限
                            //调用系统Gallery相册
                            openSystemAlbum();
                        } else if (p.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again），那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            //提醒用户手动打开权限
                            showOpenSDCardPermissionDialog();
                        }
                    }
                });
    }

    /**
     * 用户开启SD卡读写权限
     */
    private void showOpenSDCardPermissionDialog() {
        DialogUtil.showGrantPermissionsDialog(this, getString(R.string.request_sd_card_permission));
    }

    public void searchSuccess(ContactResult result) {
        // The contact data travels as a serializable extra, and the scanner then finishes so that
        // going back skips it.
        Router.newIntent(this)
                .to(AddContactActivity.class)
                .putSerializable("contact_result", result.getData())
                .launch();

        finish();
    }

    public void showAlreadyFriend() {
        showTs(getString(R.string.contact_search_already_friend));
        startSpotAfterToast();
    }

    public void showYourself() {
        showTs(getString(R.string.contact_search_yourself));
        startSpotAfterToast();
    }

    /**
     * Spotting resumes once the short toast has shown, so the code still in view is not looked up
     * again at once.
     */
    private void startSpotAfterToast() {
        // Posting through the view's queue delays the restart by 2000 ms.
        mQRCodeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQRCodeView.startSpot();
            }
        }, 2000);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    protected int getTitlebarColor() {
        return R.color.black;
    }

    @Override
    protected int getTitleBarVisibility() {
        return View.GONE;
    }
}
