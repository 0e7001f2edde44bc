/*
 * Shows body-measurement records as RecyclerView rows with date and time, weight in kg or lb,
 * body-fat percentage and an optional delete control. Rows come from the SimpleRecAdapter base's
 * data list. The unit is read from shared preferences at construction, and setKgLb can change it
 * later, which rebinds every row. Tapping delete reports the record's measureId to the registered
 * listener. Tapping the row opens NHealthReportNewActivity with the API key, bodyFatUserId and
 * measureId of that record.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.ui.device.activity.ibs.NHealthReportNewActivity;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.NumberUtils;

/**
 * 历史记录
 */
public class CBSThreeHistoricalAdapter extends SimpleRecAdapter<IbsControlResult.DataBean.IotIbs100MeasureEntityListBean, CBSThreeHistoricalAdapter.ViewHolder> {

    private OnClickItemListener onClickItemListener;
    private boolean isKg;
    /**
     * Fixed at construction; it decides for every row whether the delete control is shown.
     */
    private final boolean isShowDelete;
    private String userName;
    private String userImage;
    private String API_KEY;

    public CBSThreeHistoricalAdapter(Context context, boolean isShowDelete, String API_KEY) {
        super(context);
        // True only when the stored kg_lb value equals "KG". When nothing is stored, the default
        // "KG" also gives true.
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.isShowDelete = isShowDelete;
        this.API_KEY = API_KEY;
    }

    public void setUserInfo(String userName, String userImage) {
        this.userName = userName;
        this.userImage = userImage;
        notifyDataSetChanged();
    }

    /**
     * Switches the weight unit for all rows. notifyDataSetChanged makes the visible rows bind
     * again with the new unit.
     */
    public void setKgLb(boolean isKg) {
        this.isKg = isKg;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cbs_item_historical;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final IbsControlResult.DataBean.IotIbs100MeasureEntityListBean listBean = data.get(position);

        // The last row hides its divider. INVISIBLE rather than GONE keeps its height equal to the
        // other rows. The else branch is needed because holders are recycled, so a holder that
        // once showed the last row gets its divider back.
        if (data.size() - 1 == position) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // Date and time come from the same createdDate timestamp formatted twice, giving the date,
        // a space, then hours and minutes.
        holder.tvDataTimeN.setText(DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "yyyy-MM-dd") + " " +
                DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "HH:mm"));
        // In kg mode the weight goes through floatToStringOne; in lb mode IbsUtils.getLbWeight
        // produces the text. The unit label follows the same branch, so the number and the unit
        // always agree.
        if (isKg) {
            holder.tvWeight.setText(NumberUtils.floatToStringOne(Float.valueOf(listBean.weight)));
            holder.tvDanwei.setText("kg");
        } else {
            holder.tvWeight.setText(IbsUtils.getLbWeight(listBean.weight));
            holder.tvDanwei.setText("lb");
        }

        holder.tvBodyFat.setText(NumberUtils.floatToStringOne(Double.valueOf(listBean.bodyFatPercentage)));
        // Set on every bind so that recycled holders follow isShowDelete.
        holder.tvSubDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);

        // The listener field is read when the tap happens, not at bind time. A listener registered
        // after binding still gets clicks, and taps before any registration do nothing.
        holder.tvSubDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null)
                    onClickItemListener.onClickDelete(listBean.measureId);
            }
        });

        holder.llContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context is cast to Activity, so the adapter must be built with an
                // Activity context or this tap throws ClassCastException.
                Router.newIntent((Activity) context)
                        .to(NHealthReportNewActivity.class)
                        .putString("API_KEY", API_KEY)
                        .putString("bodyFatUserId", listBean.bodyFatUserId)
                        .putString("measureId", listBean.measureId)
                        .launch();
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Holder for one row; KnifeKit.bind fills the annotated fields from itemView when the holder
     * is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_data_time_n)
        TextView tvDataTimeN;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_danwei)
        TextView tvDanwei;
        @BindView(R.id.tv_body_fat)
        TextView tvBodyFat;
        @BindView(R.id.tv_sub_delete)
        TextView tvSubDelete;
        @BindView(R.id.ll_content_view)
        LinearLayout llContentView;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }


    /**
     * Receives the measureId of the row whose delete control was tapped. The adapter itself does
     * not remove the row.
     */
    public interface OnClickItemListener {
        void onClickDelete(String measureId);
    }


}
