/*
 * Shows four grids of preset choices, each allowing one selected entry, and turns the four picks
 * into a calculation request. initData fills the four lists, wires one adapter and one click
 * handler per grid, and hooks up the card button. Every item click rewrites the selected flags in
 * its own list, refreshes that grid and recolors the button through pressButtomState. Pressing the
 * button rereads the flags, and only when every list has a picked entry with a non-empty vaule
 * does it pass the four values and the application's deviceMefType to the presenter.
 * requsetSuccess shows a non-null result in a dialog, and the time between onResume and onStop is
 * recorded on each stop.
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
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.LabelTypeListAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.LabelTypeEntity;
import com.brinetra.all.model.LabelTypeResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.configureNet.LabelTypeListP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LabelTypeListAc extends BaseTitleActivity<LabelTypeListP> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.recyclerViewThree)
    RecyclerView recyclerViewThree;
    @BindView(R.id.recyclerViewForu)
    RecyclerView recyclerViewForu;
    @BindView(R.id.cv_calculation)
    CardView btCalculation;

    /**
     * Held so that the dialog's own button listener can dismiss it; it is replaced on every
     * non-null result.
     */
    private Dialog mDialog;
    /**
     * The activity owns the four option lists and hands them to the adapters; the click handlers,
     * requestCalculation and pressButtomState all work on these same entries through their
     * selected flags.
     */
    private List<LabelTypeEntity> entityAcreageList = new ArrayList<>();
    private List<LabelTypeEntity> entityTypeList = new ArrayList<>();
    private List<LabelTypeEntity> entityAverageList = new ArrayList<>();
    private List<LabelTypeEntity> entityModeList = new ArrayList<>();
    private LabelTypeListAdapter productAdapter;
    private LabelTypeListAdapter productAdapterTwo;
    private LabelTypeListAdapter productAdapterThree;
    private LabelTypeListAdapter productAdapterFour;
    /**
     * Set on each onResume and reported together with the stop time in onStop, so each visible
     * span is logged once.
     */
    private long startClicktime;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.aldehyde_removal_calculator);
        // The lists are filled before initRecyclerView runs, so every adapter receives populated
        // data from the start.
        initAddData();
        initRecyclerView();
        initCalculationOnClick();
        // Counts visits in the first stored MyData row. With no row yet, a new object is saved
        // after adding one to its initial pageNum; otherwise the existing count goes up by one and
        // is saved back.
        MyData first = DataSupport.findFirst(MyData.class);
        if (first == null) {
            MyData myData = new MyData();
            myData.pageNum = myData.pageNum + 1;
            myData.save();
        } else {
            first.pageNum = first.pageNum + 1;
            first.save();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.label_type_layout;
    }

    @Override
    public LabelTypeListP newP() {
        return new LabelTypeListP();
    }


    private void initCalculationOnClick() {
        btCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCalculation();
            }
        });
    }

    /**
     * Reads the vaule of the last selected entry in each list; because the click handlers keep at
     * most one entry selected per list, that is the single pick. A list with nothing picked leaves
     * its string empty, and the method then returns without feedback, even though the button can
     * still be pressed while grey.
     */
    private void requestCalculation() {
        String acreage = "";
        String type = "";
        String average = "";
        String mode = "";
        // The size check only guards against empty lists. After initAddData all four lists have
        // entries, so the real gate is the empty-string checks below.
        if (entityAcreageList.size() > 0 && entityTypeList.size() > 0 && entityAverageList.size() > 0 && entityModeList.size() > 0) {
            Iterator<LabelTypeEntity> iterator = entityAcreageList.iterator();
            while (iterator.hasNext()){
                LabelTypeEntity labelTypeEntity = iterator.next();
                if (labelTypeEntity.selected){
                    acreage = labelTypeEntity.vaule;
                }
            }
            Iterator<LabelTypeEntity> iteratorTwo = entityTypeList.iterator();
            while (iteratorTwo.hasNext()){
                LabelTypeEntity labelTypeEntity = iteratorTwo.next();
                if (labelTypeEntity.selected){
                    type = labelTypeEntity.vaule;
                }
            }
            for (LabelTypeEntity labelTypeEntity : entityAverageList) {
                if (labelTypeEntity.selected){
                    average = labelTypeEntity.vaule;
                }
            }
            for (LabelTypeEntity labelTypeEntity : entityModeList) {
                if (labelTypeEntity.selected){
                    mode = labelTypeEntity.vaule;
                }
            }
            if (TextUtils.isEmpty(acreage)){
                return;
            }
            if (TextUtils.isEmpty(type)){
                return;
            }
            if (TextUtils.isEmpty(average)){
                return;
            }
            if (TextUtils.isEmpty(mode)){
                return;
            }

            // Example: picking 21-40, the second room type, 0.5-0.7 and the first mode sends the
            // vaule of each of those four entries together with the current deviceMefType.
            getP().requsetCalculator(acreage,type,average,mode,SenHomeApplication.getSenHomeApplication().deviceMefType);
        }
    }


    /**
     * Ignores a null result. Otherwise it builds the result dialog and keeps it in mDialog, whose
     * close listener dismisses the stored dialog.
     */
    public void requsetSuccess(LabelTypeResult.DataBean dataBean){
        if (dataBean == null){
            return;
        }
        mDialog = DialogUtil.dialogShowCalculator(this,dataBean, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }


    /**
     * Sets up the four grids the same way, with three columns each. Six options fill two full
     * rows, and the five room types leave a second row of two. Each handler touches only its own
     * list and adapter.
     */
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        productAdapter = new LabelTypeListAdapter(this);
        recyclerView.setAdapter(productAdapter);
        productAdapter.setData(entityAcreageList);
        productAdapter.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity entity) {
                if (entity == null){
                    return;
                }
                // Selects the clicked entry and clears all others, matching them with equals.
                // Clicking an already selected entry leaves it selected, so a pick can be changed
                // but not removed. Example: tapping the third of six ranges sets index 2 true and
                // indexes 0, 1, 3, 4 and 5 false.
                for (int i = 0; i < entityAcreageList.size(); i++){
                    if (entity.equals(entityAcreageList.get(i))){
                        if (!entityAcreageList.get(i).selected){
                            entityAcreageList.get(i).selected = true;
                        }
                    }else {
                        entityAcreageList.get(i).selected = false;
                    }
                }
                // The whole grid is refreshed because up to two items change: the new pick and the
                // old one. The button color is then recomputed from all four lists.
                productAdapter.notifyDataSetChanged();
                pressButtomState();
            }
        });
        recyclerViewTwo.setLayoutManager(new GridLayoutManager(this,3));
        productAdapterTwo = new LabelTypeListAdapter(this);
        recyclerViewTwo.setAdapter(productAdapterTwo);
        productAdapterTwo.setData(entityTypeList);
        productAdapterTwo.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity entity) {
                if (entity == null){
                    return;
                }
                for (int i = 0; i < entityTypeList.size(); i++){
                    if (entity.equals(entityTypeList.get(i))){
                        if (!entityTypeList.get(i).selected){
                            entityTypeList.get(i).selected = true;
                        }
                    }else {
                        entityTypeList.get(i).selected = false;
                    }
                }
                productAdapterTwo.notifyDataSetChanged();
                pressButtomState();
            }
        });
        recyclerViewThree.setLayoutManager(new GridLayoutManager(this,3));
        productAdapterThree = new LabelTypeListAdapter(this);
        recyclerViewThree.setAdapter(productAdapterThree);
        productAdapterThree.setData(entityAverageList);
        productAdapterThree.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity entity) {
                if (entity == null){
                    return;
                }
                for (int i = 0; i < entityAverageList.size(); i++){
                    if (entity.equals(entityAverageList.get(i))){
                        if (!entityAverageList.get(i).selected){
                            entityAverageList.get(i).selected = true;
                        }
                    }else {
                        entityAverageList.get(i).selected = false;
                    }
                }
                productAdapterThree.notifyDataSetChanged();
                pressButtomState();
            }
        });
        recyclerViewForu.setLayoutManager(new GridLayoutManager(this,3));
        productAdapterFour = new LabelTypeListAdapter(this);
        recyclerViewForu.setAdapter(productAdapterFour);
        productAdapterFour.setData(entityModeList);
        productAdapterFour.setOnClickItem(new LabelTypeListAdapter.OnClickItem() {
            @Override
            public void onClick(LabelTypeEntity entity) {
                if (entity == null){
                    return;
                }
                for (int i = 0; i < entityModeList.size(); i++){
                    if (entity.equals(entityModeList.get(i))){
                        if (!entityModeList.get(i).selected){
                            entityModeList.get(i).selected = true;
                        }
                    }else {
                        entityModeList.get(i).selected = false;
                    }
                }
                productAdapterFour.notifyDataSetChanged();
                pressButtomState();
            }
        });
    }

    /**
     * 计算按钮状态
     */
    private void pressButtomState(){
        // Applies the same rule as requestCalculation. The card turns btn_blue only when every
        // list has a selected entry with a non-empty vaule, and gray_bababf otherwise, so the
        // color shows whether a press will send a request.
        String acreage = "";
        String type = "";
        String average = "";
        String mode = "";

        for (LabelTypeEntity labelTypeEntity : entityAcreageList) {
            if (labelTypeEntity.selected) {
                acreage = labelTypeEntity.vaule;
            }
        }

        for (LabelTypeEntity labelType : entityTypeList) {
            if (labelType.selected) {
                type = labelType.vaule;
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

        if (TextUtils.isEmpty(acreage)||TextUtils.isEmpty(type)||TextUtils.isEmpty(average)||TextUtils.isEmpty(mode)){
            btCalculation.setCardBackgroundColor(getResources().getColor(R.color.gray_bababf));
        }else {
            btCalculation.setCardBackgroundColor(getResources().getColor(R.color.btn_blue));
        }

    }

    /**
     * Clears each list before adding, so repeated calls do not duplicate entries. The six, five,
     * six and six entries are each built with false as the last argument, and the grids show them
     * in this order.
     */
    private void initAddData(){
        entityAcreageList.clear();
        entityAcreageList.add(new LabelTypeEntity("10-20","1",false));
        entityAcreageList.add(new LabelTypeEntity("21-40","2",false));
        entityAcreageList.add(new LabelTypeEntity("41-60","3",false));
        entityAcreageList.add(new LabelTypeEntity("61-80","4",false));
        entityAcreageList.add(new LabelTypeEntity("81-100","5",false));
        entityAcreageList.add(new LabelTypeEntity("100-130","6",false));
        entityTypeList.clear();
        entityTypeList.add(new LabelTypeEntity("厨房","1",false));
        entityTypeList.add(new LabelTypeEntity("卧室","2",false));
        entityTypeList.add(new LabelTypeEntity("婴儿房","3",false));
        entityTypeList.add(new LabelTypeEntity("客厅","4",false));
        entityTypeList.add(new LabelTypeEntity("公告区域","5",false));
        entityAverageList.clear();
        entityAverageList.add(new LabelTypeEntity("0.2-0.3","1",false));
        entityAverageList.add(new LabelTypeEntity("0.3-0.5","2",false));
        entityAverageList.add(new LabelTypeEntity("0.5-0.7","3",false));
        entityAverageList.add(new LabelTypeEntity("0.7-1.0","4",false));
        entityAverageList.add(new LabelTypeEntity("1.0-1.5","5",false));
        entityAverageList.add(new LabelTypeEntity("1.5-2.0","6",false));
        entityModeList.clear();
        entityModeList.add(new LabelTypeEntity("绿植","1",false));
        entityModeList.add(new LabelTypeEntity("通风","2",false));
        entityModeList.add(new LabelTypeEntity("活性炭","3",false));
        entityModeList.add(new LabelTypeEntity("微生物酶","4",false));
        entityModeList.add(new LabelTypeEntity("光触媒","5",false));
        entityModeList.add(new LabelTypeEntity("特性光触媒","6",false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so the span sent in onStop covers only the latest visible period;
        // a resume at t and a stop at t plus 30000 ms reports those two timestamps.
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop and sends the fixed page key with the start time and the current
        // time.
        MailPoint.savePageData(1, "Page_Controll_Calculator", "", Global.MEF200_SELECT, startClicktime, System.currentTimeMillis());
    }
}
