/*
 * Shows a list of sensor readings, one row per model, with a name, a coloured value and unit, a
 * status label and, on the first three rows, an estimated daily intake line. setData replaces the
 * list and updateData writes fresh values and percents into the existing models by index; both
 * then redraw every row. Each bind reads the model at its position, and the position alone picks
 * the number format, the status rules and the detail text, so the list's order matters. Row clicks
 * hand the position to the callback given to the constructor.
 */
package com.brinetra.all.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.Mex10BleControlModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Mex10BleControlAdapter extends RecyclerView.Adapter<Mex10BleControlAdapter.Holder> {
    /**
     * Starts empty so getItemCount returns zero before setData; getItemCount also reports zero if
     * setData stores null.
     */
    private List<Mex10BleControlModel> mList = new ArrayList<>();
    private OnMex10BleControlCallBack mCallBack;

    public Mex10BleControlAdapter(OnMex10BleControlCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up on the next
     * bind.
     */
    public void setData(List<Mex10BleControlModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Loops i from 0 to the number of entries in valuesArray and looks up key i in both arrays, so
     * it expects keys 0..n-1 that line up with list rows and at least n rows in the list.
     */
    public void updateData(SparseArray<Float> valuesArray, SparseArray<String> percentArray) {
        for (int i = 0; i < valuesArray.size(); i++) {
            mList.get(i).setValues(valuesArray.get(i));
            mList.get(i).setPercent(percentArray.get(i));
        }
        notifyDataSetChanged();
    }

    public List<Mex10BleControlModel> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mex10ble_control_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private View mItemView;
        /**
         * df keeps one or two decimals (0.123 gives "0.12", 5 gives "5.0") and is also used for
         * the intake estimates; df1 rounds to a whole number (23.6 gives "24").
         */
        private DecimalFormat df = new DecimalFormat("0.0#");
        private DecimalFormat df1 = new DecimalFormat("#");

        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.value)
        public TextView mValue;
        @BindView(R.id.status)
        public TextView mStatus;
        @BindView(R.id.detail)
        public TextView mDetail;
        @BindView(R.id.show)
        public TextView mShow;
        @BindView(R.id.layout)
        public LinearLayout mLayout;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        /**
         * Rebuilds every part of the row on each bind, because holders are reused and any view
         * left untouched would keep the previous row's state.
         */
        public void initData(final int position) {
            final Mex10BleControlModel data = mList.get(position);

            mName.setText(data.getName());

            // The format receives two arguments: the formatted value first and the unit text
            // second.
            String valuesFormat = mItemView.getContext().getResources().getString(R.string.mex10ble_control_values);

            // Rows 0 to 2 show up to two decimals; every later row shows a whole number.
            String valueText = position <= 2 ? df.format(data.getValues()) : df1.format(data.getValues());
            String unitText;
            // Only the last row gets "%" in front of the model's unit, which is why the span end
            // in the later branch is pulled back one more character.
            if (position == mList.size() - 1) {
                unitText = "%" + data.getUnit();
            } else {
                unitText = data.getUnit();
            }
            String result = String.format(valuesFormat, valueText, unitText);
            Spannable sp = new SpannableString(result);

            if (position <= 2) {
                // The span runs from the start to the text length minus the unit length, so it
                // covers everything before the unit when the format ends with the unit; e.g.
                // "0.12mg" with unit "mg" styles characters 0 to 4. The size span is 30 in dip
                // units.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), 0, result.length() - data.getUnit().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(30, true), 0, result.length() - data.getUnit().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Each of these branches stores a computed status type on the model and fills the
                // detail line with a label, the intake estimate from the matching method, a unit
                // and the model's percent text.
                if (position == 0) {
                    data.setType(getHchoState(data.getValues()));
                    mDetail.setText(String.format(mItemView.getResources().getString(R.string.mex10ble_control_today_flag), "甲醛", getHchoDay(data.getValues()), "mg", data.getPercent()));
                } else if (position == 1) {
                    data.setType(getTvocState(data.getValues()));
                    mDetail.setText(String.format(mItemView.getResources().getString(R.string.mex10ble_control_today_flag), "TVOC", getTvocDay(data.getValues()), "mg", data.getPercent()));
                } else {
                    data.setType(getPmState(data.getValues()));
                    mDetail.setText(String.format(mItemView.getResources().getString(R.string.mex10ble_control_today_flag), "PM", getPmDay(data.getValues()), "ug", data.getPercent()));
                }

                // Types 1 and 2 share the same text and differ only in background; any other type,
                // in practice 3, uses the third text and background.
                if (data.getType() == 1) {
                    mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_1));
                    mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_1);
                } else if (data.getType() == 2) {
                    mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_1));
                    mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_2);
                } else {
                    mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_3));
                    mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_3);
                }
            } else {
                // Same styling as above, but on the last row the end moves back one extra
                // character so the "%" placed before the unit stays unstyled.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), 0, position == mList.size() - 1 ? result.length() - data.getUnit().length() - 1 : result.length() - data.getUnit().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(30, true), 0, position == mList.size() - 1 ? result.length() - data.getUnit().length() - 1 : result.length() - data.getUnit().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Row 3 uses five ranges: below 14, 14 to under 18, 18 to under 28, 28 to under
                // 32, and 32 or more; e.g. 20 selects the state_2 text on the state_6 background.
                if (position == 3) {
                    if (data.getValues() < 14) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_4));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_4);
                    } else if (data.getValues() >= 14 && data.getValues() < 18) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_5));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_5);
                    } else if (data.getValues() >= 18 && data.getValues() < 28) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_2));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_6);
                    } else if (data.getValues() >= 28 && data.getValues() < 32) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_6));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_2);
                    } else {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_7));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_1);
                    }
                } else if (position == 4) {
                    if (data.getValues() < 20) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_11));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_1);
                    } else if (data.getValues() >= 20 && data.getValues() < 30) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_10));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_2);
                    } else if (data.getValues() >= 30 && data.getValues() < 60) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_2));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_6);
                    } else if (data.getValues() >= 60 && data.getValues() < 80) {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_9));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_5);
                    } else {
                        mStatus.setText(mItemView.getResources().getString(R.string.mex10ble_control_state_8));
                        mStatus.setBackgroundResource(R.drawable.shape_mex10ble_state_4);
                    }
                }

                // Rows from 3 on clear the detail line so a reused holder does not keep intake
                // text from rows 0 to 2.
                mDetail.setText("");
            }
            mValue.setText(sp);

            // Both visibility states are set so a reused holder hides the extra view again when it
            // moves off the last row.
            mShow.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.GONE);

            // A new listener replaces the old one on every bind, and it captures this bind's
            // position.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.onClickListener(position);
                    }
                }
            });
        }

        /**
         * 甲醛每日摄入量估算，低于 0.05 时为 0
         * @param value 检测数据
         * @return
         */
        private String getHchoDay(float value) {
            // Readings below 0.05 give 0; otherwise (c − 0.05)^1.1 × 30.24, e.g. 0.15 gives
            // 0.1^1.1 × 30.24 ≈ 2.402, shown as "2.4".
            double concentration = value;

            double dailyIntake = 0;
            if (concentration >= 0.05) {
                dailyIntake = Math.pow(concentration - 0.05, 1.1) * 30.24;
            }
            return df.format(dailyIntake);
        }

        /**
         * TVOC 每日摄入量估算，低于 0.05 时为 0
         * @param value 检测数据
         * @return
         */
        private String getTvocDay(float value) {
            // Same threshold and formula as the formaldehyde estimate, so equal readings give
            // equal text.
            double concentration = value;

            double dailyIntake = 0;
            if (concentration >= 0.05) {
                dailyIntake = Math.pow(concentration - 0.05, 1.1) * 30.24;
            }
            return df.format(dailyIntake);
        }

        /**
         * PM 每日摄入量估算
         * @param value 检测数据
         * @return
         */
        private String getPmDay(float value) {
            // No lower cutoff here: c^1.05 × 30.24, e.g. 35 gives about 41.81 × 30.24 ≈ 1264.3.
            double concentration = value;

            double dailyIntake = Math.pow(concentration, 1.05) * 30.24;
            return df.format(dailyIntake);
        }

        private int getHchoState(float value) {
            // Type 3 at or below 0.08; above it, the excess as a percent of 0.08 picks type 2
            // under 5% and type 1 otherwise, e.g. 0.083 is 3.75% over and gives 2, 0.09 is 12.5%
            // over and gives 1.
            int type = 3;
            if (value <= 0.08f) {
                type = 3;
            } else {
                if (value > 0) {
                    float v = (value - 0.08f) / 0.08f * 100;
                    if (v < 5) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            }

            return type;
        }

        private int getPmState(float value) {
            // Same scheme with a limit of 200: 205 is 2.5% over and gives 2, 215 is 7.5% over and
            // gives 1.
            int type = 3;
            if (value <= 200f) {
                type = 3;
            } else {
                if (value > 0) {
                    float v = (value - 200f) / 200f * 100;
                    if (v < 5) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            }

            return type;
        }

        private int getTvocState(float value) {
            // Same scheme with a limit of 1.5: 1.55 is about 3.3% over and gives 2, 1.6 is about
            // 6.7% over and gives 1.
            int type = 3;
            if (value <= 1.5f) {
                type = 3;
            } else {
                if (value > 0) {
                    float v = (value - 1.5f) / 1.5f * 100;
                    if (v < 5) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            }

            return type;
        }
    }

    /**
     * Receives the adapter position of the tapped row, not the model.
     */
    public interface OnMex10BleControlCallBack {
        void onClickListener(int position);
    }
}
