/*
 * Hosts two fragments in one container, one for adding a product and one for searching contacts,
 * and switches between them from a radio group. initData first reuses any fragments the fragment
 * manager already holds under their class-name tags, so a recreated activity keeps its earlier
 * ones and records the visible one as current. Checking a radio button logs a page event through
 * MailPoint and shows the matching fragment while hiding the current one. The intent's type extra
 * chooses which button is checked first, and that check makes the first switch.
 */
package com.brinetra.all.ui.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.add.fragment.AddProductNewFragment;
import com.brinetra.all.ui.add.fragment.SearchContactFragment;
import com.brinetra.all.util.MailPoint;

/**
 * desc: 添加入口 添加商品 / 联系人
 */
public class AddActivity extends BaseTitleActivity {

    private static final String TAG = "AddActivity";

    /**
     * 添加商品
     */
    public static final int TYPE_PRODUCT = 1;
    /**
     * 添加联系人
     */
    public static final int TYPE_CONTACT = 2;
    /**
     * 扫一扫
     */
    @BindView(R.id.scan)
    ImageView mScanQrCode;
    @BindView(R.id.add)
    RadioGroup mAddGroup;
    @BindView(R.id.add_product)
    RadioButton mAddProduct;
    @BindView(R.id.add_contact)
    RadioButton mAddContact;

    private AddProductNewFragment mAddProductFragment;
    /**
     * 搜索用户
     */
    private SearchContactFragment mSearchContactFragment;
    private Fragment mCurrentFragment;

    @Override
    protected int getContentResId() {
        return R.layout.activity_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        hideTitleBar();

        // These tags match the ones switchFragment gives in its add call, so the lookups find
        // fragments that were added before the activity was recreated.
        Fragment restoredProduct = getSupportFragmentManager()
                .findFragmentByTag(AddProductNewFragment.class.getSimpleName());
        Fragment restoredContact = getSupportFragmentManager()
                .findFragmentByTag(SearchContactFragment.class.getSimpleName());
        mAddProductFragment = restoredProduct instanceof AddProductNewFragment
                ? (AddProductNewFragment) restoredProduct : new AddProductNewFragment();
        mSearchContactFragment = restoredContact instanceof SearchContactFragment
                ? (SearchContactFragment) restoredContact : new SearchContactFragment();
        if (restoredProduct != null && !restoredProduct.isHidden()) {
            mCurrentFragment = restoredProduct;
        } else if (restoredContact != null && !restoredContact.isHidden()) {
            mCurrentFragment = restoredContact;
        }

        // The listener is set before either button is checked below, so the first check also adds
        // the first fragment.
        mAddGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.add_product:
                        MailPoint.savePageData(2, "Btn_AddProduct", "", "Senhome", System.currentTimeMillis(), 0L);
                        switchFragment(mAddProductFragment).commit();
                        break;
                    case R.id.add_contact:
                        MailPoint.savePageData(2, "Btn_AddUser", "", "Senhome", System.currentTimeMillis(), 0L);
                        switchFragment(mSearchContactFragment).commit();
                        break;
                    default:
                        break;
                }
            }
        });

        // A missing extra defaults to the product tab. Any other value, for example TYPE_CONTACT
        // (2), opens the contact tab.
        if (getIntent().getIntExtra("type", TYPE_PRODUCT) == TYPE_PRODUCT) {
            mAddProduct.setChecked(true);
        } else {
            mAddContact.setChecked(true);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 切换界面
     *
     * @param fragment Fragment
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is added with its class name as tag while the current one is
        // hidden. An already added fragment is shown and the current one hidden. Either way only
        // the new fragment stays visible.
        if (!fragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.fragment_content, fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.hide(mCurrentFragment).show(fragment);
        }

        // Set before the commit. The caller must commit the returned transaction for the switch to
        // take effect.
        mCurrentFragment = fragment;

        return transaction;
    }
}
