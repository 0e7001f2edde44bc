/*
 * Lets the user pick one of three GPS upload modes, shows a check mark on the chosen row and sends
 * the choice as a command through the presenter. The starting mode comes from the "upload_mode"
 * intent extra. A click maps its row to mode 0, 1 or 2, and switchCheck moves the check mark and
 * sends the command only when the mode changed. When the presenter calls responseError, the
 * previous mode is restored. On destroy, the time since the last resume is recorded.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.device.fragment.iot.gps.GPSUploadModeP;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

public class GPSUploadModeActivity extends BaseTitleActivity<GPSUploadModeP> {
  @BindView(R.id.real_time_upload)
  View mRealTimeUpload;
  @BindView(R.id.quick_upload)
  View mQuickUpload;
  @BindView(R.id.cache_upload)
  View mCacheUpload;

  private View mRealTimeUploadCheck;
  private View mQuickUploadCheck;
  private View mCacheUploadCheck;

  /**
   * 0 is real time, 1 quick and 2 cache; the same value indexes mCheckVisibility.
   */
  private int mUploadMode;
  /**
   * Mode held before the latest click, which responseError restores.
   */
  private int mPreviousMode;
  private int mLastCheck = 0;
  /**
   * Wanted visibility of each row's check mark; once initData has run, switchCheck keeps exactly
   * one entry VISIBLE.
   */
  private int[] mCheckVisibility = new int[]{View.GONE, View.GONE, View.GONE};
  private long startClicktime;

  @Override
  public void initData(Bundle savedInstanceState) {
    getTitleTextView().setText(R.string.gps_manage_upload_mode);
    initView();
    // Defaults to 0 when the extra is absent; a value outside 0 to 2 indexes past mCheckVisibility
    // and throws.
    mUploadMode = getIntent().getIntExtra("upload_mode", 0);
    mCheckVisibility[mUploadMode] = View.VISIBLE;
    mLastCheck = mUploadMode;
    setCheckVisibility();
  }

  @Override
  protected int getContentResId() {
    return R.layout.gps_activity_upload_mode;
  }


  @Override
  public GPSUploadModeP newP() {
    return new GPSUploadModeP();
  }

  /**
   * Each row is an included layout, so its title, content, check mark and underline are found by
   * the same ids inside that row.
   */
  private void initView() {
    ((TextView) mRealTimeUpload.findViewById(R.id.tv_title)).setText(R.string.upload_mode_quick);
    ((TextView) mRealTimeUpload.findViewById(R.id.tv_content))
        .setText(R.string.upload_mode_real_time_content);
    ((TextView) mQuickUpload.findViewById(R.id.tv_title)).setText(R.string.upload_mode_common);
    ((TextView) mQuickUpload.findViewById(R.id.tv_content))
        .setText(R.string.upload_mode_common_content);
    ((TextView) mCacheUpload.findViewById(R.id.tv_title)).setText(R.string.upload_mode_cache);
    ((TextView) mCacheUpload.findViewById(R.id.tv_content))
        .setText(R.string.upload_mode_cache_content);
    // Hides the underline under the last row.
    mCacheUpload.findViewById(R.id.underline).setVisibility(View.INVISIBLE);

    mRealTimeUploadCheck = mRealTimeUpload.findViewById(R.id.iv_check);
    mQuickUploadCheck = mQuickUpload.findViewById(R.id.iv_check);
    mCacheUploadCheck = mCacheUpload.findViewById(R.id.iv_check);
  }

  private void setCheckVisibility() {
    mRealTimeUploadCheck.setVisibility(mCheckVisibility[0]);
    mQuickUploadCheck.setVisibility(mCheckVisibility[1]);
    mCacheUploadCheck.setVisibility(mCheckVisibility[2]);
  }

  @OnClick({R.id.real_time_upload, R.id.quick_upload, R.id.cache_upload})
  public void onViewClick(View view) {
    // Saved before the switch so a failed send can roll back to it.
    mPreviousMode = mUploadMode;
    switch (view.getId()) {
      case R.id.cache_upload:
        mUploadMode = 2;
        break;
      case R.id.quick_upload:
        mUploadMode = 1;
        break;
      case R.id.real_time_upload:
        mUploadMode = 0;
        break;
    }
    switchCheck(mUploadMode);
  }

  private void switchCheck(int check) {
    // A click on the row that is already checked changes nothing and sends no command. Example:
    // with mLastCheck 0 and check 2, entry 0 becomes GONE, entry 2 VISIBLE, and a command with val
    // 2 is sent.
    if (mLastCheck != check) {
      mCheckVisibility[mLastCheck] = View.GONE;
      mLastCheck = check;
      mCheckVisibility[mLastCheck] = View.VISIBLE;
      setCheckVisibility();
      getP().sendCommand(createCommand(), mUploadMode);
    }
  }

  private String createCommand() {
    // Builds JSON such as {"key":"POS","val":2,"time":T}, where T is the current Unix time in
    // whole seconds, cast to int.
    return "{\"key\":\"POS\",\"val\":" + mUploadMode
        + ",\"time\":" + (int) (System.currentTimeMillis() / 1000) + "}";
  }

  /**
   * The rollback goes through switchCheck, so it moves the check mark back and also sends a
   * command for the restored mode, unless the check already shows that mode.
   */
  public void responseError() {
    mUploadMode = mPreviousMode;
    switchCheck(mUploadMode);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reset on every resume, so onDestroy reports the span from the last resume, not from
    // creation.
    startClicktime = System.currentTimeMillis();
  }

  @Override
  protected void onDestroy() {
    MailPoint.savePageData(1, "Page_Manage_UploadMode",
        "",
        Global.productModel, startClicktime, System.currentTimeMillis());
    super.onDestroy();
  }
}
