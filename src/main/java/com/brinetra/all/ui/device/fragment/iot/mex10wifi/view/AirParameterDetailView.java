/*
 * Builds a five-page detail pager for air readings (composite, CH2O, TVOC, PM2.5,
 * temperature/humidity) once the layout has finished inflating. The PM2.5 page is either a value
 * page or a placeholder with a store image; which one depends on the application-wide device type
 * flag. Each page selection is posted on the shared bus as an AirParameterDetailEvent, and callers
 * can move the pager with setDetailViewPagerCurrentPosition. The value setters push strings or
 * ints into the page views, so they rely on onFinishInflate having run first.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.AirParameterDetailEvent;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.adapter.AirParameterAdapter;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AirParameterDetailView extends ConstraintLayout {

    private static final String TAG = AirParameterDetailView.class.getSimpleName();
    /**
     * Page indices. initDetailViewPager inserts the pages in this ascending order, so each
     * constant is also that page's pager position and the position carried by
     * AirParameterDetailEvent.
     */
    private static final int ITEM_COMPOSITE_DETAIL = 0;
    private static final int ITEM_CH2O_DETAIL = 1;
    private static final int ITEM_TVOC_DETAIL = 2;
    private static final int ITEM_PM25_DETAIL = 3;
    private static final int ITEM_TEMP_HUM_DETAIL = 4;

    private NoScrollViewPager mAirParameterDetailViewPager;
    private CompositeValueView mCompositeDetailView;
    private SingleParameterValueView mCh2oDetailView;
    private SingleParameterValueView mTvocDetailView;
    /**
     * Only one of this field and mPm25DetailNoDataView is inflated in initDetailViewPager,
     * depending on the device type flag; the other stays null.
     */
    private SingleParameterValueView mPm25DetailView;
    private TempHumValueView mTempHumDetailView;
    /**
     * Kept from the constructor and cast to Activity when the store image is tapped, so this view
     * has to be created with an Activity context.
     */
    private Context mContext;
    private View mPm25DetailNoDataView;

    public AirParameterDetailView(Context context) {
        // Chains to the three-argument constructor with no attributes and defStyle 0.
        this(context, null);
    }

    public AirParameterDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AirParameterDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // XML children exist only from this point, so the pager lookup and page building happen
        // here rather than in a constructor.
        super.onFinishInflate();
        mAirParameterDetailViewPager = (NoScrollViewPager) findViewById(R.id.vp_air_parameter_detail);

        initDetailViewPager();
    }

    /**
     * The pages are inflated with a null root because they are handed to the pager adapter instead
     * of being attached here; the lint warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    private void initDetailViewPager() {
        List<View> detailViewList = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Each cast relies on the layout's root element being the named custom view; a mismatch
        // throws ClassCastException during inflation.
        mCompositeDetailView = (CompositeValueView) layoutInflater.inflate(R.layout.layout_air_parameter_composite_value, null);
        mCh2oDetailView = (SingleParameterValueView) layoutInflater.inflate(R.layout.layout_air_parameter_value, null);
        // CH2O and TVOC share one layout but are inflated separately, so each page gets its own
        // view instance.
        mTvocDetailView = (SingleParameterValueView) layoutInflater.inflate(R.layout.layout_air_parameter_value, null);

        // Only devices of type 1 show the PM2.5 detail page; others show a "not supported" page
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            mPm25DetailView = (SingleParameterValueView) layoutInflater.inflate(R.layout.layout_air_parameter_value, null);
        }else {
            mPm25DetailNoDataView = layoutInflater.inflate(R.layout.view_pm_detail_not_supported, null);
        }

        mTempHumDetailView = (TempHumValueView) layoutInflater.inflate(R.layout.layout_air_parameter_temp_hum_value, null);

        // Alarm rows are hidden on every value page. The PM2.5 value page is included only when it
        // exists, which is why that call is null-checked.
        mCh2oDetailView.hideAlarmView();
        mTvocDetailView.hideAlarmView();

        if (mPm25DetailView != null) {
            mPm25DetailView.hideAlarmView();
        }

        mTempHumDetailView.hideAlarmView();

        // Adding at ascending indices keeps list positions equal to the ITEM constants. List.add
        // with an index larger than the current size throws IndexOutOfBoundsException, so these
        // calls must stay in this order.
        detailViewList.add(ITEM_COMPOSITE_DETAIL, mCompositeDetailView);
        detailViewList.add(ITEM_CH2O_DETAIL, mCh2oDetailView);
        detailViewList.add(ITEM_TVOC_DETAIL, mTvocDetailView);
        if (SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1) {
            detailViewList.add(ITEM_PM25_DETAIL, mPm25DetailView);
        }else {
            detailViewList.add(ITEM_PM25_DETAIL, mPm25DetailNoDataView);
            // On the placeholder page, tapping the store image stores 2 in the application's
            // mainCurrPosition and then launches MainActivity from the hosting Activity.
            ImageView img_store = mPm25DetailNoDataView.findViewById(R.id.img_store);
            img_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                    MainActivity.launch((Activity) mContext);
                }
            });
        }
        detailViewList.add(ITEM_TEMP_HUM_DETAIL, mTempHumDetailView);

        AirParameterAdapter detailViewPagerAdapter = new AirParameterAdapter(mContext, detailViewList);
        mAirParameterDetailViewPager.setAdapter(detailViewPagerAdapter);

        // The listener is registered after the adapter is set, so it reports only selections made
        // on the populated pager.
        setDetailViewPagerPageChangedListener();
    }

    private void setDetailViewPagerPageChangedListener() {
        mAirParameterDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogDebugUtil.d(TAG, "page scroll position: " + position +
                        ", offset: " + positionOffset + ", offset pixel: " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // A new event is posted for each selection, carrying the ITEM index; for example,
                // swiping to the TVOC page posts position 2.
                LogDebugUtil.d(TAG, "page select position: " + position);
                AirParameterDetailEvent detailEvent = new AirParameterDetailEvent();
                detailEvent.setPageChangePosition(position);
                BusProvider.getBus().post(detailEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogDebugUtil.d(TAG, "page scroll state change state: " + state);
            }
        });
    }

    public void setDetailViewPagerCurrentPosition(int position) {
        // ViewPager clamps the position to the available pages. When the page actually changes,
        // onPageSelected runs and a bus event is posted as if the user had swiped.
        mAirParameterDetailViewPager.setCurrentItem(position);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
    }

    public void setCompositeValue(int compositeValue, int pm25Value, int ch2oValue,
                                  int tvocValue, int tempValue, int humValue, int pressureValue) {
        // The composite page gets the raw integer readings, passed through unchanged.
        mCompositeDetailView.refreshIndexViewValue(compositeValue, pm25Value, ch2oValue, tvocValue, tempValue, humValue, pressureValue);
    }

    public void setCh2oSingleParameterValue(String ch2oValue, String ch2oUnit,
                                            String ch2oAverageValue, String ch2oInhaleValue,
                                            String ch2oPeakValue, String ch2oPeakDirection,
                                            String ch2oAlarmValue) {
        // All five rows of the CH2O page are refreshed in one call, each setter receiving false as
        // its first argument; the PM2.5 setter passes true instead.
        mCh2oDetailView.refreshPercentValue(ch2oValue, ch2oUnit);
        mCh2oDetailView.setAverageValue(false, ch2oAverageValue);
        mCh2oDetailView.setInhaleValue(false, ch2oInhaleValue);
        mCh2oDetailView.setPeakValue(false, ch2oPeakValue, ch2oPeakDirection);
        mCh2oDetailView.setAlarmValue(false, ch2oAlarmValue);
    }

    public void setTvocSingleParameterValue(String tvocValue, String tvocUnit,
                                            String tvocAverageValue, String tvocInhaleValue,
                                            String tvocPeakValue, String tvocPeakDirection,
                                            String tvocAlarmValue) {
        // While the static isTvocPreHeating flag is set, every field, including unit and peak
        // direction, is replaced with "--", so the same refresh calls below show placeholders
        // instead of readings.
        if (Constants.StaticValue.isTvocPreHeating) {
            tvocValue = "--";
            tvocUnit = "--";
            tvocAverageValue = "--";
            tvocInhaleValue = "--";
            tvocPeakValue = "--";
            tvocPeakDirection = "--";
            tvocAlarmValue = "--";
        }
        mTvocDetailView.refreshPercentValue(tvocValue, tvocUnit);
        mTvocDetailView.setAverageValue(false, tvocAverageValue);
        mTvocDetailView.setInhaleValue(false, tvocInhaleValue);
        mTvocDetailView.setPeakValue(false, tvocPeakValue, tvocPeakDirection);
        mTvocDetailView.setAlarmValue(false, tvocAlarmValue);
    }

    public void setPm25SingleParameterValue(String pm25Value, String pm25Unit,
                                            String pm25AverageValue, String pm25InhaleValue,
                                            String pm25PeakValue, String pm25PeakDirection,
                                            String pm25AlarmValue) {
        // This uses mPm25DetailView, which exists only when the device type flag was 1 during
        // initDetailViewPager, so callers must call this only for that device type.
        mPm25DetailView.refreshPercentValue(pm25Value, pm25Unit);
        mPm25DetailView.setAverageValue(true, pm25AverageValue);
        mPm25DetailView.setInhaleValue(true, pm25InhaleValue);
        mPm25DetailView.setPeakValue(true, pm25PeakValue, pm25PeakDirection);
        mPm25DetailView.setAlarmValue(true, pm25AlarmValue);
    }

    public void setCh2oAlarmValue(String ch2oAlarmValue) {
        // Updates only the alarm row and leaves the other CH2O rows as they were.
        mCh2oDetailView.setAlarmValue(false, ch2oAlarmValue);
    }

    public void setTvocAlarmValue(String tvocAlarmValue) {
        mTvocDetailView.setAlarmValue(false, tvocAlarmValue);
    }

    public void setPm25AlarmValue(String pm25AlarmValue) {
    }

    public void setTempAndHumValue(String tempValue, String tempUnit, String tempRank,
                                   String humValue, String humUnit, String humRank) {
        // Passes the temperature and humidity strings unchanged to the temperature/humidity page.
        mTempHumDetailView.setTempAndHumValue(tempValue, tempUnit, tempRank,
                humValue, humUnit, humRank);
    }
}
