/*
 * Shows one level of configuration entries as a list: those whose keys begin with the intent's
 * "key" extra plus an underscore, under a title taken from the "name" extra. initData builds the
 * list and asks the presenter for configuration. getConfigureSuccess filters, prunes and sorts
 * those entries before handing them to the adapter. Adapter callbacks drive navigation: an entry
 * with an empty value opens another instance of this screen one level deeper, and an http value
 * opens the web detail screen. Tapping the text of the email entry copies its value.
 */
package com.brinetra.all.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.AboutContactUsAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.AboutResult;
import com.brinetra.all.present.setting.AboutContactUsP;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.RegularUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AboutContactUsActivity extends BaseTitleActivity<AboutContactUsP> implements AboutContactUsAdapter.OnAboutCallBack {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private AboutContactUsAdapter mAdapter;
    /**
     * Prefix a config key must start with to be listed. initData replaces the initial value with
     * the intent key plus an underscore, so it has to run before getConfigureSuccess.
     */
    private String ABOUT_FLAG = "AboutUs_ContactUs_";

    /**
     * Keys of matching entries whose value is empty; these act as group headers, and entries
     * nested under them are pruned from this level.
     */
    private List<String> mList = new ArrayList<>();
    private String key,name;

    @Override
    protected int getContentResId() {
        return R.layout.activity_about_contact_us;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");

        // For example, key "AboutUs_ContactUs" gives the prefix "AboutUs_ContactUs_", so the entry
        // "AboutUs_ContactUs_Email" matches.
        ABOUT_FLAG = key + "_";
        getTitleTextView().setText(name);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AboutContactUsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // getConfigureSuccess writes into mAdapter, so the adapter has to be created and attached
        // before configuration is requested.
        getP().getConfigure();


    }

    @Override
    public AboutContactUsP newP() {
        return new AboutContactUsP();
    }


    /**
     * Works in two passes: first collect every entry under the prefix, plus the keys of those with
     * an empty value; then drop the entries nested under any such key, sort, and replace the
     * adapter data.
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

        // For a header key "P_G", any kept entry whose key starts with "P_G_" is removed. Only the
        // header shows here, and its children appear when it is tapped.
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

        // Ascending by show order, so entries with orders 3, 1, 2 are shown as 1, 2, 3.
        Collections.sort(resultList, new Comparator<AboutResult.DataBean>() {
            @Override
            public int compare(AboutResult.DataBean o1, AboutResult.DataBean o2) {
                return o1.getShowOrder() - o2.getShowOrder();
            }
        });

        mAdapter.setData(resultList);

    }



    @Override
    public void onClickItemListener(int position) {
        // position indexes the adapter's current data, which is the filtered and sorted list.
        AboutResult.DataBean dataBean =mAdapter.getData().get(position);

        // An empty value marks a group: its own key becomes the prefix of the next screen of this
        // same class.
        if (TextUtils.isEmpty(dataBean.getConfigValue())){

            Router.newIntent(context)
                    .putString("name", dataBean.getConfigName())
                    .putString("key", dataBean.getConfigKey())
                    .to(AboutContactUsActivity.class)
                    .launch();

        }else if (RegularUtil.isHttpUrl(dataBean.getConfigValue()) &&
                !"AboutUs_ContactUs_Website".equals(dataBean.getConfigKey()) &&
                !"AboutUs_ContactUs_400Phone".equals(dataBean.getConfigKey()) &&
                !"AboutUs_ContactUs_Email".equals(dataBean.getConfigKey())){

            // Reached only for http values whose key is not Website, 400Phone or Email. Any other
            // non-empty value does nothing on an item tap.
            Router.newIntent(context)
                    .putString("name", dataBean.getConfigName())
                    .putString("value", dataBean.getConfigValue())
                    .to(AboutDetailActivity.class)
                    .launch();
        }
    }

    @Override
    public void onClickTextListener(int position) {
        AboutResult.DataBean dataBean =mAdapter.getData().get(position);

        if ("AboutUs_ContactUs_Website".equals(dataBean.getConfigKey()) ||
                "AboutUs_ContactUs_400Phone".equals(dataBean.getConfigKey())){

        }else  if ("AboutUs_ContactUs_Email".equals(dataBean.getConfigKey())) {
            // Only the email entry reacts to a text tap: its value is copied through
            // ActivityUtil.copyUri, and a toast confirms the copy.
            ActivityUtil.copyUri(context,dataBean.getConfigValue());
            showTs(getString(R.string.copy_success));
        }

    }

}
