/*
 * Lists a user's past body-scale measurements, one row each, showing the date and time, the weight
 * in kg or lb and the body-fat value. The unit is chosen once, in the constructor. Each bind wires
 * two taps: the delete text passes the row's measureId to the registered OnClickItemListener, and
 * the row body opens the health-report page. That page gets the API key together with the row's
 * body-fat user id and measure id.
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
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.ui.device.activity.ibs.NHealthReportNewActivity;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.NumberUtils;

public class CBSHistoricalAdapter extends SimpleRecAdapter<IBSHistoricalEntitiy.DataBean.ListBean, CBSHistoricalAdapter.ViewHolder> {

    /**
     * Read once from the stored "kg_lb" preference, which defaults to "KG". A unit changed later
     * is not picked up until a new adapter is built.
     */
    private boolean isKg;
    /**
     * Fixed for the adapter's life. It decides whether every row shows its delete text.
     */
    private final boolean isShowDelete;
    private OnClickItemListener onClickItemListener;

    private String userName;
    private String userImage;
    private String API_KEY;

    /**
     * userName and userImage are only stored. API_KEY is forwarded to the report page when a row
     * is tapped.
     */
    public CBSHistoricalAdapter(Context context, boolean isShowDelete, String userName, String userImage, String API_KEY) {
        super(context);
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        this.isShowDelete = isShowDelete;
        this.userName = userName;
        this.userImage = userImage;
        this.API_KEY = API_KEY;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IBSHistoricalEntitiy.DataBean.ListBean listBean = data.get(position);
        // Only the last row hides its divider. INVISIBLE keeps the space the line takes, so the
        // last row stays the same height as the others.
        if ((data.size() - 1) == position) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // Formats the same timestamp twice and joins the parts with a space, giving for example
        // "2020-03-05 14:07".
        holder.tvDataTimeN.setText(DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "yyyy-MM-dd") + " " + DateUtils.getFormatTimeFromTimestamp(listBean.createdDate, "HH:mm"));
        if (isKg) {
            holder.tvWeight.setText(NumberUtils.floatToStringOne(Float.valueOf(listBean.weight)));
            holder.tvDanwei.setText("kg");
        } else {
            // In lb mode the stored weight goes through IbsUtils.getLbWeight, and its result is
            // shown as returned.
            holder.tvWeight.setText(IbsUtils.getLbWeight(listBean.weight));
            holder.tvDanwei.setText("lb");
        }
        holder.tvBodyFat.setText(NumberUtils.floatToStringOne(Float.valueOf(listBean.bodyFatPercentage)));
        holder.tvSubDelete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because holders are recycled. Each closure
        // captures this row's listBean, so a tap always acts on the row currently shown.
        holder.tvSubDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, tapping delete does nothing.
                if (null != onClickItemListener) {
                    onClickItemListener.onClickDelete(listBean.measureId);
                }
            }
        });
        holder.llContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's context is cast to Activity here, so the adapter must be built
                // with an Activity or this tap throws.
                Router.newIntent((Activity) context).to(NHealthReportNewActivity.class).putString("API_KEY", CBSHistoricalAdapter.this.API_KEY)
                        .putString("bodyFatUserId", listBean.bodyFatUserId)
                        .putString("measureId", listBean.measureId).launch();
            }
        });
    }

    /**
     * May be set or replaced at any time. The bind-time closures read the field when tapped, not
     * when bound.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cbs_item_historical;
    }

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
     * Callback for the delete text. It gets the measureId of the tapped row.
     */
    public interface OnClickItemListener {
        void onClickDelete(String measureId);
    }
}
