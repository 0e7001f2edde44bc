/*
 * Shows a device's formaldehyde figures: 30-day maximum and average in the chosen unit, a
 * per-province average list, a national average, and three rates, each with a round progress bar.
 * initData reads the did extra and sets up the unit labels and the list. When did is non-empty, it
 * asks FormaldehydeVauleP for data, passing the stored province_code and city_code and the
 * application's deviceMefType. requsetSuccess fills every view from a returned DataBean.
 */
package com.brinetra.all.ui.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.FormaldehydeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.FromaldehydeListVauleResult;
import com.brinetra.all.present.device.fragment.iot.mef200.FormaldehydeVauleP;
import com.brinetra.all.util.NumberUtils;
import com.brinetra.all.widget.progress.BaseRoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FormaldehydeVauleAc extends BaseTitleActivity<FormaldehydeVauleP> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_city_rate)
    TextView tvCityRate;

    @BindView(R.id.tv_province_rate)
    TextView tvProvinceRate;
    @BindView(R.id.tv_nation_rate)
    TextView tvNationRate;
    @BindView(R.id.tv_nation_avg)
    TextView tvNationAvg;
    @BindView(R.id.tv_max_danwei)
    TextView tv_max_danwei;
    @BindView(R.id.tv_avg_danwei)
    TextView tv_avg_danwei;

    @BindView(R.id.progressBar0)
    BaseRoundProgressBar progressBar0;
    @BindView(R.id.progressBar01)
    BaseRoundProgressBar progressBar1;
    @BindView(R.id.progressBar02)
    BaseRoundProgressBar progressBar2;

    private String did;
    /**
     * Backing list given to the adapter; requsetSuccess refills this same instance instead of
     * replacing it.
     */
    private List<FromaldehydeListVauleResult.DataBean.ProvinceAvgListBean> avgObjBeans = new ArrayList<>();
    private FormaldehydeAdapter formaldehydeAdapter;
    @BindView(R.id.tv_day30_maxvaule)
    TextView tvDay30MaxVaule;

    @BindView(R.id.tv_day30_company_vaule)
    TextView tvDay30CompanyVaule;

    @BindView(R.id.tv_danwei)
    TextView tvDanwei;

    @Override
    protected int getContentResId() {
        return R.layout.formaldehyde_vaule_layout;
    }

    @Override
    public FormaldehydeVauleP newP() {
        return new FormaldehydeVauleP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If did is null or empty, no request is made and the views keep their layout defaults.
        if (getIntent() != null) {
            did = getIntent().getStringExtra("did");
        }
        getTitleTextView().setText(R.string.title_jiaquan);
        initRecyclerView();
        if (!TextUtils.isEmpty(did)) {

            // Codes never stored are sent as empty strings.
            String provinceCode = SharedPref.getInstance(this).getString("province_code","");
            String cityCode = SharedPref.getInstance(this).getString("city_code","");
            getP().requsetCalculator(did, provinceCode, cityCode,SenHomeApplication.getSenHomeApplication().deviceMefType);
        }

    }

    /**
     * Replaces the list contents, then sets each view. maxData and avgData are parsed as floats
     * and converted by NumberUtils to the current unit; an empty value leaves the old text in
     * place.
     */
    public void requsetSuccess(FromaldehydeListVauleResult.DataBean data) {
        avgObjBeans.clear();
        avgObjBeans.addAll(data.provinceAvgList);
        // The adapter is created in initData, so this check matters only if this method runs
        // before it.
        if (formaldehydeAdapter!=null)
        formaldehydeAdapter.setData(avgObjBeans);

        if (!TextUtils.isEmpty(data.maxData)){
            float max =Float.valueOf(data.maxData);
            tvDay30MaxVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this,max)));
        }

        if (!TextUtils.isEmpty(data.avgData)){
            float avag =Float.valueOf(data.avgData);
            tvDay30CompanyVaule.setText(NumberUtils.floatToString(NumberUtils.changeUnitFolatValue(this,avag)));
        }
        // nationAvg goes into the national_total format as received, without unit conversion.
        tvNationAvg.setText(getString(R.string.national_total,data.nationAvg)) ;

        // Each rate is clamped to 0..100 for both label and bar: "42" shows 42, "150" shows 100,
        // and "0", "-5" or an empty value show 0. A value that is not an integer, such as "42.5",
        // makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(data.cityRate)){
            int cityInt =Integer.valueOf(data.cityRate);
            if (cityInt>0 && cityInt<=100){
                // The percent sign is appended after formatting, outside the string resource.
                tvCityRate.setText(getString(R.string.tong_cheng,String.valueOf(cityInt))+"%");
                // progressBar2 shows the city rate, progressBar1 the province rate and
                // progressBar0 the nation rate.
                progressBar2.setProgress(cityInt);
            }else if  (cityInt > 100){
                tvCityRate.setText(getString(R.string.tong_cheng,"100")+"%");
                progressBar2.setProgress(100);
            }else{
                tvCityRate.setText(getString(R.string.tong_cheng,"0")+"%");
                progressBar2.setProgress(0);
            }

        }else{
            tvCityRate.setText(getString(R.string.tong_cheng,"0")+"%");
            progressBar2.setProgress(0);
        }
        if (!TextUtils.isEmpty(data.provinceRate)){
            int privinceInt =Integer.valueOf(data.provinceRate);
            if (privinceInt>0 && privinceInt<=100){
                tvProvinceRate.setText(getString(R.string.tong_sheng,String.valueOf(privinceInt))+"%");
                progressBar1.setProgress(privinceInt);
            }else if (privinceInt > 100){
                tvProvinceRate.setText(getString(R.string.tong_sheng,"100")+"%");
                progressBar1.setProgress(100);
            }else{
                tvProvinceRate.setText(getString(R.string.tong_sheng,"0")+"%");
                progressBar1.setProgress(0);
            }
        }else{
            tvProvinceRate.setText(getString(R.string.tong_sheng,"0")+"%");
            progressBar1.setProgress(0);
        }
        if (!TextUtils.isEmpty(data.nationRate)){
            int nationInt =Integer.valueOf(data.nationRate);
            if (nationInt>0 && nationInt<=100){
                tvNationRate.setText(getString(R.string.quan_guo,String.valueOf(nationInt))+"%");
                progressBar0.setProgress(nationInt);
            }else if (nationInt > 100){
                tvNationRate.setText(getString(R.string.quan_guo,"100")+"%");
                progressBar0.setProgress(100);
            }else{
                tvNationRate.setText(getString(R.string.quan_guo,"0")+"%");
                progressBar0.setProgress(0);
            }
        }else{
            tvNationRate.setText(getString(R.string.quan_guo,"0")+"%");
            progressBar0.setProgress(0);
        }

    }

    private void initRecyclerView() {
        // The unit labels come from the same NumberUtils unit setting used to convert the values
        // in requsetSuccess, so labels and numbers agree.
        tv_max_danwei.setText(NumberUtils.getUnitType(this));
        tv_avg_danwei.setText(NumberUtils.getUnitType(this));
        tvDanwei.setText("单位 "+NumberUtils.getUnitType(this));
        formaldehydeAdapter = new FormaldehydeAdapter(this);
        LinearLayoutManager ll = new LinearLayoutManager(context);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ll);
        recyclerView.setAdapter(formaldehydeAdapter);
        // Turning nested scrolling off stops the list from scrolling on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);


        // Attaches the still-empty avgObjBeans; requsetSuccess later fills it and passes it again.
        formaldehydeAdapter.setData(avgObjBeans);
    }
}
