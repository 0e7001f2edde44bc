/*
 * Shows sensor calibration rows in a RecyclerView, each with a name, a value label, minus and plus
 * buttons and a seek bar whose progress is the raw integer held in the row's
 * SensorCalibrationModel. The inner Holder reads the adapter's list and callback directly. It
 * writes user changes straight into those model objects and redraws its own label. It then reports
 * the row position through OnSensorCalibration so the owner can act, including expanding or
 * collapsing rows.
 */
package com.brinetra.all.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.SensorCalibrationModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Mex10BleSensorAdapter extends RecyclerView.Adapter<Mex10BleSensorAdapter.Holder> {
    private List<SensorCalibrationModel> mList = new ArrayList<>();

    private OnSensorCalibration mCallBack;

    public Mex10BleSensorAdapter(OnSensorCalibration callBack) {
        mCallBack = callBack;
    }

    /**
     * Keeps the caller's list object itself, so later edits made by the holders are visible
     * through getData, and redraws every row.
     */
    public void setData(List<SensorCalibrationModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<SensorCalibrationModel> getData() {
        return mList;
    }

    /**
     * Reads the SparseArray by key i, for i from 0 to size() - 1, so its keys are expected to be
     * exactly the row positions 0, 1, 2 and so on, with no more entries than rows.
     */
    public void updateData(SparseArray<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            mList.get(i).setNumber(list.get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mex10ble_manage_command_item, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        // setData may store null; that case counts as no rows.
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public LinearLayout mContentLayout;
        @BindView(R.id.layoutSelect)
        public RelativeLayout mLayout;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.number)
        public TextView mNumber;
        @BindView(R.id.reduce)
        public ImageView mReduce;
        @BindView(R.id.add)
        public ImageView mAdd;
        @BindView(R.id.seekBar)
        public SeekBar mSb;
        @BindView(R.id.mixNumber)
        public TextView mMixNumber;
        @BindView(R.id.maxNumber)
        public TextView mMaxNumber;
        @BindView(R.id.control)
        public LinearLayout mControl;

        private DecimalFormat df;
        private DecimalFormat df1;

        private View mItemView;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
            df = new DecimalFormat("0.00");
            df1 = new DecimalFormat("#");
        }

        public void initData(final int position) {
            final SensorCalibrationModel model = mList.get(position);
            mName.setText(model.getName());
            // Shown value is the offset from the middle of the range, divided by the multiple
            if (position <= 1) {
                mNumber.setText(String.format("%s%s", df.format((model.getNumber() - model.getMax() / 2) * 1.0f / model.getMultiple()), model.getUnit()));
            } else {
                // Later rows use the '#' pattern, a whole number rounded half-even, so 2.5 shows
                // as 2; only the last row puts a % sign before its unit.
                mNumber.setText(String.format("%s%s", df1.format((model.getNumber() - model.getMax() / 2) * 1.0f / model.getMultiple()), position == mList.size() - 1 ? "%" + model.getUnit() : model.getUnit()));
            }
            mMixNumber.setText(model.getMixNumber());
            mMaxNumber.setText(model.getMaxNumber());
            // The old listener is removed before setMax and setProgress, since on a recycled
            // holder it would take that progress change and write it into the model and position
            // bound earlier.
            mSb.setOnSeekBarChangeListener(null);
            mSb.setMax(model.getMax());
            mSb.setProgress(model.getNumber());
            mSb.setTag(position);
            mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The buttons keep the value within 0 to getMax, the seek bar's own range; at
                    // a bound the tap does nothing and no callback fires.
                    if (model.getNumber() > 0) {
                        int num = model.getNumber() - 1;
                        updateNumber(model, num, position);
                        if (mCallBack != null) {
                            mCallBack.onItemReduce(position);
                        }
                    }
                }
            });
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getNumber() < model.getMax()) {
                        int num = model.getNumber() + 1;
                        updateNumber(model, num, position);
                        if (mCallBack != null) {
                            mCallBack.onItemAdd(position);
                        }
                    }
                }
            });
            // Expansion only mirrors the model; the click just passes the position on, so the
            // owner must flip isExpand and rebind for the row to open or close.
            mLayout.setSelected(model.isExpand());
            mContentLayout.setVisibility(model.isExpand() ? View.VISIBLE : View.GONE);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.onItemClickListener(position);
                    }
                }
            });

            mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs on each progress change, drag steps included, so the model and label
                    // follow the bar live, while the callback hears only when the touch ends.
                    updateNumber(model, progress, position);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mCallBack != null) {
                        mCallBack.onSeekBarStop(position);
                    }
                }
            });
        }

        /**
         * Shared by both buttons and the seek bar: stores the raw value, moves the bar and redraws
         * the label with the same formula as initData, so the two copies must change together.
         */
        private void updateNumber(SensorCalibrationModel model, int progress, int position) {
            model.setNumber(progress);
            mSb.setProgress(progress);
            if (position <= 1) {
                mNumber.setText(String.format("%s%s", df.format((model.getNumber() - model.getMax() / 2) * 1.0f / model.getMultiple()), model.getUnit()));
            } else {
                mNumber.setText(String.format("%s%s", df1.format((model.getNumber() - model.getMax() / 2) * 1.0f / model.getMultiple()), position == mList.size() - 1 ? "%" + model.getUnit() : model.getUnit()));
            }
        }
    }

    public interface OnSensorCalibration {
        void onItemClickListener(int position);

        void onItemReduce(int position);

        void onItemAdd(int position);

        void onSeekBarStop(int position);
    }
}
