/*
 * Lists the units from mef200_unit_u with one row marked as chosen. Each tap stores its index
 * under hcho_unit_type in SharedPref with no confirm step, and that index marks the row when the
 * screen opens. The screen also counts visits in MyData and reports visible time to MailPoint.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.adapter.UnitSelectAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.TypeModel;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 单位选择
 */

public class UnitSelectActivity extends BaseTitleActivity implements UnitSelectAdapter.OnUnitSelectCallBack {

    @BindArray(R.array.mef200_unit_u)
    public String[] mName;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private UnitSelectAdapter mAdapter;

    private int currSelect = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mef200_unit_title);
        // The saved index must be below mName.length, or get(currSelect) below throws.
        currSelect = SharedPref.getInstance(this).getInt("hcho_unit_type", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnitSelectAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());
        // Replaces the row-0 default from getData, so only the saved row has type 1.
        for (TypeModel model : mAdapter.getData()) {
            model.setType(0);
        }
        mAdapter.getData().get(currSelect).setType(1);
        mAdapter.notifyDataSetChanged();

        MyData data = DataSupport.findFirst(MyData.class);
        if (null == data) {
            MyData data1 = new MyData();
            data1.pageNum = data1.pageNum + 1;
            data1.save();
        } else {
            data.pageNum = data.pageNum + 1;
            data.save();
        }
    }

    private List<TypeModel> getData() {
        List<TypeModel> list = new ArrayList<>();
        for (int i = 0; i < mName.length; i++) {
            TypeModel model = new TypeModel();
            model.setName(mName[i]);
            model.setType(i == 0 ? 1 : 0);
            list.add(model);
        }
        return list;
    }

    @Override
    public void onClickListener(int position) {
        // The choice is persisted at once, so leaving the screen needs no further step.
        SharedPref.getInstance(this).putInt("hcho_unit_type", position);
        for (TypeModel model : mAdapter.getData()) {
            model.setType(0);
        }
        mAdapter.getData().get(position).setType(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_unit_select;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Reset on each resume, so onStop reports the latest visible span under Page_Manage_Unit with
     * Global.MEF200_SELECT.
     */
    private long startClickTime;

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Manage_Unit", "",
                Global.MEF200_SELECT, startClickTime, System.currentTimeMillis());
    }
}
