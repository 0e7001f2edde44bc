/*
 * Shows weather for a list of places as swipeable pages, one WeatherFragment per place id, with a
 * row of indicator dots and the current place's name in the title bar. initData asks the presenter
 * to style the status bar and load scenes from the server. setData receives the place ids and
 * rebuilds places, fragments, adapter and indicators. The more button opens
 * WeatherChoosePlaceActivity with the current ids under request code 100, and a result of 200
 * carrying a non-empty id list is fed back into setData.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.present.start.WeatherDetailP;
import com.brinetra.all.ui.start.fragment.WeatherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气详情
 */

public class WeatherDetailActivity extends BaseActivity<WeatherDetailP> {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_titlebar_text)
    TextView tvTitlebarText;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.iv_sidebar)
    ImageView ivSidebar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private FragmentPagerAdapter adapter;
    List<Fragment> fragments;
    /**
     * Scene models in page order; index i matches fragment i and entry i of placeIds.
     */
    public ArrayList<SceneModel> places;
    /**
     * Null until setData runs; the more button and setOral both depend on it.
     */
    ArrayList<String> placeIds;

    public int[] wIcons = {R.drawable.w0, R.drawable.w1, R.drawable.w2, R.drawable.w3,
            R.drawable.w4, R.drawable.w5, R.drawable.w6, R.drawable.w7,
            R.drawable.w8, R.drawable.w9, R.drawable.w10, R.drawable.w13,
            R.drawable.w14, R.drawable.w15, R.drawable.w16, R.drawable.w17,
            R.drawable.w18, R.drawable.w19, R.drawable.w20, R.drawable.w29,
            R.drawable.w30, R.drawable.w31, R.drawable.w32, R.drawable.w33,
            R.drawable.w34, R.drawable.w35, R.drawable.w36, R.drawable.w44,
            R.drawable.w45, R.drawable.w46};

    @Override
    public int getLayoutId() {
        return R.layout.start_act_weather;
    }

    @Override
    public void initData(Bundle bundle) {
        getP().setStatusBar();
        getP().getSceneListFromServer();

    }

    @Override
    public WeatherDetailP newP() {
        return new WeatherDetailP();
    }

    /**
     * 启动
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WeatherDetailActivity.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_more:
                // Before any ids have arrived there is nothing to edit, so a toast is shown and
                // the chooser is not opened.
                if (placeIds == null) {
                    showTs("请检查网络");
                    return;
                }
                Router.newIntent(context)
                        .to(WeatherChoosePlaceActivity.class)
                        .putStringArrayList("data", placeIds)
                        .requestCode(100)
                        .launch();
                break;
        }
    }

    public void setData(ArrayList<String> placeIds) {
        this.placeIds = placeIds;
        // The lists are cleared in place, so the old adapter, notified below, sees zero pages
        // before the new adapter is set.
        if (places == null) {
            places = new ArrayList<>();
        }
        places.clear();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            vpGuide.removeAllViews();
        }
        // With no ids the pager gets an empty adapter, while the title and indicator dots are left
        // as they were.
        if (placeIds != null && placeIds.size() > 0) {
            if (llContent.getChildCount() > 0) {
                llContent.removeAllViews();
            }
            for (int i = 0; i < placeIds.size(); i++) {
                // The presenter resolves each id to its model; the fragment gets the model, its
                // page index and the same model again as its "data" argument.
                SceneModel sceneModel = getP().getSceneModel(placeIds.get(i));
                places.add(sceneModel);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", sceneModel);
                WeatherFragment fragment = new WeatherFragment(sceneModel, i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            setOral(0);
            // The title starts at the first place, matching page 0, which is selected below.
            tvTitlebarText.setText(places.get(0).getName());
        }
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so swiping among a few
        // places does not recreate their fragments.
        vpGuide.setOffscreenPageLimit(3);
        vpGuide.setAdapter(adapter);
        vpGuide.setCurrentItem(0);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check guards only the title lookup; the indicator is redrawn either
                // way.
                if (places != null && places.size() > position) {
                    tvTitlebarText.setText(places.get(position).getName());
                }
                setOral(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter.notifyDataSetChanged();
    }

    // 底部Indicator 动态添加
    private void setOral(int position) {
        llContent.removeAllViews();
        // One dot per place id with 20 px margins on every side; e.g. 3 ids and position 1 select
        // only the middle dot.
        for (int i = 0; i < placeIds.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 20, 20, 20);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.weather_indicator_bg);
            if (i == position) imageView.setSelected(true);
            else imageView.setSelected(false);
            llContent.addView(imageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result for request 100 with a non-empty list rebuilds the pages; an empty or
        // missing list keeps the current ones.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                ArrayList<String> arr = data.getStringArrayListExtra("data");
                if (arr != null && arr.size() > 0) {
                    setData(arr);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the shared fragments list at call time, so clearing that list and notifying
            // leaves the pager with no pages.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
