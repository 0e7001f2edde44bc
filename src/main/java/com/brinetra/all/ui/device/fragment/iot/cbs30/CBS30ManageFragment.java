/*
 * Shows the settings page of one device: an on/off switch (ivKgLb), a stepper that picks a moving
 * distance from a list the presenter supplies, a link to a device info screen and a delete action.
 * initData reads the arguments and saved preferences, fills the distance label, wires the click
 * handlers, asks the presenter for the current config and subscribes to CBS30AutoUploadEvent on
 * the bus. The switch click only asks the presenter for a new state; isOn and the switch image
 * change through setIvKgLbRes, which the bus subscription calls. Each distance step saves the new
 * index under "cbs_distance_selecte_news" and broadcasts the distance as a float.
 */
package com.brinetra.all.ui.device.fragment.iot.cbs30;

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
import com.brinetra.all.bus.CBS30AutoUploadEvent;
import com.brinetra.all.present.device.fragment.iot.cbs30.CBS30ManageP;
import com.brinetra.all.ui.device.DeviceInfoActivity;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100ControlFragment;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class CBS30ManageFragment extends BaseFragment<CBS30ManageP> {

    /**
     * Action strings and extra keys for the broadcasts sent by sendBroadcastKgLb and
     * sendBroadcastMovingDistace; receivers must register for these exact action strings.
     */
    public static final String IS_KG_LB = "is_kg_lb";
    public static final String IS_KG_LB_BROADCAST = " com.brinetra.all.ui.device.fragment.iot.ibs100.is_kg_lb";
    public static final String MOVING_DISTACE = "moving_distace";
    public static final String MOVING_DISTACE_BROADCAST = " com.brinetra.all.ui.device.fragment.iot.ibs100.moving_distace";
    private String TAG = CBS30ManageFragment.class.getSimpleName();
    /**
     * Read from the fragment arguments; when non-empty, deleting needs a second confirmation.
     */
    private String antiFakeCodeid;// 防伪码id

    @BindView(R.id.deviceInfoLayout)
    public RelativeLayout mDeviceInfo;

    @BindView(R.id.iv_kglb)
    ImageView ivKgLb;

    @BindView(R.id.iv_reduce)
    ImageView ivReduce;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.tv_vaule)
    TextView tvVaule;

    /**
     * 2 when the saved "kg_lb" preference equals KG in any case, otherwise 3.
     */
    private int kgLbVaule;
    private Dialog dialog, dialogHint;
    /**
     * Last state shown on the switch; a click asks the presenter for the opposite of it.
     */
    private boolean isOn = false;
    @BindView(R.id.device_delete)
    TextView deviceDelete;
    private long startClicktime;
    private Disposable disposableAutoUpload;
    /**
     * Distance texts from the presenter, in order; moveIdex selects one of them.
     */
    private List<String> moveLenValue;
    /**
     * Selected position in moveLenValue, saved under "cbs_distance_selecte_news", where -1 means
     * nothing was saved yet.
     */
    private int moveIdex;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments antiFakeCodeid stays null, which the delete flow treats the same as
        // empty.
        if (getArguments() != null) {
            antiFakeCodeid = getArguments().getString("anti_fake_codeid");
        }

        // Falls back to "KG" when nothing is saved.
        String kgLb = SharedPref.getInstance(getActivity()).getString("kg_lb", "KG");
        if (kgLb.equalsIgnoreCase("KG")) {
            kgLbVaule = 2;
        } else {
            kgLbVaule = 3;
        }

        // 移动距离
        moveIdex = SharedPref.getInstance(getActivity()).getInt("cbs_distance_selecte_news", -1);
        // Read once here; the click handlers call getMoveLenValue again rather than using this
        // copy.
        moveLenValue = getP().getMoveLenValue();
        // -1 means nothing is saved. The index is then the position of defaultValue in the list.
        // The last match wins, and the index is 1 if nothing matches.
        if (moveIdex == -1) {
            moveIdex = 1;
            // The match is by text, so a list entry must equal defaultValue after string
            // concatenation.
            String defaultValueText = "" + getP().defaultValue;
            for (int i = 0; i < moveLenValue.size(); i++) {
                if (moveLenValue.get(i).equals(defaultValueText)) {
                    moveIdex = i;
                }
            }
        }
        // A saved index can lie outside the current list, e.g. index 5 with a 3-item list; the
        // label then shows defaultValue instead of throwing.
        if (moveIdex >= 0 && moveIdex <= moveLenValue.size() - 1) {
            // The raw list text is shown here ("7.5" gives "7.5cm"). The click handlers show the
            // same text.
            tvVaule.setText(String.format("%scm", getP().getMoveLenValue().get(moveIdex)));
        } else {
            tvVaule.setText(String.format("%scm", getP().defaultValue));
        }


        initView();
        // The switch image is not set here; it stays as the layout draws it until setIvKgLbRes
        // runs.
        getP().cbs30GetConfig();

        // The subscription is kept in disposableAutoUpload so onDestroy can dispose it.
        registEventBus();
    }

    private void registEventBus() {
        // Each CBS30AutoUploadEvent passes its autoUploadEvent flag to setIvKgLbRes.
        disposableAutoUpload = BusProvider.getBus().toFlowable(CBS30AutoUploadEvent.class)
                .subscribe(new Consumer<CBS30AutoUploadEvent>() {
                    @Override
                    public void accept(CBS30AutoUploadEvent event) throws Exception {
                        setIvKgLbRes(event.autoUploadEvent);
                    }
                });
    }

    @Override
    public CBS30ManageP newP() {
        return new CBS30ManageP();
    }

    /**
     * Broadcasts the device-delete action; nothing is sent when context is null.
     */
    public void deleteDevicesSuccess() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.delete");
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    private void initView() {
        mDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DeviceInfoActivity with product_type "A".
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
            public void onClick(View view) {
                // Requests the opposite of the shown state; isOn itself is left unchanged here.
                if (isOn) {
                    getP().cbs30UpdateConfig(false);
                } else {
                    getP().cbs30UpdateConfig(true);
                }
            }
        });

        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap is recorded through MailPoint before the bounds check, so taps at the
                // end of the range are recorded too.
                MailPoint.savePageData(2, "Page_Manage_SetMoveLen", "", Global.productModel,
                        System.currentTimeMillis(), 0L);

                // Only moves down from an index above 0; the toast depends on
                // IBS100ControlFragment.isBluetoothC, but the index is saved and broadcast either
                // way.
                if (moveIdex > 0) {
                    if (IBS100ControlFragment.isBluetoothC) {
                        showTs("设置成功");
                    } else {
                        showTs("设备未连接，连接后将自动生效");
                    }
                    moveIdex = moveIdex - 1;
                    SharedPref.getInstance(getActivity()).putInt("cbs_distance_selecte_news", moveIdex);

                    if (moveIdex >= 0) {
                        // parseFloat throws NumberFormatException if a list entry is not numeric.
                        float moveLenSel = Float.parseFloat(getP().getMoveLenValue().get(moveIdex));
                        sendBroadcastMovingDistace(moveLenSel);
                        // The broadcast carries the full float; the label shows the list text, e.g.
                        // 7.5 is shown as "7.5cm".
                        tvVaule.setText(String.format("%scm", getP().getMoveLenValue().get(moveIdex)));
                    }
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MailPoint.savePageData(2, "Page_Manage_SetMoveLen", "", Global.productModel,
                        System.currentTimeMillis(), 0L);
                // Stops at the last index; e.g. with 4 entries, taps at index 3 change nothing.
                if (moveIdex < getP().getMoveLenValue().size() - 1) {
                    if (IBS100ControlFragment.isBluetoothC) {
                        showTs("设置成功");
                    } else {
                        showTs("设备未连接，连接后将自动生效");
                    }
                    moveIdex = moveIdex + 1;
                    // Saved before the broadcast, so the next initData starts from this index.
                    SharedPref.getInstance(getActivity()).putInt("cbs_distance_selecte_news", moveIdex);

                    float moveLenSel = Float.parseFloat(getP().getMoveLenValue().get(moveIdex));
                    sendBroadcastMovingDistace(moveLenSel);
                    tvVaule.setText(String.format("%scm", getP().getMoveLenValue().get(moveIdex)));
                }
            }
        });
    }

    /**
     * First confirmation; with an antiFakeCodeid a second dialog must also be confirmed, otherwise
     * deleteDevice starts at once. The id deleted is ConfigUtil.CURRENT_DEVICE_ID, not a value
     * held by this fragment.
     */
    private void showDeleteDevice() {
        DialogUtil.showDefaultDialog(context, getString(R.string.en_home_pager_delete_message),
                getString(R.string.default_ok), getString(R.string.ibs_manage_delete_cancel),
                8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {

                        if (!TextUtils.isEmpty(antiFakeCodeid)) {
                            showDeleteDeviceHint(getString(R.string.antifakecode_hint));
                        } else {
                            getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                        }

                    }
                });
    }

    /**
     * Second confirmation with the given message; only its confirm button leads to deleteDevice.
     */
    private void showDeleteDeviceHint(String str) {
        DialogUtil.showDefaultDialog(context, str, getString(R.string.default_ok),
                getString(R.string.ibs_manage_delete_cancel),
                8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        getP().deleteDevice(String.valueOf(ConfigUtil.CURRENT_DEVICE_ID));
                    }
                });
    }

    /**
     * Keeps isOn and the switch image in step, so the next click asks for the opposite of what is
     * shown.
     */
    public void setIvKgLbRes(boolean isOn) {
        this.isOn = isOn;
        if (this.isOn) {
            ivKgLb.setImageResource(R.drawable.on);
        } else {
            ivKgLb.setImageResource(R.drawable.off);
        }
    }

    /**
     * Both broadcast senders return without sending when the fragment has no activity.
     */
    private void sendBroadcastKgLb(boolean isKg) {
        if (getActivity() == null) return;
        Intent intent = new Intent();
        intent.setAction(IS_KG_LB_BROADCAST);
        intent.putExtra(IS_KG_LB, isKg);
        getActivity().sendBroadcast(intent);
    }
    /**
     * Sends the selected distance in cm as a float extra under MOVING_DISTACE.
     */
    private void sendBroadcastMovingDistace(float movingDistace) {
        if (getActivity() == null) return;
        Intent intent = new Intent();
        intent.setAction(MOVING_DISTACE_BROADCAST);
        intent.putExtra(MOVING_DISTACE, movingDistace);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cbs30_manage_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so later events no longer reach this fragment's views.
        if (disposableAutoUpload != null) {
            unSubscribeRxBus(disposableAutoUpload);
        }
    }
}
