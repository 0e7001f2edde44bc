/*
 * Shows a list of MEF200TypeModel readings as selectable tiles in a RecyclerView; each bind
 * formats a reading, colors it and wires the clicks. Items 0 and 1 get special handling: they are
 * capped by maxJQ and maxTVOC, colored against alarmJQ and alarmTVOC, and blanked above 30, while
 * later items get one decimal. A tile tap moves the single selection to that item, redraws the
 * list and reports the position through the callback. The alert icon on item 0 opens a hint dialog
 * or shows a toast, depending on isConnectDevices.
 */
package com.brinetra.all.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.MEF200TypeModel;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MEF200ControlTypeAdapter extends RecyclerView.Adapter<MEF200ControlTypeAdapter.Holder> {

    public static final String TAG = "MEF200ControlTypeAdapter";
    private List<MEF200TypeModel> mList = new ArrayList<>();
    /**
     * Position of the last tapped tile, or -1 before any tap; together with the selection flag it
     * lets a repeat tap on the selected tile return early.
     */
    private int itemPosition = -1;
    private onControlTypeDataCallBack mCallBack;
    /**
     * When false, item 1 is drawn black whatever its alarm level.
     */
    private boolean mIsOverLoading;
    /**
     * Display caps for items 0 and 1: a reading at or above the cap shows the cap instead, so 2.8
     * with maxJQ 2.5 shows 2.5.
     */
    double maxJQ = 2.5;
    double maxTVOC = 9.999;
    /**
     * Alarm thresholds for items 0 and 1. They default to 0, so until setAlarmValue runs, any
     * positive reading on those items is drawn in map_high.
     */
    double alarmJQ;
    double alarmTVOC;
    /**
     * Body text for the alert dialog; when it is empty, the dialog keeps the layout's own text.
     */
    private String hintText;
    private boolean isConnectDevices;

    /**
     * Keeps the caller's list itself, so edits the caller makes to that list appear at the next
     * redraw.
     */
    public void setData(List<MEF200TypeModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the values without redrawing; the alert listener reads both at tap time, so they
     * apply to the next tap.
     */
    public void setTypeText(boolean isConnectDevices, String hintText){
        this.hintText = hintText;
        this.isConnectDevices = isConnectDevices;
    }

    public void setCallBack(onControlTypeDataCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public List<MEF200TypeModel> getData() {
        return mList;
    }

    /**
     * Sets the unit on items 0 and 1 only; with fewer than two items the second get throws
     * IndexOutOfBoundsException.
     */
    public void updateUnit(String unit) {
        mList.get(0).setUnit(unit);
        mList.get(1).setUnit(unit);
        notifyDataSetChanged();
    }

    /**
     * Resets every reading to -- and moves the selection to item 0; needs a non-empty list, or
     * get(0) throws.
     */
    public void updateEmptyData() {
        for (MEF200TypeModel mode : mList) {
            mode.setResult("--");
            mode.setSelect(false);
        }
        mList.get(0).setSelect(true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mef200_control_data_layout, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * An inner class, so binding reads the adapter's list, limits, flags and callback directly.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private Context context;
        @BindView(R.id.alert)
        public ImageView mAlert;
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.result)
        public TextView mResult;
        @BindView(R.id.tv_unit)
        public TextView mUnit;
        @BindView(R.id.control)
        public RelativeLayout mControl;
        @BindView(R.id.name)
        public TextView mName;
        private DecimalFormat df;
        private DecimalFormat df1;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            // Must run before initData, which reads the bound views.
            KnifeKit.bind(this, itemView);
            // df keeps up to three decimals (0.12345 becomes 0.123) and df1 keeps one (23.46
            // becomes 23.5); trailing zeros are dropped by both.
            df = new DecimalFormat("#.###");
            df1 = new DecimalFormat("#.#");
        }

        public void initData(int position) {
            MEF200TypeModel mode = mList.get(position);
            mControl.setSelected(mode.isSelect());
            // The alert icon appears only on item 0, and only while that item is clickable.
            mAlert.setVisibility(position == 0 && mode.isClick() ? View.VISIBLE : View.GONE);
            mUnit.setSelected(mode.isSelect());
            mName.setText(mode.getName());
            mImg.setImageResource(mode.getRes());
            // A result containing -- is shown as given; any other result must parse as a float, or
            // binding throws NumberFormatException.
            if (!mode.getResult().contains("--")) {
                // Items 0 and 1 go through blanking, capping and alarm coloring; other positions
                // use the one-decimal branch below.
                if (position == 0 || position == 1) {
                    // readings above 30 are shown as "--"
                    if (Float.parseFloat(mode.getResult()) > 30) {
                        LogUtils.d(TAG, "_fun#initData--:mode.getResult = " + mode.getResult());
                        mResult.setText("--");
                        // This color is replaced by the alarm coloring below, which also runs for
                        // readings over 30.
                        mResult.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        if (position == 0) {
                            if (Float.parseFloat(mode.getResult()) >= maxJQ) {
                                mResult.setText(df.format(maxJQ));
                            } else if (Float.parseFloat(mode.getResult()) == 0) {
                                // An exact zero reading reads <0.01 instead of 0.
                                mResult.setText("<0.01");
                            } else {
                                mResult.setText(df.format(Float.parseFloat(mode.getResult())));
                            }
                        } else {
                            if (Float.parseFloat(mode.getResult()) >= maxTVOC) {
                                mResult.setText(df.format(maxTVOC));
                            } else if (Float.parseFloat(mode.getResult()) == 0) {
                                mResult.setText("<0.01");
                            } else {
                                mResult.setText(df.format(Float.parseFloat(mode.getResult())));
                            }
                        }

                    }
                    // Coloring compares the raw reading, not the capped text: with alarmJQ 0.08, a
                    // reading of 3.0 shows 2.5 in map_high, while 0.05 shows in colorPrimary.
                    if (position == 0) {
                        if (Float.parseFloat(mode.getResult()) > alarmJQ) {
                            mResult.setTextColor(context.getResources().getColor(R.color.map_high));
                        } else {
                            mResult.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                    } else if (position == 1) {
                        if (Float.parseFloat(mode.getResult()) > alarmTVOC) {
                            mResult.setTextColor(context.getResources().getColor(R.color.map_high));
                        } else {
                            mResult.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                        // Applied after the alarm check, so it overrides that color for item 1.
                        if (!mIsOverLoading) {
                            mResult.setTextColor(context.getResources().getColor(R.color.black));
                        }
                    } else {
                        if (mode.isSelect()) {
                            mResult.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        } else {
                            mResult.setTextColor(context.getResources().getColor(R.color.black));
                        }
                    }
                } else {
                    if (mode.isSelect()) {
                        mResult.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        mResult.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    // Items after index 1 are neither capped nor checked against alarms; their
                    // color follows selection only.
                    mResult.setText(df1.format(Float.parseFloat(mode.getResult())));
                }
            } else {
                if (mode.isSelect()) {
                    mResult.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    mResult.setTextColor(context.getResources().getColor(R.color.black));
                }
                mResult.setText(mode.getResult());
            }

            mUnit.setText(mode.getUnit());
            mControl.setBackgroundResource(mode.getBackRes());

            // A new listener is attached on every bind and captures this bind's position and
            // model.
            mControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the tile that is already selected does nothing, so the
                    // callback does not fire twice.
                    if (position == itemPosition && mode.isSelect()) return;
                    // Recorded before the clickable check, so a tap on a disabled tile still
                    // updates itemPosition.
                    itemPosition = position;
                    if (!mode.isClick()) return;
                    // All flags are cleared first so exactly one item stays selected; the redraw
                    // then rebinds every row with the new state.
                    for (MEF200TypeModel model : mList) {
                        model.setSelect(false);
                    }
                    mList.get(position).setSelect(true);
                    notifyDataSetChanged();
                    if (mCallBack != null) {
                        // Fired after the redraw request, with the position captured at bind time.
                        mCallBack.onControlTypeDataListener(position);
                    }
                }
            });

            mAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isConnectDevices){
                        showDialog();
                    }else{
                        ToastUtil.showLong(context, context.getString(R.string.blue_title));
                    }
                }
            });
        }

        /**
         * Builds a new dialog on each tap, and its confirm button only dismisses it. The hint is
         * replaced only when hintText is non-empty.
         */
        private void showDialog() {
            final Dialog dialog = new Dialog(context, R.style.DialogNormal);
            View view = LayoutInflater.from(context).inflate(R.layout.mef200_data_type_alert_dialog_layout, null);
            TextView sure = (TextView) view.findViewById(R.id.sure);
            TextView hintContent = (TextView) view.findViewById(R.id.tv_hint_content);
            if(!TextUtils.isEmpty(hintText)){
                hintContent.setText(hintText);
            }
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Receives the position of a tile that a tap has just selected.
     */
    public interface onControlTypeDataCallBack {
        void onControlTypeDataListener(int position);
    }

    public void setIsOverLoading(boolean isOverLoading) {
        this.mIsOverLoading = isOverLoading;
    }

    /**
     * This setter, like the alarm and overload setters, does not redraw; visible rows show the new
     * values only after notifyDataSetChanged or setData.
     */
    public void setMaxValue(double maxJQ, double maxTVOC) {
        this.maxJQ = maxJQ;
        this.maxTVOC = maxTVOC;
    }

    public void setAlarmValue(double alarmJQ, double alarmTVOC) {
        this.alarmJQ = alarmJQ;
        this.alarmTVOC = alarmTVOC;
    }
}
