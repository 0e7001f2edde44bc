package com.brinetra.all.ui.device;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.device.fragment.intelligent.DeviceIntelligentManageFragment;
import com.brinetra.all.ui.device.fragment.intelligent.DeviceIntelligentServiceFragment;

/**
 * Host of a type "B" (intelligent) device: manage and service tabs, switched by a radio group.
 */
public class DeviceIntelligentActivity extends BaseTitleActivity {

    @BindView(R.id.product_operator_group)
    RadioGroup mProductOperatorGroup;

    private Fragment mFragmentManage;
    private Fragment mFragmentService;
    private Fragment mCurrentFragment;

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_intelligent;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hideTitleBar();
        Bundle bundle = new Bundle();
        bundle.putString("anti_fake_codeid", getIntent().getStringExtra("anti_fake_codeid"));
        bundle.putString("product_model", getIntent().getStringExtra("product_model"));
        mFragmentManage = getSupportFragmentManager().findFragmentByTag(DeviceIntelligentManageFragment.class.getSimpleName());
        if (mFragmentManage == null) {
            mFragmentManage = new DeviceIntelligentManageFragment();
            mFragmentManage.setArguments(bundle);
        }
        mFragmentService = getSupportFragmentManager().findFragmentByTag(DeviceIntelligentServiceFragment.class.getSimpleName());
        if (mFragmentService == null) {
            mFragmentService = new DeviceIntelligentServiceFragment();
        } else if (mFragmentService.isAdded()) {
            mCurrentFragment = mFragmentService;
        }
        switchFragment(mFragmentManage).commit();
        mProductOperatorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchFragment(checkedId == R.id.intelligent_service ? mFragmentService : mFragmentManage).commit();
            }
        });
    }

    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_content, fragment, fragment.getClass().getSimpleName());
        }
        mCurrentFragment = fragment;
        return transaction;
    }

    @OnClick({R.id.back})
    public void onFinish(View view) {
        finish();
    }
}
