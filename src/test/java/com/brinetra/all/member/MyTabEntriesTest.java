package com.brinetra.all.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.collection.CollectionActivity;
import com.brinetra.all.ui.coupon.MyCouponActivity;
import com.brinetra.all.ui.integral.IntegralShopActivity;
import com.brinetra.all.ui.integral.LuckyPanActivity;
import com.brinetra.all.ui.invoice.InvoiceListActivity;
import com.brinetra.all.ui.member.MemberCenterActivity;
import com.brinetra.all.ui.returncash.CashEnvelopesAct;
import com.brinetra.all.ui.start.fragment.MainMyFragment;
import com.brinetra.all.ui.start.fragment.MainMyTabFragment;
import com.brinetra.all.ui.start.fragment.MainMyTabFragment2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/** The My tab of the main screen opens the member, points, coupon and shop screens from its two menu pages and its lucky-draw button. */
public class MyTabEntriesTest extends MemberTestBase {

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    private static View menuItem(Fragment page, int name) {
        RecyclerView menu = page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = row(menu, i);
            if (text(item, R.id.tv_menu_name).equals(s(name))) return item;
        }
        throw new AssertionError("no menu item " + s(name));
    }

    @Test

    public void menusAndLuckyDrawOpenTheMemberIntegralCouponCollectionCashAndInvoiceScreens() throws InterruptedException {
        SharedPref pref = SharedPref.getInstance(app());
        pref.putBoolean("is_privacy", true);
        pref.putBoolean("guide_open", false);
        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
        MainActivity main = start(new Intent(app(), MainActivity.class).putExtras(new Bundle()), MainActivity.class);
        settle(500);
        Thread.sleep(520); // the navigation drops a second tap within 500 ms
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        settle(300);
        MainMyTabFragment first = find(main.getSupportFragmentManager(), MainMyTabFragment.class);
        MainMyTabFragment2 second = find(main.getSupportFragmentManager(), MainMyTabFragment2.class);
        assertNotNull(first);
        assertNotNull(second);

        click(menuItem(first, R.string.my_self_member));
        started(main, MemberCenterActivity.class);
        click(menuItem(first, R.string.my_self_integral));
        started(main, IntegralShopActivity.class);
        click(menuItem(second, R.string.my_self_coupon));
        started(main, MyCouponActivity.class);
        click(menuItem(second, R.string.my_self_collection));
        started(main, CollectionActivity.class);
        click(menuItem(second, R.string.my_self_redpacket));
        started(main, CashEnvelopesAct.class);
        click(menuItem(second, R.string.my_self_invoice));
        started(main, InvoiceListActivity.class);
        click(find(main.getSupportFragmentManager(), MainMyFragment.class).getView().findViewById(R.id.lucky_draw));
        started(main, LuckyPanActivity.class);
    }
}
