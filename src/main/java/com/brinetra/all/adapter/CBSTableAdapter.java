/*
 * Shows one measurement as a fixed list of body-composition rows whose meaning comes from their
 * position. Row 0 has no unit or label and opens the full report; rows 1 to 9 are weight, BMI,
 * body fat, body water, basal metabolism, visceral fat, SLM, bone and protein. One of three source
 * setters picks what the report page receives. setKgLb, setIsVisitor and setHistoryAvgEntity
 * change display state and redraw. Binding stores row 1's weight, row 2's BMI and row 1's label
 * view in fields that other rows and the click handlers read later, and every row also reads row
 * 3's value, so the data must hold at least four rows.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brinetra.all.ui.device.activity.ibs.IndexIntroductionAc;
import com.brinetra.all.ui.device.activity.ibs.NHealthReportNewActivity;
import com.brinetra.all.ui.device.activity.ibs.NIndexIntroductionAc;
import com.brinetra.all.util.CbsUtil;
import com.brinetra.all.util.CheckDoubleUtils;
import com.brinetra.all.util.IbsUtils;

import java.text.DecimalFormat;

public class CBSTableAdapter extends SimpleRecAdapter<IbsTableEntity, CBSTableAdapter.ViewHolder> {

    /**
     * Live report data passed whole to the report page. It is set by setCsBiasV235Resp and cleared
     * by the other two source setters.
     */
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;
    /**
     * Historical record passed to the report page. It is cleared by setCsBiasV235Resp and
     * setMeasureId_BodyFatUserId.
     */
    private IBSHistoricalEntitiy.DataBean.ListBean currentMeasureBean;
    /**
     * Only setMeasureId_BodyFatUserId changes this, so an older id survives the other two setters.
     * It is used only while both source objects are null.
     */
    private String measureId;
    /**
     * Value from the latest bind of row 1, and 0 until row 1 has been bound. Row 8's rating and
     * both click paths read it.
     */
    private float weight;
    /**
     * Value from the latest bind of row 2, passed on to the index page.
     */
    private float bmiVaule;
    /**
     * The label view currently showing row 1, kept so that binding row 2 can recolour it with the
     * BMI rating.
     */
    private TextView textViewWeight;
    private OnClickChart onClickChart;
    /**
     * Re-read from the "kg_lb" preference by each source setter, or overridden by setKgLb.
     */
    private boolean isKg;
    private boolean isVisitor;
    private String API_KEY;
    private String ibsBodyFatUserId;

    /**
     * Shows at most one decimal and drops a trailing zero: 23.46 shows as "23.5" and 20.0 as "20".
     */
    private DecimalFormat df1 = new DecimalFormat("0.#");

    /**
     * Averages of earlier measurements. While this is null, no row sets a trend arrow.
     */
    private IbsControlResult.DataBean.IotIbs100MeasureAvgRVoBean historyAvgEntity;

    public CBSTableAdapter(Context context, String API_KEY) {
        super(context);
        this.API_KEY = API_KEY;
    }

    /**
     * None of the three source setters calls notifyDataSetChanged, so the shown rows change only
     * at the list's next refresh.
     */
    public void setCsBiasV235Resp(CSBiasAPI.CSBiasDataV235 csBiasV235Resp, String ibsBodyFatId) {
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.ibsBodyFatUserId = ibsBodyFatId;
        this.csBiasV235Resp = csBiasV235Resp;
        currentMeasureBean = null;
    }

    public void setMeasureId_BodyFatUserId(String measureId, String ibsBodyFatUserId) {
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.ibsBodyFatUserId = ibsBodyFatUserId;
        this.measureId = measureId;
        csBiasV235Resp = null;
        currentMeasureBean = null;
    }

    public void setCurrentMeasureBean(IBSHistoricalEntitiy.DataBean.ListBean currentMeasureBean, String ibsBodyFatUserId) {
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.ibsBodyFatUserId = ibsBodyFatUserId;
        this.currentMeasureBean = currentMeasureBean;
        csBiasV235Resp = null;
    }

    /**
     * The value holds until a source setter re-reads the preference. Every row is then redrawn so
     * that masses switch units.
     */
    public void setKgLb(boolean isKgLb) {
        this.isKg = isKgLb;
        notifyDataSetChanged();
    }

    public void setIsVisitor(boolean isVisitor) {
        this.isVisitor = isVisitor;
        notifyDataSetChanged();
    }

    public void setHistoryAvgEntity(IbsControlResult.DataBean.IotIbs100MeasureAvgRVoBean historyAvgEntity) {
        this.historyAvgEntity = historyAvgEntity;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Icon and title come straight from the entity. The value, unit, label and arrow depend on
        // the position.
        final IbsTableEntity ibsTableEntity = data.get(position);
        holder.iv_iamge.setImageResource(ibsTableEntity.iconImage);
        holder.tv_text_name.setText(ibsTableEntity.titleName);

        initItemView(holder, ibsTableEntity, position);
        // The trend area opens the chart only for a non-visitor whose row value is above 0. The
        // double-click check drops rapid repeat taps.
        holder.llQushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // bodyVaule must parse as a float, otherwise the tap throws NumberFormatException.
                float bodyVaule = Float.valueOf(ibsTableEntity.bodyVaule);

                if (isVisitor) {
                    Toast.makeText(context, getString(R.string.ibs_control_body_vister_tip), Toast.LENGTH_LONG).show();
                } else {
                    if (bodyVaule <= 0 || context == null) {
                        Toast.makeText(context, getString(R.string.ibs_control_no_mearsure), Toast.LENGTH_LONG).show();
                    } else {
                        if (isVisitor) {
                            Toast.makeText(context, getString(R.string.ibs_control_body_add_usr_tip), Toast.LENGTH_LONG).show();
                        } else {
                            if (onClickChart != null) {
                                onClickChart.onClick();
                            }
                        }
                    }
                }
            }
        });

        // Tapping the row body gives visitors a tip. Otherwise, if any row has a value, a refresh
        // event is posted and the row opens a page: row 0 the report, every other row the index
        // page.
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
                    if (isClickToJump() && context != null) {
                        // The event is posted before the position is checked, so on row 0 with no
                        // source set it is still posted even though no page opens.
                        BusProvider.getBus().post(new CBS30AutoRefreshEvent(true, 0));
                        if (position == 0) {
                            // Sources are tried in order: live data, then the historical record,
                            // then the measure id. The first one set wins.
                            if (csBiasV235Resp != null) {
                                Router.newIntent((Activity) context).to(NHealthReportNewActivity.class).putString("API_KEY", API_KEY)
                                        .putString("bodyFatUserId",ibsBodyFatUserId)
                                        .putSerializable("itementity", csBiasV235Resp)
                                        .putFloat("weight", weight)
                                        .launch();
                            } else if (currentMeasureBean != null) {
                                Router.newIntent((Activity) context).to(NHealthReportNewActivity.class).putString("API_KEY", API_KEY)
                                        .putString("bodyFatUserId",ibsBodyFatUserId)
                                        .putSerializable("IBSHistoricalEntitiy", currentMeasureBean)
                                        .putFloat("weight", weight)
                                        .launch();
                            } else if (!TextUtils.isEmpty(measureId)) {
                                Router.newIntent((Activity) context).to(NHealthReportNewActivity.class).putString("API_KEY", API_KEY)
                                        .putString("bodyFatUserId", ibsBodyFatUserId)
                                        .putString("measureId", measureId).launch();
                            }
                        } else {
                            // The position is passed as the index type, so the row order must
                            // match the types the index page expects. Body fat always comes from
                            // row 3, and weight and BMI come from the latest binds of rows 1 and
                            // 2.
                            Router.newIntent((Activity) context).to(NIndexIntroductionAc.class)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_TYPE, position)
                                    .putString(IndexIntroductionAc.INDEX_INTRODUCTION_AC_VAULE, ibsTableEntity.bodyVaule)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_SEX, ibsTableEntity.sex)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_AGE, ibsTableEntity.age)
                                    .putInt(IndexIntroductionAc.INDEX_INTRODUCTION_AC_HEIGHT, ibsTableEntity.height)
                                    .putFloat(IndexIntroductionAc.INDEX_INTRODUCTION_AC_WEIGHT, weight)
                                    .putFloat(IndexIntroductionAc.INDEX_INTRODUCTION_AC_BMI, bmiVaule)
                                    .putFloat(IndexIntroductionAc.INDEX_INTRODUCTION_AC_BODY, Float.parseFloat(data.get(3).bodyVaule))
                                    .putString(IndexIntroductionAc.INDEX_INTRODUCTION_AC_NAME, ibsTableEntity.titleName).launch();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.ibs_control_no_mearsure), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Whether any item holds a value other than "0", so that a click may open a detail page.
     */
    private boolean isClickToJump() {
        // The check compares text, not numbers. Values "0","0" give false and a toast, while
        // "0","0.0" give true, because "0.0" is not the string "0".
        for (IbsTableEntity ibsTableEntity : data) {
            if (!"0".equals(ibsTableEntity.bodyVaule)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills an item with its value, unit, label and trend arrow.
     *
     * @param holder
     */
    private void initItemView(ViewHolder holder, IbsTableEntity ibsTableEntity, int position) {

        // Reset on every bind because holders are recycled. A holder that last showed row 0 or 5
        // would otherwise keep its label hidden, or keep an old arrow.
        holder.tv_lable.setVisibility(View.VISIBLE);
        holder.iv_arrow.setVisibility(View.GONE);

        float body = Float.valueOf(ibsTableEntity.bodyVaule);
        int sex = ibsTableEntity.sex;
        // Percent is the default and is kept by rows 3, 4 and 9.
        String unit = "%";
        // A recycled weight label that now shows another row is no longer the weight label.
        if (position != 1 && holder.tv_lable == textViewWeight) {
            textViewWeight = null;
        }

        switch (position) {

            case 0:
                holder.tv_lable.setVisibility(View.INVISIBLE);
                holder.iv_arrow.setVisibility(View.GONE);
                unit = "";

                break;

            case 1:
                /* WEIGHT */
                textViewWeight = holder.tv_lable;
                // The weight label is rated from row 2's BMI as it stands in the data. This means
                // it is right even when row 2 was bound first and textViewWeight was still null
                // then.
                CbsUtil.getBmiweightDrawable(holder.tv_lable, Float.valueOf(data.get(2).bodyVaule));
                weight = body;
                // Row 1's unit follows the current kg or lb setting.
                unit = isKg ? "kg" : "lb";

                if (historyAvgEntity != null) {

                    System.out.println("base----weightAvg--->" + historyAvgEntity.weight);
                    // Sets the arrow by comparing this value with the stored average weight.
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.weight);
                }
                break;

            case 2:
                /* BMI */
                bmiVaule = body;
                // textViewWeight is null while no view shows row 1.
                if (textViewWeight != null) {
                    // Recolours the weight label with the freshly bound BMI whenever row 1 is on
                    // screen.
                    CbsUtil.getBmiweightDrawable(textViewWeight, body);
                }
                // Row 2's own label gets the BMI rating. BMI is shown without a unit.
                CbsUtil.getBmiDrawable(holder.tv_lable, body);
                unit = "";
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.bodyMassIndex);
                }
                break;

            case 3:
                /* BODY FAT */
                CbsUtil.getBFPDrawable(holder.tv_lable, body, sex, ibsTableEntity.age);
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.bodyFatPercentage);
                }
                break;

            case 4:
                /* BODY WATER */
                CbsUtil.getBWPDrawable(holder.tv_lable, body, sex);
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.bodyWaterRate);
                }
                break;

            case 5:
                /* BASAL METABOLISM */
                holder.tv_lable.setVisibility(View.INVISIBLE);
                unit = "";
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.basalMetabolism);
                }

                break;

            case 6:
                /* VisceralFat */
                CbsUtil.getVFRDrawable(holder.tv_lable, body);
                // Visceral fat takes its unit from a string resource, not from a fixed symbol.
                unit = getString(R.string.ibs_body_state_visceral_fat_unit);
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.visceralFatGrade);
                }
                break;

            case 7:
                /* SLM */
                CbsUtil.getSLMDrawable(holder.tv_lable, body, sex, ibsTableEntity.height);
                unit = isKg ? "kg" : "lb";

                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.muscleMass);
                }
                break;

            case 8:
                /* BONE */
                CbsUtil.getBMCDrawable(holder.tv_lable, body, sex, weight);
                unit = isKg ? "kg" : "lb";
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.boneSaltContent);
                }
                break;

            case 9:
                /* Protein */
                CbsUtil.getPPDrawable(holder.tv_lable, body);
                if (historyAvgEntity != null) {
                    CbsUtil.setArrowImageResource(holder.iv_arrow, body, historyAvgEntity.protein);
                }
                break;
        }

        // Applied after the switch, so visitors never see an arrow whatever the row set.
        if (isVisitor) {
            holder.iv_arrow.setVisibility(View.GONE);

        }

        // "--" is shown only when both this row and body fat are 0. For example, weight 0 with
        // body fat 22 still shows "0kg".
        if (body == 0 && Float.parseFloat(data.get(3).bodyVaule) == 0) {
            holder.tv_text_vaule.setText("--");
        } else {
            // Rows 1, 7 and 8 are masses. In kg mode 65.26 shows as "65.3kg", while in lb mode the
            // text of IbsUtils.getLbWeight replaces df1.
            if (position == 1 || position == 7 || position == 8) {
                if (isKg) {
                    holder.tv_text_vaule.setText(df1.format(body) + unit);
                } else {
                    holder.tv_text_vaule.setText(IbsUtils.getLbWeight(body) + unit);
                }
            } else {
                // For example, a body fat of 18.0 shows as "18%", and a BMI of 21.37 as "21.4".
                holder.tv_text_vaule.setText(df1.format(body) + unit);
            }
        }
    }

    /**
     * The listener is read when the trend area is tapped. If none is set, a valid tap does
     * nothing.
     */
    public void setOnClickChart(OnClickChart onClickChart) {
        this.onClickChart = onClickChart;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cbs_table_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content_view)
        LinearLayout ll_content_view;
        @BindView(R.id.ll_qushi)
        RelativeLayout llQushi;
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
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Called from the trend area only after the visitor check and the value check have passed.
     */
    public interface OnClickChart {
        public void onClick();
    }
}
