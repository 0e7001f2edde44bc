/*
 * Shows a four-column grid of menu entries and routes each tapped entry to a screen by comparing
 * its title with string resources; taps are refused unless the host is MainActivity. The
 * place-management entry goes through jumpPlace, which hands a join point and a JumpPlaceClosure
 * to PermissionAspect. The closure's run calls jumpPlaceImpl, which launches PlaceManageActivity.
 * The join point description is built once in the static initializer, and the NeedPermission
 * annotation is read by reflection on first use and cached.
 */
package com.brinetra.all.ui.start.fragment;

import android.Manifest;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.MySelfMenuAdapter;
import com.brinetra.all.aop.permission.annotation.NeedPermission;
import com.brinetra.all.aop.permission.aop.PermissionAspect;
import com.brinetra.all.base.BaseMvpFragment;
import com.brinetra.all.present.start.fragment.MainGoodsFragP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.collection.CollectionActivity;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.ui.coupon.MyCouponActivity;
import com.brinetra.all.ui.invoice.InvoiceListActivity;
import com.brinetra.all.ui.my.HelpFeedBackActivity;
import com.brinetra.all.ui.my.PlaceManageActivity;
import com.brinetra.all.ui.my.WishPoolActivity;
import com.brinetra.all.ui.returncash.CashEnvelopesAct;
import com.brinetra.all.ui.securityCode.QuerySecurityCodeActivity;
import com.brinetra.all.ui.setting.AboutUsActivity;
import com.brinetra.all.ui.setting.SettingActivity;
import com.brinetra.all.util.MailPoint;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * main 我的
 */
public class MainMyTabFragment2 extends BaseMvpFragment<MainGoodsFragP> implements MySelfMenuAdapter.OnCallBackMenu {

    /**
     * Cache for jumpPlace's NeedPermission annotation, filled by the first jumpPlace call so later
     * calls skip the reflective lookup.
     */
    private static Annotation permissionAnnotation;
    /**
     * Describes jumpPlace's execution for the aspect; set once by the static initializer before
     * any instance can call jumpPlace.
     */
    private static JoinPoint.StaticPart jumpPlaceStaticPart = null;

    /**
     * Item titles handed to the adapter in initRecyclerView.
     */
    @BindArray(R.array.mySelfSecondTab)
    public String[] mArray;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;


    /**
     * 是否登录
     */
    private boolean hasLogin;

    private MySelfMenuAdapter mAdapter;

    static {
        initJoinPoints();
    }

    /**
     * Builds the join point description of jumpPlace for the permission aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MainMyTabFragment2.java", MainMyTabFragment2.class);
        jumpPlaceStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "jumpPlace", "com.brinetra.all.ui.start.fragment.MainMyTabFragment2", "",
                        "", "", "void"), 111);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_my_tab2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // True only when the host activity is MainActivity; when false, onClickItemListener shows
        // a prompt and ignores every tap.
        hasLogin = getActivity() instanceof MainActivity;
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        initRecyclerView();
    }

    @Override
    public MainGoodsFragP newP() {
        return new MainGoodsFragP();
    }

    private void initRecyclerView() {
        // this is passed as the menu callback, so taps on grid items arrive in
        // onClickItemListener.
        mAdapter = new MySelfMenuAdapter(mArray, this, 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClickItemListener(int pos) {
        if (!hasLogin) {
            showTs("请先登录");
            return;
        }
        // Compares the tapped title with each menu string in turn; a title that matches none of
        // them falls through and nothing happens.
        String title = mAdapter.getData().get(pos).getName();
        if (context.getResources().getString(R.string.my_self_coupon).equals(title)) {
            MyCouponActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_collection).equals(title)) {
            CollectionActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_check).equals(title)) {
            // Most entries call MailPoint.savePageData with a button key, the "My" page and the
            // current time before launching; coupon, collection, settings and redpacket launch
            // without it.
            MailPoint.savePageData(2, "Btn_Antifakecode", "", "My", System.currentTimeMillis(), 0);//我的
            QuerySecurityCodeActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_help).equals(title)) {
            MailPoint.savePageData(2, "Btn_Feedback", "", "My", System.currentTimeMillis(), 0);//我的
            HelpFeedBackActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_settings).equals(title)) {
            SettingActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_manager).equals(title)) {
            MailPoint.savePageData(2, "Btn_ManaPlace", "", "My", System.currentTimeMillis(), 0);//我的
            jumpPlace();
        } else if (context.getResources().getString(R.string.my_self_devices).equals(title)) {
            MailPoint.savePageData(2, "Btn_DeviceContact", "", "My", System.currentTimeMillis(), 0);//我的
            ContactListActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_about).equals(title)) {
            MailPoint.savePageData(2, "Btn_AboutUs", "", "My", System.currentTimeMillis(), 0);//我的
            AboutUsActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_invoice).equals(title)) {
            MailPoint.savePageData(2, "Btn_Bill", "", "My", System.currentTimeMillis(), 0);//我的
            InvoiceListActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_wish).equals(title)) {
            MailPoint.savePageData(2, "Btn_WishPool", "", "My", System.currentTimeMillis(), 0);//我的
            WishPoolActivity.launch(context);
        } else if (context.getResources().getString(R.string.my_self_redpacket).equals(title)) {
            CashEnvelopesAct.launch(context);
        }
    }

    /**
     * Runs the jump through the permission aspect, which checks the location permission first.
     */
    @NeedPermission(value = Manifest.permission.ACCESS_FINE_LOCATION, requestCode = 2)
    private void jumpPlace() {
        try {
            // Builds the runtime join point from the static part set in the static initializer,
            // with this fragment as both this and target.
            JoinPoint joinPoint = Factory.makeJP(jumpPlaceStaticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // JumpPlaceClosure reads this array by index, fragment at 0 and join point at 1, so
            // the order must not change.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new JumpPlaceClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionAnnotation;
            // Reflection runs only while the cache is empty; getDeclaredMethod is needed because
            // jumpPlace is private.
            if (annotation == null) {
                annotation = MainMyTabFragment2.class.getDeclaredMethod("jumpPlace").getAnnotation(NeedPermission.class);
                permissionAnnotation = annotation;
            }
            // The screen opens only if AroundJoinPoint proceeds the closure, whose run calls
            // jumpPlaceImpl.
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged even though jumpPlace
            // declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the place jump, reached through JumpPlaceClosure.run; the join point argument is not
     * used here.
     */
    static final void jumpPlaceImpl(MainMyTabFragment2 fragment, JoinPoint joinPoint) {
        PlaceManageActivity.launch(fragment.context);
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
