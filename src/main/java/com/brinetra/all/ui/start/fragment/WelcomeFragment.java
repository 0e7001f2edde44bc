package com.brinetra.all.ui.start.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.ui.start.WelcomeActivity;

/**
 * Plain welcome picture shown while there is no ad to play; WelcomeActivity's timer moves on after it.
 */
public class WelcomeFragment extends BaseFragment {
    @BindView(R.id.currYear)
    public TextView mCurrYear;

    @Override
    public void initData(Bundle savedInstanceState) {
        mCurrYear.setText(String.format(getString(R.string.welcome_ad_curr_year), Kits.Date.getYyyy(Kits.Date.getCurrentTime())));
        ((WelcomeActivity) getActivity()).startEvent(((WelcomeActivity) getActivity()).showTime * 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_frag_welcome;
    }

    @Override
    public Object newP() {
        return null;
    }
}
