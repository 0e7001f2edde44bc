/*
 * Shows the device's record labels as a built-in group plus, when any exist, a custom group, and
 * lets the user add short custom labels, delete custom ones and pick one. RecordLabelP answers
 * through getDataSuccess, addLabelSuccess and deleteLabelSuccess, and each answer leads to a fresh
 * list load. The right title button posts to mHandler, which switches between add mode and delete
 * mode. On back, a picked label is broadcast, so currGroupPos and currChildPos must stay valid
 * indices into the adapter data.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.RecordLabelAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.RecordLabelResult;
import com.brinetra.all.present.device.fragment.iot.mef200.RecordLabelP;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.LimitScrollEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录标签界面
 */

public class RecordLabelActivity extends BaseTitleActivity<RecordLabelP> implements RecordLabelAdapter.OnRecordLabelCallBack {
    @BindView(R.id.add)
    public TextView mAdd;

    @BindView(R.id.inputCustom)
    public LimitScrollEditText mInput;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private RecordLabelAdapter mAdapter;

    private int mProductDid = 0;

    private Dialog dialog;

    /**
     * True in add mode, where the input and add button work. False in delete mode, where
     * unselected custom labels show their delete control.
     */
    private boolean isEdit = true;

    /**
     * Set once a label is picked. After a reload it triggers remapSelection, and on back it
     * triggers the broadcast.
     */
    private boolean isSelect;
    private int currGroupPos = 0;
    private int currChildPos = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Group 1 exists only when getDataSuccess found custom labels. Each unselected
                // custom label gets show equal to isEdit before it flips: true on entering delete
                // mode, false on leaving it.
                if (mAdapter.getData().size() > 1) {//编辑状态
                    for (RecordLabelResult.DataBean dataBean : mAdapter.getData().get(1).getList()) {
                        if (dataBean.isSelect()) {//选中
                        } else {//未选
                            dataBean.setShow(isEdit);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                mInput.setText("");

                //是否是编辑模式
                if (isEdit) {
                    // Entering delete mode makes the input unfocusable, relabels the right button
                    // to sure and disables add. The else branch restores add mode.
                    isEdit = false;
                    mInput.setFocusable(false);
                    getRightTextView().setText(R.string.sure);
                    mAdd.setSelected(false);
                    mAdd.setEnabled(false);
                } else {
                    isEdit = true;
                    mInput.setFocusable(true);
                    mInput.setFocusableInTouchMode(true);
                    getRightTextView().setText(R.string.mef200_record_label_edit);
                    mAdd.setSelected(true);
                    mAdd.setEnabled(true);
                }
            }

        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.mef200_record_label_title);
        getRightTextView().setText(R.string.mef200_record_label_edit);
        getRightTextView().setTextColor(getResources().getColor(R.color.dark_color));
        mAdd.setOnClickListener(this);
        mProductDid = getIntent().getIntExtra("product_devices_did", 0);
        mAdapter = new RecordLabelAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdd.setSelected(true);
        // The first load passes false, so no delete controls show at start.
        getP().getRecordLabelList(mProductDid, false, SenHomeApplication.getSenHomeApplication().deviceMefType);
    }

    @Override
    public RecordLabelP newP() {
        return new RecordLabelP();
    }

    @Override
    public void onClick(View v) {
        if (v == getRightTextView()) {
            ActivityUtil.hindSoftInput(this);
            mHandler.sendEmptyMessage(1);
        }

        if (v == mAdd) {
            // Empty input is ignored without a message. More than 8 characters shows a toast and
            // sends nothing, so a 9-character label is rejected and an 8-character one reaches
            // addRecordLabel.
            if (TextUtils.isEmpty(mInput.getText()))
                return;
            if (mInput.getText().length() > 8) {
                ToastUtil.showShort(this, getResources().getString(R.string.mef200_record_label_length));
                return;
            }
            getP().addRecordLabel(mProductDid, mInput.getText(), SenHomeApplication.getSenHomeApplication().deviceMefType);
        }

        if (v == getLeftLL()) {
            onBackPressed();
            this.finish();
        }
    }

