/*
 * Shows a two-column grid of air readings, built from a cached CAPSControlBean that the presenter
 * reads from disk, or from eight "--" placeholders when the cache or its module list is missing. A
 * tap on a cell is routed by the cell's value, its type name and the install mode taken from the
 * intent. Offline cells show a toast. Some cells open the hourly detail screen, carbon monoxide
 * shows a status toast, and under install_no any reading other than TVOC opens a dialog through
 * popup.
 */
package com.brinetra.all.ui.airCleaner;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.AllAroundDetectionAdapter;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.present.airCleaner.AllAroundDetectionP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述: 全方位检测</p>
 */
public class AllAroundDetectionActivity extends BaseActivity<AllAroundDetectionP> {
    private static final String TAG = AllAroundDetectionActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    MyImageView iv_back;

    @BindView(R.id.base_titlebar_back)
    TextView base_titlebar_back;

    @BindView(R.id.state)
    TextView state;

    private AllAroundDetectionAdapter mAllAroundDetectionAdapter; //RecyclerView适配器

    @BindView(R.id.rcy_all_around_detection)
    LRecyclerView mRcyAllAroundDetection; //recyclerview

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null; //LRecyclerView的适配器。
    /**
     * Source of the grid items; the click handler reads entries from this list by tap position, so
     * its order has to match what the adapter was given.
     */
    private List<CAPSControlBean.AlmightyModule> listBeanList1 = new ArrayList<>();

    /**
     * Install mode read from the intent; it is compared with the install_no string resource to
     * decide which tapped cells may open the detail screen.
     */
    private String tvSalmightyInstall;

