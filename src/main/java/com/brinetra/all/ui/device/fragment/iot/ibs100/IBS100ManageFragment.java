/*
 * Settings screen for an IBS100 device: it toggles the weight unit between KG and LB, steps a
 * moving distance through the presenter's list of values, switches automatic recording per device,
 * and deletes the device after confirmation. Unit and distance choices are saved in SharedPref and
 * announced with app broadcasts carrying the IS_KG_LB and MOVING_DISTACE extras. The
 * automatic-recording state travels on the bus as IBS100AutoUploadEvent: clicks and onResume post
 * it, and the subscriber made in initData sets isOn and the switch icon. initData must run before
 * any click, since it loads moveLenValue and the saved indexes and installs the listeners.
 */
package com.brinetra.all.ui.device.fragment.iot.ibs100;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.bus.IBS100AutoUploadEvent;
import com.brinetra.all.present.device.fragment.iot.ibs100.IBS100ManageP;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class IBS100ManageFragment extends BaseFragment<IBS100ManageP> {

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
    @BindView(R.id.iv_automatic_recording)
    ImageView ivAutomaticRecording;


    /**
     * A counter whose parity is the unit: even means KG, odd means LB. It starts at 2 or 3 and is
     * only ever incremented, so each click flips the unit.
     */
    private int kgLbVaule;
    /**
     * The distance choices from the presenter, as strings. moveIdex indexes into this list and is
     * saved under distance_selecte_news.
     */
    private List<String> moveLenValue;
    private int moveIdex;

    public static final String MOVING_DISTACE = "moving_distace";
    public static final String MOVING_DISTACE_BROADCAST = " com.brinetra.all.ui.device.fragment.iot.ibs100." + MOVING_DISTACE;
    public static final String IS_KG_LB = "is_kg_lb";
    public static final String IS_KG_LB_BROADCAST = " com.brinetra.all.ui.device.fragment.iot.ibs100." + IS_KG_LB;
    /**
     * Read from the fragment arguments. When it is non-empty, deleting the device asks for a
     * second confirmation.
     */
    private String antiFakeCodeid;
    private Dialog dialog;
    /**
     * The subscription to IBS100AutoUploadEvent, disposed in onDestroy.
     */
    private Disposable disposableAutoUpload;
    private Dialog dialogHint;
    /**
     * Mirrors the automatic-recording icon and is written only by setIvKgLbRes. The click handler
     * reads it to decide which way to switch.
     */
    private boolean isOn;


    @Override
    public IBS100ManageP newP() {
        return new IBS100ManageP();
    }


    @Override
    public int getLayoutId() {
        return R.layout.ibs_manage_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }
        // A missing preference reads as KG. Any stored value other than KG (ignoring case) is
        // treated as LB.
        if (SharedPref.getInstance(getActivity()).getString("kg_lb", "KG").equalsIgnoreCase("KG")) {
            kgLbVaule = 2;
        } else {
            kgLbVaule = 3;
        }
        ivKgLb.setImageResource(kgLbVaule % 2 == 0 ? R.mipmap.guanli_button_kg : R.mipmap.guanli_button_lb_);
        // With no saved index, it is replaced by the position of defaultValue in the list, using
        // the last match. If defaultValue is not in the list, 1 is kept.
        moveIdex = SharedPref.getInstance(getActivity()).getInt("distance_selecte_news", -1);
        moveLenValue = getP().getMoveLenValue();
        if (moveIdex == -1) {
            moveIdex = 1;
            String defaultValueText = "" + getP().defaultValue;
            for (int i = 0; i < moveLenValue.size(); i++) {
                if (moveLenValue.get(i).equals(defaultValueText)) {
                    moveIdex = i;
                }
            }
        }
        // A saved index outside the list falls back to showing defaultValue instead of indexing.
        // For example, index 5 with a three-item list shows defaultValue.
        if (moveIdex >= 0 && moveIdex <= moveLenValue.size() - 1) {
            tvVaule.setText(String.format("%scm", getP().getMoveLenValue().get(moveIdex)));
        } else {
            tvVaule.setText(String.format("%scm", getP().defaultValue));
        }
        initView();
        // From here on, every IBS100AutoUploadEvent posted on the bus updates the switch icon.
        registEventBus();

    }

    /**
     * Sends a fixed delete broadcast through the context. It does nothing while the fragment has
     * no context.
     */
    public void deleteDevicesSuccess() {
        Intent updataintent = new Intent();
        updataintent.setAction("com.brinetra.custom.mef200.devices.delete");
        if (context != null) {
            context.sendBroadcast(updataintent);
        }
    }

    private void initView() {
        mDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .to(DeviceInfoActivity.class)
                        .putString("product_type", "A")
                        .launch();
            }
        });
        deviceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDevice();
            }
        });
        ivKgLb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flips the parity. For example, 2 (KG) becomes 3, so the icon, the saved
                // kg_lb value, the analytics record and the broadcast all switch to LB, with
                // IS_KG_LB false.
                kgLbVaule++;
                // Only the toast depends on the static connection flag. The unit is saved and
                // broadcast either way.
                if (IBS100ControlFragment.isBluetoothC) {
                    showTs("设置成功");
                } else {
                    showTs("设备未连接，连接后将自动生效");
                }
                ivKgLb.setImageResource(kgLbVaule % 2 == 0 ? R.mipmap.guanli_button_kg : R.mipmap.guanli_button_lb_);
                SharedPref.getInstance(getActivity()).putString("kg_lb", kgLbVaule % 2 == 0 ? "KG" : "LB");
                MailPoint.savePageData(2, "Btn_Manage_Unit", kgLbVaule % 2 == 0 ? "Kg" : "LB", Global.productModel, System.currentTimeMillis(), 0L);
                sendBroadcastKgLb(kgLbVaule % 2 == 0 ? true : false);
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailPoint.savePageData(2, "Page_Manage_SetMoveLen", "", Global.productModel, System.currentTimeMillis(), 0L);
                // Stops at index 0. At the bottom, a click still records the analytics page event
                // but changes nothing else.
                if (moveIdex > 0) {
                    if (IBS100ControlFragment.isBluetoothC) {
                        showTs("设置成功");
                    } else {
                        showTs("设备未连接，连接后将自动生效");
                    }
                    moveIdex--;
                    SharedPref.getInstance(getActivity()).putInt("distance_selecte_news", moveIdex);
                    if (moveIdex >= 0) {
                        float fValue = Float.parseFloat(getP().getMoveLenValue().get(moveIdex));
                        sendBroadcastMovingDistace(fValue);
                        // The %d format on the int cast drops the fraction, so a value of "2.5"
                        // displays as 2cm while the broadcast still carries 2.5.
                        tvVaule.setText(String.format("%dcm", ((int) fValue)));
                    }
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailPoint.savePageData(2, "Page_Manage_SetMoveLen", "", Global.productModel, System.currentTimeMillis(), 0L);
                // This is the upper bound: with four values, index 3 ignores further clicks.
                if (moveIdex < getP().getMoveLenValue().size() - 1) {
                    if (IBS100ControlFragment.isBluetoothC) {
                        showTs("设置成功");
                    } else {
                        showTs("设备未连接，连接后将自动生效");
                    }
                    moveIdex++;
                    SharedPref.getInstance(getActivity()).putInt("distance_selecte_news", moveIdex);
                    float fValue = Float.parseFloat(getP().getMoveLenValue().get(moveIdex));
                    sendBroadcastMovingDistace(fValue);
                    tvVaule.setText(String.format("%dcm", ((int) fValue)));
                }
            }
        });

        ivAutomaticRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the per-device preference and updates the icon directly, then posts the
                // event so other subscribers see the new state. This fragment's own subscriber
                // receives it too.
                if (isOn) {
                    SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_automaticrecording", false);
                    setIvKgLbRes(false);
                    BusProvider.getBus().post(new IBS100AutoUploadEvent(false));
                } else {
                    SharedPref.getInstance(getContext()).putBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_automaticrecording", true);
                    setIvKgLbRes(true);
                    BusProvider.getBus().post(new IBS100AutoUploadEvent(true));
                }
            }
        });
    }

    private void showDeleteDevice() {
        DialogUtil.showDefaultDialog(context, getString(R.string.en_home_pager_delete_message),
                getString(R.string.default_ok), getString(R.string.ibs_manage_delete_cancel),
                8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        // Devices with an anti-fake code id get a second dialog. Both paths end in
                        // the presenter's deleteDevice for ConfigUtil.CURRENT_DEVICE_ID.
                        if (!TextUtils.isEmpty(antiFakeCodeid)) {
                            showDeleteDeviceHint(getString(R.string.antifakecode_hint));
                        } else {
                            getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                        }
                    }
                });
    }

    private void showDeleteDeviceHint(String string) {
        DialogUtil.showDefaultDialog(context, string,
                getString(R.string.default_ok), getString(R.string.ibs_manage_delete_cancel),
                8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                    }
                });
    }

    /**
     * 发送广播，是否公制单位
     **/
    private void sendBroadcastKgLb(boolean boolean_KG) {
        // Skipped when there is no activity, so a click after detachment still saves the unit but
        // broadcasts nothing.
        if (getActivity() == null) return;
        Intent updataintent = new Intent();
        updataintent.setAction(IS_KG_LB_BROADCAST);
        updataintent.putExtra(IS_KG_LB, boolean_KG);
        getActivity().sendBroadcast(updataintent);
    }

    /**
     * 发送广播，设置行动距离
     **/
    private void sendBroadcastMovingDistace(float movingDist) {
        if (getActivity() == null) return;
        Intent updataintent = new Intent();
        updataintent.setAction(MOVING_DISTACE_BROADCAST);
        updataintent.putExtra(MOVING_DISTACE, movingDist);
        getActivity().sendBroadcast(updataintent);
    }

    private long startClicktime;

    private String TAG = IBS100ManageFragment.class.getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
        // Re-announces the saved per-device automatic-recording state on every resume. It posts
        // false when nothing is saved.
        if (SharedPref.getInstance(getContext()).getBoolean(ConfigUtil.CURRENT_DEVICE_ID + "ibs_automaticrecording", false)) {
            BusProvider.getBus().post(new IBS100AutoUploadEvent(true));
        } else {
            BusProvider.getBus().post(new IBS100AutoUploadEvent(false));
        }
    }


    @Override
    public void onDestroy() {
        // Ends the bus subscription so events posted after destruction no longer reach
        // setIvKgLbRes.
        if (disposableAutoUpload != null && !disposableAutoUpload.isDisposed()) {
            disposableAutoUpload.dispose();
        }
        super.onDestroy();
    }



    /**
     * Sets isOn and picks the on or off drawable for ivAutomaticRecording. The unit icon is not
     * touched.
     */
    private void setIvKgLbRes(boolean automaticrecordingStatus) {
        this.isOn = automaticrecordingStatus;
        if (isOn) {
            ivAutomaticRecording.setImageResource(R.drawable.on);
        } else {
            ivAutomaticRecording.setImageResource(R.drawable.off);
        }
    }

    private void registEventBus() {
        // Every IBS100AutoUploadEvent, whoever posts it, replaces isOn and the icon with
        // event.autoUploadEvent.
        disposableAutoUpload = BusProvider.getBus().toFlowable(IBS100AutoUploadEvent.class).subscribe(new Consumer<IBS100AutoUploadEvent>() {
            @Override
            public void accept(IBS100AutoUploadEvent event) throws Exception {
                setIvKgLbRes(event.autoUploadEvent);
            }
        });
    }


}
