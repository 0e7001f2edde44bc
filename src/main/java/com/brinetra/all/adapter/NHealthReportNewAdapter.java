/*
 * Shows a body-composition report as a two-level list: each outer row is a group whose title and
 * colour depend on the group's type, and it hosts a nested ItemAdapter listing that group's
 * entries. Each entry row shows an icon, a name, a value with its unit, and a collapsible detail
 * panel with text and a segmented bar whose marker is placed from the entry's statusType. Whether
 * a row is expanded is stored on the entry bean, so the state survives rebinding and new inner
 * adapters. The inner holders read the outer adapter's bodyValue, number format and colours
 * directly, and setBodyValue only affects rows bound after it.
 */
package com.brinetra.all.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.HealthReportNewModel;
import com.brinetra.all.util.DisplayUtil;
import com.brinetra.all.util.IbsUtils;
import com.zhouyou.view.segmentedbar.Segment;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer adapter with one row per HealthReportNewModel group. Its inner ItemAdapter is a non-static
 * inner class, so every nested row shares this instance's fields.
 */
public class NHealthReportNewAdapter extends RecyclerView.Adapter<NHealthReportNewAdapter.SubHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called. After that it holds the
     * caller's own list reference.
     */
    private List<HealthReportNewModel> mList = new ArrayList<>();

    /**
     * Title colours for group types 0 to 3, applied in SubHolder.initData.
     */
    private int          COLOR_0 = Color.parseColor("#0ACAEC");
    private int          COLOR_1 = Color.parseColor("#6BC513");
    private int          COLOR_2 = Color.parseColor("#F5932C");
    private int          COLOR_3 = Color.parseColor("#F02626");
    /**
     * Segment colours for the bars. Types 3, 6 and 7 use only the first two, types 0 to 2 use all
     * four, and type 5 starts at COLOR_TYPE_1.
     */
    private int COLOR_TYPE_0 = Color.parseColor("#0ACAEC");
    private int COLOR_TYPE_1 = Color.parseColor("#77D41D");
    private int COLOR_TYPE_2 = Color.parseColor("#F5932C");
    private int COLOR_TYPE_3 = Color.parseColor("#F14848");
    /**
     * Read by every inner row to decide between "--" and a number. It is only picked up on the
     * next bind.
     */
    private float         bodyValue = 0;
    /**
     * Pattern "0.#" keeps at most one decimal and drops a trailing zero, so 65.0 shows as "65" and
     * 65.34 as "65.3".
     */
    private DecimalFormat df1       = new DecimalFormat("0.#");

    /**
     * Replaces the group list by reference and redraws every outer row, which builds a new inner
     * adapter for each group.
     */
    public void setData(List<HealthReportNewModel> data) {
        mList = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the value without notifying, so visible rows keep their "--"/number choice until they
     * are rebound.
     */
    public void setBodyValue(float bodyValue) {
        this.bodyValue = bodyValue;
    }

    /**
     * Clears the expand flag on every entry of every group. Each group's getData() must be
     * non-null, because the inner loop iterates it directly.
     */
    public void closeExpandAll() {
        for (HealthReportNewModel model : mList) {
            List<HealthReportNewModel.DataBean> data = model.getData();
            for (HealthReportNewModel.DataBean dataBean : data) {
                dataBean.setExpand(false);
            }
        }
        // Rebinding the outer rows creates fresh inner adapters that read the now-false flags,
        // which collapses every panel at once.
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public SubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nhealth_report_new_item_layout, parent, false);
        return new SubHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubHolder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Outer row holder. It binds its views once and gives the nested list a vertical layout
     * manager, which the adapter set in initData needs.
     */
    public class SubHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        public RecyclerView mRecyclerView;
        @BindView(R.id.name)
        public TextView     mName;

        private View mItemView;

        public SubHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            this.mItemView = itemView;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        /**
         * Builds a new ItemAdapter on each bind instead of reusing one. Row expansion is kept on
         * the beans, so nothing is lost when the adapter is replaced.
         */
        public void initData(int position) {
            final HealthReportNewModel model = mList.get(position);
            ItemAdapter itemAd = new ItemAdapter();
            mRecyclerView.setAdapter(itemAd);
            // Passes the group's isKg flag, which decides how weight-type entries are formatted in
            // the inner rows.
            itemAd.setData(model.getData(), model.isKg());

            // The group type picks both the title format string and the colour, with the entry
            // count filled into the format. For example, type 2 with 3 entries formats
            // ibs_report_type_2 with 3. Types outside 0 to 3 change neither the text nor the
            // colour.
            if (model.getType() == 0) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_0), model.getData().size()));
                mName.setTextColor(COLOR_0);
            }
            if (model.getType() == 1) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_1), model.getData().size()));
                mName.setTextColor(COLOR_1);
            }
            if (model.getType() == 2) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_2), model.getData().size()));
                mName.setTextColor(COLOR_2);
            }
            if (model.getType() == 3) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_3), model.getData().size()));
                mName.setTextColor(COLOR_3);
            }
        }
    }

    /**
     * Lists one group's entries. Its holders read data and isKG from this adapter and bodyValue,
     * df1 and the colours from the enclosing outer adapter.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

        /**
         * Set together with data in setData. It only matters for entry types 0, 6 and 7.
         */
        private boolean                         isKG;
        private List<HealthReportNewModel.DataBean> data = new ArrayList<>();

        /**
         * Takes the list by reference and redraws all rows. It is called right after the adapter
         * is attached in SubHolder.initData.
         */
        public void setData(List<HealthReportNewModel.DataBean> data, boolean isKG) {
            this.data = data;
            this.isKG = isKG;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cbs_health_report_new_sub_item_layout, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.initData(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Entry row: a clickable header plus the detail panel, a status label and a marker view
         * placed over the segmented bar.
         */
        public class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.img)
            public ImageView mImg;
            @BindView(R.id.name)
            public TextView  mName;
            @BindView(R.id.value)
            public TextView  mValue;
            @BindView(R.id.status)
            public ImageView mStatus;
            @BindView(R.id.tv_hint_top)
            public TextView  mDescription;
            @BindView(R.id.tv_hint_buttom)
            public TextView  mSuggest;
            @BindView(R.id.barView)
            public SegmentedBarView mBarView;
            @BindView(R.id.layout)
            public LinearLayout     mLayout;
            @BindView(R.id.layoutHead)
            public LinearLayout     mLayoutHead;
            @BindView(R.id.view_line)
            View viewLine;
            @BindView(R.id.value_danwei)
            TextView valueDanwei;
            @BindView(R.id.ll_par_view)
            public LinearLayout     mParView;
            @BindView(R.id.view_face_image)
            public View viewFaceImage;
            @BindView(R.id.stateType)
            public TextView mStateType;

            /**
             * Width in dp used to place the marker. Each status maps to the centre of an equal
             * slot of this width, not to the numeric ranges of the segments.
             */
            private int layoutWidth = 300;

            private View    mItemView;

            public Holder(View itemView) {
                super(itemView);
                KnifeKit.bind(this, itemView);
                this.mItemView = itemView;
            }


            /**
             * Sets every view on each bind, because holders are recycled and would otherwise keep
             * values from an earlier entry.
             */
            public void initData(int position) {

                // The bean is captured final so the click listener created below toggles this
                // entry, even after the holder is later reused.
                final HealthReportNewModel.DataBean bean = data.get(position);
                // Hides the divider on the last row, and the expand check below keeps it hidden.
                if (position ==  data.size()-1){
                    viewLine.setVisibility(View.GONE);
                }else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                // The panel visibility and the arrow icon both follow the bean's flag, so they
                // always agree after a rebind.
                mLayout.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
                mStatus.setImageResource(bean.isExpand() ? R.mipmap.cbs_icon_open : R.mipmap.cbs_icon_close);
                // Apart from the last row, this overrides the divider visibility set just above.
                // Expanded rows get an INVISIBLE divider that still takes its space, and collapsed
                // rows get a VISIBLE one.
                viewLine.setVisibility(position == data.size()-1 ? View.GONE : (bean.isExpand() ? View.INVISIBLE :View.VISIBLE));
                // A new listener replaces the old one on each bind, so a recycled holder never
                // toggles a stale bean.
                mLayoutHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isShown() reflects the panel's current on-screen visibility, so a click
                        // inverts what the user sees. For example, a visible panel gives
                        // setExpand(false).
                        bean.setExpand(!mLayout.isShown());
                        // Redraws every row of this group rather than one item, so the divider
                        // rules above are re-run for all rows.
                        ItemAdapter.this.notifyDataSetChanged();
                    }
                });

                mImg.setImageResource(bean.getRes());
                mName.setText(bean.getName());
                int type = bean.getType();
                int statusType = bean.getStatusType();
                // "--" appears only when both the entry value and the shared bodyValue are 0. When
                // bodyValue is non-zero, a zero entry value is shown as "0".
                if (bean.getValue() == 0 && bodyValue == 0) {
                    mValue.setText("--");
                } else {
                    // Types 0, 6 and 7 follow the group's kg flag. When it is false,
                    // IbsUtils.getLbWeight formats the value instead of df1. The unit text always
                    // comes from the bean, whichever formatter is used.
                    if (type == 0 || type == 6 || type == 7) {
                        if (isKG) {
                            mValue.setText(df1.format(bean.getValue()));
                            valueDanwei.setText(bean.getUnit());
                        } else {
                            mValue.setText(IbsUtils.getLbWeight(bean.getValue()));
                            valueDanwei.setText(bean.getUnit());
                        }
                        Log.e("SOLA","1--"+bean.getValue()+"--"+bean.getUnit());

                    } else {
                        mValue.setText(df1.format(bean.getValue()));
                        valueDanwei.setText(bean.getUnit());

                        Log.e("SOLA","2--"+bean.getValue()+"--"+bean.getUnit());
                    }
                }


                mDescription.setText(bean.getDescription());
                mSuggest.setText(bean.getSuggest());
                // Stays empty unless a status branch sets a label. Empty later hides both the
                // label and the marker.
                String stateTypeString = "";

                List<Segment> segments = new ArrayList<>();
                // The bar settings are reapplied on each bind because the holder may come from a
                // row of another type.
                mBarView.setShowSegmentText(false);
                mBarView.setShowDescriptionText(true);
                mBarView.setDescriptionTextColor(mItemView.getResources().getColor(R.color.black_26));
                mBarView.setDescriptionTextSize(30);
                mBarView.setBarHeight(25);
                mBarView.setGapWidth(0);
                // Reset to visible here because type 4 hides it, and a recycled holder would
                // otherwise stay hidden.
                mParView.setVisibility(View.VISIBLE);
                // Each type picks a label, a label background and a marker position from
                // statusType, then fills the bar's segments. When statusType matches no branch, or
                // is 0, the marker margin and the label background are not touched, and the marker
                // is hidden below.
                if (type == 0) {
                    // Four statuses map to the centres of four 75 dp slots. For example, status 2
                    // gives 300 × 0.375 = 112.5 dp, which setImageMarginLeft reduces to 108.5 dp.
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_thin);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.25f/2));

                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_standard);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.75f/2));

                    } else if (statusType == 3) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_partial);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_3);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.25f/2));
                    } else if (statusType == 4) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_overweight);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_4);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.75f/2));
                    }
                    segments.clear();
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_thin), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_standard), COLOR_TYPE_1));
                    segments.add(new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_partial), COLOR_TYPE_2));
                    segments.add(new Segment(100, 150, mItemView.getResources().getString(R.string.ibs_body_state_overweight), COLOR_TYPE_3));
                    mBarView.setSegments(segments);
                } else if (type == 1) {
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_bmi_low);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.25f/2));
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_bmi_standard);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.75f/2));
                    } else if (statusType == 3) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_bmi_high);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_3);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.25f/2));
                    } else if (statusType == 4) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_bmi_too_high);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_4);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.75f/2));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_bmi_low), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_bmi_standard), COLOR_TYPE_1));
                    segments.add(new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_bmi_high), COLOR_TYPE_2));
                    segments.add(new Segment(100, 150, mItemView.getResources().getString(R.string.ibs_body_state_bmi_too_high), COLOR_TYPE_3));
                    mBarView.setSegments(segments);
                } else if (type == 2) {
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_low);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.25f/2));
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_standard);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.75f/2));
                    } else if (statusType == 3) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_3);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.25f/2));
                    } else if (statusType == 4) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_too_high);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_4);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.75f/2));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_low), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_standard), COLOR_TYPE_1));
                    segments.add(new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high), COLOR_TYPE_2));
                    segments.add(new Segment(100, 150, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_too_high), COLOR_TYPE_3));
                    mBarView.setSegments(segments);
                } else if (type == 3) {
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.5f/2));
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.5f/2));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1));
                    mBarView.setSegments(segments);

                } else if (type == 4) {
                    // Type 4 has no bar. stateTypeString stays empty, so the check at the end also
                    // hides the label and the marker.
                    mParView.setVisibility(View.GONE);
                } else if (type == 5) {
                    // Status 1 is treated like 0 here, giving no label and a hidden marker.
                    // Statuses 2 to 4 map to thirds: 300 × 1/6 = 50, 300 × 1/2 = 150 and 300 × 5/6
                    // = 250 dp, which become 46, 146 and 246 dp after the offset.
                    if (statusType == 0 || statusType == 1) {
                        stateTypeString = "";
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_health);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth *  (1f/6));
                    } else if (statusType == 3) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_warn);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_3);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1f/2));
                    } else if (statusType == 4) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_danger);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_4);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (5f/6));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_health), COLOR_TYPE_1));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_warn), COLOR_TYPE_2));
                    segments.add(new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_danger), COLOR_TYPE_3));
                    mBarView.setSegments(segments);
                } else if (type == 6) {
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.5f/2));
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.5f/2));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1));
                    mBarView.setSegments(segments);
                } else if (type == 7) {
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (0.5f/2));
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1.5f/2));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1));
                    mBarView.setSegments(segments);
                } else if (type == 8) {
                    if (statusType == 0) {
                        stateTypeString = "";
                    } else if (statusType == 1) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_1);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1f/6));
                    } else if (statusType == 2) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_2);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (1f/2));
                    } else if (statusType == 3) {
                        stateTypeString = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high);
                        mStateType.setBackgroundResource(R.drawable.cbs_report_state_type_3);
                        setImageMarginLeft(viewFaceImage,layoutWidth * (5f/6));
                    }
                    segments.add(new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0));
                    segments.add(new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1));
                    segments.add(new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high), COLOR_TYPE_2));

                    mBarView.setSegments(segments);
                }

                // Uses INVISIBLE rather than GONE, so the label and the marker keep their space
                // and the bar layout does not shift. A type outside 0 to 8 also ends up here with
                // no label.
                if (TextUtils.isEmpty(stateTypeString)) {
                    mStateType.setVisibility(View.INVISIBLE);
                    // Hiding the marker here is undone only by setImageMarginLeft, which sets it
                    // visible again whenever a later bind picks a status.
                    viewFaceImage.setVisibility(View.INVISIBLE);
                } else {
                    mStateType.setVisibility(View.VISIBLE);
                    mStateType.setText(stateTypeString);
                }


            }

            /**
             * Places the marker by its left margin, given in dp, and makes it visible. Every
             * status branch goes through this method, so it is the only place that shows the
             * marker.
             */
            private void setImageMarginLeft(View view, float dp) {
                // The 4 dp shift only applies to a positive offset, so 0 stays at the left edge.
                // For example, 37.5 becomes 33.5 dp, while 0 stays 0.
                if (dp > 0.0F) {
                    dp = dp - 4f;
                }
                // The converted value feeds setMargins, which takes pixels. The float is truncated
                // to int there.
                float px = DisplayUtil.dip2px(mItemView.getContext(), dp);
                // The cast needs the marker's parent to be a RelativeLayout. Any other parent type
                // makes it throw a ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins((int) px, 0, 0, 0);
                view.setLayoutParams(layoutParams);
                // Sets the marker visible, which undoes an INVISIBLE state left by an earlier bind
                // of this recycled holder.
                view.setVisibility(View.VISIBLE);


            }
        }
    }

}
