/*
 * Renders a body-composition report as a RecyclerView list of expandable rows. Each row's title
 * and icon come from its entity, but the meaning of its value comes from its position. setData
 * copies the entities and stores age, height and sex. onBindViewHolder hands the position to
 * Holder.initData, which picks a gauge layout by position, sets the label through IbsUtil helpers,
 * places the marker with setImageMarginLeft and prints the value with a unit. The row header
 * toggles that entity's isShow flag and updateState sets it for all rows, and both redraw the
 * whole list.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.HealthReportEntity;
import com.brinetra.all.util.DisplayUtil;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.zhouyou.view.segmentedbar.Segment;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one fixed body metric picked by its position (0 weight through 8 protein), not by
 * any field of the entity. Row 0 styles its own label and marker from row 1's BMI value, and
 * row 7 uses the weight stored when row 0 was bound, so row 7 depends on row 0 having been bound first.
 */
public class HealthReportDetailAdapter extends RecyclerView.Adapter<HealthReportDetailAdapter.Holder> {

    /**
     * This is the adapter's own list. setData replaces its contents rather than the reference, so
     * the list returned by getData stays the live backing list.
     */
    private List<HealthReportEntity> mList = new ArrayList<>();
    private final int layoutWidth = 250;
    private final Context context;
    /**
     * These are set by setData and read during binding: sex by rows 2, 3, 6 and 7, age by row 2,
     * and height by row 6.
     */
    private int userAge;
    private int userHeight;
    private int userSex;
    /**
     * Written only when row 0 is bound and read by row 7. It is 0 until row 0 has been bound at
     * least once.
     */
    private float userWeight;
    /**
     * True means rows 0, 6 and 7 show kg and print the value as given. False means they show lb
     * and their values pass through IbsUtils.getLbWeight.
     */
    private final boolean isKg;

