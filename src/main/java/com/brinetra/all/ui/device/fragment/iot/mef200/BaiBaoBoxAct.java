/*
 * Shows up to five boxes returned by the presenter, each with an image, title and subtitle, over
 * an optional background image from the intent. initData sets the title, reads the MODEL and boxBg
 * extras, loads the background and asks BaiBaoBoxP for box data. resultSuccess stores the response
 * and fills the slots. Tapping a slot opens either a goods list screen or, for a single item, the
 * main screen's goods page, and reports the tap through the presenter.
 */
package com.brinetra.all.ui.device.fragment.iot.mef200;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.BaiBaoBoxRsp;
import com.brinetra.all.present.device.fragment.iot.mef200.BaiBaoBoxP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.BoxGoodsActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.view.SmartImageView;

import java.util.List;

public class BaiBaoBoxAct extends BaseTitleActivity<BaiBaoBoxP> {
    @BindViews({R.id.ivBg1, R.id.ivBg2, R.id.ivBg3, R.id.ivBg4, R.id.ivBg5})
    List<SmartImageView> boxIvs;
    @BindViews({R.id.tvName1, R.id.tvName2, R.id.tvName3, R.id.tvName4, R.id.tvName5})
    List<TextView> tvNmaes;
    @BindViews({R.id.tvRemarks1, R.id.tvRemarks2, R.id.tvRemarks3, R.id.tvRemarks4, R.id.tvRemarks5})
    List<TextView> tvRemarks;
    @BindViews({R.id.ivBtn1, R.id.ivBtn2, R.id.ivBtn3, R.id.ivBtn4, R.id.ivBtn5})
    List<ImageView> imgs;
    /**
     * Both are read from intent extras in initData; model is passed on to BoxGoodsActivity.
     */
    public String model = "";
    public String boxBg = "";
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    /**
     * Null until resultSuccess runs, and toListAct checks for that.
     */
    private BaiBaoBoxRsp baiBaoBoxRsp;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("除醛法宝箱");
        model = getIntent().getStringExtra("MODEL");
        boxBg = getIntent().getStringExtra("boxBg");
        loadBoxBg();

        getP().getBoxData();
    }

    @Override
    public BaiBaoBoxP newP() {
        return new BaiBaoBoxP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.act_baibaobox;
    }

    @Override
    @OnClick({R.id.ll_left, R.id.ivBtn1, R.id.ivBtn2, R.id.ivBtn3, R.id.ivBtn4, R.id.ivBtn5})
    public void onClick(View view) {
        // Maps each of the five buttons to its slot index, 0 to 4.
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ivBtn1:
                toListAct(0);
                break;
            case R.id.ivBtn2:
                toListAct(1);
                break;
            case R.id.ivBtn3:
                toListAct(2);
                break;
            case R.id.ivBtn4:
                toListAct(3);
                break;
            case R.id.ivBtn5:
                toListAct(4);
                break;
        }
    }

    private void toListAct(int i) {
        // Taps do nothing until resultSuccess has stored a response. Taps on slots beyond the
        // returned boxes do nothing.
        if (baiBaoBoxRsp == null || i >= baiBaoBoxRsp.getData().size()) return;
        BaiBaoBoxRsp.DataBean dataBean = baiBaoBoxRsp.getData().get(i);
        // More than one item opens the goods list for this box. startActivity returns before the
        // new screen is created, so filling Global.boxList later in this call still happens first.
        // The list is cleared first so only this box's goods remain.
        if (dataBean.getGoodsList().size() > 1) {
            Intent intent = new Intent(context, BoxGoodsActivity.class);
            intent.putExtra("boxId", dataBean.getBoxId());
            intent.putExtra("MODEL", model);
            startActivity(intent);
            List<BaiBaoBoxRsp.DataBean.GoodsListBean> goodsListBeans = dataBean.getGoodsList();
            Global.boxList.clear();
            Global.boxList.addAll(goodsListBeans);
            // Reports the box tap with an empty goods id.
            getP().clickBox(dataBean.getBoxId(), "");
        } else {
            // A single item: open it directly on the main screen's goods page
            Intent intent = new Intent();
            // This branch expects at least one item in the goods list.
            intent.putExtra("goodsId", dataBean.getGoodsList().get(0).getGoodsId());
            intent.setAction("com.brinetra.all.mef200.buy");
            sendBroadcast(intent);
            // These shared values are set before MainActivity.launch so the main screen finds
            // them; the item's goods id is also reported with the box tap.
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 2;
            ConfigUtil.MEF200_GOODS_ID = dataBean.getGoodsList().get(0).getGoodsId();
            MainActivity.launch(this);
            getP().clickBox(dataBean.getBoxId(), ConfigUtil.MEF200_GOODS_ID);
        }
    }


    public void resultSuccess(BaiBaoBoxRsp rsp) {
        baiBaoBoxRsp = rsp;
        // Caps the loop at five because only five slots are bound; each box image goes into the
        // matching button view in imgs.
        for (int i = 0; i < (rsp.getData().size() > 5 ? 5 : rsp.getData().size()); i++) {
            ImageUtil.loadImage(this, rsp.getData().get(i).getBoxImg(), R.drawable.default_image, R.drawable.default_image, imgs.get(i));
            tvNmaes.get(i).setText(rsp.getData().get(i).getTitle());
            tvRemarks.get(i).setText(rsp.getData().get(i).getSubtitle());
        }
    }

    public void loadBoxBg() {
        // An empty or null URL leaves the layout's own background in place.
        if (!TextUtils.isEmpty(boxBg)) {
            ImageUtil.loadImage(this, boxBg, R.drawable.default_image, R.drawable.default_image, ivBackground);
        }
    }
}
