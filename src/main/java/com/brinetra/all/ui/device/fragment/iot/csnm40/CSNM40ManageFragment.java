/*
 * Backs a device-management page. Butterknife binds a unit toggle image, two more images, a value
 * text, a delete label and a device-info row, and newP builds a Csnm40ManageP presenter. initData
 * makes the info row open DeviceInfoActivity. Other code drives the page through public calls:
 * setIvKgLbRes mirrors a unit state onto the toggle image, and deleteDevicesSuccess announces a
 * deleted device by system broadcast.
 */
package com.brinetra.all.ui.device.fragment.iot.csnm40;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.present.device.fragment.iot.csnm40.Csnm40ManageP;
import com.brinetra.all.ui.device.DeviceInfoActivity;

import java.util.List;

public class CSNM40ManageFragment extends BaseFragment<Csnm40ManageP> {

  /**
   * Action and extra-key pairs for the unit and distance broadcasts. Receivers must register
   * exactly these action strings, character for character.
   */
  public static final String MOVING_DISTACE_BROADCAST = " com.brinetra.all.ui.device.fragment.iot.ibs100.moving_distace";
  public static final String MOVING_DISTACE = "moving_distace";
  public static final String IS_KG_LB_BROADCAST = " com.brinetra.all.ui.device.fragment.iot.ibs100.is_kg_lb";
  public static final String IS_KG_LB = "is_kg_lb";


  @BindView(R.id.iv_kglb)
  ImageView ivKgLb;
  @BindView(R.id.iv_reduce)
  ImageView ivReduce;
  @BindView(R.id.iv_add)
  ImageView ivAdd;
  @BindView(R.id.tv_vaule)
  TextView tvVaule;

  @BindView(R.id.device_delete)
  TextView deviceDelete;

  @BindView(R.id.deviceInfoLayout)
  public RelativeLayout mDeviceInfo;
  private boolean isOn;
  private int kgLbVaule;
  private List<String> moveLenValue;
  private int moveIdex;
  private Dialog dialogHint;
  private Dialog dialog;
  private String TAG = CSNM40ManageFragment.class.getSimpleName();
  private String antiFakeCodeid;
  private long startClicktime;

  @Override
  public void initData(Bundle savedInstanceState) {
    initView();
  }

  @Override
  public Csnm40ManageP newP() {
    return new Csnm40ManageP();
  }


  /**
   * Sends a broadcast carrying only the delete action and no extras. It is silently skipped when
   * context is null.
   */
  public void deleteDevicesSuccess() {
    Intent result = new Intent();
    result.setAction("com.brinetra.custom.mef200.devices.delete");
    if (context != null)
      context.sendBroadcast(result);
  }

  private void initView() {
    mDeviceInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each tap launches DeviceInfoActivity with the string extra product_type set to "A".
        Router.newIntent(context).to(DeviceInfoActivity.class).putString("product_type", "A").launch();
      }
    });
  }

  /***
   * 设置公英制单位
   *
   * @param isKgLb
   */
  public void setIvKgLbRes(boolean isKgLb) {
    // isOn keeps the last state passed in. true shows R.drawable.on and false shows
    // R.drawable.off.
    isOn = isKgLb;
    if (isOn) {
      ivKgLb.setImageResource(R.drawable.on);

    } else {
      ivKgLb.setImageResource(R.drawable.off);

    }

  }

  private void sendBroadcastKgLb(boolean isKgLb) {
    // Without an attached activity there is nothing to send from, so the value is dropped.
    if (getActivity() == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setAction(IS_KG_LB_BROADCAST);
    intent.putExtra(IS_KG_LB, isKgLb);
    getActivity().sendBroadcast(intent);
  }

  private void sendBroadcastMovingDistace(float movingDistace) {
    if (getActivity() == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setAction(MOVING_DISTACE_BROADCAST);
    // The distance goes in as a float extra, so receivers must read it with getFloatExtra.
    intent.putExtra(MOVING_DISTACE, movingDistace);
    getActivity().sendBroadcast(intent);
  }


  @Override
  public void onResume() {
    super.onResume();

    // Resets startClicktime to the moment the page resumes, in milliseconds since the epoch.
    startClicktime = System.currentTimeMillis();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

  }


  @Override
  public int getLayoutId() {
    return R.layout.csnm40_manage_layout;
  }
}
