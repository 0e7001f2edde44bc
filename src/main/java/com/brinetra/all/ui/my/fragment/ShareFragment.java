/*
 * Shows one type of notice in a pull-to-refresh list and sends the user's actions on it to the
 * ApplyShareFragP presenter. getShareFrag stores the type. initData then builds the adapter, wires
 * refresh, load-more and per-row button callbacks, and asks the presenter for the first notices.
 * The presenter answers through setData, with a page number, and through handleItem after an
 * action on one row. The host activity must be a NoticeShareActivity, because some callbacks cast
 * getActivity() to it to toggle its delete icon.
 */
package com.brinetra.all.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NoticeAdapter;
import com.brinetra.all.base.BaseFragment;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.present.my.fragment.ApplyShareFragP;
import com.brinetra.all.ui.my.NoticeShareActivity;
import com.brinetra.all.util.DialogUtil;

import java.util.List;

public class ShareFragment extends BaseFragment<ApplyShareFragP> {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    NoticeAdapter adapter;
    /**
     * Notice type shown by this fragment; it goes to the adapter and to each getNotice call, so it
     * has to be set before initData runs.
     */
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps type both in the field, for this instance, and in the "type" argument, because a
     * fragment rebuilt by the framework starts with the field at 0 and only its arguments survive.
     */
    public static ShareFragment getShareFrag(int type) {
        ShareFragment shareFragment = new ShareFragment();
        shareFragment.setType(type);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    public NoticeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fragment that the system recreates gets its type back from the arguments.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        // The adapter takes type only here, so a later change to type does not reach it.
        adapter = new NoticeAdapter(context, type);
        recyclerView.setAdapter(adapter);
        springView.setRefreshHeader(new ClassicsHeader(getActivity()));
        springView.setRefreshFooter(new ClassicsFooter(getActivity()));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
                // The header closes 1000 ms later, whether or not the presenter has answered yet.
                refreshlayout.finishRefresh(1000);
            }

        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No page number is passed; setData appends whatever comes back unless it is
                // marked as page 1.
                onLoadmoreData();
                refreshlayout.finishLoadmore(1000);
            }
        });
        springView.setEnableAutoLoadmore(true);
        // Must follow the adapter's creation above, since it registers the click listener on that
        // adapter.
        setListener();
        getP().getNotice(type);
    }

    private void setListener() {
        adapter.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // Position -1 carries no row; it only makes the host show its right icon, and a
                // host that is not a NoticeShareActivity throws ClassCastException.
                if (position == -1) {
                    ((NoticeShareActivity) getActivity()).isDeletButtonShow = true;
                    ((NoticeShareActivity) getActivity()).setRightIcon(true);
                } else {
                    switch (v.getId()) {
                        case R.id.tv_sub_refuse:
                            // The refuse and state buttons send the row's notice with 2 and 1
                            // respectively, plus the position so the answer can find the row.
                            getP().handleNotice(adapter.getDataSource().get(position), 2, position);
                            break;
                        case R.id.tv_state:
                            getP().handleNotice(adapter.getDataSource().get(position), 1, position);
                            break;
                        case R.id.tv_sub_delete:
                            // Deletion waits for confirmation; only onSure sends the row's id and
                            // position to the presenter.
                            DialogUtil.showDefaultDialog(context, getString(R.string.en_home_pager_delete_message), getString(R.string.default_ok), getString(R.string.default_cancel), 8, 2, true, -1, -1, new DialogUtil.OnDefaultDialogListener() {
                                @Override
                                public void onSure() {
                                    getP().deleteNotice(adapter.getDataSource().get(position).getId(), position);
                                }
                            });

                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append: with 10 rows shown, page 2 with 10 notices
     * leaves 20. A null list on page 1 empties the list and hides the host's delete icon, while an
     * empty list, or null on a later page, changes nothing.
     */
    public void setData(List<NoticeListResult.DataBean.MessageBean> notices, int page) {
        if (notices != null && notices.size() > 0) {
            if (page == 1) {
                adapter.setData(notices);
            } else {
                adapter.addData(notices);
            }
        } else if (notices == null && page == 1) {
            adapter.clearData();
            ((NoticeShareActivity) getActivity()).isDeletButtonShow = false;
            ((NoticeShareActivity) getActivity()).setRightIcon(false);
        }
    }

    /**
     * The type parameter hides the field and picks the change: 0 removes the row, 1 sets its state
     * to 10, 2 sets it to 15, and other values do nothing. A position outside the list throws
     * inside the try, which prints the trace and leaves the rows as they were.
     */
    public void handleItem(int type, int position) {
        try {
            if (type == 0) {
                adapter.getDataSource().remove(position);
                adapter.notifyDataSetChanged();
            } else if (type == 1) {
                adapter.getDataSource().get(position).setState(10);
                adapter.notifyDataSetChanged();
            } else if (type == 2) {
                adapter.getDataSource().get(position).setState(15);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRefreshData() {
        // Refresh goes through refreshData, which takes no type.
        getP().refreshData();
    }

    public void onLoadmoreData() {
        getP().getNotice(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_spring_recycleview;
    }

    @Override
    public ApplyShareFragP newP() {
        return new ApplyShareFragP();
    }

    public void deleteAll() {
        // Hands the adapter's whole current list to the presenter in one call.
        getP().deleteAll(adapter.getDataSource());
    }
}
