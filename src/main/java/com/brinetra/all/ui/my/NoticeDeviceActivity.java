/*
 * Shows a paged list of device-sharing messages, with pull-to-refresh, load-more, a type filter
 * popup, read-all and delete. initData first shows the list cached under "system_devices_share",
 * then requests the type list and page 1 for the current type. The public setters take the results
 * back in. mCurrentPage decides whether incoming data replaces the list (page 1) or is appended to
 * it, and mMsgBeanList is kept in step with the adapter. isClick records that read or delete state
 * changed, so that leaving with back posts a NotifyMsgEvent.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NoticeDeviceAdapter;
import com.brinetra.all.adapter.SystemMsgTypeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.bus.NotifyMsgEvent;
import com.brinetra.all.model.MsgBean;
import com.brinetra.all.model.MsgTypeBean;
import com.brinetra.all.model.SystemMsgListResult;
import com.brinetra.all.model.SystemMsgTypeResult;
import com.brinetra.all.present.my.NoticeDeviceP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc 消息中心-设备分享列表
 */
public class NoticeDeviceActivity extends BaseTitleActivity<NoticeDeviceP> {

    private static final String TAG = "NoticeDeviceActivity";
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    NoticeDeviceAdapter adapter;

    @BindView(R.id.springView)
    public SmartRefreshLayout springView;

    @BindView(R.id.msg_type)
    TextView mMsgType;

    private List<MsgBean> mMsgBeanList;

    /**
     * Total page count, stored through setPages. While it is 0, onLoadmoreData sends no request.
     */
    private int mPages;
    /**
     * Page 1 means the next result replaces the list; a higher page means it is appended.
     */
    private int mCurrentPage = 1;
    /**
     * "all" matches the type of the entry that initMsgTypeData puts at index 0.
     */
    private String mCurrentType = "all";
    private List<MsgTypeBean> mMsgTypeBeans;
    private SystemMsgTypeAdapter mMsgTypeAdapter;

    private PopupWindow mTypeSelectPopup;

    private RecyclerView mMsgTypeListView;
    /**
     * Index into mMsgTypeBeans, counting the "all" entry at 0; it sets which popup row is
     * highlighted.
     */
    private int mCurrentMsgTypePosition = 0;

    /**
     * Set in onResume and paired with the time in onStop to report how long the page was shown.
     */
    private long startClickTime;

