package com.brinetra.all.ui.english.start;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.ENAddDeviceLeftAdapter;
import com.brinetra.all.adapter.ENAddDeviceRightAdapter;
import com.brinetra.all.base.BaseTitleEnglishActivity;
import com.brinetra.all.model.ProductSceneResult;
import com.brinetra.all.present.english.start.ENAddDeviceP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * English add-device screen: product scenes on the right, the chosen scene's products on the left; a tap on
 * a product registers it, and the home pager then opens on the new device.
 */
public class ENAddDeviceActivity extends BaseTitleEnglishActivity<ENAddDeviceP> implements ENAddDeviceLeftAdapter.OnAddDevicesCallBack, ENAddDeviceRightAdapter.onAddDeviceRightCallBack {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    private ENAddDeviceLeftAdapter leftAdapter;
    private ENAddDeviceRightAdapter rightAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.en_add_device_title));
        leftAdapter = new ENAddDeviceLeftAdapter(this, this);
        rightAdapter = new ENAddDeviceRightAdapter(this);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(leftAdapter);
        rvRight.setAdapter(rightAdapter);
        getP().getProductScene();
    }

    public void getProductSuccess(List<ProductSceneResult.DataBean> data) {
        if (data == null) return;
        String config = getP().getConfig();
        List<String> models = TextUtils.isEmpty(config) ? null : Arrays.asList(config.split(","));
        for (ProductSceneResult.DataBean scene : data) {
            List<ProductSceneResult.DataBean.ProductListModel> shown = new ArrayList<>();
            if (scene.getProductList() != null) {
                for (ProductSceneResult.DataBean.ProductListModel p : scene.getProductList()) {
                    if (models == null || models.contains(p.getProductModel())) shown.add(p);
                }
            }
            scene.setProductList(shown);
        }
        rightAdapter.setData(data);
        if (data.size() > 0) onClickListener(0);
    }

    @Override
    public void onClickListener(int position) {
        List<ProductSceneResult.DataBean> scenes = rightAdapter.getData();
        for (int i = 0; i < scenes.size(); i++) scenes.get(i).setShow(i == position);
        rightAdapter.setData(scenes);
        leftAdapter.setData(scenes.get(position).getProductList());
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickLayoutListener(int position) {
        getP().verifySecurityCode(leftAdapter.getData().get(position).getProductModel());
    }

    public void addDevicesSuccess(int did) {
        HomePagerActivity.addNewDid = did;
        showTs(getString(R.string.en_add_device_success));
        finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_enadd_device;
    }

    @Override
    public ENAddDeviceP newP() {
        return new ENAddDeviceP();
    }
}
