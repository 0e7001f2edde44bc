/*
 * Shows a health report as a two-level list: each outer row is a group of measurements titled and
 * coloured by group type, and its nested RecyclerView lists the group's items through an
 * ItemAdapter. setData feeds the outer list, and binding an outer row builds a fresh ItemAdapter
 * over that group's DataBean list together with its kg flag. Inner rows fold out a description, a
 * suggestion and a segmented bar with a marker image. The open or closed state lives on each
 * DataBean, so it survives rebinding and closeExpandAll can reset every item at once; bodyValue is
 * shared by all inner rows for the empty-value check.
 */
package com.brinetra.all.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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

public class HealthReportNewAdapter extends RecyclerView.Adapter<HealthReportNewAdapter.SubHolder> {

    /**
     * Starts empty so getItemCount is 0 before setData; afterwards it is the caller's list as
     * passed in, which must not be null because getItemCount reads its size.
     */
    private List<HealthReportNewModel> mList = new ArrayList<>();
    /**
     * Title colours for group types 0 to 3, applied in SubHolder.initData.
     */
    private int COLOR_0 = Color.parseColor("#20D3B3");
    private int COLOR_1 = Color.parseColor("#20D3B3");
    private int COLOR_2 = Color.parseColor("#FFBB4C");
    private int COLOR_3 = Color.parseColor("#FF5555");
    /**
     * Fill colours for bar segments, used in order from the lowest band; type 5 starts at
     * COLOR_TYPE_1.
     */
    private int COLOR_TYPE_0 = Color.parseColor("#30CCEA");
    private int COLOR_TYPE_1 = Color.parseColor("#20D3B3");
    private int COLOR_TYPE_2 = Color.parseColor("#FFBB4C");
    private int COLOR_TYPE_3 = Color.parseColor("#FF5555");
    /**
     * Read only in the empty check of Holder.initData. It stays 0 until setBodyValue is called.
     */
    private float bodyValue = 0f;
    /**
     * Pattern "0.#" prints at most one decimal and drops a trailing zero, e.g. 62.37 gives "62.4"
     * and 60.0 gives "60".
     */
    private DecimalFormat df1 = new DecimalFormat("0.#");

