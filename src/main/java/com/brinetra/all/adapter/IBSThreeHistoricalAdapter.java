/*
 * Fills each row of a measurement history from IotIbs100MeasureEntityListBean items: the time and
 * date of createdDate, the weight in kilograms or pounds, and the body fat percentage. The unit
 * flag is read from SharedPref under "kg_lb" at construction and can be replaced by setKgLb, which
 * rebinds every row. Tapping a row opens HealthReportNewActivity with the item's ids and API_KEY.
 * The delete label is shown only when isShowDelete was true at construction, and it reports the
 * item's measureId to the OnClickItemListener.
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
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.ui.device.activity.ibs.HealthReportNewActivity;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.NumberUtils;

public class IBSThreeHistoricalAdapter extends SimpleRecAdapter<IbsControlResult.DataBean.IotIbs100MeasureEntityListBean, IBSThreeHistoricalAdapter.ViewHolder> {
    private String userName;
    private String userImage;
    private boolean isKg;  //是否为公斤
    private final boolean isShowDelete;
    private String API_KEY;

    private OnClickItemListener onClickItemListener;

    public IBSThreeHistoricalAdapter(Context context, boolean isShowDelete,String API_KEY) {
        super(context);
        // A missing "kg_lb" value counts as "KG", so kilograms are the default; any other stored
        // string selects pounds.
        this.isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.isShowDelete = isShowDelete;
        this.API_KEY = API_KEY;
    }

    /**
     * Stores both values and redraws all rows.
     */
    public void setUserInfo(String userName, String userImage) {
        this.userName = userName;
        this.userImage = userImage;
        notifyDataSetChanged();
    }

    public void setKgLb(boolean kgLb) {
        isKg = kgLb;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final IbsControlResult.DataBean.IotIbs100MeasureEntityListBean listBean = data.get(position);
        // Only the last row hides its separator, using INVISIBLE so the row keeps its height. With
        // 5 items, position 4 hides it and positions 0–3 show it. Both branches are needed because
        // holders are recycled.
        if (data.size() - 1 == position) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // Both texts come from the same createdDate timestamp, one formatted as "HH:mm" and the
        // other as "yyyy-MM-dd".
        holder.tvTime.setText(DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "HH:mm"));
        holder.tvDataTime.setText(DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "yyyy-MM-dd"));
        // In kilograms the raw weight goes through Float.valueOf and NumberUtils.floatToStringOne.
        // In pounds, IbsUtils.getLbWeight works from the raw value. Each branch has its own string
        // resource, and Html.fromHtml lets those resources carry markup.
        if (isKg) {
            holder.tvWeight.setText(Html.fromHtml(context.getString(R.string.ibs_weight_list_hint,
                    NumberUtils.floatToStringOne(Float.valueOf(listBean.weight)))));
        } else {
            String lb = IbsUtils.getLbWeight(listBean.weight);
            holder.tvWeight.setText(Html.fromHtml(context.getString(R.string.ibs_weight_list_hint_, lb)));
        }
        holder.tvBodyFat.setText(Html.fromHtml(context.getString(R.string.ibs_fat_list_hint,
                NumberUtils.floatToStringOne(Double.valueOf(listBean.bodyFatPercentage)) + "%")));
        // Visibility is set again on every bind so recycled holders follow the constructor flag;
        // GONE also removes the label's space.
        holder.tvSubDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        holder.tvSubDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still gets the
                // callback; with none set the tap does nothing.
                if (onClickItemListener != null) {
                    onClickItemListener.onClickDelete(listBean.measureId);
                }
            }
        });

        holder.llContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException on the first row tap.
                Router.newIntent((Activity) context)
                        .to(HealthReportNewActivity.class)
                        .putString("API_KEY",API_KEY)
                        .putString("bodyFatUserId", listBean.bodyFatUserId)
                        .putString("measureId", listBean.measureId)
                        .launch();
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ibs_item_historical;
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

        public ViewHolder(View root) {
            super(root);
            KnifeKit.bind(this, root);
        }
    }

    /**
     * Callback for the delete label; onClickDelete gets the measureId of the tapped row, captured
     * when that row was bound.
     */
    public interface OnClickItemListener {
        /**
         * 删除一条
         */
        void onClickDelete(String measureId);

    }
}
