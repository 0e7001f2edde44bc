/*
 * Shows sensor calibration entries as expandable rows, each with a seek bar and minus and plus
 * buttons that edit the entry's number in place. Holder.initData writes the value text, range
 * labels and bar from the model and installs the listeners. Every edit path ends in updateNumber,
 * which stores the new number, moves the bar and rewrites the text. Header and control taps only
 * report the position to OnSensorCalibration, leaving expand state and refresh to the callback.
 */
package com.brinetra.all.adapter;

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

public class SensorCalibrationAdapter extends RecyclerView.Adapter<SensorCalibrationAdapter.Holder> {

    /**
     * Holders change these models in place, so getData returns the edited values.
     */
    private List<SensorCalibrationModel> mList = new ArrayList<>();
    private OnSensorCalibration mCallBack;

    public SensorCalibrationAdapter(OnSensorCalibration onSensorCalibration) {
        this.mCallBack = onSensorCalibration;
    }

    public List<SensorCalibrationModel> getData() {
        return mList;
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the adapter
     * afterwards.
     */
    public void setData(List<SensorCalibrationModel> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sensor_calibration_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.layout)
        public LinearLayout mContentLayout;
        @BindView(R.id.control)
        public LinearLayout mControl;
        /**
         * "#.###" keeps up to three decimals and drops trailing zeros, so 0.5 prints as 0.5 and
         * 1.0 as 1.
         */
        private DecimalFormat df;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            df = new DecimalFormat("#.###");
        }

        public void initData(final int position) {
            final SensorCalibrationModel model = mList.get(position);
            mName.setText(model.getName());

            // The displayed value is offset so that the middle of the range reads as zero
            if (model.getTypePosition() == 3) {
                // The offset is number minus half of max in integer arithmetic: max 200 and number
                // 150 give 50. With typePosition 3, the first row divides by 100 and prints 0.5,
                // the row at typePosition divides by 10 and prints 5.0, and the other rows print
                // 50.
                if (position == 0) {
                    mNumber.setText(String.format("%s%s", df.format(((model.getNumber() - model.getMax() / 2)) * 1.0f / 100), model.getUnit()));
                } else if (position == model.getTypePosition()) {
                    mNumber.setText(String.format("%.1f%s", (model.getNumber() - model.getMax() / 2) * 1.0f / 10, model.getUnit()));
                } else {
                    mNumber.setText(String.format("%1d%s", model.getNumber() - model.getMax() / 2, model.getUnit()));
                }
            } else {
                // Otherwise only the row whose index equals typePosition gets the one-decimal
                // form.
                if (position == model.getTypePosition()) {
                    mNumber.setText(String.format("%.1f%s", (model.getNumber() - model.getMax() / 2) * 1.0f / 10, model.getUnit()));
                } else {
                    mNumber.setText(String.format("%1d%s", model.getNumber() - model.getMax() / 2, model.getUnit()));
                }
            }
            mMixNumber.setText(model.getMixNumber());
            mMaxNumber.setText(model.getMaxNumber());
            // Detaching the listener first stops the setProgress below from firing a listener left
            // by an earlier binding of this recycled holder, which would write the progress into
            // that earlier model.
            mSb.setOnSeekBarChangeListener(null);
            // Max is set before progress so the bar does not clamp the number to a smaller
            // previous max.
            mSb.setMax(model.getMax());
            mSb.setProgress(model.getNumber());
            mSb.setTag(position);
            mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getNumber() > 0) {
                        // Each tap moves by max / multiple in integer division, for example 10 for
                        // max 200 and multiple 20; multiple must be nonzero.
                        int number = model.getNumber() - model.getMax() / model.getMultiple();
                        updateNumber(model, number, position);
                    }
                }
            });

            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getNumber() < model.getMax()) {
                        int number = model.getNumber() + model.getMax() / model.getMultiple();
                        updateNumber(model, number, position);
                    }
                }
            });

            // The header's selected state and the content's visibility both follow the model's
            // expand flag, so toggling takes a model change and a rebind.
            mLayout.setSelected(model.isExpand());
            mContentLayout.setVisibility(model.isExpand() ? View.VISIBLE : View.GONE);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // Only the position is passed; any change to expand state or data is up to
                        // the callback.
                        mCallBack.onItemClickListener(position);
                    }
                }
            });


            mControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onContentListener(position);
                    }
                }
            });


            mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for drags and for programmatic setProgress calls alike, since fromUser
                    // is not checked, and each call stores the progress in the model.
                    updateNumber(model, progress, position);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }


        /**
         * Shared by the buttons and the seek bar. It stores progress as the model's number, moves
         * the bar to match and recomputes the text with the same rules as initData, so all three
         * stay in step.
         */
        private void updateNumber(SensorCalibrationModel model, int progress, int position) {
            model.setNumber(progress);
            mSb.setProgress(progress);

            if (model.getTypePosition() == 3) {
                if (position == 0) {
                    mNumber.setText(String.format("%s%s", df.format(((model.getNumber() - model.getMax() / 2)) * 1.0f / 100), model.getUnit()));
                } else if (position == model.getTypePosition()) {
                    mNumber.setText(String.format("%.1f%s", (model.getNumber() - model.getMax() / 2) * 1.0f / 10, model.getUnit()));
                } else {
                    mNumber.setText(String.format("%1d%s", model.getNumber() - model.getMax() / 2, model.getUnit()));
                }
            } else {
                if (position == model.getTypePosition()) {
                    mNumber.setText(String.format("%.1f%s", (model.getNumber() - model.getMax() / 2) * 1.0f / 10, model.getUnit()));
                } else {
                    mNumber.setText(String.format("%1d%s", model.getNumber() - model.getMax() / 2, model.getUnit()));
                }
            }
        }

    }


    /**
     * Receives taps by adapter position: onItemClickListener for the header row and
     * onContentListener for the control area.
     */
    public interface OnSensorCalibration {
        void onItemClickListener(int position);

        void onContentListener(int position);
    }

}
