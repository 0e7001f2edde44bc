/*
 * Shows the user's contacts in a paged list with pull-to-refresh and load-more, fetching each page
 * through ContactListP. The presenter answers with refreshFriendList or noFriend, and both read
 * the shared mPage to decide between replacing and appending, or between showing the empty view
 * and a toast. Tapping a row stores its position and opens ContactPersonalActivity. Edits made
 * there come back as EditContactInfoEvent on the bus and update or delete the matching row. The
 * bus subscription is made in initData and disposed in onDestroy.
 */
package com.brinetra.all.ui.contact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.ContactListAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.EditContactInfoEvent;
import com.brinetra.all.database.entity.Contact;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.contact.ContactListP;
import com.brinetra.all.ui.add.SearchContactActivity;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactListActivity extends BaseTitleActivity<ContactListP> implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.sv_friend_list)
    SmartRefreshLayout mFriendListRefreshView;
    @BindView(R.id.cy_friend_list)
    RecyclerView mFriendList;
    @BindView(R.id.iv_no_friend)
    TextView mNoFriend;

    /**
     * Holds the contacts collected over every page loaded since the last reset to page 1.
     * deleteFriend searches and trims this list.
     */
    private List<Contact> mContacts;
    /**
     * The page number is 1-based. It goes back to 1 on resume and on refresh, and goes up by one
     * on each load-more.
     */
    private int mPage = 1;
    private ContactListAdapter mContactListAdapter;

    private Disposable mEditFriendInfoDisposable;

    /**
     * The adapter index of the last tapped row, which the edit event later uses to find the
     * contact to change.
     */
    private int mCurrentPosition;
    /**
     * The time of the last onResume, used as the start of the visit reported in onStop.
     */
    private long startClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.contact_list_title);
        getTitleTextView().setTextColor(getResources().getColor(R.color.black));

        // The add label is only a child of mRightLayout, so the click listener on the whole layout
        // handles taps on it.
        TextView mAddFriend = new TextView(this);
        mAddFriend.setTextColor(getResources().getColor(R.color.colorPrimary));
        mAddFriend.setText(R.string.add_my);
        mRightLayout.addView(mAddFriend);

        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(ContactListActivity.this).
                        putInt("entrance", 1)
                        .to(SearchContactActivity.class).launch();
            }
        });
        mFriendListRefreshView.setRefreshHeader(new ClassicsHeader(this));
        mFriendListRefreshView.setRefreshFooter(new ClassicsFooter(this));
        mFriendListRefreshView.setOnRefreshListener(this);
        mFriendListRefreshView.setOnLoadmoreListener(this);
        // When auto load-more is on, scrolling to the end of the list calls onLoadmore without a
        // pull.
        mFriendListRefreshView.setEnableAutoLoadmore(true);

        mContacts = new ArrayList<>();
        mContactListAdapter = new ContactListAdapter(this);
        mContactListAdapter.setRecItemClick(new RecyclerItemCallback<Contact, ContactListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Contact model, int tag, ContactListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The position is stored before leaving so that an edit event coming back from the
                // detail screen can find this row.
                mCurrentPosition = position;
                Router.newIntent(ContactListActivity.this)
                        .to(ContactPersonalActivity.class)
                        .putSerializable("contact", model)
                        .launch();
            }
        });
        mFriendList.setLayoutManager(new LinearLayoutManager(this));
        mFriendList.setAdapter(mContactListAdapter);
        registerEditFriendInfoEvent();

        // LitePal's findFirst returns null when no MyData row exists yet. In that case a new row
        // is created with pageNum raised once from its default, otherwise the stored counter is
        // raised and saved.
        MyData mMyData = DataSupport.findFirst(MyData.class);
        if (mMyData == null) {
            MyData mMyData2 = new MyData();
            mMyData2.pageNum++;
            mMyData2.save();
        } else {
            mMyData.pageNum++;
            mMyData.save();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public ContactListP newP() {
        return new ContactListP();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again on every resume, including the return from a contact's detail screen.
        // mPage is reset to 1, so the kept list is replaced from the first page.
        mPage = 1;
        getP().getContactList(mPage);
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the time from the last onResume to now under the page name Page_DeviceContact.
        MailPoint.savePageData(1, "Page_DeviceContact", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed before the base teardown so that no event reaches the
        // destroyed screen.
        unSubscribeRxBus(mEditFriendInfoDisposable);
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getP().getContactList(mPage);
        // The refresh indicator closes as soon as the request is sent, not when the data arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, with page 1 shown this asks for page 2, and the reply is appended to
        // mContacts in refreshFriendList.
        mPage++;
        getP().getContactList(mPage);
        refreshLayout.finishLoadmore();

    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ContactListActivity.class).launch();
    }

    /**
     * Called with one page of results. On page 1 it replaces mContacts, and on later pages it
     * appends to it. For example, 10 then 5 contacts leave 15 in mContacts. The adapter always
     * receives the contacts list that was passed in.
     */
    public void refreshFriendList(List<Contact> contacts) {
        mFriendListRefreshView.setVisibility(View.VISIBLE);
        mNoFriend.setVisibility(View.GONE);
        if (mPage == 1) {
            mContacts.clear();
            mContacts.addAll(contacts);
        } else mContacts.addAll(contacts);
        mContactListAdapter.setData(contacts);
    }

    /**
     * An empty reply on page 1 swaps the list for the empty-state view, while on a later page it
     * only shows a no-more-data toast. mPage keeps its incremented value either way.
     */
    public void noFriend() {
        if (mPage == 1) {
            mNoFriend.setVisibility(View.VISIBLE);
            mFriendListRefreshView.setVisibility(View.GONE);
        } else {
            showTs(getString(R.string.no_more_data));
        }
    }

    private void registerEditFriendInfoEvent() {
        mEditFriendInfoDisposable = BusProvider.getBus().toFlowable(EditContactInfoEvent.class)
                .subscribe(new Consumer<EditContactInfoEvent>() {
                    @Override
                    public void accept(EditContactInfoEvent modifyFriendInfoEvent) throws Exception {
                        String delFriendId = modifyFriendInfoEvent.getDeleteLinkId();
                        //如果delFriendId不为空，说明要删除好友，而不是修改信息
                        if (!StringUtil.isBlank(delFriendId)) {
                            deleteFriend(delFriendId);
                            return;
                        }
                        String relationShip = modifyFriendInfoEvent.getRelationship();
                        String editNickName = modifyFriendInfoEvent.getRemark();
                        // This relies on mCurrentPosition still pointing to the same contact in
                        // the adapter's data. Blank fields in the event leave the matching contact
                        // value unchanged.
                        Contact mContact = mContactListAdapter.getDataSource().get(mCurrentPosition);
                        if (!StringUtil.isBlank(relationShip))
                            mContact.setRelation(relationShip);
                        if (!StringUtil.isBlank(editNickName))
                            mContact.setNote(editNickName);

                        mContactListAdapter.getDataSource().set(mCurrentPosition, mContact);
                        // notifyDataSetChanged redraws every row, not only the edited one.
                        mContactListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Scans the accumulated list by id, and the last match wins. A blank id or an id with no match
     * leaves the list and the adapter unchanged.
     */
    private void deleteFriend(String friendId) {
        Contact delFriendInfo = null;
        if (!StringUtil.isBlank(friendId)) {
            for (Contact mContact : mContacts) {
                if (mContact.getId().equals(friendId)) {
                    delFriendInfo = mContact;
                }
            }
        }
        if (delFriendInfo != null) {
            mContacts.remove(delFriendInfo);
            // After a deletion the adapter gets the whole accumulated list, not only the last
            // page.
            mContactListAdapter.setData(mContacts);
            mContactListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