    /**
     * Cleared on the first tap of the right title text, so later taps send no further readAll
     * request while it stays false.
     */
    public boolean isClickReadAll = true;
    /**
     * Set by read-all, by delete and by opening an unread message; onBackPressed then posts
     * NotifyMsgEvent(true).
     */
    public boolean isClick;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.device_message_title);
        getRightTextView().setText("一键已读");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isClickReadAll){
                    isClick = true;
                    isClickReadAll = false;
                    getP().readAll();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NoticeDeviceAdapter(context);

        adapter.setDeleteOnClickListener(new NoticeDeviceAdapter.DeleteOnClickListener() {
            @Override
            public void onClickDelete(final MsgBean msgBean) {
                if (msgBean != null){
                    // The delete request is sent only when the dialog is confirmed; onSure passes
                    // both the id and the bean so that the success callback can drop the bean.
                    DialogUtil.showDefaultDialog(context,getString(R.string.en_home_pager_delete_message),getString(R.string.default_ok),getString(R.string.default_cancel),8, 2,true, -1, -1,new DialogUtil.OnDefaultDialogListener() {
                        @Override
                        public void onSure() {
                            isClick = true;
                            getP().deleteDeviceMsg(msgBean.getId(),msgBean);
                        }
                    });
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // springView 下拉刷新、加载更多
        springView.setRefreshHeader(new ClassicsHeader(this));
        springView.setRefreshFooter(new ClassicsFooter(this));

        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                NoticeDeviceActivity.this.onRefreshData();
                // The header closes after 1000 ms whatever happens to the request.
                refreshlayout.finishRefresh(1000);
            }
        });

        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                NoticeDeviceActivity.this.onLoadmoreData();
                // The footer likewise closes after 1000 ms, even when onLoadmoreData sent nothing
                // because the last page was reached.
                refreshlayout.finishLoadmore(1000);
            }
        });

        // Load-more fires by itself when the list is scrolled to the end.
        springView.setEnableAutoLoadmore(true);

        setListener();

        mMsgType.setText(R.string.system_message_all);

        mMsgBeanList = new ArrayList<>();

        // The cached list is shown before the network reply arrives. mCurrentPage is still 1 at
        // this point, so the cache replaces mMsgBeanList.
        List<MsgBean> msgBeanList = SharedPref.getInstance(context).getPreferences("system_devices_share", new ArrayList<MsgBean>());
        if (msgBeanList != null && mCurrentPage == 1) {
            mMsgBeanList.clear();
            mMsgBeanList.addAll(msgBeanList);
            if (mMsgBeanList != null && mMsgBeanList.size() > 0) {
                adapter.setData(mMsgBeanList);
            }
        }
        getP().getDeviceMsgType();
        getP().getDeviceMsg(mCurrentType, mCurrentPage);
    }

    public void deleteDeviceMsgSuccess(String message,MsgBean msgBean){
        showTs(message);
        // Removes the entries that equals() matches against msgBean, then pushes the whole list
        // back into the adapter.
        for (int i = 0; i < mMsgBeanList.size(); i++) {
            if (mMsgBeanList.get(i).equals(msgBean)){
                mMsgBeanList.remove(i);
            }
        }
        if (adapter != null){
            adapter.setData(mMsgBeanList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the visit from the last onResume to this stop.
        MailPoint.savePageData(1,"Page_DeviceShareMsg","","My",startClickTime,System.currentTimeMillis());
    }

    @Override
    public void onBackPressed() {
        if (isClick){
            // The event is posted only on the back key, and only if something was read or deleted.
            BusProvider.getBus().post(new NotifyMsgEvent(true));
        }
        super.onBackPressed();
    }

    /**
     * 跳转到一下界面
     */
    private void setListener() {
        adapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                // position indexes the adapter data, and refreshNoticeSystemAdapter uses the same
                // position in mMsgBeanList, so both lists must stay in the same order.
                MsgBean msgBean = adapter.getDataSource().get(position);
                // Set when the message just opened was unread (0); an earlier true is kept.
                if (msgBean.getIsRead() == 0) {
                    isClick = true;
                }
                // The creation time goes from milliseconds to seconds. msg_type 2 makes the detail
                // screen call readIotMessage.
                Router.newIntent(NoticeDeviceActivity.this)
                        .to(NoticeDetailSystemActivity.class)
                        .putString("title", msgBean.getTitle())
                        .putString("content", msgBean.getContent())
                        .putInt("timestamp", (int) (msgBean.getCreatedDate()/1000))
                        .putInt("msg_id", msgBean.getId())
                        .putInt("msg_type",2)
                        .launch();
                refreshNoticeSystemAdapter(position);
            }
        });
    }

    /**
     * - 点击进行刷新
     */
    private void refreshNoticeSystemAdapter(int position) {
        // The item is marked read locally right away; the read request itself is sent by the
        // detail screen.
        mMsgBeanList.get(position).setIsRead(1);
        adapter.setData(mMsgBeanList);
    }


    @Override
    public NoticeDeviceP newP() {
        return new NoticeDeviceP();
    }


    @OnClick(R.id.msg_type)
    public void onSelectMsgType() {
        // The popup is rebuilt on every tap so that it reflects the current type list and
        // selection. If no types have arrived yet, nothing is shown.
        initSelectPopup();
        if (null != mTypeSelectPopup && !mTypeSelectPopup.isShowing()) {
            mTypeSelectPopup.showAsDropDown(mMsgType);
        }
    }

    /**
     * Lanuch
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NoticeDeviceActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice_system;
    }

    public void setPages(int pages) {
        mPages = pages;
    }

    /**
     * Converts server items into MsgBean and applies the same replace-or-append rule as
     * setDeviceMsgData, but does not write the cache.
     */
    public void setData(List<SystemMsgListResult.SystemMsg.SystemMsgList> systemMsgLists) {
        List<MsgBean> msgBeanList = new ArrayList<>();
        for (SystemMsgListResult.SystemMsg.SystemMsgList item : systemMsgLists) {
            MsgBean msgBean = new MsgBean();
            msgBean.setId(item.getId());
            msgBean.setMsgType(item.getTitle());
            msgBean.setTitle(item.getMessageTypeEntity().getMsgTypeName());
            msgBean.setContent(item.getContent());
            msgBean.setCreatedDate(item.getCreatedDate());
            msgBean.setIsRead(item.getIsRead());
            msgBeanList.add(msgBean);
        }
        // On page 1 both mMsgBeanList and the adapter are replaced; later pages are appended to
        // both, which keeps positions aligned.
        if (mCurrentPage == 1) {
            mMsgBeanList.clear();
            mMsgBeanList.addAll(msgBeanList);
            adapter.setData(msgBeanList);
        } else {
            mMsgBeanList.addAll(msgBeanList);
            adapter.addData(msgBeanList);
        }
    }

    public void setDeviceMsgData(List<MsgBean> msgBeanList){
        // Each received page overwrites the cache, so the cache holds the most recently received
        // page, which is not always page 1.
        SharedPref.getInstance(context).setPreferences("system_devices_share", msgBeanList);
        if (mCurrentPage == 1) {
            mMsgBeanList.clear();
            mMsgBeanList.addAll(msgBeanList);
            adapter.setData(msgBeanList);
        } else {
            mMsgBeanList.addAll(msgBeanList);
            adapter.addData(msgBeanList);
        }
    }

    public void cleanData() {
        adapter.clearData();
    }

    public void onRefreshData() {
        mCurrentPage = 1;
        getP().getDeviceMsg(mCurrentType, mCurrentPage);
    }

    public void onLoadmoreData() {
        // Example: with mPages 3 and mCurrentPage 3, the page becomes 4, which is past 3, so it is
        // set back to 3 and no request is sent.
        mCurrentPage = mCurrentPage + 1;
        if (mCurrentPage <= mPages) {
            getP().getDeviceMsg(mCurrentType, mCurrentPage);
        } else {
            mCurrentPage = mCurrentPage - 1;
        }
    }

    public void setSystemMsgTypeList(List<SystemMsgTypeResult.SystemMsgType> list) {
        // The type list is created lazily and then rebuilt. After initMsgTypeData adds "all", it
        // holds one more entry than the server sent.
        if (mMsgTypeBeans == null) {
            mMsgTypeBeans = new ArrayList<>();
        }
        mMsgTypeBeans.clear();
        for (SystemMsgTypeResult.SystemMsgType msgType : list) {
            MsgTypeBean msgTypeBean = new MsgTypeBean();
            msgTypeBean.setMsgType(msgType.getMsgType());
            msgTypeBean.setMsgName(msgType.getMsgTypeName());
            mMsgTypeBeans.add(msgTypeBean);
        }
        initMsgTypeData();
    }

    public void setDeviceMsgTypeList(List<MsgTypeBean> msgTypeBeanList) {
        if (mMsgTypeBeans == null) {
            mMsgTypeBeans = new ArrayList<>();
        }
        mMsgTypeBeans.clear();
        // Same rebuild as setSystemMsgTypeList, but the beans are used as given; "all" is again
        // added at index 0.
        mMsgTypeBeans.addAll(msgTypeBeanList);
        initMsgTypeData();
    }

    /**
     * 初始化类型选择菜单
     */
    private void initSelectPopup() {
        // With no types there is nothing to pick, so no popup is built and onSelectMsgType shows
        // nothing.
        if (Kits.Empty.check(mMsgTypeBeans)) {
            return;
        }
        View rangView = LayoutInflater.from(context).inflate(R.layout.layout_select_system_msg_type, null);
        mMsgTypeListView = rangView.findViewById(R.id.msg_type_list);
        mMsgTypeListView.setLayoutManager(new LinearLayoutManager(context));
        mMsgTypeAdapter = new SystemMsgTypeAdapter(context);
        mMsgTypeAdapter.setData(mMsgTypeBeans);
        // Clears any earlier selection flags before highlighting the stored position.
        mMsgTypeAdapter.resetIsSelect();
        mMsgTypeAdapter.setSelect(mCurrentMsgTypePosition);
        mMsgTypeListView.setAdapter(mMsgTypeAdapter);
        mMsgTypeAdapter.setRecItemClick(new RecyclerItemCallback<MsgTypeBean, SystemMsgTypeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MsgTypeBean model, int tag, SystemMsgTypeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Picking a type resets to page 1, so the reply replaces the list instead of being
                // appended.
                mCurrentMsgTypePosition = position;
                mTypeSelectPopup.dismiss();
                mMsgType.setText(model.getMsgName());
                mCurrentPage = 1;
                mCurrentType = model.getMsgType();
                getP().getDeviceMsg(mCurrentType, mCurrentPage);
            }
        });

        // The popup is as wide as the type label and focusable, so together with outside-touchable
        // a tap outside it closes it.
        mTypeSelectPopup = new PopupWindow(rangView, mMsgType.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mTypeSelectPopup.setFocusable(true);
        mTypeSelectPopup.setOutsideTouchable(true);
        mTypeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTypeSelectPopup.dismiss();
            }
        });
    }

    /**
     * 初始化类型数据
     */
    private void initMsgTypeData() {
        // The lists are cleared before this call, so exactly one "all" entry sits at index 0 and
        // mCurrentMsgTypePosition 0 selects it.
        MsgTypeBean typeAll = new MsgTypeBean();
        typeAll.setMsgType("all");
        typeAll.setMsgName(getString(R.string.system_message_all));
        mMsgTypeBeans.add(0, typeAll);
    }
}
