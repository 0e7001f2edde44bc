package com.brinetra.all.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NoticeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.present.my.NoticeContactP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class NoticeContactActivity extends BaseTitleActivity<NoticeContactP> {
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    NoticeAdapter adapter;
    boolean isDeletButtonShow;
    private int mPosition;
    private NoticeListResult.DataBean.MessageBean mMessageBean;


    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("联系人消息");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new NoticeAdapter(context, 1));
        springView.setRefreshHeader(new ClassicsHeader(this));
        springView.setRefreshFooter(new ClassicsFooter(this));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
                refreshlayout.finishRefresh(1000);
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
        getP().getNotice(1);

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

    @Override
    protected int getContentResId() {
        return R.layout.base_spring_recycleview;
    }

    private long startClickTime;

    @Override
    protected void onResume() {
        super.onResume();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_ContactMsg", "", "My", startClickTime, System.currentTimeMillis());
    }

    private void setListener() {
        adapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                if (position == -1) {
                    isDeletButtonShow = true;
                    setRightIcon(true);
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_sub_delete:
                        DialogUtil.showDefaultDialog
                                (context, getString(R.string.en_home_pager_delete_message),
                                        getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true, -1, -1,
                                        new DialogUtil.OnDefaultDialogListener() {
                                            @Override
                                            public void onSure() {
                                                getP().deleteNotice(adapter.getDataSource().get(position).getId(), position);
                                            }
                                        });
                        break;
                    case R.id.tv_sub_refuse:
                        getP().handleNotice(adapter.getDataSource().get(position), 2, position, "");
                        break;
                    //同意请求，先选择关系
                    case R.id.tv_state:
                        mPosition = position;
                        mMessageBean = adapter.getDataSource().get(position);
                        DialogUtil.onOptionPicker(NoticeContactActivity.this,
                                getResources().getStringArray(R.array.relationships),
                                3, new OnInputDialogClickListener() {
                                    @Override
                                    public void onCustomerListener(String content, int operateType) {
                                        if (operateType == 3) {
                                            if (content.equals(getString(R.string.contact_relationship_other))) {
                                                showEditRelationshipDialog();
                                            } else {
                                                getP().handleNotice(adapter.getDataSource().get(position),
                                                        1, position, content);
                                            }
                                        }
                                    }
                                });
                        break;
                }
            }
        });
    }

    private void showEditRelationshipDialog() {
        DialogUtil.myDialogInput(NoticeContactActivity.this,
                2,
                getResources().getString(R.string.modify_contact_relationship),
                getResources().getString(R.string.notice_contact_select_relation),
                getResources().getString(R.string.confirm),
                new OnInputDialogClickListener() {
                    @Override
                    public void onCustomerListener(String content, int operateType) {
                        if (!StringUtil.isBlank(content)) {
                            getP().handleNotice(mMessageBean, 1, mPosition, content);
                        } else {
                            showTs(getString(R.string.notice_contact_select_relation_notify));
                        }
                    }
                });
    }


    @Override
    public NoticeContactP newP() {
        return new NoticeContactP();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NoticeContactActivity.class)
                .data(new Bundle())
                .launch();
    }


    public void setData(List<NoticeListResult.DataBean.MessageBean> list, int pn) {
        if (list != null && list.size() > 0) {
            if (pn == 1) {
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
        } else if (list == null && pn == 1) {
            adapter.clearData();
            isDeletButtonShow = false;
            setRightIcon(isDeletButtonShow);
        }
    }

    public void handleItem(int type, int position) {
        try {
            if (0 == type) {
                adapter.getDataSource().remove(position);
                adapter.notifyDataSetChanged();
            } else if (1 == type) {
                adapter.getDataSource().get(position).setState(10);
                adapter.notifyDataSetChanged();
            } else if (2 == type) {
                adapter.getDataSource().get(position).setState(15);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        if (isDeletButtonShow) {
            setDeletButtonHide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isDeletButtonShow) {
            setDeletButtonHide();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setDeletButtonHide() {
        adapter.setCheckBoxShow(false);
        adapter.notifyDataSetChanged();
        setRightIcon(false);
        isDeletButtonShow = false;
    }

    public void setRightIcon(boolean isDeletButtonShow) {
        if (isDeletButtonShow) {
            if (getmRightLayout().getChildCount() == 0) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setImageResource(R.drawable.delete_icon);
                getmRightLayout().addView(imageView);
            }
            getmRightLayout().setVisibility(View.VISIBLE);
            getmRightLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().deleteAll(adapter.getDataSource());
                }
            });
        } else {
            getmRightLayout().setVisibility(View.GONE);
        }
    }

    //刷新数据
    public void onRefreshData() {
        getP().refreshData();
    }

    //加载更多
    public void onLoadmoreData() {
        getP().getNotice(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100 && data != null) {
            int action = data.getIntExtra("action", 0);
            int position = data.getIntExtra("position", 0);
            if (action != 0) {
                adapter.getDataSource().get(position).setState(action == 1 ? 10 : 15);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
