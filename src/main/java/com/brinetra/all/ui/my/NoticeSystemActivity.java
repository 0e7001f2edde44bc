/*
 * Shows a paged list of either system or device messages, chosen by the "type" intent extra.
 * initData requests the type list and page 1 through the presenter. The presenter answers through
 * setPages, setData or setDeviceMsgData, and setSystemMsgTypeList or setDeviceMsgTypeList.
 * mCurrentPage and mCurrentType are shared by pull-to-refresh, load-more and the type popup, and
 * each request uses both. mMsgBeanList mirrors the rows shown so a tapped row can be marked read,
 * and an unread tap posts NotifyMsgEvent when leaving. For system messages, a list cached in
 * shared preferences is shown before the server reply.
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
import com.brinetra.all.adapter.NoticeSystemAdapter;
import com.brinetra.all.adapter.SystemMsgTypeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.bus.NotifyMsgEvent;
import com.brinetra.all.model.MsgBean;
import com.brinetra.all.model.MsgTypeBean;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.SystemMsgListResult;
import com.brinetra.all.model.SystemMsgTypeResult;
import com.brinetra.all.present.my.NoticeSystemP;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 系统消息 / 设备消息列表
 */
public class NoticeSystemActivity extends BaseTitleActivity<NoticeSystemP> {
    private static final String TAG = "NoticeSystemActivity";
    /**
     * Total page count from the presenter, 0 until setPages runs. With 0, load-more moves page 1
     * to 2, sees 2 > 0 and steps back to 1 without a request.
     */
    private int mPages;
    /**
     * Pages are 1-based, and page 1 means replace the list rather than append to it.
     */
    private int mCurrentPage = 1;
    /**
     * "all" matches the entry initMsgTypeData puts at the top of the type list.
     */
    private String mCurrentType = "all";
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_DEVICE = 2;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.msg_type)
    TextView mMsgType;
    private long startClicktime;
    NoticeSystemAdapter adapter;
    /**
     * Must stay in the same order as the adapter's data, because tapped positions from the adapter
     * index into it.
     */
    private List<MsgBean> mMsgBeanList;
    /**
     * True when the message opened most recently was unread. Each tap overwrites it.
     */
    private boolean isClick;
    private List<MsgTypeBean> mMsgTypeBeans;
    private SystemMsgTypeAdapter mMsgTypeAdapter;
    private PopupWindow mTypeSelectPopup;
    private RecyclerView mMsgTypeListView;
    /**
     * Index into mMsgTypeBeans, where 0 is the added "all" entry.
     */
    private int mCurrentMsgTypePosition = 0;
    private int mType = TYPE_SYSTEM;

    @Override
    public void initData(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", TYPE_SYSTEM);
        getTitleTextView().setText(mType == TYPE_SYSTEM ? R.string.system_message_title : R.string.device_message_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new NoticeSystemAdapter(context));
        springView.setRefreshHeader(new ClassicsHeader(NoticeSystemActivity.this));
        springView.setRefreshFooter(new ClassicsFooter(NoticeSystemActivity.this));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
                // The header closes after 1000 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                onLoadmoreData();
                refreshLayout.finishLoadmore(1000);
            }
        });
        springView.setEnableAutoLoadmore(true);
        setListener();

        mMsgType.setText(R.string.system_message_all);
        mMsgBeanList = new ArrayList<>();
        // The cached list is only used for system messages and is handed to setData as
        // SystemMsgList items. Since mCurrentPage is still 1, it replaces the list, and the
        // server's page 1 replaces it again when it arrives.
        ArrayList temp = SharedPref.getInstance(context).getPreferences("system_notify", new ArrayList<>());
        if (mType == TYPE_SYSTEM) {
            getP().getSystemMsgType();
            getP().getSystemMsg(mCurrentType, mCurrentPage);
            if (null != temp && temp.size() > 0) {
                setData(temp);
            }
        } else {
            getP().getDeviceMsgType();
            getP().getDeviceMsg(mCurrentType, mCurrentPage);
        }
        // The same MyData page counter increment as on the share screen.
        DataSupport dataSupport = DataSupport.findFirst(MyData.class);
        if (dataSupport == null) {
            MyData myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            MyData myData = (MyData) dataSupport;
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice_system;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mType == TYPE_SYSTEM) {
            // Logs the time from the latest resume to stop, under a page name chosen by message
            // type.
            MailPoint.savePageData(1, "Page_SystemMsg",
                    "", "My", startClicktime, System.currentTimeMillis());
        } else {
            MailPoint.savePageData(1, "Page_DeviceMsg",
                    "", "My", startClicktime, System.currentTimeMillis());
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the event only if the last message opened was unread. For example, opening an
        // unread message and then a read one leaves isClick false.
        if(isClick){
            BusProvider.getBus().post(new NotifyMsgEvent(true));
        }
        super.onBackPressed();
    }

    private void setListener() {
        adapter.setListener((view, position) -> {
            MsgBean data = adapter.getDataSource().get(position);
            isClick = data.getIsRead() == 0;
            Router.newIntent(this)
                    .to(NoticeDetailSystemActivity.class)
                    .putString("title", mType == TYPE_SYSTEM ? data.getMsgType() : data.getTitle())
                    .putString("content", data.getContent())
                    .putInt("timestamp", (int) (data.getCreatedDate() / 1000))
                    .putInt("msg_id", data.getId())
                    .putInt("msg_type", mType)
                    .launch();
            // Marks the row read locally right after starting the detail screen, without waiting
            // for any reply.
            refreshNoticeSystemAdapter(position);
        });
    }

    /**
     * isRead 为1表示已读
     *
     * @param position
     */
    private void refreshNoticeSystemAdapter(int position) {
        // Sets isRead to 1 in the mirror list and hands the whole list back to the adapter.
        mMsgBeanList.get(position).setIsRead(1);
        adapter.setData(mMsgBeanList);
    }

    @Override
    public NoticeSystemP newP() {
        return new NoticeSystemP();
    }

    @OnClick(R.id.msg_type)
    public void onSelectMsgType() {
        // The popup is rebuilt on every open. When no types have arrived yet, initSelectPopup
        // builds nothing, so only a popup built earlier could be shown.
        initSelectPopup();
        if (mTypeSelectPopup != null && !mTypeSelectPopup.isShowing()) {
            mTypeSelectPopup.showAsDropDown(mMsgType);
        }
    }

    public static void launch(Activity activity, int type) {
        Router.newIntent(activity)
                .to(NoticeSystemActivity.class)
                .putInt("type", type)
                .launch();
    }

    public void setPages(int pages) {
        mPages = pages;
    }

    /**
     * setData's fields cross over: the server title goes into msgType, and the message type's name
     * goes into title. Every item must have a message type entity.
     */
    public void setData(List<SystemMsgListResult.SystemMsg.SystemMsgList> systemMsg) {
        List<MsgBean> noticeSystemBeans = new ArrayList<>();
        for (SystemMsgListResult.SystemMsg.SystemMsgList system : systemMsg) {
            MsgBean data = new MsgBean();
            data.setId(system.getId());
            data.setMsgType(system.getTitle());
            data.setTitle(system.getMessageTypeEntity().getMsgTypeName());
            data.setContent(system.getContent());
            data.setCreatedDate(system.getCreatedDate());
            data.setIsRead(system.getIsRead());
            noticeSystemBeans.add(data);
        }
        // Page 1 replaces both the mirror and the adapter data, and any later page appends. For
        // example, page 2 of a 3-page list adds its items after page 1's.
        if (mCurrentPage == 1) {
            mMsgBeanList.clear();
            mMsgBeanList.addAll(noticeSystemBeans);
            adapter.setData(noticeSystemBeans);
        } else {
            mMsgBeanList.addAll(noticeSystemBeans);
            adapter.addData(noticeSystemBeans);
        }
    }

    public void setDeviceMsgData(List<MsgBean> data) {
        if (mCurrentPage == 1) {
            mMsgBeanList.clear();
            mMsgBeanList.addAll(data);
            adapter.setData(data);
        } else {
            mMsgBeanList.addAll(data);
            adapter.addData(data);
        }
    }

    /**
     * Clears only the adapter, and mMsgBeanList keeps its items.
     */
    public void cleanData() {
        adapter.clearData();
    }

    /**
     * 下拉刷新
     */
    public void onRefreshData() {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        mCurrentPage = 1;
        if (mType == TYPE_SYSTEM) {
            getP().getSystemMsg(mCurrentType, mCurrentPage);
        } else {
            getP().getDeviceMsg(mCurrentType, mCurrentPage);
        }
    }

    /**
     * 上拉加载
     */
    public void onLoadmoreData() {
        // Moves to the next page only if it exists. With mPages 3 and page 3 loaded, 4 > 3, so the
        // page drops back to 3 and nothing is requested.
        mCurrentPage++;
        if (mCurrentPage > mPages) {
            mCurrentPage--;
        } else {
            if (mType == TYPE_SYSTEM) {
                getP().getSystemMsg(mCurrentType, mCurrentPage);
            } else {
                getP().getDeviceMsg(mCurrentType, mCurrentPage);
            }
        }
    }

    public void setSystemMsgTypeList(List<SystemMsgTypeResult.SystemMsgType> list) {
        if (null == mMsgTypeBeans) {
            mMsgTypeBeans = new ArrayList<>();
        }
        // Rebuilt from scratch on each reply, then initMsgTypeData puts "all" at index 0.
        mMsgTypeBeans.clear();
        for (SystemMsgTypeResult.SystemMsgType data : list) {
            MsgTypeBean bean = new MsgTypeBean();
            bean.setMsgType(data.getMsgType());
            bean.setMsgName(data.getMsgTypeName());
            mMsgTypeBeans.add(bean);
        }
        initMsgTypeData();
    }

    public void setDeviceMsgTypeList(List<MsgTypeBean> list) {
        if (null == mMsgTypeBeans) {
            mMsgTypeBeans = new ArrayList<>();
        }
        mMsgTypeBeans.clear();
        // The server entries are copied into mMsgTypeBeans, so inserting "all" doesn't touch the
        // caller's list.
        mMsgTypeBeans.addAll(list);
        initMsgTypeData();
    }

    private void initSelectPopup() {
        if (Kits.Empty.check(mMsgTypeBeans)) {
            return;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.layout_select_system_msg_type, null);
        mMsgTypeListView = v.findViewById(R.id.msg_type_list);
        mMsgTypeListView.setLayoutManager(new LinearLayoutManager(context));
        mMsgTypeAdapter = new SystemMsgTypeAdapter(context);
        mMsgTypeAdapter.setData(mMsgTypeBeans);
        // Clears any earlier selection, then marks the current type.
        mMsgTypeAdapter.resetIsSelect();
        mMsgTypeAdapter.setSelect(mCurrentMsgTypePosition);
        mMsgTypeListView.setAdapter(mMsgTypeAdapter);
        mMsgTypeAdapter.setRecItemClick(new RecyclerItemCallback<MsgTypeBean, SystemMsgTypeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MsgTypeBean model, int tag, SystemMsgTypeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Picking a type stores its index, resets to page 1 and requests that type, so the
                // reply replaces the list.
                mCurrentMsgTypePosition = position;
                mTypeSelectPopup.dismiss();
                mMsgType.setText(model.getMsgName());
                mCurrentPage = 1;
                mCurrentType = model.getMsgType();
                if (mType == TYPE_SYSTEM) {
                    getP().getSystemMsg(mCurrentType, mCurrentPage);
                } else {
                    getP().getDeviceMsg(mCurrentType, mCurrentPage);
                }
            }
        });
        // The popup is as wide as the type label and takes focus, so a touch outside closes it.
        mTypeSelectPopup = new PopupWindow(v, mMsgType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
     * Adds the "all" entry at index 0, which moves each server type down one position.
     */
    private void initMsgTypeData() {
        MsgTypeBean bean = new MsgTypeBean();
        bean.setMsgType("all");
        bean.setMsgName(getString(R.string.system_message_all));
        mMsgTypeBeans.add(0, bean);
    }
}
