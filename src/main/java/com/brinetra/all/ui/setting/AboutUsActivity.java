/*
 * Lists the top level of the about section: configuration entries whose keys start with
 * "AboutUs_". These are loaded through the presenter and delivered to getConfigureSuccess, which
 * filters them, hides nested entries and sorts by show order for the adapter. Each opening also
 * increments a page counter kept in the first stored MyData record. Item taps are routed by key:
 * empty values open AboutContactUsActivity for that group, the version entry copies the app
 * version name, the score entry opens the store page, and other http values open
 * AboutDetailActivity.
 */
package com.brinetra.all.ui.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.AboutAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.setting.AboutP;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AboutUsActivity extends BaseTitleActivity<AboutP> implements AboutAdapter.OnAboutCallBack {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private AboutAdapter mAdapter;

    /**
     * Only keys starting with this prefix are shown. Unlike AboutContactUsActivity, it is not
     * replaced at runtime.
     */
    private String ABOUT_FLAG = "AboutUs_";

    /**
     * Keys of matching entries whose value is empty. The entries under each are hidden here and
     * listed by AboutContactUsActivity instead. The field keeps its contents across calls to
     * getConfigureSuccess.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Reset to the current time each time the screen resumes.
     */
    private long startClickTime;


    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("关于我们");
        //设置状态栏深色浅色切换
        if(StatusBarUtil.StatusBarLightMode(context)==0){
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AboutAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        getP().getConfigure();
        // On a first visit, a record is created with pageNum one above its initial value.
        // Otherwise the stored count is incremented and saved, so a stored 4 becomes 5.
        MyData myData = DataSupport.findFirst(MyData.class);
        if(myData==null){
            MyData md = new MyData();
            md.pageNum++;
            md.save();
        }else {
            myData.pageNum++;
            myData.save();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public AboutP newP() {
        return new AboutP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.setting_act_about_soft;
    }

    public static void launch(final Activity activity) {
        Router.newIntent(activity)
                .to(AboutUsActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public void onClickItemListener(int position) {
        // position indexes the filtered and sorted list held by the adapter.
        AboutResult.DataBean dataBean =mAdapter.getData().get(position);

        // An empty value marks a group: its key becomes the next screen's prefix. For example,
        // "AboutUs_ContactUs" leads to a screen listing the "AboutUs_ContactUs_" entries.
        if (TextUtils.isEmpty(dataBean.getConfigValue())){

            Router.newIntent(context)
                    .putString("name", dataBean.getConfigName())
                    .putString("key", dataBean.getConfigKey())
                    .to(AboutContactUsActivity.class)
                    .launch();

        }else if ("AboutUs_AppVersion".equals(dataBean.getConfigKey())) {

            // Copies the installed version name read from the package, not the entry's config
            // value.
            ActivityUtil.copyUri(context,Kits.Package.getVersionName(context));
            showTs(getString(R.string.copy_success));


        }else if ("AboutUs_Score".equals(dataBean.getConfigKey())){
            goToMarket(context,Kits.Package.getAppName(context));
        }else if (RegularUtil.isHttpUrl(dataBean.getConfigValue()) &&
                !"AboutUs_ContactUs_Website".equals(dataBean.getConfigKey()) &&
                !"AboutUs_ContactUs_400Phone".equals(dataBean.getConfigKey()) &&
                !"AboutUs_ContactUs_Email".equals(dataBean.getConfigKey())){
            // Reached only for http values whose key is not one of the three contact keys; other
            // values do nothing here.
            Router.newIntent(context)
                    .putString("name", dataBean.getConfigName())
                    .putString("value", dataBean.getConfigValue())
                    .to(AboutDetailActivity.class)
                    .launch();
            Log.d("网址","网址：" + dataBean.getConfigValue());


        }
    }

    @Override
    public void onClickTextListener(int position) {

        AboutResult.DataBean dataBean =mAdapter.getData().get(position);

        if ("AboutUs_ContactUs_Website".equals(dataBean.getConfigKey()) ||
                "AboutUs_ContactUs_400Phone".equals(dataBean.getConfigKey())){

        }else  if ("AboutUs_ContactUs_Email".equals(dataBean.getConfigKey())) {
            // Only the email entry reacts to a text tap, by copying its value and confirming with
            // a toast.
            ActivityUtil.copyUri(context,dataBean.getConfigValue());
            showTs(getString(R.string.copy_success));
        }
    }



    /**
     * Two passes: first gather entries under "AboutUs_" and the keys of the empty-valued ones,
     * then drop entries nested under those keys. For example, with "AboutUs_ContactUs" empty,
     * "AboutUs_ContactUs_Email" is dropped and "AboutUs_Score" stays.
     */
    public void getConfigureSuccess(List<AboutResult.DataBean> all) {

        List<AboutResult.DataBean> resultList = new ArrayList<>();

        for (AboutResult.DataBean dataBean : all) {
            if (dataBean.getConfigKey().startsWith(ABOUT_FLAG) && TextUtils.isEmpty(dataBean.getConfigValue())) {
                mList.add(dataBean.getConfigKey());
            }
            if (dataBean.getConfigKey().startsWith(ABOUT_FLAG) ){
                resultList.add(dataBean);
            }
        }

        if (mList.size() > 0) {
            List<AboutResult.DataBean> remove = new ArrayList<>();
            for (String s : mList) {
                for (AboutResult.DataBean dataBean : resultList) {
                    if (dataBean.getConfigKey().startsWith(ABOUT_FLAG) && dataBean.getConfigKey().startsWith(s + "_")) {
                        remove.add(dataBean);
                    }
                }
            }
            resultList.removeAll(remove);
        }

        // Ascending by show order, so orders 2, 5, 1 are listed as 1, 2, 5.
        Collections.sort(resultList, new Comparator<AboutResult.DataBean>() {
            @Override
            public int compare(AboutResult.DataBean o1, AboutResult.DataBean o2) {
                return o1.getShowOrder() - o2.getShowOrder();
            }
        });

        mAdapter.setData(resultList);

    }

    private void goToMarket(Context context, String applicationId) {
        // The URI is built from the fixed package id. If no installed app handles market URIs, the
        // exception is printed and nothing opens.
        Uri uri = Uri.parse("market://details?id=" + "com.brinetra.all");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


}