    /**
     * Opens this screen through the Router, putting the given value under the mIsConfigureType int
     * extra.
     */
    public static void start(Activity from, int mIsConfigureType) {

        Router.newIntent(from)
                .to(AllAroundDetectionActivity.class)
                .putInt("mIsConfigureType", mIsConfigureType)
                .launch();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvSalmightyInstall = getIntent().getStringExtra("tvSalmightyInstall"); //传入的装机情况


        // The presenter's initData runs before the cache read; the bean read back may be null when
        // nothing usable is cached, which the checks below handle.
        getP().initData();
        CAPSControlBean capsControlBean = getP().readMexBaseInfoFromDiskCache();

        //防止数据空指针异常
        if (capsControlBean == null) {
            // Placeholders fill the still-empty list, so the grid shows all eight measurement
            // names with "--" instead of an empty view.
            listALL();
            state.setText("--"); //全部数据为空时，等级也设置为空
        } else {
            if (capsControlBean.getAlmightyModule() == null) {
                listALL();

                state.setText("--"); //AlmightyModule数据为空时，等级也设置为空
            } else {
                // Replaces the list with the cached modules; the grade is set to 优 whatever values
                // those modules hold.
                listBeanList1 = capsControlBean.getAlmightyModule();
                state.setText("优");
            }
        }

        //展示列表
        mRcyAllAroundDetection.setLayoutManager(new GridLayoutManager(this, 2));
        mAllAroundDetectionAdapter = new AllAroundDetectionAdapter(this);
        mAllAroundDetectionAdapter.addString(tvSalmightyInstall); //设置装机模式
        mAllAroundDetectionAdapter.addAll(listBeanList1);
        // LRecyclerViewAdapter wraps the grid adapter; pull-to-refresh and load-more are switched
        // off, and the list is built only here in initData.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAllAroundDetectionAdapter);
        mRcyAllAroundDetection.setAdapter(mLRecyclerViewAdapter);
        mRcyAllAroundDetection.setPullRefreshEnabled(false);
        mRcyAllAroundDetection.setLoadMoreEnabled(false);

        // 设置item监听
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // "--" marks a placeholder or offline reading, so a tap on such a cell always ends
                // with the offline toast, whatever the install mode.
                if (listBeanList1.get(position).getParameterValue().equals("--")) {
                    showTs("设备不在线");
                } else {
                    // Under install_no only TVOC opens the hourly screen, carrying its name as the
                    // title and its value; any other reading opens dialog type 8.
                    if (getString(R.string.install_no).equals(tvSalmightyInstall)) { //只有TVOC可显示
                        if (listBeanList1.get(position).getTypeName().equals("TVOC")) {
                            Router.newIntent(context)
                                    .to(AllAroundDetectionHourActivity.class)
                                    .putString("typeName", listBeanList1.get(position).getTypeName()) //小时数的标题
                                    .putString("parameterValue", listBeanList1.get(position).getParameterValue()) //标题 右边的数值
                                    .launch();
                        } else {
                            popup(8);
                        }
                    } else {
                        // In the other modes carbon monoxide never opens the detail screen: its
                        // value is compared with 超安全值 only to pick one of two toasts. Every other
                        // reading opens the hourly screen with its name and value.
                        if (listBeanList1.get(position).getTypeName().equals("一氧化碳")) {
                            if (listBeanList1.get(position).getParameterValue().equals("超安全值")) {
                                showTs("一氧化碳指标,【超安全值】,请注意");
                            } else {
                                showTs("一氧化碳指标,无异常");
                            }
                        } else {
                            Router.newIntent(context)
                                    .to(AllAroundDetectionHourActivity.class)
                                    .putString("typeName", listBeanList1.get(position).getTypeName()) //小时数的标题
                                    .putString("parameterValue", listBeanList1.get(position).getParameterValue()) //标题 右边的数值
                                    .launch();
                        }
                    }
                }
            }

        });
    }

    /**
     * 全部数据为空时，所有参数都设置为空
     */
    public void listALL() {
        // Appends eight modules in a fixed order, from index 0 TVOC (then formaldehyde, PM2.5,
        // PM10, temperature, humidity and carbon monoxide) to index 7 carbon dioxide; this order
        // fixes the grid positions seen by the click handler. It appends rather than clears, so
        // calling it on a filled list would duplicate the entries.
        for (int i = 0; i < 8; i++) {
            CAPSControlBean.AlmightyModule module = new CAPSControlBean.AlmightyModule();
            if (i == 0) {
                module.setTypeName("TVOC");
                module.setParameterValue("--");
            } else if (i == 1) {
                module.setTypeName("甲醛");
                module.setParameterValue("--");
            } else if (i == 2) {
                module.setTypeName("PM2.5");
                module.setParameterValue("--");
            } else if (i == 3) {
                module.setTypeName("PM10");
                module.setParameterValue("--");
            } else if (i == 4) {
                module.setTypeName("温度");
                module.setParameterValue("--");
            } else if (i == 5) {
                module.setTypeName("湿度");
                module.setParameterValue("--");
            } else if (i == 6) {
                module.setTypeName("一氧化碳");
                module.setParameterValue("--");
            } else if (i == 7) {
                module.setTypeName("二氧化碳");
                module.setParameterValue("--");
            }
            listBeanList1.add(module);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_around_detection;
    }

    @Override
    public AllAroundDetectionP newP() {
        return new AllAroundDetectionP();
    }

    public void setBtnOperation(String retCode) {

    }

    public void setTvActiveSuccess(String retCode) {

    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Holds the last dialog built by popup, so a second tap while it is still showing returns
     * early instead of stacking dialogs.
     */
    private Dialog tipsDialog;

    public void popup(final int type) {  //弹出窗口
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = DialogUtil.airDialog(this, type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        // For types 4 and 8, both clickable parts of the dialog run the same
                        // steps. When GOOD4_ID is not blank it becomes CAPS400_GOODS_ID, the
                        // application's mainCurrPosition is set to 2 and goodsUrlType to 1, and
                        // then MainActivity opens. When it is blank, only a toast is shown. Other
                        // types just dismiss.
                        if (type == 4 || type == 8) {
                            if (!StringUtil.isBlank(ConfigUtil.GOOD4_ID)) {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD4_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(AllAroundDetectionActivity.this);

                            } else {
                                showTs(getString(R.string.en_home_device_show));
                            }
                        }
                        tipsDialog.dismiss();
                        break;
                    // Same steps as the tv_content case above, so either part of the dialog leads
                    // to the same result.
                    case R.id.btn_commit:
                        if (type == 4 || type == 8) {
                            if (!StringUtil.isBlank(ConfigUtil.GOOD4_ID)) {
                                ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD4_ID;
                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                ConfigUtil.goodsUrlType = 1;
                                MainActivity.launch(AllAroundDetectionActivity.this);
                            } else {
                                showTs(getString(R.string.en_home_device_show));
                            }
                        }
                        tipsDialog.dismiss();
                        break;
                }
            }
        });
    }
}
