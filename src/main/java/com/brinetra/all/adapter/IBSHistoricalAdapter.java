/*
 * Lists a user's past body measurements, one row per entry with time, date, weight and body fat,
 * and lets a row open a report screen or ask for deletion. The weight unit is read from shared
 * preferences once, when the adapter is built, so a later change to "kg_lb" affects only adapters
 * created afterwards. Delete taps go to the registered OnClickItemListener with the entry's
 * measureId. Row taps start HealthReportNewActivity directly with the API key given to the
 * constructor.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.ui.device.activity.ibs.HealthReportNewActivity;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.NumberUtils;

public class IBSHistoricalAdapter extends SimpleRecAdapter<IBSHistoricalEntitiy.DataBean.ListBean, IBSHistoricalAdapter.ViewHolder> {

    private boolean isKg;
    private String userName;
    private String userImage;
    private String API_KEY;
    private final boolean isShowDelete;
    private OnClickItemListener onClickItemListener;

    public IBSHistoricalAdapter(Context cxt, boolean isShowDelete,String userName,String userImage,String apiKey) {
        super(cxt);
        // A missing preference defaults to "KG". Any stored value other than exactly "KG"
        // (case-sensitive) selects the pound branch.
        String kg_LB = SharedPref.getInstance(cxt).getString("kg_lb", "KG");
        isKg = kg_LB.equals("KG");
        this.isShowDelete = isShowDelete;
        this.userName = userName;
        this.userImage = userImage;
        this.API_KEY = apiKey;

    }

    @Override
    public IBSHistoricalAdapter.ViewHolder newViewHolder(View view) {
        return new IBSHistoricalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IBSHistoricalAdapter.ViewHolder holder, int position) {
        final IBSHistoricalEntitiy.DataBean.ListBean listBean = data.get(position);

        // Hides the divider only on the last row. For example, with 5 entries position 4 gets an
        // invisible line that still takes space, while positions 0 to 3 show it.
        if (data.size() - 1 == position) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "HH:mm"));
        holder.tvDataTime.setText(DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "yyyy-MM-dd"));
        if (isKg) {
            // Kilograms are formatted to one decimal by NumberUtils.floatToStringOne. The pound
            // branch passes the raw weight to IbsUtils.getLbWeight and uses a separate string
            // resource. Both results pass through Html.fromHtml, so the resources may carry
            // markup.
            holder.tvWeight.setText(Html.fromHtml(context.getString(R.string.ibs_weight_list_hint, NumberUtils.floatToStringOne(Float.valueOf(listBean.weight)))));
        } else {
            holder.tvWeight.setText(Html.fromHtml((context.getString(R.string.ibs_weight_list_hint_, IbsUtils.getLbWeight(listBean.weight)))));
        }
        // The percent sign is appended after the one-decimal formatting, before the text is placed
        // into the resource string.
        holder.tvBodyFat.setText(Html.fromHtml((context.getString(R.string.ibs_fat_list_hint, NumberUtils.floatToStringOne(Float.valueOf(listBean.bodyFatPercentage)) + "%"))));
        // Without delete enabled the button is GONE and takes no space. Its listener is still set,
        // but it cannot be tapped while hidden.
        holder.tvSubDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        holder.tvSubDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickDelete(listBean.measureId);
                }
            }
        });

        holder.llContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the Context given to the constructor to be an Activity, since it is
                // cast here to launch the report with the entry's bodyFatUserId and measureId.
                Router.newIntent((Activity) context)
                        .to(HealthReportNewActivity.class)
                        .putString("API_KEY", API_KEY)
                        .putString("bodyFatUserId", listBean.bodyFatUserId)
                        .putString("measureId", listBean.measureId)
                        .launch();
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_data_time)
        TextView tvDataTime;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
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
     * Only one listener is kept, so setting another replaces it, and null turns delete taps into
     * no-ops.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickDelete(String measureId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ibs_item_historical;
    }
}
