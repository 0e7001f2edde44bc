/*
 * Lets the user pick one of a grid of GPS map themes. The list is built from two parallel resource
 * arrays, one of titles and one of icons. Tapping a cell broadcasts a GPSThemeEvent and asks
 * GPSThemeSettingP to store the choice. Theme ids are 1-based, one more than the grid position,
 * and showCurrentTheme turns a stored id back into a highlighted cell.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.GPSThemeEvent;
import com.brinetra.all.present.device.fragment.iot.gps.GPSThemeSettingP;
import com.brinetra.all.ui.device.fragment.iot.gps.adapter.GPSThemeAdapter;
import com.brinetra.all.ui.device.fragment.iot.gps.data.ThemeItem;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GPSThemeSettingActivity extends BaseTitleActivity<GPSThemeSettingP> {
    @BindView(R.id.theme_list)
    RecyclerView mThemeList;

    private List<ThemeItem> mThemeItems;
    private GPSThemeAdapter mGPSThemeAdapter;
    private long startClicktime;

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_theme_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_manage_theme_setting);

        createThemeItems();
        mGPSThemeAdapter = new GPSThemeAdapter(context);
        mGPSThemeAdapter.setData(mThemeItems);
        mGPSThemeAdapter.resetIsSelect();
        // The first item is shown as selected until showCurrentTheme reports the stored theme.
        mGPSThemeAdapter.setSelect(0);

        // Lays the themes out four cells per row.
        mThemeList.setLayoutManager(new GridLayoutManager(context, 4));
        mThemeList.setAdapter(mGPSThemeAdapter);
        setThemeAdapterListener();
        // The stored theme is requested only after the adapter is attached, so showCurrentTheme
        // has a filled list to select in.
        getP().getGpsTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records the visible period, from the onResume timestamp to now, under
        // "Page_Manage_Topic".
        MailPoint.savePageData(1, "Page_Manage_Topic", "", Global.productModel, startClicktime, System.currentTimeMillis());
    }

    @Override
    public GPSThemeSettingP newP() {
        return new GPSThemeSettingP();
    }

    private void createThemeItems() {
        mThemeItems = new ArrayList<ThemeItem>();

        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.gps_theme_string));
        TypedArray iconArray = getResources().obtainTypedArray(R.array.gps_theme_drawable);
        // The icon array sets the count, so the title array must have at least as many entries or
        // titleList.get throws.
        int count = iconArray.length();
        for (int i = 0; i < count; ++i) {
            ThemeItem item = new ThemeItem();
            item.setDrawable(iconArray.getResourceId(i, 0));
            item.setName(titleList.get(i));
            mThemeItems.add(i, item);
        }
        // The TypedArray must be recycled after use; the icon ids have already been copied into
        // the items.
        iconArray.recycle();
    }

    private void setThemeAdapterListener() {
        mGPSThemeAdapter.setRecItemClick(new RecyclerItemCallback<ThemeItem, GPSThemeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ThemeItem model, int tag, GPSThemeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Position 0 becomes theme 1. The event goes out on the bus before the presenter
                // call.
                int themeId = position + 1;
                BusProvider.getBus().post(new GPSThemeEvent(themeId));
                getP().setGpsTheme(themeId);
            }
        });
    }

    public void showCurrentTheme(int currentTheme) {
        mGPSThemeAdapter.resetIsSelect();
        int pos = currentTheme - 1;
        // Clamps the index into the list: with 8 themes, id 0 gives index 0 and id 9 gives index
        // 7.
        pos = pos < 0 ? 0 : (pos >= mThemeItems.size() ? mThemeItems.size() - 1 : pos);
        mGPSThemeAdapter.setSelect(pos);
        mGPSThemeAdapter.notifyDataSetChanged();
    }
}
