package com.brinetra.all.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.NotifyMsgEvent;
import com.brinetra.all.bus.SlideEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.MySelfNoReadMsgResult;
import com.brinetra.all.model.NoReadCountResult;
import com.brinetra.all.present.my.NoticeP;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.litepal.crud.DataSupport;

public class NoticeActivity extends BaseTitleActivity<NoticeP> {
    @BindView(R.id.tv_num_system)
    public ImageView tvNumSystem;
    @BindView(R.id.tv_num_share)
    public ImageView tvNumShare;
    @BindView(R.id.tv_num_contact)
    public ImageView tvNumContact;
    @BindView(R.id.tv_num_device)
    public ImageView mNumDevice;
    @BindView(R.id.tv_message_share)
    TextView mShareMessage;
    @BindView(R.id.tv_message_contact)
    TextView mContactMessage;
    @BindView(R.id.tv_message_device)
    TextView mDeviceMessage;
    @BindView(R.id.tv_message_system)
    TextView mSystemMsgContent;

    private Disposable disposable;

    private long startClickTime;


    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText("消息中心");
        getRightTextView().setText("消息设置");
        registerEvent();

        MyData myData = DataSupport.findFirst(MyData.class);

        if (myData == null) {
            myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            myData.pageNum++;
            myData.save();
        }

    }

    /**
     * @description 更新消息列表
     */
    private void registerEvent() {
        disposable = BusProvider.getBus().toFlowable(NotifyMsgEvent.class)
                .subscribe(new Consumer<NotifyMsgEvent>() {
                    @Override
                    public void accept(NotifyMsgEvent event) throws Exception {
                        if (event.isRefresh()) {
                            getP().getMySelfNoReadMsg();

                        }
                    }
                });
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice;
    }


    @Override
    protected void onResume() {
        super.onResume();
        tvNumSystem.setVisibility(View.INVISIBLE);
        tvNumShare.setVisibility(View.INVISIBLE);
        tvNumContact.setVisibility(View.INVISIBLE);
        getP().getMySelfNoReadMsg();
        startClickTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_MessageCenter", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribeRxBus(disposable);
    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        NoticeSetingActivity.launch(context);
    }

    public void showReadPoint(MySelfNoReadMsgResult.DataBean dataBean) {
        mSystemMsgContent.setText(R.string.no_read_message);
        mShareMessage.setText(R.string.no_read_message);
        mContactMessage.setText(R.string.no_read_message);
        mDeviceMessage.setText(R.string.no_read_message);

        if (dataBean != null) {
            if (dataBean.getContactMsg() != null) {
                tvNumContact.setVisibility(View.VISIBLE);
                mContactMessage.setText(dataBean.getContactMsg().getMessage_note());

            } else {
                tvNumContact.setVisibility(View.GONE);
            }

            if (dataBean.getDeviceMsg() != null) {
                mNumDevice.setVisibility(View.VISIBLE);
                mDeviceMessage.setText(dataBean.getDeviceMsg().getContent());
            } else {
                mNumDevice.setVisibility(View.GONE);
            }


            if (dataBean.getShareMsg() != null) {
                tvNumShare.setVisibility(View.VISIBLE);
                mShareMessage.setText(dataBean.getShareMsg().getMessage_note());
            } else {
                tvNumShare.setVisibility(View.GONE);
            }


            if (dataBean.getSysMsg() != null) {
                tvNumSystem.setVisibility(View.VISIBLE);

                mSystemMsgContent.setText(dataBean.getSysMsg().getContent());
            } else {
                tvNumSystem.setVisibility(View.GONE);

            }
        } else {
            tvNumContact.setVisibility(View.GONE);
            mNumDevice.setVisibility(View.GONE);
            tvNumShare.setVisibility(View.GONE);
            tvNumSystem.setVisibility(View.GONE);

        }

    }


    @Override
    public NoticeP newP() {
        return new NoticeP();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BusProvider.getBus().post(new SlideEvent(true, false));
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NoticeActivity.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick({R.id.ll_contact, R.id.ll_system, R.id.ll_share, R.id.ll_device})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            //系统消息
            case R.id.ll_system:
                MailPoint.savePageData(2, "Btn_SystemMsg", "", "My", System.currentTimeMillis(), 0L);
                NoticeSystemActivity.launch(context, NoticeSystemActivity.TYPE_SYSTEM);
                break;
            case R.id.ll_share:
                MailPoint.savePageData(2, "Btn_DeviceShareMsg", "", "My", System.currentTimeMillis(), 0L);
                NoticeShareActivity.launch(context);
                break;
            case R.id.ll_contact:
                MailPoint.savePageData(2, "Btn_ContactMsg", "", "My", System.currentTimeMillis(), 0L);

                NoticeContactActivity.launch(context);
                break;
            case R.id.ll_device:
                MailPoint.savePageData(2, "Btn_DeviceMsg", "", "My", System.currentTimeMillis(), 0L);
                NoticeDeviceActivity.launch(context);
                break;
        }
    }

    /**
     * 根据请求回来的未读消息数量显示或隐藏小红点
     */
    public void showRedPoint(List<NoReadCountResult.DataBean> dataBeans) {
        int share = 0;
        for (NoReadCountResult.DataBean dataBean : dataBeans) {
            if (dataBean.getType() == 1) {
                mContactMessage.setText(dataBean.getMessageX());
                if (dataBean.getCount() > 0) {
                    tvNumContact.setVisibility(View.VISIBLE);
                } else {
                    tvNumContact.setVisibility(View.INVISIBLE);
                }
            } else if (dataBean.getType() == 2) {
                if (dataBean.getCount() > 0) {
                    share += dataBean.getCount();
                    mShareMessage.setText(dataBean.getMessageX());
                }
            } else if (dataBean.getType() == 5) {
                if (dataBean.getCount() > 0) {
                    share += dataBean.getCount();
                    mShareMessage.setText(dataBean.getMessageX());
                }
            }
        }
        if (share > 0) {
            tvNumShare.setVisibility(View.VISIBLE);
        } else {
            tvNumShare.setVisibility(View.INVISIBLE);
        }

    }

    public void setSystemMsgNoRead(int count,String msg) {
        if (count > 0) {
            tvNumSystem.setVisibility(View.VISIBLE);
            if (!Kits.Empty.check(msg)) {
                mSystemMsgContent.setText(msg);
            }
        } else {
            tvNumSystem.setVisibility(View.INVISIBLE);

        }
    }

    public void setDeviceMsgNoRead(int count,String msg) {
        if (count > 0) {
            mNumDevice.setVisibility(View.VISIBLE);
            if (!Kits.Empty.check(msg)) {
                mDeviceMessage.setText(msg);
            }
        } else {
            mNumDevice.setVisibility(View.INVISIBLE);
        }
    }

}
