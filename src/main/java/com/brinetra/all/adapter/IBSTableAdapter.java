/*
 * Shows a grid of body-composition readings in a RecyclerView, one cell per list position, and
 * routes taps to a health report or an index detail screen. Callers pick a measurement source
 * through one of three setters: a live analysis result, a historical record or a measure id. The
 * other setters change units, visitor mode or the history averages, and these setters redraw the
 * grid. onBindViewHolder sets each cell's layout and delegates its label, trend arrow and value
 * text to initItemView. Binding positions 1 and 2 writes shared fields (weight, weight label view,
 * BMI) that later cells and the click handlers read, so these fields hold whatever was last bound.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chipsea.bias.v235.CSBiasAPI;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.bus.CBS30AutoRefreshEvent;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsTableEntity;
import com.brinetra.all.ui.device.activity.ibs.HealthReportNewActivity;
import com.brinetra.all.ui.device.activity.ibs.IndexIntroductionAc;
import com.brinetra.all.util.CheckDoubleUtils;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;

import java.text.DecimalFormat;

public class IBSTableAdapter extends SimpleRecAdapter<IbsTableEntity, IBSTableAdapter.ViewHolder> {
    /**
     * Keeps at most one decimal and drops a trailing zero: 65.0 becomes "65" and 23.47 becomes
     * "23.5".
     */
    private DecimalFormat df1 = new DecimalFormat("0.#");
    /**
     * True when the "kg_lb" preference equals "KG". An unset preference defaults to "KG", so it
     * also counts as kilograms.
     */
    private boolean isKg;
    private boolean isVisitor;
    private OnClickChart onClickChart;
    private String ibsBodyFatUserId;
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;
    private IBSHistoricalEntitiy.DataBean.ListBean currentMeasureBean;
    private IbsControlResult.DataBean.IotIbs100MeasureAvgRVoBean historyAvgEntity;
    private String API_KEY;
    private String measureId;
    /**
     * Cached when position 1 binds. It is passed to both detail screens and to the bone-mineral
     * cell at position 8.
     */
    private float weight;
    /**
     * Cached when position 2 binds, and passed to the index introduction screen.
     */
    private float bmiVaule;
    /**
     * Label view of the weight cell, kept so the BMI cell can restyle it.
     */
    private TextView textViewWeight;


    /**
     * The key is forwarded as "API_KEY" to the health report screen.
     */
    public IBSTableAdapter(Context context, String apiKey) {
        super(context);
        this.API_KEY = apiKey;
    }

    /**
     * Selects the live analysis result as the report source and clears any historical record, but
     * leaves measureId as it was. None of the three source setters calls notifyDataSetChanged, so
     * the grid redraws only on a later refresh.
     */
    public void setCsBiasV235Resp(CSBiasAPI.CSBiasDataV235 csBiasV235Resp, String ibsBodyFatUserId) {
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.ibsBodyFatUserId = ibsBodyFatUserId;
        this.csBiasV235Resp = csBiasV235Resp;
        currentMeasureBean = null;
    }

    /**
     * Clears both other sources, so a tap on position 0 can only reach the measureId branch.
     */
    public void setMeasureId_BodyFatUserId(String measureId, String ibsBodyFatUserId) {
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.ibsBodyFatUserId = ibsBodyFatUserId;
        this.measureId = measureId;
        csBiasV235Resp = null;
        currentMeasureBean = null;
    }

    /**
     * Clears the live result. A leftover measureId stays set, but the click handler checks this
     * record before it.
     */
    public void setCurrentMeasureBean(IBSHistoricalEntitiy.DataBean.ListBean currentMeasureBean, String ibsBodyFatUserId) {
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.ibsBodyFatUserId = ibsBodyFatUserId;
        this.currentMeasureBean = currentMeasureBean;
        csBiasV235Resp = null;
    }

    /**
     * Redraws the grid because positions 1, 7 and 8 format their values differently for kg and lb.
     */
    public void setKgLb(boolean iskg) {
        isKg = iskg;
        notifyDataSetChanged();
    }

    public void setIsVisitor(boolean isVisitor) {
        this.isVisitor = isVisitor;
        notifyDataSetChanged();
    }

    /**
     * These averages feed the up/down trend arrows. While the value is null, no arrow is set in
     * initItemView.
     */
    public void setHistoryAvgEntity(IbsControlResult.DataBean.IotIbs100MeasureAvgRVoBean historyAvgEntity) {
        this.historyAvgEntity = historyAvgEntity;
        notifyDataSetChanged();
    }

    @Override
    public IBSTableAdapter.ViewHolder newViewHolder(View view) {
        return new IBSTableAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IBSTableAdapter.ViewHolder holder, final int position) {
        // Cell meaning is fixed by position, so the data list must hold its items in the order
        // initItemView's switch expects.
        final IbsTableEntity ibsTableEntity = data.get(position);
        //4 9 灰色右线不显示 上4下9
        if (position == 6) {
            holder.tv_text_name.setTextSize(9);
        } else {
            holder.tv_text_name.setTextSize(10);
        }
        // Only the first cell hides the content line.
        holder.view_line_content.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.divide_horizontal.setVisibility(position != 4 && position != 9 ? View.VISIBLE : View.INVISIBLE);
        // The vertical divider is shown for positions 0 to 4 and hidden from 5 on.
        holder.divide_vertical.setVisibility(position > 4 ? View.INVISIBLE : View.VISIBLE);
        holder.iv_iamge.setImageResource(ibsTableEntity.iconImage);
        holder.tv_text_name.setText(ibsTableEntity.titleName);
        // Runs after the icon and title are set, and fills the label, arrow and value text.
        initItemView(holder, ibsTableEntity, position);
        holder.llQushi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any toast or callback.
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Float.valueOf throws NumberFormatException if bodyVaule is not numeric text.
                float bodyVaule = Float.valueOf(ibsTableEntity.bodyVaule);
                if (isVisitor) {
                    Toast.makeText(context, getString(R.string.ibs_control_body_vister_tip), Toast.LENGTH_LONG).show();
                } else if (!(bodyVaule <= 0) && context != null) {
                    if (isVisitor) {
                        Toast.makeText(context, getString(R.string.ibs_control_body_add_usr_tip), Toast.LENGTH_LONG).show();
                    } else {
                        // Without a registered listener, a tap on a measured cell does nothing.
                        if (onClickChart != null) {
                            onClickChart.onClick();
                        }
                    }
                } else {
                    Toast.makeText(context, getString(R.string.ibs_control_no_mearsure), Toast.LENGTH_LONG).show();
                }
            }
        });
        holder.ll_content_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                float bodyVaule = Float.valueOf(ibsTableEntity.bodyVaule);
                if (isVisitor) {

                    Toast.makeText(context, getString(R.string.ibs_control_body_vister_tip), Toast.LENGTH_LONG).show();
                } else {
                    // isClickToJump checks the whole grid, not this cell, so a zero cell still
                    // opens its screen if any other cell has a value.
                    if (isClickToJump() && context != null) {
                        // The refresh event is posted before the screen is chosen, so it also goes
                        // out when position 0 finds no source and launches nothing.
                        BusProvider.getBus().post(new CBS30AutoRefreshEvent(true, 0));
                        // Position 0 opens the health report. The source is chosen in this order:
                        // live result, then historical record, then measureId. If none is set,
                        // nothing opens.
                        if (position == 0) {
                            if (csBiasV235Resp != null) {
                                // The cast needs the adapter to have been built with an Activity
                                // context; any other Context throws ClassCastException here.
                                Router.newIntent(((Activity) context))
                                        .to(HealthReportNewActivity.class)
                                        .putString("API_KEY", API_KEY)
                                        .putString("bodyFatUserId", ibsBodyFatUserId)
                                        .putSerializable("itementity", csBiasV235Resp)
                                        .putFloat("weight", weight)
                                        .launch();
                            } else if (currentMeasureBean != null) {
                                Router.newIntent(((Activity) context))
                                        .to(HealthReportNewActivity.class)
                                        .putString("API_KEY", API_KEY)
                                        .putString("bodyFatUserId", ibsBodyFatUserId)
                                        .putSerializable("IBSHistoricalEntitiy", currentMeasureBean)
                                        .putFloat("weight", weight)
                                        .launch();
                            } else if (!TextUtils.isEmpty(measureId)) {
                                // This route sends only the id, not the cached weight.
                                Router.newIntent(((Activity) context))
                                        .to(HealthReportNewActivity.class)
                                        .putString("API_KEY", API_KEY)
                                        .putString("bodyFatUserId", ibsBodyFatUserId)
                                        .putString("measureId", measureId)
                                        .launch();
                            }
                        } else {
                            // Every other position opens the index introduction screen. It passes
                            // the position as the type, this cell's value and profile, the cached
                            // weight and BMI, and the value at index 3, so the list must hold at
                            // least four items.
                            Router.newIntent(((Activity) context))
                                    .to(IndexIntroductionAc.class)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_TYPE, position)
                                    .putString(IndexIntroductionAc.INDEX_INTRODUCTION_AC_VAULE, ibsTableEntity.bodyVaule)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_SEX, ibsTableEntity.sex)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_AGE, ibsTableEntity.age)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_HEIGHT, ibsTableEntity.height)
                                    .putFloat(IndexIntroductionAc.INDEX_INTRODUCTION_AC_WEIGHT, weight)
                                    .putFloat(IndexIntroductionAc.INDEX_INTRODUCTION_AC_BMI, bmiVaule)
                                    .putFloat(IndexIntroductionAc.INDEX_INTRODUCTION_AC_BODY, Float.parseFloat(data.get(3).bodyVaule))
                                    .putString(IndexIntroductionAc.INDEX_INTRODUCTION_AC_NAME, ibsTableEntity.titleName)
                                    .launch();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.ibs_control_no_mearsure), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Returns true at the first item whose text is not exactly "0". A value such as "0.0" counts
     * as measured, and an empty list returns false.
     */
    private boolean isClickToJump() {
        for (IbsTableEntity item : data) {
            if (!"0".equals(item.bodyVaule)) {
                return true;
            }
        }
        return false;
    }

    private void initItemView(IBSTableAdapter.ViewHolder holder, IbsTableEntity ibsTableEntity, int position) {
        // Position 9 never assigns a unit, so it keeps this "%".
        String unit = "%";
        // Views are recycled, so the label and arrow are reset here; otherwise a cell reused from
        // position 0 or 5 would keep its label hidden.
        holder.tv_lable.setVisibility(View.VISIBLE);
        holder.iv_arrow.setVisibility(View.GONE);
        float bodyVaule = Float.valueOf(ibsTableEntity.bodyVaule);
        int sex = ibsTableEntity.sex;

        //1:体重，2:bmi,3:bfp,4:bwp,5:bmr,6:vfr,7:sLM,8:bmc,9:蛋白质
        switch (position) {
            case 0:
                // The first cell shows only its value, with no label, arrow or unit.
                holder.tv_lable.setVisibility(View.INVISIBLE);
                holder.iv_arrow.setVisibility(View.GONE);
                unit = "";
                break;
            case 1:
                unit = isKg ? "kg" : "lb";
                // Captured so the BMI cell at position 2 can style the weight cell's label.
                // Position 1 must have bound before then, or this view is still null.
                textViewWeight = holder.tv_lable;
                weight = bodyVaule;
                if (historyAvgEntity != null) {
                    System.out.println("base----weightAvg--->" + historyAvgEntity.weight);
                    // The arrow compares the current reading with the stored history average.
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.weight);
                }
                break;
            case 2:
                bmiVaule = bodyVaule;
                // Styles the weight cell's label from the BMI value, because weight alone has no
                // rating in this grid.
                IbsUtil.getBmiweightDrawable(textViewWeight, bodyVaule);
                IbsUtil.getBmiDrawable(holder.tv_lable, bodyVaule);
                unit = "";
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.bodyMassIndex);
                }
                break;
            case 3:
                unit = "%";
                IbsUtil.getBFPDrawable(holder.tv_lable, bodyVaule, sex, ibsTableEntity.age);
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.bodyFatPercentage);
                }
                break;
            case 4:
                unit = "%";
                IbsUtil.getBWPDrawable(holder.tv_lable, bodyVaule, sex);
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.bodyWaterRate);
                }
                break;
            case 5:
                unit = "";
                // This cell has no rating label, only a value and an arrow.
                holder.tv_lable.setVisibility(View.INVISIBLE);
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.basalMetabolism);
                }
                break;
            case 6:
                IbsUtil.getVFRDrawable(holder.tv_lable, bodyVaule);
                // The visceral-fat unit comes from a localized string resource rather than a
                // literal.
                unit = getString(R.string.ibs_body_state_visceral_fat_unit);
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.visceralFatGrade);
                }
                break;
            case 7:
                IbsUtil.getSLMDrawable(holder.tv_lable, bodyVaule, sex, ibsTableEntity.height);
                unit = isKg ? "kg" : "lb";
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.muscleMass);
                }
                break;
            case 8:
                // Uses the weight cached at position 1, so this rating depends on that cell having
                // bound first.
                IbsUtil.getBMCDrawable(holder.tv_lable, bodyVaule, sex, weight);
                unit = isKg ? "kg" : "lb";
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.boneSaltContent);
                }
                break;
            case 9:
                IbsUtil.getPPDrawable(holder.tv_lable, bodyVaule);
                if (historyAvgEntity != null) {
                    IbsUtil.setArrowImageResource(holder.iv_arrow, bodyVaule, historyAvgEntity.protein);
                }
                break;
        }
        // Visitors never see trend arrows, whatever the switch above set.
        if (isVisitor) {
            holder.iv_arrow.setVisibility(View.GONE);
        }
        // Shows "--" only when both this value and the value at index 3 are zero. For example, a
        // weight of 0 with index 3 at 20 still shows "0kg".
        if (bodyVaule == 0 && Float.parseFloat(data.get(3).bodyVaule) == 0.0f) {
            holder.tv_text_vaule.setText("--");
        } else {
            // Only positions 1, 7 and 8 are masses, so only they go through IbsUtils.getLbWeight
            // in pound mode. The others use the one-decimal format in either unit.
            if (position == 1 || position == 7 || position == 8) {
                if (isKg) {
                    holder.tv_text_vaule.setText(df1.format(bodyVaule) + unit);
                } else {
                    holder.tv_text_vaule.setText(IbsUtils.getLbWeight(bodyVaule) + unit);
                }
            } else {
                holder.tv_text_vaule.setText(df1.format(bodyVaule) + unit);
            }
        }
    }

    /**
     * The listener is called from the trend area of a cell whose value is positive.
     */
    public void setOnClickChart(OnClickChart onClickChart) {
        this.onClickChart = onClickChart;
    }

    @Override
    public int getLayoutId() {
        // Every cell inflates this one layout, and the position-based code above gives each cell
        // its role.
        return R.layout.ibs_table_item;
    }

    /**
     * Its fields are package-visible so the generated binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content_view)
        LinearLayout ll_content_view;
        @BindView(R.id.ll_qushi)
        LinearLayout llQushi;
        @BindView(R.id.view_line_content)
        View view_line_content;
        @BindView(R.id.divide_horizontal)
        View divide_horizontal;
        @BindView(R.id.divide_vertical)
        View divide_vertical;
        @BindView(R.id.tv_lable)
        TextView tv_lable;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.iv_iamge)
        ImageView iv_iamge;
        @BindView(R.id.tv_text_name)
        TextView tv_text_name;
        @BindView(R.id.tv_text_vaule)
        TextView tv_text_vaule;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView once per holder, so onBindViewHolder can
            // use them directly.
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Called with no arguments, so the listener must take any chart data from its own state.
     */
    public interface OnClickChart {
        void onClick();
    }
}
