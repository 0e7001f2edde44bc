/*
 * Shows one of two fragments in a single container and lets a radio group switch between them,
 * hiding and showing rather than replacing. initData reads an ID from the launching intent and
 * passes it only to the manage fragment. After the activity is recreated, it reuses fragments that
 * the fragment manager restored by tag instead of adding duplicates. switchFragment builds each
 * transaction and records the new current fragment, which the next switch needs in order to know
 * what to hide.
 */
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
import com.brinetra.all.ui.device.fragment.consumable.ProductConsumableManageFragment;
import com.brinetra.all.ui.device.fragment.consumable.ProductConsumableServiceFragment;

public class ProductConsumableActivity extends BaseTitleActivity {

    @BindView(R.id.product_operator_group)
    RadioGroup mProductOperatorGroup;

    /**
     * Null when the intent carries no such extra, and then passed on to the manage fragment as
     * null.
     */
    private String antiFakeCodeid;

    private Fragment mFragmentManage;
    private Fragment mFragmentService;

    /**
     * Must stay in step with every committed transaction, since the next switch hides whatever
     * this points to.
     */
    private Fragment mCurrentFragment;

    @Override
    protected int getContentResId() {
        return R.layout.activity_device_consumable;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        antiFakeCodeid = getIntent().getStringExtra("anti_fake_codeid");
        hideTitleBar();

        // Fragments are tagged with their simple class name when added, so a restored instance is
        // found here and reused; a new one is made only when none exists.
        mFragmentManage = getSupportFragmentManager().findFragmentByTag(
                ProductConsumableManageFragment.class.getSimpleName());
        if (mFragmentManage == null) {
            mFragmentManage  = new ProductConsumableManageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("anti_fake_codeid", antiFakeCodeid);
            mFragmentManage.setArguments(bundle);
        }
        mFragmentService = getSupportFragmentManager().findFragmentByTag(
                ProductConsumableServiceFragment.class.getSimpleName());
        if (mFragmentService == null) {
            mFragmentService  = new ProductConsumableServiceFragment();
        }
        // After recreation this picks the fragment that was on screen, so the first switch hides
        // the right one; the service fragment counts only if it is not hidden.
        if (mFragmentService.isAdded() && !mFragmentService.isHidden()) {
            mCurrentFragment = mFragmentService;
        } else if (mFragmentManage.isAdded()) {
            mCurrentFragment = mFragmentManage;
        }
        // The manage fragment is shown first. On a fresh start mCurrentFragment is still null here,
        // so nothing is hidden.
        switchFragment(mFragmentManage).commit();
        // A checked ID not listed below leaves the screen unchanged.
        mProductOperatorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.consumable_manage:
                        switchFragment(mFragmentManage).commit();
                        break;
                    case R.id.consumable_service:
                        switchFragment(mFragmentService).commit();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns the transaction uncommitted, so the caller must commit it; mCurrentFragment is
     * updated here before that commit happens.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 首先判断一下fragment是否添加过，添加过的话直接show();
        if (!fragment.isAdded()) {
            // 如果之前有显示的fragment就隐藏;
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // 隐藏当前的fragment，add下一个到Activity中
            transaction.add(R.id.fragment_content, fragment, fragment.getClass().getSimpleName());
        } else {
            // 先隐藏掉当前的fragment
            transaction.hide(mCurrentFragment).show(fragment);
        }

        mCurrentFragment = fragment;
        return transaction;
    }

    @OnClick({R.id.back})
    public void onFinish(View view) {
        finish();
    }


}
