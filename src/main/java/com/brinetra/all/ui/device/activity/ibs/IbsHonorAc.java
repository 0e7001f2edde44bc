/*
 * Builds a screen of three optional rows, each holding an image and a segmented bar, from three
 * string extras on the launching intent. initData reads the extras and builds one three-segment
 * scale for all bars. It then maps each extra to an image and a marker position, or hides that
 * row, and finally applies the same display settings to every bar. The views it uses are injected
 * by IbsHonorAc_ViewBinding from the layout returned by getContentResId.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.zhouyou.view.segmentedbar.Segment;
import com.zhouyou.view.segmentedbar.SegmentedBarView;

import java.util.ArrayList;
import java.util.List;

public class IbsHonorAc extends BaseTitleActivity {

    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.bar_view_one)
    SegmentedBarView barVeiwOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.bar_view_two)
    SegmentedBarView barVeiwTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.bar_view_three)
    SegmentedBarView barVeiwThree;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    /**
     * Text size and sign width and height given to every bar's value marker, so changing one
     * restyles all three bars.
     */
    private int barViewSize = 35;
    private int barViewWidth = 550;
    private int barViewHeight = 100;
    /**
     * Each medal field holds the raw intent extra: null or empty hides the matching row, and only
     * "0", "1" or "2" fill it in.
     */
    private String perseveranceMedal;//持之以恒
    private String loseWeightMedal;//减肥王
    private String lostBodyFatMedal;//减脂王


    @Override
    public void initData(Bundle bundle) {
        if (getIntent() != null) {
            perseveranceMedal = getIntent().getStringExtra("perseveranceMedal");
            loseWeightMedal = getIntent().getStringExtra("loseWeightMedal");
            lostBodyFatMedal = getIntent().getStringExtra("lostBodyFatMedal");
        }
        getTitleTextView().setText(getString(R.string.ibs_honour_title));
        /**创建图例*/
        List<Segment> segments = new ArrayList<>();
        segments.add(new Segment(0f, 20f, "", Color.parseColor("#E8B88D")));
        segments.add(new Segment(20f, 60f, "", Color.parseColor("#D4D4D4")));
        segments.add(new Segment(60f, 120f, "", Color.parseColor("#FFC342")));
        //持之以恒
        if (!TextUtils.isEmpty(perseveranceMedal)) {
            switch (perseveranceMedal) {
                case "0"://铜牌
                    ivOne.setImageResource(R.mipmap.chizhiyiheng_tong);
                    barVeiwOne.setValue(10f, getString(R.string.bis_honour_get_bronze_medal));
                    break;
                case "1"://银牌
                    barVeiwOne.setValue(40f, getString(R.string.bis_honour_get_silver_medal));
                    ivOne.setImageResource(R.mipmap.chizhiyiheng_yin);
                    break;
                case "2"://金牌
                    barVeiwOne.setValue(90f, getString(R.string.bis_honour_get_gold_medal));
                    ivOne.setImageResource(R.mipmap.chizhiyiheng_jin);
                    break;
                // Any other code, such as "3", keeps the row visible but leaves its image and bar
                // value unset.
                default:
                    break;
            }
        } else {
            // GONE removes the row from layout so the remaining rows close up, where INVISIBLE
            // would leave a blank gap.
            ll_one.setVisibility(View.GONE);
        }

        //减肥王
        if (!TextUtils.isEmpty(loseWeightMedal)) {
            switch (loseWeightMedal) {
                case "0"://铜牌
                    barVeiwTwo.setValue(10f, getString(R.string.bis_honour_get_bronze_medal));
                    ivTwo.setImageResource(R.mipmap.jianfeiwang_tong);
                    break;
                case "1"://银牌
                    barVeiwTwo.setValue(40f, getString(R.string.bis_honour_get_silver_medal));
                    ivTwo.setImageResource(R.mipmap.jianfeiwang_yin);
                    break;
                case "2"://金牌
                    barVeiwTwo.setValue(90f, getString(R.string.bis_honour_get_gold_medal));
                    ivTwo.setImageResource(R.mipmap.jianfeiwang_jin);
                    break;
                default:
                    break;
            }
        } else {
            // Same rule as the first row: a missing code hides the whole row.
            ll_two.setVisibility(View.GONE);
        }

        //减脂王
        if (!TextUtils.isEmpty(lostBodyFatMedal)) {
            switch (lostBodyFatMedal) {
                case "0"://铜牌
                    barVeiwThree.setValue(10f, getString(R.string.bis_honour_get_bronze_medal));
                    ivThree.setImageResource(R.mipmap.jianzhiwang_tong);
                    break;
                case "1"://银牌
                    barVeiwThree.setValue(40f, getString(R.string.bis_honour_get_silver_medal));
                    ivThree.setImageResource(R.mipmap.jianzhiwang_yin);
                    break;
                case "2"://金牌
                    barVeiwThree.setValue(90f, getString(R.string.bis_honour_get_gold_medal));
                    ivThree.setImageResource(R.mipmap.jianzhiwang_jin);
                    break;
                default:
                    break;
            }
        } else {
            ll_three.setVisibility(View.GONE);
        }


        // With segment labels hidden and a zero gap, each bar shows as one continuous strip whose
        // only text is the string passed to setValue.
        barVeiwOne.setShowSegmentText(false);
        barVeiwOne.setValueTextSize(barViewSize);
        barVeiwOne.setValueSignSize(barViewWidth, barViewHeight);
        barVeiwOne.setBarHeight(35);
        barVeiwOne.setGapWidth(0);
        barVeiwOne.setSegmentSideRule(0);
        barVeiwTwo.setShowSegmentText(false);
        barVeiwTwo.setValueTextSize(barViewSize);
        barVeiwTwo.setValueSignSize(barViewWidth, barViewHeight);
        barVeiwTwo.setBarHeight(35);
        barVeiwTwo.setGapWidth(0);
        barVeiwTwo.setSegmentSideRule(0);
        barVeiwThree.setShowSegmentText(false);
        barVeiwThree.setValueTextSize(barViewSize);
        barVeiwThree.setValueSignSize(barViewWidth, barViewHeight);
        barVeiwThree.setBarHeight(35);
        barVeiwThree.setGapWidth(0);
        barVeiwThree.setSegmentSideRule(0);
        // All three bars get the same scale, which keeps a given marker value at the same position
        // in every row.
        barVeiwOne.setSegments(segments);
        barVeiwTwo.setSegments(segments);
        barVeiwThree.setSegments(segments);
    }

    @Override
    protected int getContentResId() {
        // This layout must contain all nine ids bound in IbsHonorAc_ViewBinding, or binding fails.
        return R.layout.ibs_honor_layout;
    }

    @Override
    public Object newP() {
        return null;
    }
}
