/*
 * Classifies body-composition readings, such as BMI, body water, body fat, visceral fat, skeletal
 * muscle, bone mineral and protein, into fixed bands. Most measures come in three forms that share
 * the same thresholds. A Drawable method sets a TextView's background and text. A Level method
 * returns 0 for a zero reading and numbers the bands from 1. A _Type method returns codes from 0,
 * where a zero reading shares code 0 with the lowest band. A sex of 1 selects one threshold set
 * and any other value selects the other. All methods are static and keep no state, and
 * setArrowImageResource compares two readings to show a trend arrow.
 */
package com.brinetra.all.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.all.R;

/**
 * 身体成分文字相关辅助类
 */
public class CbsUtil {

    /**
     * 设置箭头图片资源
     */
    public static void setArrowImageResource(ImageView imageView, float srcValue, float disValue) {
        // A value at or below zero on either side hides the arrow instead of comparing, so a
        // single positive reading never shows a trend.
        if (srcValue <= 0f) {
            imageView.setVisibility(View.GONE);
            return;
        }

        if (disValue <= 0f) {
            imageView.setVisibility(View.GONE);
            return;
        }

        // A larger srcValue shows nshouye_icon_shangsheng and a smaller one shows
        // nshouye_icon_xiajiang; e.g. 70.2 against 69.8 picks nshouye_icon_shangsheng.
        if (srcValue > disValue) {
            imageView.setImageResource(R.mipmap.nshouye_icon_shangsheng);
            imageView.setVisibility(View.VISIBLE);
        } else if (srcValue < disValue) {
            imageView.setImageResource(R.mipmap.nshouye_icon_xiajiang);
            imageView.setVisibility(View.VISIBLE);
        } else if (srcValue == disValue) {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a value to four bands: below 18.5, from 18.5 up to 24, from 24 up to 28, and 28 or
     * more. Zero makes the view invisible. Any other value makes the view visible and sets its
     * background and text.
     */
    public static void getBmiweightDrawable(TextView tv, float bmiWeight) {
        // The view is made visible before branching so a nonzero call undoes an earlier INVISIBLE;
        // no other TextView method here sets it back to VISIBLE.
        tv.setVisibility(View.VISIBLE);
        if (bmiWeight == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (bmiWeight < 18.5) {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_thin));
        } else if (bmiWeight >= 18.5f && bmiWeight < 24.0f) {
            tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_standard));
        } else if (bmiWeight >= 24.0f && bmiWeight < 28.0f) {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_gao_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_partial));
        } else {
            tv.setBackgroundResource(R.mipmap.ncbs_chao_zhong_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_overweight));
        }
    }

    /**
     * Uses the same four bands and backgrounds as getBmiweightDrawable but the bmi strings, and
     * never sets the view visible, so a view hidden by an earlier zero stays hidden for later
     * nonzero values.
     */
    public static void getBmiDrawable(TextView tv, float bmi) {
        if (bmi == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (bmi < 18.5) {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_bmi_low));
        } else if (bmi >= 18.5f && bmi < 24.0f) {
            tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_bmi_standard));
        } else if (bmi >= 24.0f && bmi < 28.0f) {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_gao_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_bmi_high));
        } else {
            tv.setBackgroundResource(R.mipmap.ncbs_chao_zhong_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_bmi_too_high));
        }
    }


    /**
     * Same bands as getBmiDrawable, but sets fixed literals instead of string resources and leaves
     * the background unchanged, so a background set earlier on this view stays.
     */
    public static void getBmiText(TextView tv, float bmi) {
        if (bmi == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (bmi < 18.5) {
            tv.setText("偏瘦");
        } else if (bmi >= 18.5f && bmi < 24.0f) {
            tv.setText("标准");
        } else if (bmi >= 24.0f && bmi < 28.0f) {
            tv.setText("偏重");
        } else {
            tv.setText("超重");
        }
    }

    //体水重值显示区间
    public static void getBWPDrawable(TextView tv, float bwp, int sex) {
        // A sex of 1 uses 60 as the lower bound, and every other value uses 55. Exactly 60 or 55
        // counts as normal.
        if (bwp == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (sex == 1) {//男
            // There is no high band here, so e.g. 59.9 shows low while both 60.0 and 80 show
            // normal.
            if (bwp < 60f) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else {
                tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
            }
        } else {//女
            if (bwp < 55f) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else {
                tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
            }
        }
    }

    public static void getBFPDrawable(TextView tv, float bfp, int sex, int age) {
        // Zero returns before the age adjustment, so the shift can never move a zero reading into
        // a band.
        if (bfp == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
            return;
        }
        //年龄较大时体脂率按下调后的值判断
        if (age > 60) {
            // Ages above 60 subtract 2 and ages 41 to 60 subtract 1, changing only the local copy;
            // e.g. age 65 with 24 is judged as 22.
            bfp -= 2f;
        } else if (age > 40) {
            bfp -= 1f;
        }
        if (sex == 1) {
            if (bfp < 10f) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_low));
            } else if (bfp >= 10f && bfp <= 22f) {
                tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_standard));
            } else if (bfp >= 22f && bfp <= 26f) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_gao_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_high));
            } else {
                tv.setBackgroundResource(R.mipmap.ncbs_chao_zhong_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_too_high));
            }
        } else {
            // Bounds for every sex other than 1 are 20, 27 and 34, with 27 counted as standard and
            // 34 as high; e.g. age 30 reading 30 shows high.
            if (bfp < 20f) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_low));
            } else if (bfp >= 20f && bfp <= 27f) {
                tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);

                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_standard));
            } else if (bfp > 27f && bfp <= 34f) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_gao_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_high));
            } else {
                tv.setBackgroundResource(R.mipmap.ncbs_chao_zhong_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_too_high));
            }
        }
    }


    //内脏脂肪含量
    public static void getVFRDrawable(TextView tv, float vfr) {
        if (vfr == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (vfr <= 4.5) {
            tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_visceral_fat_health));
        } else if (vfr > 4.5 && vfr < 14.5) {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_gao_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_visceral_fat_warn));
        } else {
            tv.setBackgroundResource(R.mipmap.ncbs_chao_zhong_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_visceral_fat_danger));
        }
    }

    //骨骼肌
    public static void getSLMDrawable(TextView tv, float slm, int sex, int height) {
        // A sex of 1 selects height breaks at 160 and 170 with limits 38, 44 and 50. Any other
        // value uses breaks at 150 and 160 with limits 21, 32 and 36. A value equal to the limit
        // is normal. Example: sex 1, height 165, 43.9 is low.
        if (slm == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (sex == 1) {
            // Height is an int, so 159 uses the 38 limit and 160 already uses 44; anything from
            // 170 up, including very large values, uses 50.
            if (height < 160) {
                if (slm < 38f) {
                    tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
                } else {
                    tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
                }
            } else if ((height >= 160) && (height < 170)) {
                if (slm < 44f) {
                    tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
                } else {
                    tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
                }
            } else {
                if (slm < 50f) {
                    tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
                } else {
                    tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
                }
            }
        } else {
            // e.g. height 155 with 31.5 shows low and 32 shows normal; a height of 0 takes the
            // first branch and the 21 limit.
            if (height < 150) {
                if (slm < 21f) {
                    tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
                } else {
                    tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
                }
            } else if ((height >= 150) && (height < 160)) {
                if (slm < 32f) {
                    tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
                } else {
                    tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
                }
            } else {
                if (slm < 36f) {
                    tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
                } else {
                    tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                    tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
                }
            }
        }
    }


    //骨矿重
    public static void getBMCDrawable(TextView tv, float bmc, int sex, float weight) {
        if (bmc == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (sex == 1) {
            // Each weight band has its own limit. Example: weight 55 with 2.7 is normal.
            if (weight <= 60f && (bmc < 2.5)) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else if (weight > 60f && weight <= 75f && (bmc < 2.9)) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else if (weight > 75f && (bmc < 3.2)) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else {
                tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
            }
        } else {
            // The same bands apply: weight 40 with 2.0 is normal.
            if (weight <= 45f && bmc < 1.8) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else if (weight > 45f && weight <= 60f && bmc < 2.2) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else if (weight > 60f && bmc < 2.5) {
                tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
            } else {
                tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
                tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
            }
        }
    }

    /**
     * Below 16 is low, 16 through 20 inclusive is normal and above 20 is high; e.g. 20.0 is normal
     * and 20.1 is high.
     */
    public static void getPPDrawable(TextView tv, float pp) {
        if (pp == 0.0f) {
            tv.setVisibility(View.INVISIBLE);
        } else if (pp < 16f) {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_di_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_low));
        } else if (pp >= 16f && pp <= 20f) {
            tv.setBackgroundResource(R.mipmap.ncbs_biao_zhun_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_water_normal));
        } else {
            tv.setBackgroundResource(R.mipmap.ncbs_pian_gao_bg);
            tv.setText(tv.getResources().getString(R.string.ibs_body_state_body_fat_high));
        }
    }

    /**
     * Returns the band getBFPDrawable would show, numbered 1 (low) to 4 (too high), with 0 for a
     * zero reading, using the same age shift and the same inclusive edges at 22 and 27.
     */
    public static int getBFPLevel(float bfp, int sex, int age) {
        int level = 0;
        if (bfp == 0.0f) {
            return level;
        }
        //年龄较大时体脂率按下调后的值判断
        if (age > 60) {
            bfp -= 2f;
        } else if (age > 40) {
            bfp -= 1f;
        }
        if (sex == 1) {//男
            if (bfp < 10f) {
                level = 1;
            } else if (bfp >= 10f && bfp <= 22f) {
                level = 2;
            } else if (bfp >= 22f && bfp <= 26f) {
                level = 3;
            } else {
                level = 4;
            }
        } else {
            if (bfp < 20f) {
                level = 1;
            } else if (bfp >= 20f && bfp <= 27f) {
                level = 2;
            } else if (bfp > 27f && bfp <= 34f) {
                level = 3;
            } else {
                level = 4;
            }
        }
        return level;
    }

    /**
     * Codes run 0 to 3, and a zero reading also returns 0, so it can't be told apart from the low
     * band. Upper edges here are exclusive, unlike getBFPLevel: male age 30 reading 22 is the
     * standard level 2 there but the high code 2 here, and 21.9 gives 1 here.
     */
    public static int getBFP_Type(double bfp, int sex, int age) {
        int type = -1;
        if (bfp == 0.0f) {
            return 0;
        }
        //年龄较大时体脂率按下调后的值判断
        if (age > 60) {
            bfp -= 2.0;
        } else if (age > 40) {
            bfp -= 1.0;
        }
        if (sex == 1) {//男
            if (bfp < 10f) {
                type = 0;
            } else if (bfp >= 10f && bfp < 22f) {
                type = 1;
            } else if (bfp >= 22f && bfp < 26f) {
                type = 2;
            } else {
                type = 3;
            }
        } else {
            if (bfp < 20f) {
                type = 0;
            } else if (bfp >= 20f && bfp < 27f) {
                type = 1;
            } else if (bfp >= 27f && bfp < 34f) {
                type = 2;
            } else {
                type = 3;
            }
        }
        return type;
    }

    /**
     * Returns 0 for zero, 1 for low and 2 for normal. The weight bands match getBMCDrawable.
     */
    public static int getBMCDLevel(float bmc, int sex, float weight) {
        int level = 0;
        if (bmc == 0f) {
            level = 0;
        } else if (sex == 1) {
            if (weight <= 60f && (bmc < 2.5)) {
                level = 1;
            } else if (weight > 60f && weight <= 75f && (bmc < 2.9)) {
                level = 1;
            } else if (weight > 75f && (bmc < 3.2)) {
                level = 1;
            } else {
                level = 2;
            }
        } else {
            if (weight <= 45f && bmc < 1.8) {
                level = 1;
            } else if (weight > 45f && weight <= 60f && bmc < 2.2) {
                level = 1;
            } else if (weight > 60f && bmc < 2.5) {
                level = 1;
            } else {
                level = 2;
            }
        }
        return level;
    }

    /**
     * Same weight bands and limits as getBMCDLevel, collapsed to two codes: 0 for zero or low, 1
     * for normal; a reading equal to its band's limit, e.g. 2.5 at weight 50 for sex 1, returns 1.
     */
    public static int getBMC_Type(double bmc, int sex, float weight) {
        int type = 0;
        if (bmc == 0f) {
            type = 0;
        } else if (sex == 1) {
            if (weight <= 60f && (bmc < 2.5)) {
                type = 0;
            } else if (weight > 60f && weight <= 75f && (bmc < 2.9)) {
                type = 0;
            } else if (weight > 75f && (bmc < 3.2)) {
                type = 0;
            } else {
                type = 1;
            }
        } else {
            if (weight <= 45f && bmc < 1.8) {
                type = 0;
            } else if (weight > 45f && weight <= 60f && bmc < 2.2) {
                type = 0;
            } else if (weight > 60f && bmc < 2.5) {
                type = 0;
            } else {
                type = 1;
            }
        }
        return type;
    }

    /**
     * Returns the band getBmiweightDrawable would show: 0 for zero, then 1 to 4; e.g. 24.0 returns
     * 3 and 27.9 also returns 3.
     */
    public static int getBMWeightLevel(float weight) {
        int level = 0;
        if (weight == 0.0f) {
            level = 0;
        } else if (weight < 18.5) {
            level = 1;
        } else if (weight >= 18.5f && weight < 24.0f) {
            level = 2;
        } else if (weight >= 24.0f && weight < 28.0f) {
            level = 3;
        } else {
            level = 4;
        }
        return level;
    }

    /**
     * Returns 0 for both zero and low, and 1 for normal. A sex of 1 uses 60 as the bound, and
     * other values use 55.
     */
    public static int getBWP_Type(double bwp, int sex) {
        int type = 0;
        if (bwp == 0.0f) {
            type = 0;
        } else if (sex == 1) {//男
            if (bwp < 60.0) {
                type = 0;
            } else {
                type = 1;
            }
        } else {//女
            if (bwp < 55.0) {
                type = 0;
            } else {
                type = 1;
            }
        }
        return type;
    }

    /**
     * getBMiLevel and getBmiType compute the same codes with identical bounds; e.g. 17 returns 1
     * and 28 returns 4.
     */
    public static int getBMiLevel(float bmi) {
        int level = 0;
        if (bmi == 0.0f) {
            level = 0;
        } else if (bmi < 18.5) {
            level = 1;
        } else if (bmi >= 18.5f && bmi < 24.0f) {
            level = 2;
        } else if (bmi >= 24.0f && bmi < 28.0f) {
            level = 3;
        } else {
            level = 4;
        }
        return level;
    }

    /**
     * Despite the Type name, this follows the Level numbering where zero is 0 and the lowest band
     * is 1.
     */
    public static int getBmiType(float bmi) {
        int level = 0;
        if (bmi == 0.0f) {
            level = 0;
        } else if (bmi < 18.5) {
            level = 1;
        } else if (bmi >= 18.5f && bmi < 24.0f) {
            level = 2;
        } else if (bmi >= 24.0f && bmi < 28.0f) {
            level = 3;
        } else {
            level = 4;
        }
        return level;
    }

    /**
     * Level form of getBWPDrawable: 1 below the bound for the sex and 2 at or above it, so unlike
     * getBWP_Type a zero reading and a low one stay distinct.
     */
    public static int getBWPLevel(float bwp, int sex) {
        int level = 0;
        if (bwp == 0.0f) {
            level = 0;
        } else if (sex == 1) {//男
            if (bwp < 60.0) {
                level = 1;
            } else {
                level = 2;
            }
        } else {//女
            if (bwp < 55.0) {
                level = 1;
            } else {
                level = 2;
            }
        }
        return level;
    }

    /**
     * 0 for zero, 1 below 16, 2 for 16 through 20 and 3 above 20; NaN returns 3 because it fails
     * every earlier test.
     */
    public static int getPPDLevel(float pp) {
        int level = 0;
        if (pp == 0.0f) {
            level = 0;
        } else if (pp < 16f) {
            level = 1;
        } else if (pp >= 16f && pp <= 20f) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

    /**
     * Zero and low both return 0, so e.g. 15 and 0 give the same code, while 16 through 20 gives 1
     * and anything higher gives 2.
     */
    public static int getPP_Type(double pp) {
        if (pp == 0.0f) {
            return 0;
        } else if (pp < 16f) {
            return 0;
        } else if (pp >= 16f && pp <= 20f) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Same height breaks and limits as getSLMDrawable, returning 0 for zero, 1 for low and 2 for
     * normal; e.g. sex 1, height 175, 49 returns 1.
     */
    public static int getSLMDLevel(float slm, int sex, int height) {
        int level = 0;
        if (slm == 0.0f) {
            level = 0;
        } else if (sex == 1) {
            if (height < 160) {
                if (slm < 38f) {
                    level = 1;
                } else {
                    level = 2;
                }
            } else if ((height >= 160) && (height < 170)) {
                if (slm < 44f) {
                    level = 1;
                } else {
                    level = 2;
                }
            } else {
                if (slm < 50f) {
                    level = 1;
                } else {
                    level = 2;
                }
            }
        } else {
            if (height < 150) {
                if (slm < 21f) {
                    level = 1;
                } else {
                    level = 2;
                }
            } else if ((height >= 150) && (height < 160)) {
                if (slm < 32f) {
                    level = 1;
                } else {
                    level = 2;
                }
            } else {
                if (slm < 36f) {
                    level = 1;
                } else {
                    level = 2;
                }
            }
        }
        return level;
    }

    /**
     * Two-code form in which zero and low both return 0 and normal returns 1; the double reading
     * is compared with the same limits, so e.g. sex 1, height 169, 44.0 returns 1.
     */
    public static int getSLM_Type(double slm, int sex, int height) {
        int type = 0;
        if (slm == 0.0f) {
            type = 0;
        } else if (sex == 1) {
            if (height < 160) {
                if (slm < 38f) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else if ((height >= 160) && (height < 170)) {
                if (slm < 44f) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else {
                if (slm < 50f) {
                    type = 0;
                } else {
                    type = 1;
                }
            }
        } else {
            if (height < 150) {
                if (slm < 21f) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else if ((height >= 150) && (height < 160)) {
                if (slm < 32f) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else {
                if (slm < 36f) {
                    type = 0;
                } else {
                    type = 1;
                }
            }
        }
        return type;
    }

    /**
     * No level 1 exists here: a nonzero reading up to 4.5 already returns 2, matching the three
     * bands of getVFRDrawable; e.g. 10 returns 3.
     */
    public static int getVFRLevel(float vfr) {
        int level = 0;
        if (vfr == 0.0f) {
            level = 0;
        } else if (vfr <= 4.5) {
            level = 2;
        } else if (vfr > 4.5 && vfr < 14.5) {
            level = 3;
        } else {
            level = 4;
        }
        return level;
    }

    /**
     * Zero and any value up to 4.5 both give 0, above 4.5 and below 14.5 gives 1, and 14.5 or more
     * gives 2.
     */
    public static int getVFR_Type(double vfr) {
        int type = 0;
        if (vfr == 0.0f) {
            type = 0;
        } else if (vfr <= 4.5) {
            type = 0;
        } else if (vfr > 4.5 && vfr < 14.5) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }
}
