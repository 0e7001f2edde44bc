/*
 * Shows the signed-in user's profile page: avatar, name with level badge, account, device counts
 * and a QR code. initData finds the inner views and asks the presenter for the profile.
 * initPersonalHomepage fills the page from a UserDetailInfo, requests a QR bitmap that setQrCode
 * displays, and enables editing. An event-bus subscription copies edited fields into the same
 * UserDetailInfo object. onResume compares that object with the image URL and name last shown and
 * redraws only when they differ.
 */
package com.brinetra.all.ui.my;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.EditPersonalInfoEvent;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.my.PersonalHomepageP;
import com.brinetra.all.ui.setting.AccountSettingActivity;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.ResourceUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class PersonalHomepageActivity extends BaseTitleActivity<PersonalHomepageP> {

  private Bitmap mQrCode;
  @BindView(R.id.personal_info)
  View mPersonalInfo;
  @BindView(R.id.qr_code)
  ImageView mQrCodeView;
  @BindView(R.id.qr_code_prompt)
  TextView mQrCodePrompt;
  private ImageView mAvatar;
  private TextView mTvUsername;
  private TextView mTvAccount;
  private TextView mOwnDevice;
  private TextView mShareDevice;
  /**
   * Holds the account serial from the last render, i.e. user_sn.
   */
  private String mAccount;
  private UserDetailInfo mUserDetailInfo;
  /**
   * Stays false until initPersonalHomepage has stored mUserDetailInfo, so neither edit entry point
   * can launch the settings screen with a null user.
   */
  private boolean mIsCanEdit;
  /**
   * mImageUrl and mUsername record what is currently on screen, which lets onResume detect changes
   * made through the bus.
   */
  private String mImageUrl;
  private String mUsername;
  /**
   * Kept so onDestroy can cancel the bus subscription.
   */
  private Disposable mEditPersonalInfoDisposable;

  @Override
  protected int getContentResId() {
    return R.layout.activity_personal_homepage;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    getTitleTextView().setText(R.string.personal_homepage_title);
    getTitleTextView().setTextColor(getResources().getColor(R.color.black));
    // The profile widgets live inside the bound personal_info container, so they are looked up
    // from it rather than bound directly.
    mAvatar = mPersonalInfo.findViewById(R.id.img_avatar);
    mTvUsername = mPersonalInfo.findViewById(R.id.tv_username);
    mTvAccount = mPersonalInfo.findViewById(R.id.tv_account);
    mOwnDevice = mPersonalInfo.findViewById(R.id.tv_own_device_amount);
    mShareDevice = mPersonalInfo.findViewById(R.id.tv_share_device_amount);
    mIsCanEdit = false;
    // Until the profile arrives, the account line shows the format string filled with an empty
    // account.
    mTvAccount.setText(String.format(getString(R.string.personal_homepage_account), ""));
    getP().getPersonalInfo();
    registerEditPersonalInfoBus();
    final TextView editView = new TextView(context);
    editView.setText(R.string.personal_homepage_edit);
    editView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    // Adds a text "Edit" action to the title bar's right area; it opens the same screen as the
    // btn_edit button, under the same mIsCanEdit guard.
    mRightLayout.addView(editView);
    mRightLayout.setVisibility(View.VISIBLE);
    mRightLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mIsCanEdit) {
          Router.newIntent(PersonalHomepageActivity.this)
              .to(AccountSettingActivity.class)
              .putSerializable("user_info", mUserDetailInfo)
              .launch();
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Nothing has been rendered yet, so there is nothing to compare.
    if (mUserDetailInfo == null || mImageUrl == null || mUsername == null) {
      return;
    }
    // Example: the page showed name "A"; an edit event sets the model's name to "B"; here "A"
    // differs from "B", so the page is redrawn, and the QR code is regenerated too.
    if (mImageUrl.equals(mUserDetailInfo.getImage()) && mUsername.equals(mUserDetailInfo.getUsername())) {
      return;
    }
    initPersonalHomepage(mUserDetailInfo);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public PersonalHomepageP newP() {
    return new PersonalHomepageP();
  }

  @OnClick(R.id.btn_edit)
  public void onEdit(View view) {
    if (mIsCanEdit) {
      Router.newIntent(this)
          .to(AccountSettingActivity.class)
          .putSerializable("user_info", mUserDetailInfo)
          .launch();
    }
  }

  @Override
  protected void onDestroy() {
    // The subscription is disposed before the base teardown so events stop reaching this activity.
    unSubscribeRxBus(mEditPersonalInfoDisposable);
    super.onDestroy();
  }

  private void registerEditPersonalInfoBus() {
    // The listed fields are copied into the existing mUserDetailInfo rather than replacing it. The
    // screen is not touched here; onResume does the redraw.
    mEditPersonalInfoDisposable = BusProvider.getBus().toFlowable(
        EditPersonalInfoEvent.class).subscribe(
        new Consumer<EditPersonalInfoEvent>() {
          @Override
          public void accept(EditPersonalInfoEvent editPersonalInfoEvent) throws Exception {
            UserDetailInfo userInfo = editPersonalInfoEvent.getUserDetailInfo();
            mUserDetailInfo.setImage(userInfo.getImage());
            mUserDetailInfo.setUsername(userInfo.getUsername());
            mUserDetailInfo.setSex(userInfo.getSex());
            mUserDetailInfo.setBirth(userInfo.getBirth());
            mUserDetailInfo.setCity(userInfo.getCity());
          }
        });
  }

  public void setQrCode(Bitmap qrCode) {
    mQrCode = qrCode;
    mQrCodeView.setImageBitmap(mQrCode);
    mQrCodePrompt.setVisibility(View.VISIBLE);
  }

  /**
   * Besides filling the views, this sets mUserDetailInfo, mImageUrl and mUsername, which onResume
   * and the edit actions rely on.
   */
  public void initPersonalHomepage(UserDetailInfo response) {
    mUserDetailInfo = response;
    // For user_sn "123", the QR payload is {"type":"user","account":"123"}.
    String qrContent = "{\"type\":\"user\",\"account\":\"" + response.getUser_sn() + "\"}";
    getP().generateQrCode(qrContent);
    mImageUrl = response.getImage();
    // default_avatar is passed for both drawable arguments, with 270 and 270 as the size
    // arguments.
    ImageUtil.loadCircleImage(this, mImageUrl, R.drawable.default_avatar, R.drawable.default_avatar,
        270, 270, mAvatar);
    mUsername = response.getUsername();
    mTvUsername.setText(mUsername);
    // getLevelDrawable maps the level to a drawable resource id, which is shown at the end side of
    // the username.
    Drawable rightDrawable = ContextCompat.getDrawable(this,
        ResourceUtil.getLevelDrawable(response.getLevel()));
    mTvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);
    mAccount = response.getUser_sn();
    mTvAccount.setText(String.format(getString(R.string.personal_homepage_account), mAccount));
    mOwnDevice.setText(String.valueOf(response.getDevivcenum()));
    mShareDevice.setText(String.valueOf(response.getShared_num()));
    mIsCanEdit = true;
  }
}
