/*
 * Maps body-composition readings to display states: the Drawable and Text methods set a TextView's
 * visibility, background and label, while the Level and _Type methods return the same
 * classification as an int. Each classifier treats an input of exactly zero as no data, hiding the
 * view or returning 0, then walks a chain of threshold checks where the first matching branch
 * wins, sometimes split by gender code, an age shift, height or weight. Paired methods for one
 * reading repeat their thresholds separately, so a table changed in one must be copied to its
 * partners to keep badge and number agreeing. setArrowImageResource compares a new reading with a
 * previous one to show a rise or fall icon.
 */
package com.brinetra.all.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetra.all.R;

/**
 * 人体机身数值判断工具类
 */
public class IbsUtil {

	// 上下箭头
	public static void setArrowImageResource(ImageView iv, float newData, float oldData) {
		// Both values must be positive for a trend, so a non-positive new or old reading hides the
		// arrow. If either is NaN, every comparison below is false, no branch runs, and the view
		// keeps its earlier image and visibility.
		if (newData <= 0) {
			iv.setVisibility(View.GONE);
			return;
		}

		if (oldData <= 0) {
			iv.setVisibility(View.GONE);
			return;
		}

		// Example: new 65.2 against old 66.0 takes the falling icon. Equal readings hide the arrow
		// instead of showing a flat marker.
		if (newData > oldData) {
			iv.setImageResource(R.mipmap.shouye_icon_shangsheng);
			iv.setVisibility(View.VISIBLE);
		} else if (newData < oldData) {
			iv.setImageResource(R.mipmap.shouye_icon_xiajiang);
			iv.setVisibility(View.VISIBLE);
		} else if (newData == oldData) {
			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * 标准体重：偏瘦 <18.5 标准 18.5-24 偏重 24-28 超重 >=28
	 *
	 * @param weight
	 */
	public static void getBmiweightDrawable(TextView t, float weight) {
		// Only exactly zero counts as no data. INVISIBLE keeps the badge's layout space. A
		// later nonzero value makes the view VISIBLE again.
		if (weight == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		// Bands are closed on the left: 18.5 is standard, 24 is the heavier band and 28 falls to
		// the last branch. These are the same cut points used by getBmiDrawable, getBmiText,
		// getBMWeightLevel and getBMiLevel.
		t.setVisibility(View.VISIBLE);
		if (weight < 18.5) {// 偏瘦
			t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_thin));
		} else if (weight >= 18.5 && weight < 24) {// 标准
			t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_standard));
		} else if (weight >= 24 && weight < 28) {// 偏重
			t.setBackgroundResource(R.drawable.ibs_pian_gao_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_partial));
		} else {
			t.setBackgroundResource(R.drawable.ibs_chao_zhong_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_overweight));
		}
	}

	/**
	 * 比例数据:偏低 <18.5 标准 18.5-24 偏高 24-28 超高 >=28
	 *
	 * @param bmi
	 */
	public static void getBmiDrawable(TextView t, float bmi) {
		if (bmi == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		// Example: bmi 23.99 is standard and 24.0 is high. Each range's lower bound is already
		// implied by the failed branch above, so only the upper bound decides.
		if (bmi < 18.5) {// 偏低
			t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_bmi_low));
		} else if (bmi >= 18.5 && bmi < 24) {// 标准
			t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_bmi_standard));
		} else if (bmi >= 24 && bmi < 28) {// 偏高
			t.setBackgroundResource(R.drawable.ibs_pian_gao_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_bmi_high));
		} else {// 超高
			t.setBackgroundResource(R.drawable.ibs_chao_zhong_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_bmi_too_high));
		}
	}

	/**
	 * Uses the same bands as getBmiDrawable but writes fixed Chinese labels straight into the view
	 * and never touches its background, so the layout's own background stays.
	 */
	public static void getBmiText(TextView t, float bmi) {
		if (bmi == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		if (bmi < 18.5) {// 偏瘦
			t.setText("偏瘦");
		} else if (bmi >= 18.5 && bmi < 24) {// 标准
			t.setText("标准");
		} else if (bmi >= 24 && bmi < 28) {// 偏重
			t.setText("偏重");
		} else {// 超重
			t.setText("超重");
		}
	}

	/**
	 * 身体水分
	 */
	public static void getBWPDrawable(TextView t, float bwp, int gender) {
		if (bwp == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		// Only gender code 1 uses the 60 cut-off; any other value, including unexpected codes,
		// takes the 55 cut-off below. There are only two states, with no high band.
		if (gender == 1) {
			if (bwp < 60) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else {// 标准
				t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
			}
		} else {
			if (bwp < 55) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else {// 标准
				t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
			}
		}
	}

	/**
	 * 体脂肪
	 */
	public static void getBFPDrawable(TextView t, float bfp, int gender, int age) {
		if (bfp == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);

		// Age shifts the reading down before banding: above 60 subtracts 2, 41 to 60 subtracts 1,
		// and 40 or under is unchanged. Example: gender 1, bfp 23, age 45 becomes 22 and is
		// standard, while at age 30 it stays 23 and shows as high. Only the local copy changes.
		if (age > 60)
			bfp = bfp - 2;
		else if (age > 40)
			bfp = bfp - 1;

		if (gender == 1) {
			if (bfp < 10) {// 偏瘦
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_low));
			} else if (bfp >= 10 && bfp <= 22) {// 标准
				t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_standard));
			} else if (bfp >= 22 && bfp <= 26) {// 偏胖
				t.setBackgroundResource(R.drawable.ibs_pian_gao_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_high));
			} else {// 肥胖
				t.setBackgroundResource(R.drawable.ibs_chao_zhong_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_too_high));
			}
		} else { // 女
			// For any gender other than 1, 27 is inclusive in standard and the high band runs from
			// just above 27 up to and including 34; anything larger is the top band.
			if (bfp < 20) {// 偏瘦
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_low));
			} else if (bfp >= 20 && bfp <= 27) {// 标准
				t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_standard));
			} else if (bfp > 27 && bfp <= 34) {// 偏胖
				t.setBackgroundResource(R.drawable.ibs_pian_gao_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_high));
			} else {// 肥胖
				t.setBackgroundResource(R.drawable.ibs_chao_zhong_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_too_high));
			}
		}
	}

	/**
	 * 内脏脂肪
	 *
	 * @param vfr
	 */
	public static void getVFRDrawable(TextView t, float vfr) {
		if (vfr == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		// There are three bands and none for low: up to and including 4.5 is healthy, above 4.5
		// and below 14.5 warns, and 14.5 or more is danger.
		if (vfr <= 4.5) {// 健康
			t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_visceral_fat_health));
		} else if (vfr > 4.5 && vfr < 14.5) { // 预警
			t.setBackgroundResource(R.drawable.ibs_pian_gao_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_visceral_fat_warn));
		} else { // 危险
			t.setBackgroundResource(R.drawable.ibs_chao_zhong_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_visceral_fat_danger));
		}
	}

	/**
	 * 骨骼肌，根据性别和身高区分
	 *
	 * @param slm
	 * @param gender
	 * @param height
	 */
	public static void getSLMDrawable(TextView t, float slm, int gender, int height) {
		if (slm == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		// The cut-off depends on both gender code and height band. Example: gender 1, height 165,
		// slm 43 is below 44 and gets the low badge, while height 170 would need 50. Heights are
		// ints, and each band includes its lower edge.
		if (gender == 1) {
			if (height < 160) {
				if (slm < 38) {// 偏低
					t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
				} else {// 标准
					t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
				}
			} else if (height >= 160 && height < 170) {
				if (slm < 44) {// 偏低
					t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
				} else {// 标准
					t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
				}
			} else {
				if (slm < 50) {// 偏低
					t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
				} else {// 标准
					t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
				}
			}
		} else { // 女
			// Any gender other than 1 uses the lower cut-offs 21, 32 and 36, with height edges at
			// 150 and 160.
			if (height < 150) {
				if (slm < 21) {// 偏低
					t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
				} else {// 标准
					t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
				}
			} else if (height >= 150 && height < 160) {
				if (slm < 32) {// 偏低
					t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
				} else {// 标准
					t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
				}
			} else {
				if (slm < 36) {// 偏低
					t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
				} else {// 标准
					t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
					t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
				}
			}
		}
	}

	/**
	 * 骨量，根据性别和体重区分
	 */
	public static void getBMCDrawable(TextView t, float bmc, int gender, float weight) {
		if (bmc == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		// Weight picks which cut-off applies. A reading that passes its own weight band's check
		// falls through the other branches, whose weight conditions fail, into standard. Example:
		// gender 1, weight 70, bmc 2.7 is under 2.9 and marked low, while weight 58 with the same
		// bmc is standard. bmc is widened to double for the comparisons, so a float 1.8f counts as
		// below 1.8, while 2.9f does not count as below 2.9.
		if (gender == 1) {
			if (weight <= 60 && bmc < 2.5) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else if (weight > 60 && weight <= 75 && bmc < 2.9) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else if (weight > 75 && bmc < 3.2) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else {// 标准
				t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
			}
		} else {
			if (weight <= 45 && bmc < 1.8) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else if (weight > 45 && weight <= 60 && bmc < 2.2) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else if (weight > 60 && bmc < 2.5) {// 偏低
				t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
			} else {// 标准
				t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
				t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
			}
		}
	}

	/**
	 * 蛋白质
	 */
	public static void getPPDrawable(TextView t, float pp) {
		if (pp == 0) {
			t.setVisibility(View.INVISIBLE);
			return;
		}
		t.setVisibility(View.VISIBLE);
		// There are three states: below 16 low, 16 to 20 inclusive standard, and above 20 high.
		if (pp < 16) {
			t.setBackgroundResource(R.drawable.ibs_pian_di_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_low));
		} else if (pp >= 16 && pp <= 20) {
			t.setBackgroundResource(R.drawable.ibs_biao_zhun_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_body_water_normal));
		} else {
			t.setBackgroundResource(R.drawable.ibs_pian_gao_bg);
			t.setText(t.getResources().getString(R.string.ibs_body_state_body_fat_high));
		}
	}

	/**
	 * 0为无数据 1偏瘦 2标准 3偏胖 4肥胖
	 *
	 * @param bfp
	 * @param gender
	 * @param age
	 * @return
	 */
	public static int getBFPLevel(float bfp, int gender, int age) {
		// Returns 0 for no data and 1 to 4 from thin to obese, using the same age shift and
		// inclusive bands as getBFPDrawable, so the two must change together.
		int level = 0;
		if (bfp == 0) {
			return level;
		}

		if (age > 60)
			bfp = bfp - 2;
		else if (age > 40)
			bfp = bfp - 1;

		if (gender == 1) {
			if (bfp < 10) {
				level = 1;
			} else if (bfp >= 10 && bfp <= 22) {
				level = 2;
			} else if (bfp >= 22 && bfp <= 26) {
				level = 3;
			} else {
				level = 4;
			}
		} else {
			if (bfp < 20) {
				level = 1;
			} else if (bfp >= 20 && bfp <= 27) {
				level = 2;
			} else if (bfp > 27 && bfp <= 34) {
				level = 3;
			} else {
				level = 4;
			}
		}
		return level;
	}

	/**
	 * Unlike getBFPLevel, results start at 0 for the thinnest band, so 0 means both zero input and
	 * thin. Bands here are half-open: gender 1 with an adjusted 22 is type 2, the high band, while
	 * getBFPLevel calls it standard. Likewise 27 for other genders is type 2 here but standard
	 * there.
	 */
	public static int getBFP_Type(double bfp, int gender, int age) {
		int type = 0;
		if (bfp == 0) {
			return type;
		}
		if (age > 60)
			bfp = bfp - 2;
		else if (age > 40)
			bfp = bfp - 1;

		if (gender == 1) {
			if (bfp < 10) {// 偏瘦
				type = 0;
			} else if (bfp >= 10 && bfp < 22) {// 标准
				type = 1;
			} else if (bfp >= 22 && bfp < 26) {// 偏胖
				type = 2;
			} else {// 肥胖
				type = 3;
			}
		} else { // 女
			if (bfp < 20) {// 偏瘦
				type = 0;
			} else if (bfp >= 20 && bfp < 27) {// 标准
				type = 1;
			} else if (bfp >= 27 && bfp < 34) {// 偏胖
				type = 2;
			} else {// 肥胖
				type = 3;
			}
		}
		return type;
	}

	/**
	 * 骨量
	 */
	public static int getBMCDLevel(float bmc, int gender, float weight) {
		// 1 means below the weight-dependent minimum and 2 means standard. There is no high level,
		// and the thresholds mirror getBMCDrawable.
		int level = 0;
		if (bmc == 0) {
			return level;
		}
		if (gender == 1) {
			if (weight <= 60 && bmc < 2.5) {// 低于标准
				level = 1;
			} else if (weight > 60 && weight <= 75 && bmc < 2.9) {// 低于标准
				level = 1;
			} else if (weight > 75 && bmc < 3.2) {// 低于标准
				level = 1;
			} else {// 标准
				level = 2;
			}
		} else {
			if (weight <= 45 && bmc < 1.8) {// 低于标准
				level = 1;
			} else if (weight > 45 && weight <= 60 && bmc < 2.2) {// 低于标准
				level = 1;
			} else if (weight > 60 && bmc < 2.5) {// 低于标准
				level = 1;
			} else {// 标准
				level = 2;
			}
		}
		return level;
	}

	/**
	 * 骨量
	 */
	public static int getBMC_Type(double bmc, int gender, float weight) {
		// Type 0 covers both a zero reading and a low one, and 1 is standard. bmc is a double
		// here, so for gender other than 1 and weight 45 or less, passing 1.8 gives standard,
		// while 1.8f passed to getBMCDLevel gives low.
		int level = 0;
		if (bmc == 0) {
			return level;
		}
		if (gender == 1) {
			if (weight <= 60 && bmc < 2.5) {// 低于标准
				level = 0;
			} else if (weight > 60 && weight <= 75 && bmc < 2.9) {// 低于标准
				level = 0;
			} else if (weight > 75 && bmc < 3.2) {// 低于标准
				level = 0;
			} else {// 标准
				level = 1;
			}
		} else {
			if (weight <= 45 && bmc < 1.8) {// 低于标准
				level = 0;
			} else if (weight > 45 && weight <= 60 && bmc < 2.2) {// 低于标准
				level = 0;
			} else if (weight > 60 && bmc < 2.5) {// 低于标准
				level = 0;
			} else {// 标准
				level = 1;
			}
		}
		return level;
	}

	/**
	 * 标准体重
	 */
	public static int getBMWeightLevel(float weight) {
		// Uses the same cut points as getBMiLevel and getBmiType, with levels 1 to 4 running from
		// thin to overweight.
		int level = 0;
		if (weight == 0) {
			return level;
		}
		if (weight < 18.5) {// 偏瘦
			level = 1;
		} else if (weight >= 18.5 && weight < 24) {// 标准
			level = 2;
		} else if (weight >= 24 && weight < 28) {// 偏重
			level = 3;
		} else {
			level = 4;
		}
		return level;
	}

	/**
	 * 比例数据:偏低 <18.5 标准 18.5-24 偏高 24-28 超高 >=28
	 *
	 * @param bmi
	 * @return
	 */
	public static int getBMiLevel(float bmi) {
		int level = 0;
		if (bmi == 0) {
			return level;
		}

		if (bmi < 18.5) {
			level = 1;
		} else if (bmi >= 18.5 && bmi < 24) {
			level = 2;
		} else if (bmi >= 24 && bmi < 28) {// 偏高
			level = 3;
		} else {// 超高
			level = 4;
		}
		return level;
	}

	// BMI类型：1偏低 2标准 3偏高 4超高
	public static int getBmiType(float bmi) {
		// Returns the same number as getBMiLevel for every input, since the branches and bounds
		// are identical.
		int type = 0;
		if (bmi == 0) {
			return type;
		}
		if (bmi < 18.5) {// 偏低
			type = 1;
		} else if (bmi >= 18.5 && bmi < 24) {// 标准
			type = 2;
		} else if (bmi >= 24 && bmi < 28) {// 偏高
			type = 3;
		} else {// 超高
			type = 4;
		}
		return type;
	}

	/**
	 * 身体水分
	 */
	public static int getBWPLevel(float bwp, int gender) {
		// Level 1 is low and 2 is standard, using getBWPDrawable's gender-specific cut-offs of 60
		// and 55.
		int level = 0;
		if (bwp == 0) {
			return level;
		}
		if (gender == 1) {
			if (bwp < 60) {// 偏低
				level = 1;
			} else {// 标准
				level = 2;
			}
		} else {
			if (bwp < 55) {// 偏低
				level = 1;
			} else {// 标准
				level = 2;
			}
		}
		return level;
	}

	/**
	 * 身体水分
	 */
	public static int getBWP_Type(double bwp, int gender) {
		// Gives getBWPLevel's split shifted down by one, and 0 is also the no-data result.
		// Example: gender 1 with 58.0 returns 0, and so does 0.0.
		int type = 0;
		if (bwp == 0) {
			return type;
		}
		if (gender == 1) {
			if (bwp < 60) {// 偏低
				type = 0;
			} else {// 标准
				type = 1;
			}
		} else {
			if (bwp < 55) {// 偏低
				type = 0;
			} else {// 标准
				type = 1;
			}
		}
		return type;
	}

	public static int getPPDLevel(float pp) {
		int level = 0;
		if (pp == 0) {
			return level;
		}
		// Levels 1 to 3 follow getPPDrawable's bands, with 20 itself still standard.
		if (pp < 16) {
			level = 1;
		} else if (pp >= 16 && pp <= 20) {
			level = 2;
		} else {
			level = 3;
		}
		return level;
	}

	/**
	 * 蛋白质
	 */
	public static int getPP_Type(double pp) {
		// 0 stands for both no data and low, 1 for standard and 2 for high.
		int type = 0;
		if (pp == 0) {
			return type;
		}
		if (pp < 16) { // 偏低
			type = 0;
		} else if (pp >= 16 && pp <= 20) {// 标准
			type = 1;
		} else {// 偏高
			type = 2;
		}
		return type;
	}

	/**
	 * 骨骼肌
	 *
	 * @param slm
	 * @param gender
	 * @param height
	 * @return
	 */
	public static int getSLMDLevel(float slm, int gender, int height) {
		// Level 1 is low and 2 is standard, using the same height and gender bands as
		// getSLMDrawable.
		int level = 0;
		if (slm == 0) {
			return level;
		}
		if (gender == 1) {
			if (height < 160) {
				if (slm < 38) {// 偏低
					level = 1;
				} else {// 标准
					level = 2;
				}
			} else if (height >= 160 && height < 170) {
				if (slm < 44) {// 偏低
					level = 1;
				} else {// 标准
					level = 2;
				}
			} else {
				if (slm < 50) {// 偏低
					level = 1;
				} else {// 标准
					level = 2;
				}
			}
		} else { // 女
			if (height < 150) {
				if (slm < 21) {// 偏低
					level = 1;
				} else {// 标准
					level = 2;
				}
			} else if (height >= 150 && height < 160) {
				if (slm < 32) {// 偏低
					level = 1;
				} else {// 标准
					level = 2;
				}
			} else {
				if (slm < 36) {// 偏低
					level = 1;
				} else {// 标准
					level = 2;
				}
			}
		}
		return level;
	}

	/**
	 * 骨骼肌
	 *
	 * @param slm
	 * @param gender
	 * @param height
	 * @return
	 */
	public static int getSLM_Type(double slm, int gender, int height) {
		// Mirrors getSLMDLevel shifted down by one, so 0 means low or no data. Example: a gender
		// other than 1, height 155, slm 30.0 returns 0, and 32.0 returns 1.
		int type = 0;
		if (slm == 0) {
			return type;
		}
		if (gender == 1) {
			if (height < 160) {
				if (slm < 38) {// 偏低
					type = 0;
				} else {// 标准
					type = 1;
				}
			} else if (height >= 160 && height < 170) {
				if (slm < 44) {// 偏低
					type = 0;
				} else {// 标准
					type = 1;
				}
			} else {
				if (slm < 50) {// 偏低
					type = 0;
				} else {// 标准
					type = 1;
				}
			}
		} else { // 女
			if (height < 150) {
				if (slm < 21) {// 偏低
					type = 0;
				} else {// 标准
					type = 1;
				}
			} else if (height >= 150 && height < 160) {
				if (slm < 32) {// 偏低
					type = 0;
				} else {// 标准
					type = 1;
				}
			} else {
				if (slm < 36) {// 偏低
					type = 0;
				} else {// 标准
					type = 1;
				}
			}
		}
		return type;
	}

	/**
	 * 内脏脂肪
	 *
	 * @param vfr
	 * @return
	 */
	public static int getVFRLevel(float vfr) {
		// Level 1 is never produced: healthy is 2, warning 3 and danger 4, so healthy lines up
		// with the standard value in the other Level methods.
		int level = 0;
		if (vfr == 0) {
			return level;
		}
		if (vfr <= 4.5) {// 健康
			level = 2;
		} else if (vfr > 4.5 && vfr < 14.5) { // 预警
			level = 3;
		} else { // 危险
			level = 4;
		}
		return level;
	}

	/**
	 * 内脏脂肪
	 *
	 * @param vfr
	 * @return
	 */
	public static int getVFR_Type(double vfr) {
		// Types are 0 healthy, 1 warning and 2 danger. A zero reading also returns 0, so it reads
		// the same as healthy.
		int type = 0;
		if (vfr == 0) {
			return type;
		}
		if (vfr <= 4.5) {// 健康
			type = 0;
		} else if (vfr > 4.5 && vfr < 14.5) { // 预警
			type = 1;
		} else { // 危险
			type = 2;
		}
		return type;
	}
}
