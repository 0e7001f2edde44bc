/*
 * Shows a user's body-composition readings as swipeable report pages and can save the current page
 * to the gallery as a long image. initData reads the user id, measurement id, weight and an
 * optional fresh analysis result from the intent. It then asks the presenter for user info, adds
 * an upload icon to the title bar and builds the pager over a still-empty list. When the presenter
 * calls requestDataSuccess, that method fills the profile fields and rebuilds the shared models
 * list, with the fresh reading first and then the history. It then refreshes the adapter and jumps
 * to the page whose measureId matches the intent's. The isShow flag on each model is set before a
 * screenshot and cleared whenever a page is selected.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import chipsea.bias.v235.CSBiasAPI;

import com.brinetra.all.R;
import com.brinetra.all.adapter.HealthReportAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.present.device.fragment.iot.ibs100.IbsHealthReportP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.ViewScreenshotSaveUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HealthReportActivity extends BaseTitleActivity<IbsHealthReportP> implements HealthReportAdapter.OnHealthReportCallBack {
    private String TAG = HealthReportActivity.class.getSimpleName();
    public static final String BODY_FAT_USERID = "bodyFatUserId";
    public static final String BODY_FAT_MEASUREID = "measureId";
    public static final String ITEM_ENTITY = "itementity";
    public static final String WEIGHT = "weight";


    @BindView(R.id.viewPager)
    public ViewPager mVp;

    private HealthReportAdapter mAdapter;

    /**
     * Index of the visible page, kept current by onPageSelected; it picks which page's scroll view
     * is captured and where left and right stepping starts.
     */
    private int currPosition = 0;

    private String bodyFatUserId;
    private String measureId;
    private float weightVaule;
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;

    private String userImage;
    private String userName;
    private int userAge;
    private int userSex;
    private int userHeight;

    /**
     * The adapter receives this same list object through setData, and requestDataSuccess clears
     * and refills it in place rather than replacing it.
     */
    private List<IBSHistoricalEntitiy.DataBean.ListBean> models = new ArrayList<>();
    /**
     * Page opened once data arrives; it stays 0 when measureId is empty or matches no history
     * entry.
     */
    private int idexPosition;

    @Override
    protected int getContentResId() {
        return R.layout.activity_health_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.health_report_title));
        if (getIntent() != null) {
            bodyFatUserId = getIntent().getStringExtra(BODY_FAT_USERID);
            measureId = getIntent().getStringExtra(BODY_FAT_MEASUREID);
            // Falls back to 0 when the intent carries no weight extra.
            weightVaule = getIntent().getFloatExtra(WEIGHT, 0);
            csBiasV235Resp = (CSBiasAPI.CSBiasDataV235) getIntent().getSerializableExtra(ITEM_ENTITY);
        }
        LogUtils.d(TAG, "-----bodyFatUserId-----:" + bodyFatUserId);
        LogUtils.d(TAG, "-----measureId---------:" + measureId);
        LogUtils.d(TAG, "-----weightVaule-------:" + weightVaule);
        LogUtils.d(TAG, "-----csBiasV235Resp-------:" + csBiasV235Resp);
        /**
         * 网络请求
         */
        getP().requsetHomeUserInfo(bodyFatUserId);
        addRightUploadView();
        // The pager is built before the user-info request returns, so it first gets an empty list
        // and default profile values; requestDataSuccess supplies the real ones later.
        initViewPagerView();

    }

    @Override
    public IbsHealthReportP newP() {
        return new IbsHealthReportP();
    }

    private void addRightUploadView() {
        getmRightLayout().setVisibility(View.VISIBLE);
        ImageView mUpladView = new ImageView(context);
        mUpladView.setImageResource(R.drawable.ibs_icon_upload);
        getmRightLayout().addView(mUpladView);
        mUpladView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pages loaded there is nothing to capture, so the tap does nothing and no
                // dialog is shown.
                if (models.size() > 0) {
                    showDialog();
                    /**
                     * 再次赋值一次，重新绘制页面
                     */
                    for (int i = 0; i < models.size(); i++) {
                        // Every entry is flagged before the redraw, so the page captured
                        // afterwards is drawn with isShow set.
                        models.get(i).isShow = true;
                    }
                    mAdapter.setNotifyDataSetChanged();
                    /**
                     * 保存到本地相册
                     */
                    saveToLocalTime();
                }
            }
        });
    }

    private void saveToLocalTime() {
        // The one-second delay lets the adapter's redraw finish before the view is captured. The
        // dialog is dismissed on every path: missing view, null bitmap, successful save or
        // IOException.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getScrollView can return null for the current position, in which case nothing is
                // saved.
                if (mAdapter != null && mAdapter.getScrollView(currPosition) != null) {
                    Bitmap bitmap = ViewScreenshotSaveUtil.getBitmapByView(mAdapter.getScrollView(currPosition));
                    if (bitmap == null) {
                        dissDialog();
                    } else {
                        try {
                            ViewScreenshotSaveUtil.saveToLocal(HealthReportActivity.this, bitmap, "健康报告" + DateUtils.getTime());
                            showTs("已将长图保存在手机  相册");
                            dissDialog();
                        } catch (IOException e) {
                            dissDialog();
                            showTs("保存失败");
                            e.printStackTrace();
                        }
                    }
                } else {
                    dissDialog();
                }
            }
        }, 1000);
    }

    private void initViewPagerView() {
        // The activity is also the adapter's callback, so the adapter's left and right controls
        // reach onLeftListener and onRightListener.
        mAdapter = new HealthReportAdapter(this, this);
        mVp.setAdapter(mAdapter);
        mAdapter.setData(models, userName, userImage, userAge, userHeight, userSex);
        /**
         * 滑动监听
         */
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currPosition = position;
                // Selecting any page clears isShow on all entries, which undoes the flag set for a
                // screenshot.
                for (int i = 0; i < models.size(); i++) {
                    models.get(i).isShow = false;
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVp.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    public void onLeftListener() {
        // Stepping left stops at the first page.
        if (currPosition > 0) {
            mVp.setCurrentItem(currPosition - 1);
        }
    }

    @Override
    public void onRightListener() {
        // Stepping right stops at the last entry of the adapter's data.
        if (currPosition < mAdapter.getData().size() - 1) {
            mVp.setCurrentItem(currPosition + 1);
        }
    }

    /**
     * Shrinks and fades pages as they move up to one page width from the centre. For example, at
     * position 0.5 the scale is 0.6 + 0.5 × 0.4 = 0.8 and the alpha is 0.4 + 0.5 × 0.6 = 0.7.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private float MAX_SCALE = 1f;
        private float MIN_SCALE = 0.6f;

        private float MIN_Alpha = 0.4f;

        @Override
        public void transformPage(View page, float position) {
            // Pages beyond the left neighbour are only scaled down; their alpha is left unchanged.
            if (position < -1) {    // [-Infinity,-1)
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) {    // [-1,1]
                //缩放
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                // 透明
                float scaleAlpha = MIN_Alpha + (1 - Math.abs(position)) * (MAX_SCALE - MIN_Alpha);

                // This nudges the page about two pixels toward the centre; at position 0.5 the
                // translationX is −1.6.
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setAlpha(scaleAlpha);
            } else {    // (1,+Infinity]
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
                page.setAlpha(MIN_Alpha);
            }
        }
    }

    /**
     * Called with the fetched profile and history. Either argument may be null; each null part is
     * skipped and leaves the previous profile values or an empty history.
     */
    public void requestDataSuccess(IbsControlResult.DataBean data, List<IBSHistoricalEntitiy.DataBean.ListBean> list) {
        if (models != null) {
            models.clear();
        }
        if (data != null) {
            userImage = data.photo;
            userName = data.nickname;
            userAge = IbsUtils.getAgeFromBirthTime(data.birthday);
            // Any gender value other than "male", including null, maps to 0.
            userSex = "male".equals(data.gender) ? 1 : 0;
            userHeight = data.height;
        }
        /**
         * 测试数据  最新数据
         */
        if (csBiasV235Resp != null) {
            // A reading passed through the intent goes at index 0, ahead of the history, and is
            // stamped with the current time.
            IBSHistoricalEntitiy.DataBean.ListBean entitiy = new IBSHistoricalEntitiy.DataBean.ListBean();
            entitiy.weight = weightVaule;
            entitiy.grade = csBiasV235Resp.SBC;
            entitiy.bodyMassIndex = (float) csBiasV235Resp.BMI;
            entitiy.bodyFatPercentage = (float) csBiasV235Resp.BFP;
            entitiy.bodyWaterRate = (float) csBiasV235Resp.BWP;
            entitiy.basalMetabolism = csBiasV235Resp.BMR;
            entitiy.visceralFatGrade = (float) (csBiasV235Resp.VFR);
            entitiy.muscleMass = (float) csBiasV235Resp.SLM;
            entitiy.boneSaltContent = (float) csBiasV235Resp.BMC;
            entitiy.protein = (float) csBiasV235Resp.PP;
            entitiy.createdDate = System.currentTimeMillis();
            entitiy.metabolicAge = csBiasV235Resp.MA;
            models.add(entitiy);
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                models.add(list.get(i));
                // If several entries share the measureId, the last match wins.
                if (!TextUtils.isEmpty(measureId)) {
                    if (measureId.equals(list.get(i).measureId)) {
                        // This is the index within models, so it counts the reading added at the
                        // front.
                        idexPosition = models.size() - 1;
                    }
                }
            }
        }
        // The data is set before setCurrentItem so that the target index already exists in the
        // adapter.
        mAdapter.setData(models, userName, userImage, userAge, userHeight, userSex);
        mVp.setCurrentItem(idexPosition);
    }
}
