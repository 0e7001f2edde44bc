/*
 * Shows one body-composition index on a detail screen: the index kind, its value and the user data
 * needed to grade it arrive as intent extras, read in initData. initData then runs three steps in
 * a fixed order. setProgressView builds the coloured bar for the kind, setFaceImageMarginLeft
 * grades the value through IbsUtil and slides the face marker over the matching bar slot, and
 * initView fills the hint texts, banner image, value text and unit. The fields filled from the
 * intent are the state these steps share, and the kg/lb preference read from SharedPref decides
 * how masses are shown.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleImageActivity;
import com.brinetra.all.util.DisplayUtil;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.ImageUtil;
import com.zhouyou.view.segmentedbar.Segment;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseTitleImageActivity, which supplies the title view used in initData and the context
 * passed to SharedPref; the layout comes from getContentResId.
 */
public class NIndexIntroductionAc extends BaseTitleImageActivity {
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_hint_top)
    TextView tvHintTop;
    /**
     * The marker moved along the bar by setImageMarginLeft, which positions it only through its
     * left margin.
     */
    @BindView(R.id.view_face_image)
    View viewFaceImage;  //表情
    @BindView(R.id.iv_banner_iamge)
    ImageView ivBannerIamge;
    @BindView(R.id.tv_hint_buttom)
    TextView tvHintButtom;
    /**
     * Coloured category bar; setProgressView fills its segments and styling, and case 5 hides it.
     */
    @BindView(R.id.bar_view)
    SegmentedBarView barView; //进度表

    /**
     * Intent extra keys. The switches below handle type 1 to 9, beyond the four listed in the
     * note: 5 basal metabolism, 6 visceral fat, 7 muscle mass, 8 bone mineral, 9 protein. Any
     * other value, including the default 0, matches no case.
     */
    public static String INDEX_INTRODUCTION_AC_TYPE = "type";    //类型  1- 体重 2- bmi  3- 体脂率  4-体水份
    /**
     * Sent as a String, not a number; initData parses it with Float.valueOf.
     */
    public static String INDEX_INTRODUCTION_AC_VAULE = "vaule";  //数值
    public static String INDEX_INTRODUCTION_AC_SEX = "sex";      //性别
    public static String INDEX_INTRODUCTION_AC_AGE = "age";      //年龄
    public static String INDEX_INTRODUCTION_AC_HEIGHT = "height";//身高
    public static String INDEX_INTRODUCTION_AC_WEIGHT = "weight";//体重
    public static String INDEX_INTRODUCTION_AC_BMI = "bmi";      //BMI
    /**
     * Read into bodyValue, which is used only together with dataVaule in the zero checks that
     * decide whether a reading exists.
     */
    public static String INDEX_INTRODUCTION_AC_BODY = "body";    //水分
    public static String INDEX_INTRODUCTION_AC_NAME = "title";  //标题名称

    /**
     * Width in dp of the span the marker offsets are centred on. Four slices of 276 / 4 = 69 give
     * 34.5, 103.5, 172.5 and 241.5; two of 138 give 69 and 207; three of 92 give 46, 138 and 230.
     */
    private final int layoutWidth = 276; //总宽度

    private int type;
    private float dataVaule;
    private int sex;
    private int age;
    private int height;
    private float weight;
    private float bmiVaule;
    private float bodyValue; //体水份值
    /**
     * True unless the stored kg_lb preference holds something other than "KG". It is set once in
     * initData and read by initView for mass units and conversion.
     */
    private boolean isKg;

    /**
     * Pattern 0.# keeps at most one decimal and drops a trailing zero: 23.46 shows as 23.5, 60.0
     * as 60.
     */
    private DecimalFormat df1 = new DecimalFormat("0.#"); //只保留一位数位

    @Override
    protected int getContentResId() {
        return R.layout.nibs_index_introduction_layout;
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every numeric extra defaults to 0 when absent. Type 0 matches no case below, so the
        // screen gets no hints, bar segments or marker offset.
        type = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_TYPE, 0);
        String value = getIntent().getStringExtra(INDEX_INTRODUCTION_AC_VAULE);

        sex = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_SEX, 0);

        age = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_AGE, 0);

        height = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_HEIGHT, 0);

        weight = getIntent().getFloatExtra(INDEX_INTRODUCTION_AC_WEIGHT, 0);

        bmiVaule = getIntent().getFloatExtra(INDEX_INTRODUCTION_AC_BMI, 0);

        bodyValue = getIntent().getFloatExtra(INDEX_INTRODUCTION_AC_BODY, 0);

        String name = getIntent().getStringExtra(INDEX_INTRODUCTION_AC_NAME);
        getTitleTextView().setText(name);
        // The value extra must be present and numeric: Float.valueOf throws NullPointerException
        // when it is missing and NumberFormatException on non-numeric text.
        dataVaule = Float.valueOf(value);

        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");
        // Order matters: setProgressView may hide the marker for type 5 before
        // setFaceImageMarginLeft sets its final visibility, and initView needs isKg from the line
        // above.
        setProgressView();
        setFaceImageMarginLeft(); //设置表情位置
        initView();
    }

    /**
     * Grades the reading with the IbsUtil check for the current type and moves the marker to the
     * centre of the matching bar slot. A grade outside the listed values leaves the margin as the
     * layout set it.
     */
    private void setFaceImageMarginLeft() {
        switch (type) {
            case 1: //体重
                // The weight screen grades by the BMI extra rather than by dataVaule, so it uses
                // the same slots as case 2; grades 0 and 1 both land in the first slot.
                int weightType = IbsUtil.getBmiType(bmiVaule);
                if (weightType == 0 || weightType == 1) {
                    setImageMarginLeft(34.5f);
                } else if (weightType == 2) {
                    setImageMarginLeft(103.5f);
                } else if (weightType == 3) {
                    setImageMarginLeft(172.5f);
                } else if (weightType == 4) {
                    setImageMarginLeft(241.5f);
                }
                break;
            case 2: //bmi
                int bmiType = IbsUtil.getBmiType(bmiVaule);
                if (bmiType == 0 || bmiType == 1) {
                    setImageMarginLeft(34.5f);
                } else if (bmiType == 2) {
                    setImageMarginLeft(103.5f);
                } else if (bmiType == 3) {
                    setImageMarginLeft(172.5f);
                } else if (bmiType == 4) {
                    setImageMarginLeft(241.5f);
                }
                break;
            case 3: //体脂率
                // Body-fat grading also depends on sex and age; grades 0 to 3 map one to one onto
                // the four 69dp slots.
                int bfpType = IbsUtil.getBFP_Type(dataVaule, sex, age);
                if (bfpType == 0) {
                    setImageMarginLeft(34.5f);
                } else if (bfpType == 1) {
                    setImageMarginLeft(103.5f);
                } else if (bfpType == 2) {
                    setImageMarginLeft(172.5f);
                } else if (bfpType == 3) {
                    setImageMarginLeft(241.5f);
                }
                break;
            case 4:
                // Two-slot bars: grade 0 sits at 69 and grade 1 at 207, the centres of two 138dp
                // halves.
                int tizishuifeiType = IbsUtil.getBWP_Type(dataVaule, sex);
                if (tizishuifeiType == 0) {
                    setImageMarginLeft(69);
                } else if (tizishuifeiType == 1) {
                    setImageMarginLeft(207);
                }
                break;
            case 5://基础代谢: 只显示值
                break;
            case 6: //内脏脂肪
                // Three-slot bar, with centres 46, 138 and 230 of the 92dp thirds.
                int vfrType = IbsUtil.getVFR_Type(dataVaule);
                if (vfrType == 0) {
                    setImageMarginLeft(46);
                } else if (vfrType == 1) {
                    setImageMarginLeft(138);
                } else if (vfrType == 2) {
                    setImageMarginLeft(230);
                }
                break;
            case 7: //肌肉量
                // Muscle grading needs sex and height; bone (case 8) needs sex and weight instead.
                int slmType = IbsUtil.getSLM_Type(dataVaule, sex, height);
                if (slmType == 0) {
                    setImageMarginLeft(69);
                } else if (slmType == 1) {
                    setImageMarginLeft(207);
                }
                break;
            case 8: //骨盐量
                int bmcType = IbsUtil.getBMC_Type(dataVaule, sex, weight);
                if (bmcType == 0) {
                    setImageMarginLeft(69);
                } else if (bmcType == 1) {
                    setImageMarginLeft(207);
                }
                break;
            case 9: //蛋白质
                int ppType = IbsUtil.getPP_Type(dataVaule);
                if (ppType == 0) {
                    setImageMarginLeft(46);
                } else if (ppType == 1) {
                    setImageMarginLeft(138);
                } else if (ppType == 2) {
                    setImageMarginLeft(230);
                }
                break;
        }
        // Final marker visibility: hidden for type 5, and whenever both dataVaule and bodyValue
        // are 0, which initView also treats as no reading and shows as --.
        if (type == 5) {    //基础代谢只显示值，不显示进度表
            viewFaceImage.setVisibility(View.GONE);
        } else {
            viewFaceImage.setVisibility(dataVaule == 0 && bodyValue == 0 ? View.GONE : View.VISIBLE);
        }
    }

    //设置图标位置
    private void setImageMarginLeft(float progress) {
        // Subtracts 4dp from a positive offset before converting dp to pixels, so 34.5 becomes
        // 30.5dp; an offset of 0 or less is converted unchanged.
        int bararr = DisplayUtil.dip2px(this, progress > 0 ? progress - 4f : progress);//图标位置兼容
        // Casts to RelativeLayout.LayoutParams, so the marker's parent in the layout must be a
        // RelativeLayout or this throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewFaceImage.getLayoutParams();
        layoutParams.setMargins(bararr, 0, 0, 0);
        viewFaceImage.setLayoutParams(layoutParams);
    }

    //设置进度表
    private void setProgressView() {
        // Styling is applied for every type, including 5, where the bar is then hidden.
        barView.setShowSegmentText(false);  //隐藏title
        barView.setShowDescriptionText(true);   //显示进度
        barView.setDescriptionTextColor(getResources().getColor(R.color.grey_2));   //进度颜色
        barView.setDescriptionTextSize(30);
        barView.setBarHeight(25);
        barView.setGapWidth(0);
        List<Segment> segments = new ArrayList<>();
        segments.clear();
        // Segment bounds only shape the bar; no reading is passed to it, and the marker position
        // comes from setFaceImageMarginLeft. The slot count here must match the offsets used
        // there: four slots for types 1 to 3, three for 6 and 9, two for 4, 7 and 8.
        switch (type) {
            case 1: //体重
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_thin), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_standard), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                segments.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_partial), getResources().getColor(R.color.cbs_linear_end_piangao)));
                segments.add(new Segment(100f, 150f, getString(R.string.ibs_body_state_overweight), getResources().getColor(R.color.cbs_linear_end_gao)));
                barView.setSegments(segments);
                break;
            case 2: //bmi
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_bmi_low), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_bmi_standard), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                segments.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_bmi_high), getResources().getColor(R.color.cbs_linear_end_piangao)));
                segments.add(new Segment(100f, 150f, getString(R.string.ibs_body_state_bmi_too_high), getResources().getColor(R.color.cbs_linear_end_gao)));
                barView.setSegments(segments);
                break;
            case 3:     //体脂率
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_body_fat_low), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_fat_standard), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                segments.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_body_fat_high), getResources().getColor(R.color.cbs_linear_end_piangao)));
                segments.add(new Segment(100f, 150f, getString(R.string.ibs_body_state_body_fat_too_high), getResources().getColor(R.color.cbs_linear_end_gao)));
                barView.setSegments(segments);
                break;
            case 4:
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                barView.setSegments(segments);
                break;
            case 5:
                // Basal metabolism has no grading: bar and marker are both hidden and only the
                // value is shown.
                barView.setVisibility(View.GONE);   //基础代谢不显示进度表
                viewFaceImage.setVisibility(View.GONE);
                break;
            case 6: //内脏脂肪
                // The visceral-fat bar starts at the standard colour, with no low slot.
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_visceral_fat_health), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_visceral_fat_warn), getResources().getColor(R.color.cbs_linear_end_piangao)));
                segments.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_visceral_fat_danger), getResources().getColor(R.color.cbs_linear_end_gao)));
                barView.setSegments(segments);
                break;
            case 7://肌肉量
                // Types 7 and 8 build the same two slots as case 4, with its low and normal labels
                // and colours.
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                barView.setSegments(segments);
                break;
            case 8: //骨盐量
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                barView.setSegments(segments);
                break;
            case 9: //蛋白质
                segments.add(new Segment(0, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.cbs_linear_end)));
                segments.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.cbs_linear_end_biaozhun)));
                segments.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_body_fat_high), getResources().getColor(R.color.cbs_linear_end_piangao)));
                barView.setSegments(segments);
                break;

        }
    }

    /**
     * Fills the hint texts, banner image, value and unit for the type; it must run after isKg and
     * dataVaule are set.
     */
    private void initView() {
        // Percent is the default unit, kept for types 3, 4 and 9 and for unknown types.
        String unit = "%";
        switch (type) {
            case 1:
                unit = isKg ? "kg" : "lb";
                tvHintTop.setText(getString(R.string.ibs_info_weight_top));
                tvHintButtom.setText(getString(R.string.ibs_info_weight_buttom));
                ImageUtil.loadImage(this, R.drawable.weight, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 2:
                unit = "";
                tvHintTop.setText(getString(R.string.ibs_info_bmi_top));
                tvHintButtom.setText(getString(R.string.ibs_info_bmi_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_2, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 3:
                tvHintTop.setText(getString(R.string.ibs_info_tizhilv_top));
                tvHintButtom.setText(getString(R.string.ibs_info_tizhilv_buttom));
                ImageUtil.loadImage(this, R.drawable.fats, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 4:
                tvHintTop.setText(getString(R.string.ibs_info_tizhishuifen_top));
                tvHintButtom.setText(getString(R.string.ibs_info_tizhishuifen_buttom));
                ImageUtil.loadImage(this, R.drawable.water, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 5:
                unit = "";
                tvHintTop.setText(getString(R.string.ibs_info_jichudaixie_top));
                tvHintButtom.setText(getString(R.string.ibs_info_jichudaixie_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_1, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 6: //内脏脂肪
                // Visceral fat takes its unit from a string resource.
                unit = getString(R.string.ibs_body_state_visceral_fat_unit);
                tvHintTop.setText(getString(R.string.ibs_info_neizangzhifang_top));
                tvHintButtom.setText(getString(R.string.ibs_info_neizangzhifang_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_4, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 7://肌肉量
                unit = isKg ? "kg" : "lb";
                tvHintTop.setText(getString(R.string.ibs_info_jirouliang_top));
                tvHintButtom.setText(getString(R.string.ibs_info_jirouliang_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_3, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 8: //骨盐量
                unit = isKg ? "kg" : "lb";
                tvHintTop.setText(getString(R.string.ibs_info_guyanliang_top));
                tvHintButtom.setText(getString(R.string.ibs_info_guyanliang_buttom));
                ImageUtil.loadImage(this, R.drawable.bone, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
            case 9: //蛋白质
                tvHintTop.setText(getString(R.string.ibs_info_danbaizhi_top));
                tvHintButtom.setText(getString(R.string.ibs_info_danbaizhi_buttom));
                ImageUtil.loadImage(this, R.drawable.proteid, R.drawable.default_image, R.drawable.default_image, ivBannerIamge);
                break;
        }
        // Types 1, 7 and 8 carry mass units, so in lb mode the reading is shown through
        // IbsUtils.getLbWeight instead of df1; other types are formatted as they are.
        if (type == 1 || type == 7 || type == 8) {
            if (isKg) {
                tvValue.setText(dataVaule == 0 && bodyValue == 0 ? "--" : df1.format(dataVaule));
            } else {
                tvValue.setText(dataVaule == 0 && bodyValue == 0 ? "--" : IbsUtils.getLbWeight(dataVaule));
            }
            // With no reading the value shows -- and the unit is left blank, so a zero reading
            // never shows as 0 kg.
            tvCompany.setText(dataVaule == 0 && bodyValue == 0 ? "" : unit);
        } else {
            tvValue.setText(dataVaule == 0 && bodyValue == 0 ? "--" : df1.format(dataVaule));
            tvCompany.setText(dataVaule == 0 && bodyValue == 0 ? "" : unit);
        }
    }
}