    /**
     * Keeps the given reference rather than a copy, then rebinds every group.
     */
    public void setData(List<HealthReportNewModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh; rows already on screen pick up the new value only on their next bind.
     */
    public void setBodyValue(float value) {
        bodyValue = value;
    }

    /**
     * Clears the expand flag on every item of every group, then rebinds all groups, and each
     * rebind gives its group a new ItemAdapter that draws every row closed. Each model must return
     * a non-null data list.
     */
    public void closeExpandAll() {
        for (HealthReportNewModel reportModel: mList) {
            List<HealthReportNewModel.DataBean> data = reportModel.getData();
            for (HealthReportNewModel.DataBean dataBean: data) {
                dataBean.setExpand(false);
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_report_new_item_layout, parent, false);
        return new SubHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubHolder holder, int position) {
        // All binding work sits in the holder, which reads mList by position.
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Outer row with a group title, the nested item list and the trailing hint.
     */
    public class SubHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerView)
        public RecyclerView mRecyclerView;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.isShow)
        public TextView mShow;
        private View mItemView;

        public SubHolder(View itemView) {
            super(itemView);
            // mRecyclerView is used right after this, so binding has to come first.
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
            // Set once per holder; the adapter is replaced on every bind, but this manager is
            // kept.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mItemView.getContext()));
        }

        /**
         * Each bind builds a new ItemAdapter over the group's own DataBean list, so the expand
         * flags that inner rows toggle live in the model, not in the adapter.
         */
        public void initData(int position) {
            HealthReportNewModel model = mList.get(position);
            ItemAdapter adapter = new ItemAdapter();
            mRecyclerView.setAdapter(adapter);
            // setData runs after setAdapter, and its notifyDataSetChanged makes the nested list
            // draw the rows.
            adapter.setData(model.getData(), model.isKg());
            // The title is the type's string formatted with the item count, e.g. a group of 3
            // items puts 3 into ibs_report_type_N. Types outside 0 to 3 set neither text nor
            // colour here.
            if (model.getType() == 0) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_0), model.getData().size()));
                mName.setTextColor(COLOR_0);
            } else if (model.getType() == 1) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_1), model.getData().size()));
                mName.setTextColor(COLOR_1);
            } else if (model.getType() == 2) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_2), model.getData().size()));
                mName.setTextColor(COLOR_2);
            } else if (model.getType() == 3) {
                mName.setText(String.format(mItemView.getResources().getString(R.string.ibs_report_type_3), model.getData().size()));
                mName.setTextColor(COLOR_3);
            }
            // Only the last group shows the trailing hint
            mShow.setVisibility(position == mList.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lists one group's measurements; isKG decides how weight-like values are shown.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        /**
         * Starts empty so getItemCount is 0 before setData; afterwards it is the model's own list,
         * so flag changes show up in the model.
         */
        private List<HealthReportNewModel.DataBean> data = new ArrayList<>();
        /**
         * Read only for types 0, 6 and 7, to choose between kg and the pound conversion.
         */
        private boolean isKG;

        /**
         * Both values are read at bind time, so they are set together before the rows draw.
         */
        public void setData(List<HealthReportNewModel.DataBean> list, boolean isKG) {
            this.data = list;
            this.isKG = isKG;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ibs_health_report_new_sub_item_layout, parent, false);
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
         * Inner row: a clickable head with icon, name and value, plus a fold-out part with
         * description, suggestion and a segmented bar with a marker image.
         */
        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.layoutHead)
            public RelativeLayout mLayoutHead;
            @BindView(R.id.img)
            public ImageView mImg;
            @BindView(R.id.name)
            public TextView mName;
            @BindView(R.id.value)
            public TextView mValue;
            @BindView(R.id.stateType)
            public TextView mStateType;
            @BindView(R.id.status)
            public ImageView mStatus;
            @BindView(R.id.flag)
            public ImageView mFlag;
            @BindView(R.id.layout)
            public LinearLayout mLayout;
            @BindView(R.id.tv_hint_top)
            public TextView mDescription;
            @BindView(R.id.wink)
            public ImageView mWink;
            @BindView(R.id.barView)
            public SegmentedBarView mBarView;
            @BindView(R.id.tv_hint_buttom)
            public TextView mSuggest;
            @BindView(R.id.ll_par_view)
            public LinearLayout mParView;
            private View mItemView;
            /**
             * Width in dp against which marker offsets are computed. Each status puts the marker
             * at the centre of an equal slot, e.g. with four slots the first centre is 300 * 0.125
             * = 37.5.
             */
            private int layoutWidth = 300;

            public Holder(View itemView) {
                super(itemView);
                KnifeKit.bind(this, itemView);
                mItemView = itemView;
            }

            /**
             * Visibility of the fold-out part, the bar container and the label is reset on each
             * bind, since holders are reused for other beans.
             */
            public void initData(int position) {
                final HealthReportNewModel.DataBean bean = data.get(position);
                // The fold-out layout, the flag and the open/close icon all follow the bean's
                // expand flag.
                mLayout.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
                mFlag.setVisibility(bean.isExpand() ? View.VISIBLE : View.GONE);
                mStatus.setImageResource(bean.isExpand() ? R.drawable.ibs_icon_open : R.drawable.ibs_icon_close);
                // The listener is replaced on each bind and captures this bean, so a click toggles
                // the bean currently shown in this holder.
                mLayoutHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is the opposite of what is on screen, where isShown is
                        // true only when mLayout and all its ancestors are visible. The full
                        // refresh then redraws every row of this group from the flags.
                        bean.setExpand(!mLayout.isShown());
                        notifyDataSetChanged();
                    }
                });
                mImg.setImageResource(bean.getRes());
                mName.setText(bean.getName());
                // type picks the bar segments and label strings below; statusType picks the slot,
                // label text, background and marker icon within that type.
                int type = bean.getType();
                int statusType = bean.getStatusType();
                // Shows "--" only when the item value and the shared bodyValue are both exactly 0;
                // a 0 value with a nonzero bodyValue prints "0" followed by the unit.
                if (bean.getValue() == 0 && bodyValue == 0) {
                    mValue.setText("--");
                } else {
                    // Weight-like types are converted to pounds when the unit is not kg
                    if (type == 0 || type == 6 || type == 7) {
                        // In kg the value goes through df1; otherwise the text comes from
                        // IbsUtils.getLbWeight. The bean's unit is appended either way.
                        if (isKG) {
                            mValue.setText(String.format("%s%s", df1.format(bean.getValue()), bean.getUnit()));
                        } else {
                            mValue.setText(String.format("%s%s", IbsUtils.getLbWeight(bean.getValue()), bean.getUnit()));
                        }
                    } else {
                        mValue.setText(String.format("%s%s", df1.format(bean.getValue()), bean.getUnit()));
                    }
                }
                mDescription.setText(bean.getDescription());
                mSuggest.setText(bean.getSuggest());
                // Stays empty unless a status branch below sets it, and that alone decides at the
                // end whether the label and marker show.
                String typeWords = "";
                // A new list on each bind, so every bar gets its own segment set.
                ArrayList<Segment> mSegmentList = new ArrayList<Segment>();
                // Bar styling is applied on every bind, so a reused holder looks the same whatever
                // it showed before.
                mBarView.setShowSegmentText(false);
                mBarView.setShowDescriptionText(true);
                mBarView.setDescriptionTextColor(mItemView.getResources().getColor(R.color.black_26));
                mBarView.setDescriptionTextSize(30);
                mBarView.setBarHeight(25);
                mBarView.setGapWidth(0);
                // Shown by default here because a reused holder may last have been hidden by type
                // 4.
                mParView.setVisibility(View.VISIBLE);
                // Types 0, 1 and 2 use four slots at 0.125, 0.375, 0.625 and 0.875 of layoutWidth,
                // one for each statusType from 1 to 4, and a four-segment bar coloured
                // COLOR_TYPE_0 to COLOR_TYPE_3.
                if (type == 0) {
                    // statusType 0 sets no background or marker. The label and the marker are
                    // hidden at the end of this method.
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_thin);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        // 300 * 0.125 = 37.5, and setImageMarginLeft takes 4 off, giving 33.5
                        // before conversion to pixels.
                        setImageMarginLeft(mWink, layoutWidth * 0.125f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_standard);
                        // Each status sets the label background and marker icon numbered like the
                        // status itself, e.g. status 2 uses ibs_report_state_type_2 and
                        // ibs_icon_type_2.
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.375f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    } else if (statusType == 3) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_partial);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_3);
                        setImageMarginLeft(mWink, layoutWidth * 0.625f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_3);
                    } else if (statusType == 4) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_overweight);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_4);
                        setImageMarginLeft(mWink, layoutWidth * 0.875f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_4);
                    }
                    // The list was created for this bind, so clear finds nothing to remove.
                    mSegmentList.clear();
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_thin), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_standard), COLOR_TYPE_1);
                    Segment segment3 = new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_partial), COLOR_TYPE_2);
                    Segment segment4 = new Segment(100, 150, mItemView.getResources().getString(R.string.ibs_body_state_overweight), COLOR_TYPE_3);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mSegmentList.add(segment3);
                    mSegmentList.add(segment4);
                    // Bounds 0, 20, 50, 100 and 150 are the same for types 0, 1 and 2; only the
                    // labels differ.
                    mBarView.setSegments(mSegmentList);
                } else if (type == 1) {
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_bmi_low);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        setImageMarginLeft(mWink, layoutWidth * 0.125f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_bmi_standard);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.375f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    } else if (statusType == 3) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_bmi_high);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_3);
                        setImageMarginLeft(mWink, layoutWidth * 0.625f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_3);
                    } else if (statusType == 4) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_bmi_too_high);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_4);
                        setImageMarginLeft(mWink, layoutWidth * 0.875f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_4);
                    }
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_bmi_low), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_bmi_standard), COLOR_TYPE_1);
                    Segment segment3 = new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_bmi_high), COLOR_TYPE_2);
                    Segment segment4 = new Segment(100, 150, mItemView.getResources().getString(R.string.ibs_body_state_bmi_too_high), COLOR_TYPE_3);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mSegmentList.add(segment3);
                    mSegmentList.add(segment4);
                    mBarView.setSegments(mSegmentList);
                } else if (type == 2) {
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_low);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        setImageMarginLeft(mWink, layoutWidth * 0.125f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_standard);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.375f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    } else if (statusType == 3) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_3);
                        setImageMarginLeft(mWink, layoutWidth * 0.625f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_3);
                    } else if (statusType == 4) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_too_high);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_4);
                        setImageMarginLeft(mWink, layoutWidth * 0.875f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_4);
                    }
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_low), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_standard), COLOR_TYPE_1);
                    Segment segment3 = new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high), COLOR_TYPE_2);
                    Segment segment4 = new Segment(100, 150, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_too_high), COLOR_TYPE_3);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mSegmentList.add(segment3);
                    mSegmentList.add(segment4);
                    mBarView.setSegments(mSegmentList);
                } else if (type == 3) {
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        // 300 * 0.25 = 75, minus 4 in setImageMarginLeft gives 71 before
                        // conversion.
                        setImageMarginLeft(mWink, layoutWidth * 0.25f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.75f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    }
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mBarView.setSegments(mSegmentList);
                } else if (type == 4) {
                    mParView.setVisibility(View.GONE);
                } else if (type == 5) {
                    if (statusType == 0 || statusType == 1) {
                        typeWords = "";
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_health);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 1f / 6f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    } else if (statusType == 3) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_warn);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_3);
                        setImageMarginLeft(mWink, layoutWidth * 0.5f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_3);
                    } else if (statusType == 4) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_danger);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_4);
                        setImageMarginLeft(mWink, layoutWidth * 5f / 6f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_4);
                    }
                    // Segments start at COLOR_TYPE_1 rather than COLOR_TYPE_0, so the three bands
                    // use the last three colours.
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_health), COLOR_TYPE_1);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_warn), COLOR_TYPE_2);
                    Segment segment3 = new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_visceral_fat_danger), COLOR_TYPE_3);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mSegmentList.add(segment3);
                    mBarView.setSegments(mSegmentList);
                } else if (type == 6) {
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        setImageMarginLeft(mWink, layoutWidth * 0.25f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.75f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    }
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mBarView.setSegments(mSegmentList);
                } else if (type == 7) {
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        setImageMarginLeft(mWink, layoutWidth * 0.25f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.75f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    }
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mBarView.setSegments(mSegmentList);
                } else if (type == 8) {
                    if (statusType == 0) {
                        typeWords = "";
                    } else if (statusType == 1) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_low);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_1);
                        setImageMarginLeft(mWink, layoutWidth * 1f / 6f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_1);
                    } else if (statusType == 2) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_2);
                        setImageMarginLeft(mWink, layoutWidth * 0.5f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_2);
                    } else if (statusType == 3) {
                        typeWords = mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high);
                        mStateType.setBackgroundResource(R.drawable.ibs_report_state_type_3);
                        setImageMarginLeft(mWink, layoutWidth * 5f / 6f);
                        mWink.setImageResource(R.mipmap.ibs_icon_type_3);
                    }
                    Segment segment1 = new Segment(0, 20, mItemView.getResources().getString(R.string.ibs_body_state_body_water_low), COLOR_TYPE_0);
                    Segment segment2 = new Segment(20, 50, mItemView.getResources().getString(R.string.ibs_body_state_body_water_normal), COLOR_TYPE_1);
                    Segment segment3 = new Segment(50, 100, mItemView.getResources().getString(R.string.ibs_body_state_body_fat_high), COLOR_TYPE_2);
                    mSegmentList.add(segment1);
                    mSegmentList.add(segment2);
                    mSegmentList.add(segment3);
                    mBarView.setSegments(mSegmentList);
                }
                // Both branches set visibility because the holder may be reused. The marker uses
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (TextUtils.isEmpty(typeWords)) {
                    mStateType.setVisibility(View.GONE);
                    mWink.setVisibility(View.INVISIBLE);
                } else {
                    mStateType.setVisibility(View.VISIBLE);
                    mWink.setVisibility(View.VISIBLE);
                    mStateType.setText(typeWords);
                }
            }

            // Positions the marker image over the bar; the 4dp offset centres it on the given point
            private void setImageMarginLeft(ImageView img, float marginLeft) {
                // Only a positive margin has 4 taken off, so 0 stays 0, while 37.5 becomes 33.5.
                if (marginLeft > 0) {
                    marginLeft = marginLeft - 4f;
                }
                // The dp value goes through DisplayUtil.dip2px, which truncates the result toward
                // zero.
                int distance = DisplayUtil.dip2px(mItemView.getContext(), marginLeft);
                // The cast holds only while the image sits in a LinearLayout; otherwise it throws
                // ClassCastException. The left margin is replaced and the top, right and bottom
                // margins are set to 0.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                layoutParams.setMargins(distance, 0, 0, 0);
                // Setting the params again makes the view lay out with the new margin.
                img.setLayoutParams(layoutParams);
            }
        }
    }
}
