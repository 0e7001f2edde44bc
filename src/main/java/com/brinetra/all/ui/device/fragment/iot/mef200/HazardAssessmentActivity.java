/*
 * Shows two read-only tables. The first lists hazard levels built from three string arrays plus a
 * drawable array. The second lists angle and detail pairs from two more string arrays. Both lists
 * are built once in initData and handed to their adapters, and the screen has no further
 * interaction.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.HazardAssessmentAdapter;
import com.brinetra.all.adapter.HazardAssessmentDataAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.HazardAssessmentModel;
import com.brinetra.all.model.TypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 危险等级判定
 */
public class HazardAssessmentActivity extends BaseTitleActivity {
    @BindArray(R.array.mef200_hazard_assessment_angle)
    public String[] mAngle;
    @BindArray(R.array.mef200_hazard_assessment_result)
    public String[] mResult;
    @BindArray(R.array.mef200_hazard_assessment_detail)
    public String[] mDetail;
    @BindArray(R.array.mef200_hazard_data_angle)
    public String[] mDataAngle;
    @BindArray(R.array.mef200_hazard_data_detail)
    public String[] mDataDetail;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView1)
    public RecyclerView mRecyclerViewData;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mef200_hazard_assessment_title);
        // Each adapter is a local variable because the lists never change after setup.
        HazardAssessmentAdapter mAdapter = new HazardAssessmentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(getData());

        HazardAssessmentDataAdapter mDataAdapter = new HazardAssessmentDataAdapter();
        mRecyclerViewData.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewData.setAdapter(mDataAdapter);
        mDataAdapter.setData(getDataA());
    }

    /**
     * Builds one model per mAngle entry, and its index becomes the level number. mResult, mDetail
     * and the drawable array are read at that same index, so they need at least as many entries as
     * mAngle.
     */
    private List<HazardAssessmentModel> getData() {
        List<HazardAssessmentModel> list = new ArrayList<>();
        TypedArray ta = getResources().obtainTypedArray(R.array.mef200_hazard_assessment_drawable);
        for (int i = 0; i < mAngle.length; i++) {
            HazardAssessmentModel model = new HazardAssessmentModel();
            model.setRange(mAngle[i]);
            model.setLevel(i);
            model.setName(mResult[i]);
            // getResourceId returns the fallback 0 when the entry at i is not a resource.
            model.setBackgroundRes(ta.getResourceId(i, 0));
            model.setDetail(mDetail[i]);
            list.add(model);
        }
        // The TypedArray is recycled only after the loop has read every id from it.
        ta.recycle();
        return list;
    }

    /**
     * mDataDetail is read by the index of mDataAngle, so it needs at least as many entries.
     */
    private List<TypeModel> getDataA() {
        List<TypeModel> list = new ArrayList<>();
        for (int i = 0; i < mDataAngle.length; i++) {
            TypeModel model = new TypeModel();
            model.setAngle(mDataAngle[i]);
            model.setDetail(mDataDetail[i]);
            list.add(model);
        }
        return list;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_hazard_assessment;
    }

    @Override
    public Object newP() {
        return null;
    }
}
