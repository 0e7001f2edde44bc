/*
 * Shows recommended goods from the shared Global.list in a two-column grid. Tapping an item
 * broadcasts its goodsId with a fixed action. It then stores the selection and tab values on the
 * application object and in ConfigUtil.MEF200_GOODS_ID, and opens MainActivity. The back view only
 * closes the screen, and newP supplies no presenter.
 */
package com.brinetra.all.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.GoodsAdapter;
import com.brinetra.all.base.BaseActivity;
import com.brinetra.all.model.PageGoods;
import com.brinetra.all.present.device.DeviceIotP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Global;

import java.util.List;

public class GoodsRecommdDetailsActivity extends BaseActivity<DeviceIotP> {

    @BindView(R.id.rcy_fgoods)
    RecyclerView mRecyView;
    @BindView(R.id.back)
    TextView mBack;
    private GoodsAdapter mGoodsAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is read once here. Clicked items are cast to PageGoods, so every entry must be
        // a PageGoods.
        List list = Global.list;
        mGoodsAdapter = new GoodsAdapter(this,list);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyView.setLayoutManager(manager);
        mRecyView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                // The broadcast reads the goodsId field, while ConfigUtil below reads
                // getGoodsId().
                intent.putExtra("goodsId", ((PageGoods) list.get(position)).goodsId);
                intent.setAction("com.brinetra.all.mef200.buy");
                sendBroadcast(intent);
                // Both values are set to 2 before MainActivity.launch, so they already hold 2 when
                // MainActivity starts.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition=2;
                SenHomeApplication.getSenHomeApplication().goodsUrlType=2;
                ConfigUtil.MEF200_GOODS_ID=((PageGoods) list.get(position)).getGoodsId();
                MainActivity.launch(GoodsRecommdDetailsActivity.this);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommdgoods;
    }

    @Override
    public DeviceIotP newP() {
        return null;
    }

}