    public HealthReportDetailAdapter(Context context) {
        this.context = context;
        // Read once from the stored "kg_lb" preference, defaulting to "KG" when nothing is stored.
        // A later change of that preference is not seen by an existing adapter.
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
    }
    /**
     * Weight is not a parameter; row 7 takes it from row 0's bound value instead.
     */
    public void setData(List<HealthReportEntity> list, int age, int height, int sex) {
        // Only age, height and sex are stored here. Because notifyDataSetChanged rebinds every
        // row, new values take effect on all rows at once.
        this.userAge = age;
        this.userHeight = height;
        this.userSex = sex;
        // The list is copied into mList. The list from getData() is mList itself and stays as it
        // is.
        if (this.mList != list) {
            this.mList.clear();
            this.mList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Sets isShow on every entity, so all rows expand or collapse together. addAll copies
     * references, so these are the caller's own entity objects and the caller sees the flag change
     * too.
     */
    public void updateState(boolean isShow) {
        for (HealthReportEntity item : mList) {
            item.isShow = isShow;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Changes made through it reach the adapter but are not drawn
     * until a notify method is called.
     */
    public List<HealthReportEntity> getData() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false builds layout params suited to the
        // RecyclerView, while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_report_detail_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the position is passed. initData reads the entity from mList and picks the metric
        // by that same index.
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        // Rows past index 8 are still counted. Such a row matches no case in initData, so its
        // value gets the default "%" unit and its bar and marker are not set for it.
        return mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * The fields are not private so the binding class in this package can assign them
         * directly.
         */
        @BindView(R.id.img)
        public ImageView mImg;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.tv_vaule)
        TextView tvVaule;
        @BindView(R.id.tv_lable)
        TextView tvLable;
        @BindView(R.id.status)
        public ImageView mStatus;
        @BindView(R.id.tv_hint_top)
        TextView tvHintTop;
        @BindView(R.id.ll_par_view)
        LinearLayout llParView;
        @BindView(R.id.tv_hint_buttom)
        TextView tvHintButtom;
        @BindView(R.id.layout)
        public LinearLayout mLayout;
        @BindView(R.id.layoutHead)
        public RelativeLayout mLayoutHead;
        @BindView(R.id.isShow)
        public TextView mIsShowLine;
        @BindView(R.id.barView)
        public SegmentedBarView mBarView;
        @BindView(R.id.wink)
        public ImageView mWink;
        @BindView(R.id.ll_buttom_hint)
        LinearLayout llButtomHint;
        private View mItemView;
        public Holder(View itemView) {
            super(itemView);
            // Must run before initData, which dereferences every bound view.
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }

        public void initData(int position) {
            // The bottom hint block is shown only under the last row. Setting GONE on other rows
            // also undoes it for a holder reused from the last position.
            if (mList.size() - 1 == position) {
                llButtomHint.setVisibility(View.VISIBLE);
            } else {
                llButtomHint.setVisibility(View.GONE);
            }

            mBarView.setShowSegmentText(false);//是否各段落上显示提示文字
            mBarView.setShowDescriptionText(true);//是否在下面显示每段区间值
            mBarView.setDescriptionTextColor(context.getResources().getColor(R.color.grey_2));//设置区间提示值文字颜色
            mBarView.setDescriptionTextSize(30);//设置区间提示值文字大小
            mBarView.setBarHeight(25);//每段其条状图高度
            mBarView.setGapWidth(0);//每段间的空隙

            // Title and icon come from the entity, while everything in the switch below depends on
            // position, so the list order must match the fixed metric order.
            HealthReportEntity entity = mList.get(position);
            mImg.setImageResource(entity.imageIcon);
            mName.setText(entity.titleName);
            // The open/close icon and the detail layout both follow isShow, so a toggle only has
            // to flip the flag and redraw.
            mStatus.setImageResource(entity.isShow ? R.drawable.ibs_icon_open : R.drawable.ibs_icon_close);
            mLayout.setVisibility(entity.isShow ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind, capturing this bind's position. On click it
            // flips the flag of whatever entity is at that index, and notifyDataSetChanged then
            // rebinds every visible row, not just this one.
            mLayoutHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mList.get(position).isShow = !mList.get(position).isShow;
                    HealthReportDetailAdapter.this.notifyDataSetChanged();
                }
            });
            // The divider is hidden only for the last row while it is collapsed; every other case
            // shows it.
            if (position == mList.size() - 1 && !entity.isShow) {
                mIsShowLine.setVisibility(View.GONE);
            } else {
                mIsShowLine.setVisibility(View.VISIBLE);
            }
            // "%" remains the unit for rows 2, 3 and 8, which do not set one of their own.
            String unit = "%";
            float bodyVaule = entity.bodyVaule; //体测值
            // A fresh list is built on each bind, so one metric's segments never carry over to the
            // next. A row that builds none, such as row 4, leaves the bar as the holder last had
            // it.
            ArrayList<Segment> mSegments = new ArrayList<>();
            // Both are reset to visible on every bind because row 4 hides them, and a holder that
            // showed row 4 may be reused for another row.
            llParView.setVisibility(View.VISIBLE);
            tvLable.setVisibility(View.VISIBLE);
            switch (position) {
                case 0://体重：
                {
                    // 公制：千克（kg）   英制：(磅) [lb]
                    unit = isKg ? "kg" : "lb";
                    // The value is kept in the adapter, not the holder, so it outlives this
                    // holder. It is the raw value, before any lb conversion applied to the value
                    // text.
                    userWeight = bodyVaule;
                    // The weight label and marker take the colour and slot of the BMI in row 1.
                    if (mList.size() > 1) {
                        IbsUtil.getBmiweightDrawable(tvLable, mList.get(1).bodyVaule);
                        setBmiMarker(mWink, mList.get(1).bodyVaule);
                    }
                    tvHintTop.setText(context.getString(R.string.ibs_info_weight_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_weight_buttom));
                    mSegments.clear();
                    mSegments.add(new Segment(0,20, "偏瘦", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "标准", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mSegments.add(new Segment(50,100, "偏重", context.getResources().getColor(R.color.linear_end_piangao)));
                    mSegments.add(new Segment(100,150, "超重", context.getResources().getColor(R.color.linear_end_gao)));
                    mBarView.setSegments(mSegments);
                }
                    break;
                case 1://BMI：
                {
                    unit = "";
                    // Row 0 passes this same BMI value to getBmiweightDrawable for its own label.
                    IbsUtil.getBmiDrawable(tvLable,bodyVaule);
                    tvHintTop.setText(context.getString(R.string.ibs_info_bmi_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_bmi_buttom));
                    mSegments.add(new Segment(0,20, "偏低", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "标准", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mSegments.add(new Segment(50,100, "偏高", context.getResources().getColor(R.color.linear_end_piangao)));
                    mSegments.add(new Segment(100,150, "过高", context.getResources().getColor(R.color.linear_end_gao)));
                    mBarView.setSegments(mSegments);
                    // Five BMI types share four slices: types 0 and 1 both use the first. The
                    // weight row sets its marker from the same value, so it mirrors the BMI
                    // result. A type outside 0 to 4 leaves the marker where it was.
                    setBmiMarker(mWink, bodyVaule);
                }
                    break;
                case 2://体脂率：
                {
                    // Body fat is judged with sex and age as well as the value, so setData must
                    // have supplied the user's data before this row is bound.
                    IbsUtil.getBFPDrawable(tvLable,bodyVaule, userSex, userAge);
                    tvHintTop.setText(context.getString(R.string.ibs_info_tizhilv_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_tizhilv_buttom));
                    mSegments.add(new Segment(0,20, "偏低", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "标准", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mSegments.add(new Segment(50,100, "偏高", context.getResources().getColor(R.color.linear_end_piangao)));
                    mSegments.add(new Segment(100,150, "过高", context.getResources().getColor(R.color.linear_end_gao)));
                    mBarView.setSegments(mSegments);
                    // The four types map to offsets 31.25, 93.75, 156.25 and 218.75, which are
                    // 62.5 apart and sit at the middle of each quarter of 0 to 250, the same slots
                    // setBmiMarker uses. A type outside 0 to 3 leaves the marker as it was.
                    switch (IbsUtil.getBFP_Type(bodyVaule, userSex, userAge)) {
                        case 0:
                            //偏瘦
                            setImageMarginLeft(mWink,31.25F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                            break;
                        case 1:
                            //正常
                            setImageMarginLeft(mWink,93.75F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                            break;
                        case 2:
                            //偏胖
                            setImageMarginLeft(mWink,156.25F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piangao);
                            break;
                        case 3:
                            //超重
                            setImageMarginLeft(mWink,218.75F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_chaobiao);
                            break;
                    }
                }
                    break;
                case 3://体水分率：
                {
                    // Body water is judged with sex only, not age.
                    IbsUtil.getBWPDrawable(tvLable,bodyVaule, userSex);
                    tvHintTop.setText(context.getString(R.string.ibs_info_tizhishuifen_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_tizhishuifen_buttom));
                    mSegments.add(new Segment(0,20, "偏低", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "正常", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mBarView.setSegments(mSegments);
                    // Two types map to 62.5 and 187.5, the middles of the two halves of 0 to 250.
                    // Any other type leaves the marker unchanged.
                    switch (IbsUtil.getBWP_Type(bodyVaule, userSex)) {
                        case 0:
                            //偏低
                            setImageMarginLeft(mWink,62.5F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                            break;
                        case 1:
                            //正常
                            setImageMarginLeft(mWink,187.5F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                            break;
                    }
                }
                    break;
                case 4://基础代谢：
                {
                    // Row 4 prints only the number with no unit. Its label is made INVISIBLE,
                    // keeping its space, and the bar block is removed with GONE, so no segments or
                    // marker are set.
                    unit = "";
                    tvHintTop.setText(context.getString(R.string.ibs_info_jichudaixie_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_jichudaixie_buttom));
                    tvLable.setVisibility(View.INVISIBLE);
                    llParView.setVisibility(View.GONE);
                }
                    break;
                case 5://内脏脂肪：
                {
                    // Visceral fat is judged from the value alone, with no user data.
                    IbsUtil.getVFRDrawable(tvLable,bodyVaule);
                    tvHintTop.setText(context.getString(R.string.ibs_info_neizangzhifang_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_neizangzhifang_buttom));
                    unit = "级";
                    mSegments.add(new Segment(0,20, "健康", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mSegments.add(new Segment(20,50, "警戒", context.getResources().getColor(R.color.linear_end_piangao)));
                    mSegments.add(new Segment(50,100, "危险", context.getResources().getColor(R.color.linear_end_gao)));
                    mBarView.setSegments(mSegments);
                    // Three slices: 41.666668, 125.0 and 208.33333 are the middles of the thirds
                    // of 0 to 250; for example, 250 / 6 = 41.67. Any other type leaves the marker
                    // unchanged.
                    switch (IbsUtil.getVFR_Type(bodyVaule)) {
                        case 0:
                            //健康
                            setImageMarginLeft(mWink,41.666668F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                            break;
                        case 1:
                            //警戒
                            setImageMarginLeft(mWink,125.0F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piangao);
                            break;
                        case 2:
                            //危险
                            setImageMarginLeft(mWink,208.33333F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_chaobiao);
                            break;
                    }
                }
                    break;
                case 6://肌肉量：
                {
                    // Muscle is judged with sex and height, and its value prints in kg or lb like
                    // weight.
                    IbsUtil.getSLMDrawable(tvLable,bodyVaule, userSex, userHeight);
                    // 公制：千克（kg）   英制：(磅) [lb]
                    unit = isKg ? "kg" : "lb";
                    tvHintTop.setText(context.getString(R.string.ibs_info_jirouliang_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_jirouliang_buttom));
                    mSegments.add(new Segment(0,20, "偏低", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "正常", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mBarView.setSegments(mSegments);
                    switch (IbsUtil.getSLM_Type(bodyVaule, userSex, userHeight)) {
                        case 0:
                            //偏低
                            setImageMarginLeft(mWink,62.5F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                            break;
                        case 1:
                            //正常
                            setImageMarginLeft(mWink,187.5F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                            break;
                    }
                }
                    break;
                case 7://骨盐量：
                {
                    // Bone mass is judged against userWeight, the raw weight stored by row 0. If
                    // row 0 has not been bound yet, this is 0.
                    IbsUtil.getBMCDrawable(tvLable,bodyVaule, userSex, userWeight);
                    tvHintTop.setText(context.getString(R.string.ibs_info_guyanliang_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_guyanliang_buttom));
                    // 公制：千克（kg）   英制：(磅) [lb]
                    unit = isKg ? "kg" : "lb";
                    mSegments.add(new Segment(0,20, "偏低", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "正常", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mBarView.setSegments(mSegments);
                    // Two slices at 62.5 and 187.5, as in rows 3 and 6.
                    switch (IbsUtil.getBMC_Type(bodyVaule, userSex, userWeight)) {
                        case 0:
                            //偏低
                            setImageMarginLeft(mWink,62.5F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                            break;
                        case 1:
                            //正常
                            setImageMarginLeft(mWink,187.5F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                            break;
                    }
                }
                    break;
                case 8://蛋白质：
                {
                    IbsUtil.getPPDrawable(tvLable,bodyVaule);
                    tvHintTop.setText(context.getString(R.string.ibs_info_danbaizhi_top));
                    tvHintButtom.setText(context.getString(R.string.ibs_info_danbaizhi_buttom));
                    mSegments.add(new Segment(0,20, "偏低", context.getResources().getColor(R.color.linear_end)));
                    mSegments.add(new Segment(20,50, "正常", context.getResources().getColor(R.color.linear_end_biaozhun)));
                    mSegments.add(new Segment(50,100, "偏高", context.getResources().getColor(R.color.linear_end_piangao)));
                    mBarView.setSegments(mSegments);
                   // Uses the same three slot middles as row 5.
                   switch (IbsUtil.getPP_Type(bodyVaule)) {
                        case 0:
                            //偏低
                            setImageMarginLeft(mWink,41.666668F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                            break;
                        case 1:
                            //正常
                            setImageMarginLeft(mWink,125.0F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                            break;
                        case 2:
                            //偏高
                            setImageMarginLeft(mWink,208.33333F);
                            mWink.setImageResource(R.mipmap.zhuye_icon_piangao);
                            break;
                    }
                }
                    break;
            }

            // For every row, a value of exactly 0 is treated as not measured and shows "--" with
            // no unit.
            if (bodyVaule == 0){
                tvVaule.setText("--");
            }else{
                // Only the mass rows 0, 6 and 7 are converted to lb. With isKg true, 60.0 prints
                // as "60.0kg", since a float concatenated into a string keeps at least one
                // decimal.
                if(position == 0 || position == 6 || position == 7 ){
                    if(isKg){
                        tvVaule.setText(bodyVaule + unit);
                    }else{
                        tvVaule.setText(IbsUtils.getLbWeight(bodyVaule) + unit);
                    }
                }else{
                    // Other rows print the float as Java formats it, so a whole-number reading
                    // still shows ".0"; for example, 1500 prints as "1500.0" in row 4.
                    tvVaule.setText(bodyVaule + unit);
                }
            }
        }

        /**
         * Maps the type from IbsUtil.getBmiType to one of four marker slots and icons, with types
         * 0 and 1 sharing the first slot. Rows 0 and 1 both call it, so for a given BMI their
         * markers point at the same slot.
         */
        private void setBmiMarker(ImageView wink, float bmi) {
            switch (IbsUtil.getBmiType(bmi)) {
                case 0:
                case 1:
                    //过低、偏瘦
                    setImageMarginLeft(wink,31.25F);
                    wink.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                    break;
                case 2:
                    //标准
                    setImageMarginLeft(wink,93.75F);
                    wink.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                    break;
                case 3:
                    //偏重
                    setImageMarginLeft(wink,156.25F);
                    wink.setImageResource(R.mipmap.zhuye_icon_piangao);
                    break;
                case 4:
                    //超重
                    setImageMarginLeft(wink,218.75F);
                    wink.setImageResource(R.mipmap.zhuye_icon_chaobiao);
                    break;
            }
        }

        /**
         * Converts a dp offset to pixels with DisplayUtil.dip2px and writes it as the marker's
         * left margin. Positive offsets first lose 4; for example, 31.25 becomes 27.25 before
         * conversion.
         */
        private void setImageMarginLeft(ImageView imageView,float layoutLeft){
            if(layoutLeft > 0){
                layoutLeft = layoutLeft - 4f;
            }

            final int left = DisplayUtil.dip2px(context,layoutLeft);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).setMargins(left, 0, 0, 0);
            // Assigning the params again is what requests a new layout, so the margin change takes
            // effect.
            imageView.setLayoutParams(layoutParams);
        }
    }
}
