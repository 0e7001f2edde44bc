/*
 * Shows news scenes in a four-column draggable grid, split into a "my scene" group and an "other
 * scene" group. On back press it posts the first group on the event bus and stores the second in
 * Realm for the logged-in phone number. initData parses the scene list from the intent, opens a
 * Realm and wires a drag helper and a span lookup. It then builds the groups through getData,
 * which reads the stored "news_scene_more" list to decide which scenes leave the first group. The
 * Realm is opened in initData and closed in onDestroy, and saveDataResult and getSceneMoreData
 * both use it, so they only work between those two calls.
 */
package com.brinetra.all.ui.news;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsTypeAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.NewsMenuEvent;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.DataModel;
import com.brinetra.all.model.NewsSceneListModel;
import com.brinetra.all.model.NewsTypeModel;
import com.brinetra.all.widget.recyclerview.listener.ItemDragHelperCallback;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private NewsTypeAdapter mAdapter;

    /**
     * Scenes parsed from the intent; getSceneMyData removes the stored "other" scenes from this
     * same list in place and hands it to the first group.
     */
    private List<NewsSceneListModel> mList = new ArrayList<>();

    private RealmUtil mRealmUtil;
    private Realm mRealm;

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.news_type_title));
        initRealm();
        final String data = getIntent().getStringExtra("NewsSceneListModel");
        mList.clear();
        // The parsed list replaces the field, so getData sees only the scenes passed in this
        // intent.
        mList = JSON.parseArray(data, NewsSceneListModel.class);
        GridLayoutManager mManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        // The same helper is attached to the RecyclerView and also handed to the adapter.
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        mAdapter = new NewsTypeAdapter(this, helper, mRecyclerView);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 1 and 3 take one of the four columns, so four of them fit in a row;
                // every other type spans all four columns and takes a row to itself.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                    case 3:
                        return 1;
                }
                return 4;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // getData queries mRealm, so initRealm must already have run.
        mAdapter.setData(getData());
    }
    public void initRealm() {
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    public void closeRealm() {
        if (mRealmUtil != null && mRealm != null) {
            mRealmUtil.closeRealm(mRealm);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeRealm();
    }

    @Override
    public void onBackPressed() {
        // Acts only when both groups exist. Index 0 is posted as JSON in a NewsMenuEvent, and
        // index 1 is saved under "news_scene_more", which getSceneMoreData reads back on the next
        // visit.
        if (mAdapter != null && mAdapter.getData().size() > 1) {
            BusProvider.getBus().post(new NewsMenuEvent(JSON.toJSONString(mAdapter.getData().get(0).getData())));
            saveDataResult("news_scene_more", JSON.toJSONString(mAdapter.getData().get(1).getData()));
        }
        super.onBackPressed();
    }
    /**
     * Adds the "my scene" group only when the intent list is non-empty, then always adds the
     * "other scene" group. It then marks the first three items of group 0 as default: with five
     * scenes in group 0, items 0 to 2 are true and items 3 and 4 are false. If mList is empty,
     * group 0 is the "other" group and its first three items get the flag.
     */
    private List<NewsTypeModel> getData() {
        List<NewsTypeModel> list = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            NewsTypeModel model = new NewsTypeModel();
            model.setName(getString(R.string.news_type_my_scene));
            model.setData(getSceneMyData());
            list.add(model);
        }
        NewsTypeModel model = new NewsTypeModel();
        model.setName(getString(R.string.news_type_other_scene));
        // getSceneMoreData queries Realm again on each call.
        model.setData(getSceneMoreData() == null ? new ArrayList<>() : getSceneMoreData());

        list.add(model);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getData().size(); j++) {
                list.get(i).getData().get(j).setDefault(i == 0 && j < 3);
            }
        }
        return list;
    }
    /**
     * 保存到本地数据库
     */
    private synchronized void saveDataResult(final String key, final String value) {
        // Does nothing without a stored telephone. copyToRealmOrUpdate replaces the row with the
        // same primary key instead of inserting a second one.
        String telephone = SharedPref.getInstance(context).getString("telephone", "");
        if (TextUtils.isEmpty(telephone)) {
            return;
        }
        final DataModel dataModel = new DataModel();
        dataModel.setTelphone(telephone);
        dataModel.setKey(key);
        dataModel.setValue(value);
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dataModel);
            }
        });
    }
    /**
     * Removes, by equals, every stored "other" scene from mList and returns that same list; with
     * nothing stored, all intent scenes stay in the first group.
     */
    private List<NewsSceneListModel> getSceneMyData() {
        List<NewsSceneListModel> models = getSceneMoreData();
        if (models == null || models.size() == 0){
            return mList;
        }
        mList.removeAll(models);
        return mList;
    }
    /**
     * Returns an empty list when no phone is stored, no row matches or the value is empty; a parse
     * failure is printed and also leaves the empty list.
     */
    private List<NewsSceneListModel> getSceneMoreData() {
        List<NewsSceneListModel> list = new ArrayList<>();
        String telephone = SharedPref.getInstance(context).getString("telephone", "");
        if (TextUtils.isEmpty(telephone)) {
            return list;
        }
        // Rows are scoped by phone number as well as key, matching what saveDataResult writes.
        DataModel model = mRealm.where(DataModel.class).equalTo("key", "news_scene_more").equalTo("telphone", telephone).findFirst();
        if (model != null) {
            try {
                if (!TextUtils.isEmpty(model.getValue())) {
                    list = JSON.parseArray(model.getValue(), NewsSceneListModel.class);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }


    @Override
    public Object newP() {
        // No presenter; this screen works directly on Realm and the bus.
        return null;
    }
}
