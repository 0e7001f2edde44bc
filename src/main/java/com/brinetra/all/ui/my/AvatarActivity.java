/*
 * Shows the user's avatar at screen width and lets the user replace it with a camera photo or an
 * album picture. The title bar's right icon opens a three-button dialog, the chosen source is
 * stored in mGetImageType, permissions are requested on newer systems and PictureUtil starts the
 * picker. onActivityResult sends the picked image through a square crop written to
 * PictureUtil.sSaveUri, then uploads the file at PictureUtil.capturePath through the presenter. On
 * success the model's image is updated, the avatar is reloaded and an EditPersonalInfoEvent is
 * posted on the bus.
 */
package com.brinetra.all.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.EditPersonalInfoEvent;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.my.AvatarP;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.PictureUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.takephoto.ImageRotateUtil;
import com.soundcloud.android.crop.Crop;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

// 修改头像
public class AvatarActivity extends BaseTitleActivity<AvatarP> {

    /**
     * RxPermissions' request emits a single true only when every listed permission is granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These record the picker choice in mGetImageType; onActivityResult compares raw request codes
     * instead of these constants.
     */
    private final static int GET_IMAGE_FROM_CAMERA = 1;
    private final static int GET_IMAGE_FROM_ALBUM = 2;    //图库选取

    @BindView(R.id.avatar)
    ImageView mAvatar;

    private UserDetailInfo mUserDetailInfo;
    /**
     * Set to true once a grant arrives and never reset in this class.
     */
    private boolean mGrantPermissions;
    private int mGetImageType;
    private Dialog mSelectAvatar;
    /**
     * Rotation of the picked image, read just before cropping and applied to the cropped file
     * afterwards.
     */
    int rotateDegree;

    @Override
    protected int getContentResId() {
        return R.layout.activity_avatar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        getLeftTextView().setText(R.string.back_to_last);
        getTitleTextView().setText(R.string.edit_personal_avatar);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));

        ImageView rightView = new ImageView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightView.setLayoutParams(param);
        rightView.setImageResource(R.drawable.more);
        rightView.setScaleType(ImageView.ScaleType.FIT_XY);

        mRightLayout.addView(rightView);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectAvatar();
            }
        });

        // Must be present, since loadAvatar and editAvatarSuccess read it without a null check.
        mUserDetailInfo = (UserDetailInfo) getIntent().getSerializableExtra("user_info");
        loadAvatar();
    }

    @Override
    public AvatarP newP() {
        return new AvatarP();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished crop uploads the file at capturePath when it exists. The
        // rotation read before cropping is applied first, and 0 leaves the file unchanged.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            if (rotateDegree != 0) {
                ImageRotateUtil.of().correctImage(context, PictureUtil.capturePath, rotateDegree);
            }
            File file = new File(PictureUtil.capturePath);
            if (file.exists()) {
                getP().updateAvatar(PictureUtil.capturePath);
            }
            return;
        }

        // Request code 1 with a non-null intent is handled as an album pick: its data URI is
        // cropped whatever the result code is.
        if (data != null && requestCode == 1) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                avatarCropWindow(uri);
            }
        } else {
            // With requestCode 0 and a successful result, with or without data, the file at
            // capturePath is cropped.
            if (PictureUtil.capturePath != null && requestCode == 0 && resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 24) {
                    avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
                } else {
                    avatarCropWindow(Uri.fromFile(new File(PictureUtil.capturePath)));
                }
            }
        }
    }

    private void loadAvatar() {
        // Requests the image at screen width by screen width, passing default_avatar for both
        // drawable arguments.
        ImageUtil.loadImage(this, mUserDetailInfo.getImage(), R.drawable.default_avatar, R.drawable.default_avatar
                , ActivityUtil.getScreenWidthMetrics(this), ActivityUtil.getScreenWidthMetrics(this), mAvatar);
    }

    private void showSelectAvatar() {
        mSelectAvatar = DialogUtil.selectPic(this, getString(R.string.edit_personal_modify_avatar_camera), getString(R.string.edit_personal_modify_avatar_album), getString(R.string.click_cancel),
                true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The top button takes a photo, the middle one opens the album and the
                        // bottom one only closes the dialog; the dialog is dismissed before any
                        // picker starts.
                        switch (view.getId()) {
                            case R.id.btn_top:
                                mSelectAvatar.dismiss();
                                mGetImageType = GET_IMAGE_FROM_CAMERA;
                                getImage();
                                break;
                            case R.id.btn_mid:
                                mSelectAvatar.dismiss();
                                mGetImageType = GET_IMAGE_FROM_ALBUM;
                                getImage();
                                break;
                            case R.id.btn_bottom:
                                mSelectAvatar.dismiss();
                                break;
                        }
                    }
                });

    }

    private void getImage() {
        // On API 23 and up the picker is opened only from the permission callback, so the method
        // returns here either way; below 23 the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
            if (!mGrantPermissions) {
                return;
            }
        } else {
            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                PictureUtil.getImageFromCamera(this);
            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                PictureUtil.getImageFromAlbum(this);
            }
        }
    }


    // 申请相机和SD卡读写权限
    private void requestPermissions() {
        getRxPermissions().request(PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A grant opens the picker for the stored choice, while a denial shows the
                        // explanation dialog instead.
                        if (granted) {
                            mGrantPermissions = true;
                            if (mGetImageType == GET_IMAGE_FROM_CAMERA) {
                                PictureUtil.getImageFromCamera(context);
                            } else if (mGetImageType == GET_IMAGE_FROM_ALBUM) {
                                PictureUtil.getImageFromAlbum(context);
                            }
                        } else {
                            showGrantPermissionsDialog(getString(R.string.request_camera_sd_card_permission));
                        }
                    }
                });
    }

    // 提供去获取权限操作
    private void showGrantPermissionsDialog(String detail) {
        DialogUtil.showGrantPermissionsDialog(this, detail);
    }

    private void avatarCropWindow(Uri uri) {
        // The rotation is read from the source URI before cropping, since the crop writes a new
        // file to sSaveUri; the crop is square and limited to screen width on both sides.
        rotateDegree = ImageRotateUtil.of().getBitmapDegree(context, uri);
        Crop.of(uri, PictureUtil.sSaveUri).asSquare().withMaxSize(ActivityUtil.getScreenWidthMetrics(this), ActivityUtil.getScreenWidthMetrics(this)).start(this);
    }


    /**
     * The held model is updated in place, so both the reload and the event posted afterwards carry
     * the new image.
     */
    public void editAvatarSuccess(String image) {
        EditPersonalInfoEvent event = new EditPersonalInfoEvent();
        mUserDetailInfo.setImage(image);
        event.setUserDetailInfo(mUserDetailInfo);
        loadAvatar();
        BusProvider.getBus().post(event);
    }

    public void editAvatarFailure() {
        showTs(getString(R.string.edit_personal_avatar_fail));
    }
}
