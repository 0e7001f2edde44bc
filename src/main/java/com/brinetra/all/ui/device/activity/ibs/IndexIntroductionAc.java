/*
 * Shows one body-measurement reading with its icon, two hint texts, a banner image, a coloured
 * segmented bar and a face icon placed over the segment for the reading's category. The reading is
 * chosen by an integer type, 1 to 9, passed in the launching Intent. initData reads every extra
 * into fields, parses the value string and reads the kg/lb preference, then calls setProgressView,
 * setFaceImageMarginLeft and initView in that order. All three switch on the same type field and
 * read the shared fields, so those fields must be filled first. IbsUtil supplies the category
 * lookups, and IbsUtils the pound display.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.util.DisplayUtil;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.ImageUtil;
import com.zhouyou.view.segmentedbar.Segment;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IndexIntroductionAc extends BaseTitleActivity {


    /**
     * Intent extra keys. Callers must store type, age, sex and height as int, weight, bmi and body
     * as float, and value and title as String, because getIntExtra and getFloatExtra return the
     * default 0 when the stored extra has another type.
     */
    public static String INDEX_INTRODUCTION_AC_NAME = "title";//标题
    public static String INDEX_INTRODUCTION_AC_TYPE = "type";//类型
    public static String INDEX_INTRODUCTION_AC_VAULE = "vaule";//值
    public static String INDEX_INTRODUCTION_AC_AGE = "age";//年龄
    public static String INDEX_INTRODUCTION_AC_SEX = "sex";//性别
    public static String INDEX_INTRODUCTION_AC_HEIGHT = "height";//身高
    public static String INDEX_INTRODUCTION_AC_WEIGHT = "weight";//体重
    public static String INDEX_INTRODUCTION_AC_BMI = "bmi";//bmi
    public static String INDEX_INTRODUCTION_AC_BODY = "body";//体脂



    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_hint_top)
    TextView tvHintTop;
    @BindView(R.id.iv_face_image)
    ImageView ivFaceImage;
    @BindView(R.id.iv_banner_iamge)
    ImageView ivBannerIamge;
    @BindView(R.id.tv_hint_buttom)
    TextView tvHintButtom;
    @BindView(R.id.bar_view)
    SegmentedBarView barView;


    /**
     * Bar width in dp. The icon offsets used below are midpoints of equal slices of it: 276 / 4 =
     * 69 gives 34.5, 103.5, 172.5 and 241.5; 276 / 2 = 138 gives 69 and 207; 276 / 3 = 92 gives
     * 46, 138 and 230.
     */
    private final int layoutWidth = 276;//进度条宽度

    private int age;//年龄
    private int sex;//性别
    private int height;//身高
    /**
     * Read only by the bone-mass category lookup; the displayed number always comes from the value
     * extra.
     */
    private float weight;//体重
    /**
     * Types 1 and 2 both classify by this field rather than by dataVaule, so the face icon on the
     * weight screen follows the BMI category.
     */
    private float bmiVaule;//bmi
    /**
     * Read only together with dataVaule: when both are 0 the reading counts as absent, so the face
     * icon is hidden and the value shows as "--".
     */
    private float bodyValue;//体脂
    /**
     * Per the case comments: 1 weight, 2 BMI, 3 body fat, 4 body water, 5 basal metabolism, 6
     * visceral fat, 7 muscle, 8 bone, 9 protein. Any other value gets no segments, no icon
     * placement, no hints and a "%" unit.
     */
    private int type;//类型
    /**
     * Used for display for every type, and for the category lookup for every type except 1 and 2.
     */
    private float dataVaule;//当前值
    /**
     * Chooses between kg and lb units, and between the two ways of formatting mass values in
     * initView.
     */
    private boolean isKg;//是公斤还是磅


    @Override
    protected int getContentResId() {
        return R.layout.ibs_index_introduction_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_TYPE, 0);
        String vaule = getIntent().getStringExtra(INDEX_INTRODUCTION_AC_VAULE);
        sex = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_SEX, 0);
        age = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_AGE, 0);
        height = getIntent().getIntExtra(INDEX_INTRODUCTION_AC_HEIGHT, 0);
        weight = getIntent().getFloatExtra(INDEX_INTRODUCTION_AC_WEIGHT, 0);
        bmiVaule = getIntent().getFloatExtra(INDEX_INTRODUCTION_AC_BMI, 0);
        bodyValue = getIntent().getFloatExtra(INDEX_INTRODUCTION_AC_BODY, 0);
        String name = getIntent().getStringExtra(INDEX_INTRODUCTION_AC_NAME);
        getTitleTextView().setText(name);
        // The value extra must be present and numeric, because Float.valueOf throws
        // NullPointerException on null and NumberFormatException on non-numeric text.
        dataVaule = Float.valueOf(vaule);
        // Any stored value other than exactly "KG" selects pounds; with no stored preference the
        // default "KG" keeps kilograms.
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");//false=LB true=KG
        setProgressView();//设置分段进度条
        setFaceImageMarginLeft();//设置图标的位置
        // Runs last because it needs isKg and df1. df1 is a field initializer, so it is ready even
        // though it is declared at the end of the class.
        initView();
    }

    /**
     * 设置图标的位置
     */
    private void setFaceImageMarginLeft() {
        // Each case maps a category index from IbsUtil to a left offset and a face image. An index
        // no branch handles leaves the icon at its layout's margin and image.
        switch (type) {
            case 1://体重
            case 2://BMI
                // Categories 0 and 1 share the lowest slot, so four slots cover the four bar
                // segments: 0 or 1 at 34.5 dp, 2 at 103.5, 3 at 172.5 and 4 at 241.5.
                int bmi_Type = IbsUtil.getBmiType(bmiVaule);
                if (bmi_Type == 0 || bmi_Type == 1) {//偏低
                    // Centre of the first 69 dp quarter; setImageMarginLeft turns it into 30.5 dp
                    // before converting to pixels.
                    setImageMarginLeft(34.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                } else if (bmi_Type == 2) {//正常
                    setImageMarginLeft(103.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                } else if (bmi_Type == 3) {//偏高
                    setImageMarginLeft(172.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piangao);
                } else if (bmi_Type == 4) {//超标
                    setImageMarginLeft(241.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_chaobiao);
                }
                break;
            case 3://体脂率
                // The body-fat category also depends on sex and age; its four categories, 0 to 3,
                // take the four quarter centres.
                int bfp_Type = IbsUtil.getBFP_Type(dataVaule, sex, age);
                if (bfp_Type == 0) {//偏低
                    setImageMarginLeft(34.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                } else if (bfp_Type == 1) {//正常
                    setImageMarginLeft(103.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                } else if (bfp_Type == 2) {//偏高
                    setImageMarginLeft(172.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piangao);
                } else if (bfp_Type == 3) {//超标
                    setImageMarginLeft(241.5f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_chaobiao);
                }
                break;
            case 4://体水分率
                // Only two categories here, so the offsets 69 and 207 are the centres of two 138
                // dp halves.
                int bwp_Type = IbsUtil.getBWP_Type(dataVaule, sex);
                if (bwp_Type == 0) {//偏低
                    setImageMarginLeft(69f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                } else if (bwp_Type == 1) {//正常
                    setImageMarginLeft(207f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                }
                break;
            case 6://内脏脂肪
                // Three categories centred on 92 dp thirds. Category 0 gets the normal face and
                // higher ones the high and over faces, so there is no low image for this type.
                int vfr_Type = IbsUtil.getVFR_Type(dataVaule);
                if (vfr_Type == 0) {//健康
                    setImageMarginLeft(46f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                } else if (vfr_Type == 1) {//警惕
                    setImageMarginLeft(138f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piangao);
                } else if (vfr_Type == 2) {//危险
                    setImageMarginLeft(230f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_chaobiao);
                }
                break;
            case 7://肌肉量
                // The muscle category also depends on sex and on the height extra.
                int slm_Type = IbsUtil.getSLM_Type(dataVaule, sex, height);
                if (slm_Type == 0) {//偏低
                    setImageMarginLeft(69f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                } else if (slm_Type == 1) {//正常
                    setImageMarginLeft(207f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                }
                break;
            case 8://骨量
                // The bone category also depends on sex and on the weight extra rather than on the
                // displayed value.
                int bmc_Type = IbsUtil.getBMC_Type(dataVaule, sex, weight);
                if (bmc_Type == 0) {//偏低
                    setImageMarginLeft(69f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                } else if (bmc_Type == 1) {//正常
                    setImageMarginLeft(207f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                }
                break;
            case 9://蛋白质
                // Three categories on 92 dp thirds, running from low through normal to high.
                int pp_Type = IbsUtil.getPP_Type(dataVaule);
                if (pp_Type == 0) {//偏低
                    setImageMarginLeft(46f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piandi_copy);
                } else if (pp_Type == 1) {//正常
                    setImageMarginLeft(138f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_zhengchang);
                } else if (pp_Type == 2) {//偏高
                    setImageMarginLeft(230f);
                    ivFaceImage.setImageResource(R.mipmap.zhuye_icon_piangao);
                }
                break;
        }
        // Runs after the switch. Type 5 always hides the icon. Any other type hides it when both
        // dataVaule and bodyValue are 0 and shows it otherwise, even for a type no case placed.
        if (type == 5) {//基础代谢没有图标
            ivFaceImage.setVisibility(View.GONE);
        } else {
            ivFaceImage.setVisibility((dataVaule == 0f && bodyValue == 0f) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置图标到某一个位置
     */
    private void setImageMarginLeft(float dp) {
        // A positive offset loses 4 dp, so 103.5 becomes 99.5. A zero or negative offset passes
        // unchanged.
        dp = dp > 0 ? (dp -= 4) : dp;//图标向左偏移4dp
        // Layout margins are in pixels, so the dp offset is scaled by the screen density first.
        int distance = DisplayUtil.dip2px(this, dp);
        // The cast needs the icon's parent to be a LinearLayout; any other parent makes it throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivFaceImage.getLayoutParams();
        // Sets only the left margin and resets the top, right and bottom margins to 0.
        params.setMargins(distance, 0, 0, 0);
        ivFaceImage.setLayoutParams(params);
    }

    /**
     * 设置分段进度条
     */
    private void setProgressView() {
        // This styling applies to every type, including type 5, whose bar is hidden below.
        barView.setShowSegmentText(false);//不显示Segment 文字
        barView.setShowDescriptionText(true);//显示描述文字
        barView.setDescriptionTextColor(getResources().getColor(R.color.grey_2));//描述文字颜色
        barView.setDescriptionTextSize(30);//描述文字大小
        barView.setBarHeight(25);//bar高度
        barView.setGapWidth(0);//线条之间的间隙宽度
        // A new list is built on each call. Each case adds contiguous ascending ranges, such as
        // 0–20, 20–50, 50–100 and 100–150, and the count matches the icon slots used in
        // setFaceImageMarginLeft.
        ArrayList<Segment> segmentList = new ArrayList<>();
        segmentList.clear();
        switch (type) {
            case 1://体重

                // Four segments, matching the four icon positions for the BMI category.
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_thin), getResources().getColor(R.color.linear_end)));// 偏瘦
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_standard), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                segmentList.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_partial), getResources().getColor(R.color.linear_end_piangao))); //偏胖
                segmentList.add(new Segment(100f, 150f, getString(R.string.ibs_body_state_overweight), getResources().getColor(R.color.linear_end_gao))); // 肥胖
                barView.setSegments(segmentList);
                break;
            case 2://bmi
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_bmi_low), getResources().getColor(R.color.linear_end)));// 偏低
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_bmi_standard), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                segmentList.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_bmi_high), getResources().getColor(R.color.linear_end_piangao))); //偏高
                segmentList.add(new Segment(100f, 150f, getString(R.string.ibs_body_state_bmi_too_high), getResources().getColor(R.color.linear_end_gao))); // 超标
                barView.setSegments(segmentList);
                break;
            case 3://脂肪
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_body_fat_low), getResources().getColor(R.color.linear_end)));// 偏低
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_fat_standard), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                segmentList.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_body_fat_high), getResources().getColor(R.color.linear_end_piangao))); //偏高
                segmentList.add(new Segment(100f, 150f, getString(R.string.ibs_body_state_body_fat_too_high), getResources().getColor(R.color.linear_end_gao))); // 超标
                barView.setSegments(segmentList);
                break;
            case 4://体水分率
                // Two segments, matching the two icon positions for body water.
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.linear_end)));// 偏低
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                barView.setSegments(segmentList);
                break;
            case 5://基础代谢
                // Basal metabolism has no category scale, so both the bar and the face icon are
                // hidden.
                barView.setVisibility(View.GONE);
                ivFaceImage.setVisibility(View.GONE);
                break;
            case 6://内脏脂肪
                // Unlike the other types, the first segment uses the standard colour, which
                // matches category 0 getting the normal face.
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_visceral_fat_health), getResources().getColor(R.color.linear_end_biaozhun)));// 健康
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_visceral_fat_warn), getResources().getColor(R.color.linear_end_piangao)));// 警惕
                segmentList.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_visceral_fat_danger), getResources().getColor(R.color.linear_end_gao)));// 危险
                barView.setSegments(segmentList);
                break;
            case 7://肌肉量
                // Muscle, bone and protein reuse the body-water low and normal string resources as
                // their first two labels; protein adds the body-fat high label as a third.
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.linear_end)));// 偏低
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                barView.setSegments(segmentList);
                break;
            case 8://骨量
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.linear_end)));// 偏低
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                barView.setSegments(segmentList);
                break;
            case 9://蛋白质
                segmentList.add(new Segment(0f, 20f, getString(R.string.ibs_body_state_body_water_low), getResources().getColor(R.color.linear_end)));// 偏低
                segmentList.add(new Segment(20f, 50f, getString(R.string.ibs_body_state_body_water_normal), getResources().getColor(R.color.linear_end_biaozhun)));// 标准
                segmentList.add(new Segment(50f, 100f, getString(R.string.ibs_body_state_body_fat_high), getResources().getColor(R.color.linear_end_piangao))); //偏高
                barView.setSegments(segmentList);
                break;
        }
    }

    /**
     * 设置图标、提示文字和数值
     */
    private void initView() {
        // Assigned in every branch, default included, so it always has a value when the text is
        // built below.
        String unit;//单位
        switch (type) {
            case 1://体重
                // Mass units follow the kg/lb preference read in initData.
                unit = isKg ? "kg" : "lb";
                ivIcon.setImageResource(R.mipmap.tizhong_icon);
                tvHintTop.setText(getString(R.string.ibs_info_weight_top));
                tvHintButtom.setText(getString(R.string.ibs_info_weight_buttom));
                // Each case loads its own banner drawable into ivBannerIamge through ImageUtil,
                // with default_image passed for both of the remaining image arguments.
                ImageUtil.loadImage(this, R.drawable.weight, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 2://BMI
                unit = "";
                ivIcon.setImageResource(R.mipmap.bmi_);
                tvHintTop.setText(getString(R.string.ibs_info_bmi_top));
                tvHintButtom.setText(getString(R.string.ibs_info_bmi_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_2, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 3://脂肪
                unit = "%";
                ivIcon.setImageResource(R.mipmap.tizhilv_icon);
                tvHintTop.setText(getString(R.string.ibs_info_tizhilv_top));
                tvHintButtom.setText(getString(R.string.ibs_info_tizhilv_buttom));
                ImageUtil.loadImage(this, R.drawable.fats, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 4://体水分率
                unit = "%";
                ivIcon.setImageResource(R.mipmap.tishuifenlv);
                tvHintTop.setText(getString(R.string.ibs_info_tizhishuifen_top));
                tvHintButtom.setText(getString(R.string.ibs_info_tizhishuifen_buttom));
                ImageUtil.loadImage(this, R.drawable.water, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 5://基础代谢
                unit = "";
                ivIcon.setImageResource(R.mipmap.jichudaixie_icon);
                tvHintTop.setText(getString(R.string.ibs_info_jichudaixie_top));
                tvHintButtom.setText(getString(R.string.ibs_info_jichudaixie_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_1, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 6://内脏脂肪
                unit = getString(R.string.ibs_body_state_visceral_fat_unit);
                ivIcon.setImageResource(R.mipmap.neizang_icon);
                tvHintTop.setText(getString(R.string.ibs_info_neizangzhifang_top));
                tvHintButtom.setText(getString(R.string.ibs_info_neizangzhifang_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_4, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 7://肌肉量
                unit = isKg ? "kg" : "lb";
                ivIcon.setImageResource(R.mipmap.jirou_icon);
                tvHintTop.setText(getString(R.string.ibs_info_jirouliang_top));
                tvHintButtom.setText(getString(R.string.ibs_info_jirouliang_buttom));
                ImageUtil.loadImage(this, R.drawable.ibs_icon_3, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 8://骨量
                unit = isKg ? "kg" : "lb";
                ivIcon.setImageResource(R.mipmap.guyan_icon);
                tvHintTop.setText(getString(R.string.ibs_info_guyanliang_top));
                tvHintButtom.setText(getString(R.string.ibs_info_guyanliang_buttom));
                ImageUtil.loadImage(this, R.drawable.bone, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            case 9://蛋白质
                unit = "%";
                ivIcon.setImageResource(R.mipmap.danbaiazhilv_icon);
                tvHintTop.setText(getString(R.string.ibs_info_danbaizhi_top));
                tvHintButtom.setText(getString(R.string.ibs_info_danbaizhi_buttom));
                ImageUtil.loadImage(this, R.drawable.proteid, R.drawable.default_image,
                        R.drawable.default_image, ivBannerIamge);
                break;
            default:
                // Unknown types leave the icon, hints and banner untouched and only get a "%"
                // unit.
                unit = "%";
                break;
        }
        // Types 1, 7 and 8 are masses. Kilograms are formatted with df1, while for pounds the
        // value returned by IbsUtils.getLbWeight is used as is, without df1.
        if (type == 1 || type == 7 || type == 8) {//重量数值按单位换算
            if (isKg) {
                // With df1, 65.0 shows "65kg" and 65.47 shows "65.5kg".
                tvValue.setText((dataVaule == 0f && bodyValue == 0f) ? "--" : (df1.format(dataVaule) + unit));
            } else {
                tvValue.setText((dataVaule == 0f && bodyValue == 0f) ? "--" : (IbsUtils.getLbWeight(dataVaule) + unit));
            }
        } else {
            // BMI and basal metabolism get an empty unit, so a BMI of 22.0 shows as "22"; visceral
            // fat takes its unit from a string resource.
            tvValue.setText((dataVaule == 0f && bodyValue == 0f) ? "--" : (df1.format(dataVaule) + unit));
        }
    }

    /**
     * Returns null; nothing in this activity uses the object the base class requests here.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * The pattern keeps at most one decimal and at least one integer digit, so 0.46 formats as
     * "0.5" and 0.04 as "0".
     */
    private DecimalFormat  df1 = new DecimalFormat("0.#");


}
