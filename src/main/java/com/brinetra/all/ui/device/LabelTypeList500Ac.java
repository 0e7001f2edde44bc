/*
 * Runs a formaldehyde-removal calculator with four single-choice grids: room area, room type,
 * formaldehyde level and removal method. The four lists are filled with fixed entries before the
 * adapters get them. A tap in a grid selects that entry, clears the others and recolours the
 * calculate card. The card is blue only when every grid has a choice. Pressing it reads the
 * selected value from each list and sends all four to the presenter. The presenter's success
 * callback shows the result in a dialog whose button closes it.
 */
package com.brinetra.all.ui.device;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.LabelTypeListAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.LabelTypeEntity;
import com.brinetra.all.model.LabelTypeResult;
import com.brinetra.all.present.configureNet.LabelTypeList500P;
import com.brinetra.all.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 醛清除计算器
 */
public class LabelTypeList500Ac extends BaseTitleActivity<LabelTypeList500P> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.recyclerViewThree)
    RecyclerView recyclerViewThree;
    @BindView(R.id.recyclerViewForu)
    RecyclerView recyclerViewForu;
    /**
     * The card acts as the calculate button; pressButtomState sets its colour from the current
     * selections.
     */
    @BindView(R.id.cv_calculation)//计算
            CardView btCalculation;
    private LabelTypeListAdapter productAdapter, productAdapterTwo, productAdapterThree, productAdapterFour;
    private List<LabelTypeEntity> entityAcreageList = new ArrayList<>();//面积
    private List<LabelTypeEntity> entityTypeList = new ArrayList<>();//类型
    private List<LabelTypeEntity> entityAverageList = new ArrayList<>();//甲醛
    private List<LabelTypeEntity> entityModeList = new ArrayList<>();//模式（消除方式）

    /**
     * Holds the most recent result dialog.
     */
    private Dialog mDialog;

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText(R.string.aldehyde_removal_calculator);
        // The lists must be filled before initRecyclerView hands them to the adapters.
        initAddData();
        initRecyclerView();
        initCalculationOnClick();
    }

    @Override
    public LabelTypeList500P newP() {
        return new LabelTypeList500P();
    }

    private void initCalculationOnClick() {
        btCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCalculation();
            }
        });
    }

    private void requestCalculation() {

        // With any list empty there is nothing to select, so the calculation is skipped.
        if (entityAcreageList.size() <= 0) {
            return;
        }
        if (entityTypeList.size() <= 0) {
            return;
        }
        if (entityAverageList.size() <= 0) {
            return;
        }
        if (entityModeList.size() <= 0) {
            return;
        }
        //开始请求数据
        String acreage = "";//面积
        String type = "";//类型
        String average = "";//均值
        String mode = "";//消除方式

        // Each scan keeps the vaule of the flagged entry; the tap handlers keep at most one
        // flagged per list.
        for (LabelTypeEntity labelTypeEntity : entityAcreageList) {
            if (labelTypeEntity.selected) {
                acreage = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelTypeEntity : entityTypeList) {
            if (labelTypeEntity.selected) {
                type = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelTypeEntity : entityAverageList) {
            if (labelTypeEntity.selected) {
                average = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelTypeEntity : entityModeList) {
            if (labelTypeEntity.selected) {
                mode = labelTypeEntity.vaule;
            }
        }
        // If any group has no selection, the method returns without a message; the grey card is
        // the only cue.
        if (TextUtils.isEmpty(acreage)) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(average)) {
            return;
        }

        if (TextUtils.isEmpty(mode)) {
            return;
        }
        // The presenter gets the four selected values in the order area, type, level, method.
        getP().requsetCalculator(acreage, type, average, mode);
    }

    public void requsetSuccess(LabelTypeResult.DataBean dataBean) {
        // A null result shows no dialog.
        if (dataBean == null) {
            return;
        }
        // The listener reads the holder when it is clicked, and by then the holder already holds the
        // dialog returned here.
        final Dialog[] shown = new Dialog[1];
        // The dialog is kept both in mDialog and in the holder its close button reads.
        mDialog = shown[0] = DialogUtil.dialogShowCalculator(this, dataBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown[0].dismiss();
            }
        });
    }

    /***
     * 初始化recycler
     */
    private void initRecyclerView() {

        // Three entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapter = new LabelTypeListAdapter(this);
        recyclerView.setAdapter(productAdapter);
        productAdapter.setData(entityAcreageList);
        productAdapter.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity labelTypeEntity) {
                if (labelTypeEntity == null) {
                    return;
                }
                // Single choice: the tapped entry is flagged and all others are cleared; tapping
                // the flagged entry again leaves it flagged, so a choice can be changed but not
                // removed.
                for (int i = 0; i < entityAcreageList.size(); i++) {
                    if (labelTypeEntity.equals(entityAcreageList.get(i))) {
                        if (!entityAcreageList.get(i).selected) {
                            entityAcreageList.get(i).selected = true;
                        }
                    } else {
                        entityAcreageList.get(i).selected = false;
                    }
                }
                // The whole grid is redrawn because the old and new choices can both change.
                productAdapter.notifyDataSetChanged();

                // After every tap the card colour is recomputed from all four groups.
                pressButtomState();
            }
        });

        // Room-type grid, with the same single-choice handling as the area grid.
        recyclerViewTwo.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapterTwo = new LabelTypeListAdapter(this);
        recyclerViewTwo.setAdapter(productAdapterTwo);
        productAdapterTwo.setData(entityTypeList);
        productAdapterTwo.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity labelTypeEntity) {
                if (labelTypeEntity == null) {
                    return;
                }
                for (int i = 0; i < entityTypeList.size(); i++) {
                    if (labelTypeEntity.equals(entityTypeList.get(i))) {
                        if (!entityTypeList.get(i).selected) {
                            entityTypeList.get(i).selected = true;
                        }
                    } else {
                        entityTypeList.get(i).selected = false;
                    }
                }
                productAdapterTwo.notifyDataSetChanged();
                pressButtomState();
            }
        });

        // Formaldehyde-level grid, with the same single-choice handling.
        recyclerViewThree.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapterThree = new LabelTypeListAdapter(this);
        recyclerViewThree.setAdapter(productAdapterThree);
        productAdapterThree.setData(entityAverageList);
        productAdapterThree.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity labelTypeEntity) {
                if (labelTypeEntity == null) {
                    return;
                }
                for (int i = 0; i < entityAverageList.size(); i++) {
                    if (labelTypeEntity.equals(entityAverageList.get(i))) {
                        if (!entityAverageList.get(i).selected) {
                            entityAverageList.get(i).selected = true;
                        }
                    } else {
                        entityAverageList.get(i).selected = false;
                    }
                }
                productAdapterThree.notifyDataSetChanged();
                pressButtomState();
            }
        });

        // Removal-method grid, with the same single-choice handling.
        recyclerViewForu.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapterFour = new LabelTypeListAdapter(this);
        recyclerViewForu.setAdapter(productAdapterFour);
        productAdapterFour.setData(entityModeList);
        productAdapterFour.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity labelTypeEntity) {
                if (labelTypeEntity == null) {
                    return;
                }
                for (int i = 0; i < entityModeList.size(); i++) {
                    if (labelTypeEntity.equals(entityModeList.get(i))) {
                        if (!entityModeList.get(i).selected) {
                            entityModeList.get(i).selected = true;
                        }
                    } else {
                        entityModeList.get(i).selected = false;
                    }
                }
                productAdapterFour.notifyDataSetChanged();
                pressButtomState();
            }
        });
    }

    /***
     * 根据选择的位置，改变按钮状态
     */
    private void pressButtomState() {
        // Uses the same scan as requestCalculation, so the colour matches whether a press would
        // send a request.
        String acreage = "";//面积
        String type = "";//类型
        String average = "";//均值
        String mode = "";//消除方式

        for (LabelTypeEntity labelTypeEntity : entityAcreageList) {
            if (labelTypeEntity.selected) {
                acreage = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelTypeEntity : entityTypeList) {
            if (labelTypeEntity.selected) {
                type = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelTypeEntity : entityAverageList) {
            if (labelTypeEntity.selected) {
                average = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelTypeEntity : entityModeList) {
            if (labelTypeEntity.selected) {
                mode = labelTypeEntity.vaule;
            }
        }
        // Grey while any group lacks a choice; blue once all four have one.
        if (TextUtils.isEmpty(acreage)
                || TextUtils.isEmpty(type)
                || TextUtils.isEmpty(average)
                || TextUtils.isEmpty(mode)) {
            btCalculation.setCardBackgroundColor(getResources().getColor(R.color.gray_bababf));
        } else {
            btCalculation.setCardBackgroundColor(getResources().getColor(R.color.btn_blue));
        }
    }

    private void initAddData() {
        // Each list is cleared first so calling this again does not duplicate entries.
        entityAcreageList.clear();
        // Six area ranges, with the strings "1" to "6" as second arguments; all start unselected.
        entityAcreageList.add(new LabelTypeEntity("10-20", "1", false));
        entityAcreageList.add(new LabelTypeEntity("21-40", "2", false));
        entityAcreageList.add(new LabelTypeEntity("41-60", "3", false));
        entityAcreageList.add(new LabelTypeEntity("61-80", "4", false));
        entityAcreageList.add(new LabelTypeEntity("81-100", "5", false));
        entityAcreageList.add(new LabelTypeEntity("100-130", "6", false));

        entityTypeList.clear();
        // Five room types, second arguments "1" to "5".
        entityTypeList.add(new LabelTypeEntity("厨房", "1", false));
        entityTypeList.add(new LabelTypeEntity("卧室", "2", false));
        entityTypeList.add(new LabelTypeEntity("婴儿房", "3", false));
        entityTypeList.add(new LabelTypeEntity("客厅", "4", false));
        entityTypeList.add(new LabelTypeEntity("公告区域", "5", false));

        entityAverageList.clear();
        // Six formaldehyde level ranges, second arguments "1" to "6".
        entityAverageList.add(new LabelTypeEntity("0.2-0.3", "1", false));
        entityAverageList.add(new LabelTypeEntity("0.3-0.5", "2", false));
        entityAverageList.add(new LabelTypeEntity("0.5-0.7", "3", false));
        entityAverageList.add(new LabelTypeEntity("0.7-1.0", "4", false));
        entityAverageList.add(new LabelTypeEntity("1.0-1.5", "5", false));
        entityAverageList.add(new LabelTypeEntity("1.5-2.0", "6", false));

        entityModeList.clear();
        // Six removal methods, second arguments "1" to "6".
        entityModeList.add(new LabelTypeEntity("绿植", "1", false));
        entityModeList.add(new LabelTypeEntity("通风", "2", false));
        entityModeList.add(new LabelTypeEntity("活性炭", "3", false));
        entityModeList.add(new LabelTypeEntity("微生物酶", "4", false));
        entityModeList.add(new LabelTypeEntity("光触媒", "5", false));
        entityModeList.add(new LabelTypeEntity("特性光触媒", "6", false));

    }

    @Override
    protected int getContentResId() {
        return R.layout.label_type_layout;
    }
}
