/*
 * Shows the goods held in the shared Global.boxList in a two-column grid; that list must be filled
 * before this screen starts. Tapping an item reports the click to the presenter with the box id
 * and the goods id. It then broadcasts a buy action carrying the goods id and records state on the
 * application object and in ConfigUtil.MEF200_GOODS_ID. Finally it opens MainActivity. The adapter
 * and the click handler share one list reference, so a tapped position maps straight to a list
 * entry.
 */
package com.brinetra.all.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.BoxGoodsAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.BaiBaoBoxRsp;
import com.brinetra.all.present.device.BoxGoodsP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Global;

import java.util.List;

public class BoxGoodsActivity extends BaseTitleActivity<BoxGoodsP> {

    @BindView(R.id.rcy_fgoods)
    RecyclerView mRecyView;

    private BoxGoodsAdapter mAdapter;
    /**
     * Both fields are overwritten from the Intent in initData and become null if the extra is
     * missing; model is not read in this class.
     */
    private String boxId = "";
    public String model="";

    @Override
    protected int getContentResId() {
        return R.layout.act_box_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boxId = getIntent().getStringExtra("boxId");
        model=getIntent().getStringExtra("MODEL");
        initGoods(Global.boxList);

    }

    @Override
    public BoxGoodsP newP() {
        return new BoxGoodsP();
    }

    private void initGoods(final List<BaiBaoBoxRsp.DataBean.GoodsListBean> list){
        mAdapter = new BoxGoodsAdapter(this, list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BoxGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, which holds this same list, so
                // list.get(position) is the tapped item.
                getP().clickBox(boxId, list.get(position).getGoodsId());

                Intent intent = new Intent();
                intent.putExtra("goodsId", list.get(position).getGoodsId());
                intent.setAction("com.brinetra.all.mef200.buy");
                sendBroadcast(intent);
                // The application-wide values are set before MainActivity.launch, so they are
                // already in place when it starts.
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
                ConfigUtil.MEF200_GOODS_ID= list.get(position).getGoodsId();
                MainActivity.launch(BoxGoodsActivity.this);
            }
        });
    }
}
