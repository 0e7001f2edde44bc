/*
 * Lists contacts for sharing the device taken from Constants.childItem, in two modes chosen by a
 * radio group: type 1 is the invite list and type 2 is the already-shared list. Each mode keeps
 * its own page cursor, page count and contact list, and every request goes through the
 * DeviceShareP presenter. Pull-to-refresh resets the page to 1 and load-more advances it, while
 * the search box adds a filter. isRefresh tells refreshAdapter whether to replace or append a
 * page. refreshAdapter and noShareFriend take list results and redraw. A tap on an item's tag-3
 * control opens a confirm dialog that invites or stops sharing, depending on the mode.
 */
package com.brinetra.all.ui.device;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.ShareContactAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.ShareContactResult;
import com.brinetra.all.present.device.DeviceShareP;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareActivity extends BaseTitleActivity<DeviceShareP> implements OnRefreshListener, OnLoadmoreListener {

	private final static String TAG = "DeviceShareActivity";

	@BindView(R.id.share_select)
	RadioGroup mShareSelect;
	@BindView(R.id.refresh_view)
	SmartRefreshLayout mRefreshView;
	@BindView(R.id.invite_list)
	RecyclerView mRecycleView;
	@BindView(R.id.invite_none)
	TextView mShareFriendNone;
	@BindView(R.id.search_contact)
	EditText mSearchContact;
	/**
	 * 刷新视图类型：1 - 邀请好友列表；2 - 共享好友列表
	 */
	private int mType;

	/**
	 * Sent with every list request as the number of contacts per page.
	 */
	private static final int PAGE_SIZE = 8;

	/**
	 * 是否为下拉刷新
	 */
	private boolean isRefresh = true;

	/**
	 * The page cursors and counts start at 1 in initData and are overwritten from each response in
	 * refreshAdapter.
	 */
	private int mInvitePageId;
	private int mInvitePageCount;
	private int mSharedPageId;
	private int mSharePageCount;

	/**
	 * 共享人数据集合
	 */
	private List<ShareContactResult.DataBean.ShareContact> mInviteShareContacts;
	/**
	 * 共享人数据集合
	 */
	private List<ShareContactResult.DataBean.ShareContact> mSharedContacts;
	private Dialog mDialog;
	private int mDeviceId;
	private ShareContactAdapter mShareFriendAdapter;
	/**
	 * Written only by the search action; loadData reads the text box directly instead.
	 */
	private String mFilter;

	@Override
	public void initData(Bundle bundle) {
		getTitleTextView().setText(R.string.device_share_title);
		getTitleTextView().setTextColor(getResources().getColor(R.color.black));
		setSearchActionListener();
		setShareSelectOnCheckChangedListener();
		mInviteShareContacts = new ArrayList<>();
		mSharedContacts = new ArrayList<>();
		mInvitePageId = 1;
		mInvitePageCount = 1;
		mSharedPageId = 1;
		mSharePageCount = 1;
		// Constants.childItem must be set before this screen opens, since the device id comes from
		// it with no null check.
		mDeviceId = Constants.childItem.getDid();
		mType = 1;
		// 刷新头
		mRefreshView.setRefreshHeader(new ClassicsHeader(this));
		mRefreshView.setRefreshFooter(new ClassicsFooter(this));
		mRefreshView.setOnRefreshListener(this);
		mRefreshView.setOnLoadmoreListener(this);
		mRefreshView.setEnableAutoLoadmore(true);

		mShareFriendAdapter = new ShareContactAdapter(this);
		mShareFriendAdapter.setType(mType);
		mRecycleView.setLayoutManager(new LinearLayoutManager(this));
		mRecycleView.setAdapter(mShareFriendAdapter);
		setRecItemClickListener();
		// The first load is page 1 of the invite list with no filter, because mType starts at 1.
		getP().getInviteFriendList(mDeviceId, mInvitePageId, mInvitePageCount, PAGE_SIZE);
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_device_share;
	}

	@Override
	public DeviceShareP newP() {
		return new DeviceShareP();
	}

	@Override
	protected void onDestroy() {
		mSearchContact.removeTextChangedListener(mTextWatcher);
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		isRefresh = true;
		if (mType == 1) {
			mInvitePageId = 1;
			loadData();
		} else if (mType == 2) {
			mSharedPageId = 1;
			loadData();
		}
		// The refresh indicator is closed as soon as the request is sent, not when the result
		// arrives.
		refreshLayout.finishRefresh();
	}

	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		refreshLayout.finishLoadmore();
		isRefresh = false;
		if (mType == 1) {
			// The cursor is advanced before the bound check. For example, with page 2 of 2 loaded,
			// the id becomes 3 and no request is sent.
			mInvitePageId++;
			if (mInvitePageId <= mInvitePageCount) {
				loadData();
			}
		} else if (mType == 2) {
			mSharedPageId++;
			if (mSharedPageId <= mSharePageCount) {
				loadData();
			}
		}
	}

	private void loadData() {
		// The filter is read from the box on each call, so refresh and load-more keep the current
		// search.
		String filter = mSearchContact.getText().toString();
		boolean isSearching = filter.length() > 0;
		if (mType == 1) {
			if (isSearching) {
				getP().getInviteFriendList(mDeviceId, mInvitePageId, mInvitePageCount, PAGE_SIZE, filter);
			} else {
				getP().getInviteFriendList(mDeviceId, mInvitePageId, mInvitePageCount, PAGE_SIZE);
			}
		} else if (mType == 2) {
			if (isSearching) {
				getP().getSharedFriendList(mDeviceId, mSharedPageId, mSharePageCount, PAGE_SIZE, filter);
			} else {
				getP().getSharedFriendList(mDeviceId, mSharedPageId, mSharePageCount, PAGE_SIZE);
			}
		}
	}

	private void setSearchActionListener() {
		mSearchContact.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search key is consumed. An empty query sends nothing here, and clearing
				// the box reloads through mTextWatcher instead.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					mFilter = mSearchContact.getText().toString();
					if (mFilter.length() > 0) {
						if (mType == 1) {
							mInvitePageId = 1;
							// The count is reset with the cursor so the request asks for the first
							// page of the new filter.
							mInvitePageCount = 1;
							getP().getInviteFriendList(mDeviceId, mInvitePageId, mInvitePageCount, PAGE_SIZE, mFilter);
						} else if (mType == 2) {
							mSharedPageId = 1;
							mSharePageCount = 1;
							getP().getSharedFriendList(mDeviceId, mSharedPageId, mSharePageCount, PAGE_SIZE, mFilter);
						}
					}
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(mSearchContact.getWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});
		mSearchContact.addTextChangedListener(mTextWatcher);
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// 不实现
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 不实现
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only an edit that leaves the box empty reloads the current mode's first page
			// unfiltered; other edits wait for the search key.
			if (s.length() == 0) {
				if (mType == 1) {
					mInvitePageId = 1;
					mInvitePageCount = 1;
					getP().getInviteFriendList(mDeviceId, mInvitePageId, mInvitePageCount, PAGE_SIZE);
				} else if (mType == 2) {
					mSharedPageId = 1;
					mSharePageCount = 1;
					getP().getSharedFriendList(mDeviceId, mSharedPageId, mSharePageCount, PAGE_SIZE);
				}
			}
		}
	};

	private void setShareSelectOnCheckChangedListener() {
		mShareSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.invited:
						mType = 1;
						mShareFriendAdapter.setType(mType);
						// isRefresh is set so that refreshAdapter clears the list of the new mode,
						// while the page count from that mode's last response is reused.
						isRefresh = true;
						mInvitePageId = 1;
						getP().getInviteFriendList(mDeviceId, mInvitePageId, mInvitePageCount, PAGE_SIZE);
						break;

					case R.id.shared:
						mType = 2;
						mShareFriendAdapter.setType(mType);
						isRefresh = true;
						mSharedPageId = 1;
						getP().getSharedFriendList(mDeviceId, mSharedPageId, mSharePageCount, PAGE_SIZE);
						break;

					default:
						break;
				}
			}
		});
	}

	private void setRecItemClickListener() {
		mShareFriendAdapter.setRecItemClick(new RecyclerItemCallback<ShareContactResult.DataBean.ShareContact, ShareContactAdapter.ViewHolder>() {

			@Override
			public void onItemClick(int position, ShareContactResult.DataBean.ShareContact model, int tag, ShareContactAdapter.ViewHolder holder) {
				super.onItemClick(position, model, tag, holder);
				switch (tag){
					// Only tag 3 opens the dialog, and clicks with any other tag are ignored.
					case 3:
						showInviteOrCancelDialog(model.getAccount(), model.getDevice_share_id());
						break;

					default:
						break;
				}
			}
		});
	}

	private void showInviteOrCancelDialog(String account, String deviceShareId) {
		String message = getString(R.string.device_share_invite_sharing);
		String content = getString(R.string.device_share_invite_sharing_content);
		// The dialog text is chosen by the current mode, and the confirm handler checks mType
		// again when it is pressed.
		if (mType == 2) {
			message = getString(R.string.device_share_stop_sharing);
			content = getString(R.string.device_share_stop_sharing_content);
		}
		mDialog = DialogUtil.dialogFlow(this, null, message, content,
				getString(R.string.confirm), getString(R.string.click_cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						if (mType == 1) {
							// In invite mode the contact's account is sent, and in shared mode
							// only its share id is sent.
							getP().inviteShareDevice(account, mDeviceId);
						} else if (mType == 2) {
							getP().stopShareDevice(deviceShareId);
						}
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
	}

	public void refreshAdapter(ShareContactResult shareContactResult) {
		haveShareFriend();
		// The contacts of this page are appended to, or replace, the list of the current mode.
		List<ShareContactResult.DataBean.ShareContact> shareList = shareContactResult.getData().getShare();
		if (mType == 1) {
			if (isRefresh) {
				mInviteShareContacts.clear();
			}
			// The page cursor is taken from getPages() and the count from getPageNum(), and the
			// next onLoadmore compares them.
			mInvitePageId = shareContactResult.getData().getPages();
			mInvitePageCount = shareContactResult.getData().getPageNum();
			// Page 1 always replaces the list, even after a load-more; later pages are appended.
			// The adapter gets the same list instance each time.
			if (mInvitePageId == 1) {
				mInviteShareContacts.clear();
				mInviteShareContacts.addAll(shareList);
			} else {// 上拉加载
				mInviteShareContacts.addAll(shareList);
			}
			mShareFriendAdapter.setData(mInviteShareContacts);
		} else if (mType == 2) {
			if (isRefresh) {
				mSharedContacts.clear();
			}
			mSharedPageId = shareContactResult.getData().getPages();
			mSharePageCount = shareContactResult.getData().getPageNum();
			if (mSharedPageId == 1) {
				mSharedContacts.clear();
				mSharedContacts.addAll(shareList);
			} else {// 上拉加载
				mSharedContacts.addAll(shareList);
			}
			mShareFriendAdapter.setData(mSharedContacts);
		}
	}

	/**
	 * Called at the start of each non-empty result to swap the empty message for the list.
	 */
	private void haveShareFriend() {
		mShareFriendNone.setVisibility(View.GONE);
		mRecycleView.setVisibility(View.VISIBLE);
	}

	/**
	 * Empties only the current mode's list, so the other mode keeps its contacts until it is shown
	 * again.
	 */
	public void noShareFriend() {
		mShareFriendNone.setVisibility(View.VISIBLE);
		mRecycleView.setVisibility(View.GONE);
		if (mType == 1) {
			mInviteShareContacts.clear();
			mShareFriendAdapter.setData(mInviteShareContacts);
		} else if (mType == 2) {
			mSharedContacts.clear();
			mShareFriendAdapter.setData(mSharedContacts);
		}
		mShareFriendAdapter.notifyDataSetChanged();
	}

	public void showInviteShareSuccess() {
		showTs(getString(R.string.device_share_invite_sharing_success));
	}

	public void showInviteShareFailure(String shortMsg) {
		showTs(shortMsg);
	}

	public void showStopShareSuccess() {
		showTs(getString(R.string.device_share_stop_sharing_success));
		// Both cursors are reset, but only the current mode is reloaded, using the text still in
		// the search box.
		mSharedPageId = 1;
		mInvitePageId = 1;
		loadData();
	}

	public void showStopShareFailure() {
		showTs(getString(R.string.device_share_stop_sharing_failure));
	}

	public void showShieldMessages(String Shortmsg) {
		showTs(Shortmsg);
	}
}