    /**
     * Splits the flat list by getIsDefault: 0 goes to the custom group and any other value to the
     * default group. getIsEnabled()==1 marks a label selected. The isEdit parameter, not the
     * field, decides whether unselected custom labels show delete. Group 0 is the default group
     * even when empty. Example: two defaults and one enabled custom give [default(2), custom(1)],
     * with the custom label selected and its delete hidden.
     */
    public void getDataSuccess(List<RecordLabelResult.DataBean> list, boolean isEdit) {
        List<RecordLabelResult.DataBean> labelResult = new ArrayList<>();
        List<RecordLabelResult.DataBean> defaultList = new ArrayList<>();
        List<RecordLabelResult.DataBean> customList = new ArrayList<>();
        for (RecordLabelResult.DataBean dataBean : list) {
            dataBean.setSelect(dataBean.getIsEnabled() == 1);
            //是否是用户自定义
            if (dataBean.getIsDefault() == 0) {
                dataBean.setShow(!dataBean.isSelect() && isEdit);
                customList.add(dataBean);
            } else {
                defaultList.add(dataBean);
            }
        }
        RecordLabelResult.DataBean defaultData = new RecordLabelResult.DataBean();
        defaultData.setIsDefault(1);
        defaultData.setList(defaultList);
        labelResult.add(defaultData);
        if (customList.size() > 0) {
            RecordLabelResult.DataBean customData = new RecordLabelResult.DataBean();
            customData.setIsDefault(0);
            customData.setList(customList);
            labelResult.add(customData);
        }
        // This must run before setData, because remapSelection reads the old position from the
        // adapter's current data.
        if (isSelect) {
            remapSelection(labelResult);
        }
        mAdapter.setData(labelResult);
    }

    /**
     * Reads the id at the old position, then takes the first label in the new groups whose id
     * matches as a string. Example: picked (1,2); after (1,0) is deleted, the id sits at (1,1). If
     * the id is gone, isSelect ends false and back sends nothing.
     */
    private void remapSelection(List<RecordLabelResult.DataBean> labelResult) {
        String selectedId = String.valueOf(mAdapter.getData().get(currGroupPos).getList().get(currChildPos).getId());
        isSelect = false;
        for (int g = 0; g < labelResult.size(); g++) {
            List<RecordLabelResult.DataBean> group = labelResult.get(g).getList();
            for (int c = 0; c < group.size(); c++) {
                if (String.valueOf(group.get(c).getId()).equals(selectedId)) {
                    currGroupPos = g;
                    currChildPos = c;
                    isSelect = true;
                    return;
                }
            }
        }
    }

    public void getDataFailure(String msg) {
    }

    /**
     * Reloads with false, so delete controls are hidden after an add.
     */
    public void addLabelSuccess() {
        mInput.setText("");
        //刷新列表
        getP().getRecordLabelList(mProductDid, false, SenHomeApplication.getSenHomeApplication().deviceMefType);
    }

    /**
     * Reloads with true, so unselected custom labels keep their delete control.
     */
    public void deleteLabelSuccess() {
        //刷新列表
        getP().getRecordLabelList(mProductDid, true, SenHomeApplication.getSenHomeApplication().deviceMefType);
    }

    //Item选中
    @Override
    public void onItemClickListener(int groupPos, int childPos) {
        // Clears select on every label in all groups, then marks the tapped one, so only one label
        // is selected. This overrides the selection loaded from getIsEnabled.
        isSelect = true;
        currGroupPos = groupPos;
        currChildPos = childPos;
        for (RecordLabelResult.DataBean dataBean : mAdapter.getData()) {
            for (RecordLabelResult.DataBean data : dataBean.getList()) {
                data.setSelect(false);
            }
        }
        mAdapter.getData().get(groupPos).getList().get(childPos).setSelect(true);
        mAdapter.notifyDataSetChanged();
    }

    //Item删除
    @Override
    public void onDeleteListener(int groupPos, int childPos) {
        // The dialog field is assigned before either button can fire, and both listeners dismiss
        // through it. The confirm button deletes whatever sits at groupPos and childPos when it is
        // tapped.
        dialog = DialogUtil.dialogMeF200Flow(this, null, "", getString(R.string.mef200_record_delete_msg),
                getString(R.string.sure), getString(R.string.cancel), getResources().getColor(R.color.color_da90e2), getResources().getColor(R.color.text_gray_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getP().deleteRecordLabel(mAdapter.getData().get(groupPos).getList().get(childPos).getId(), SenHomeApplication.getSenHomeApplication().deviceMefType);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed.
        if (isSelect) {
            updateLabel();
        }
    }

    /**
     * Receivers of this action get labelName and labelId from the entry at currGroupPos and
     * currChildPos.
     */
    private void updateLabel() {
        Intent intent = new Intent();
        intent.setAction("com.brinetra.custom.mef200.devices.update.label");
        intent.putExtra("labelName", mAdapter.getData().get(currGroupPos).getList().get(currChildPos).getLabelName());
        intent.putExtra("labelId", mAdapter.getData().get(currGroupPos).getList().get(currChildPos).getId());
        sendBroadcast(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_record_label;
    }
}
