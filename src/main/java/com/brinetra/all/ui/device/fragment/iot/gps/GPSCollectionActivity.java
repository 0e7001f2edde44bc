/*
 * Lists saved GPS collection entries through the GPSCollectionP presenter. Tapping an item opens
 * its detail screen, and tapping its cancel control asks the presenter to remove it. initData
 * wires the adapter to the RecyclerView, then requests the list; initAdapter and showView take a
 * loaded list and the empty or non-empty state. mDeleteGpsCollectionItem holds the one entry whose
 * cancel is pending; cancelGpsCollectionSuccess, cancelGpsCollectionFailure and showNetError each
 * clear it. On success the entry is removed locally and a CancelGpsSuccessEvent is posted. The
 * activity also bumps a MyData page counter and reports visit time to MailPoint.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.CancelGpsSuccessEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.gps.GPSCollectionP;
import com.brinetra.all.ui.device.fragment.iot.gps.adapter.GPSCollectionAdapter;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSCollectionItem;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.MailPoint;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GPSCollectionActivity extends BaseTitleActivity<GPSCollectionP> {
    @BindView(R.id.gps_collection_list)
    RecyclerView mGpsCollectionList;

    @BindView(R.id.linear_no_collection)
    LinearLayout linearNoCollection;

    private GPSCollectionAdapter mGpsCollectionAdapter;
    private List<GPSCollectionItem> mGpsCollectionItem;
    private GPSCollectionItem mDeleteGpsCollectionItem;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_manage_collection);
        mGpsCollectionAdapter = new GPSCollectionAdapter(context);
        // The click listener is set before the adapter is attached and data is requested, so taps
        // on the first rows shown are already handled.
        setGpsCollectionAdapterListener();
        mGpsCollectionList.setLayoutManager(new LinearLayoutManager(context));
        mGpsCollectionList.setAdapter(mGpsCollectionAdapter);
        // The load is requested only after the adapter exists and is attached, because initAdapter
        // writes into mGpsCollectionAdapter.
        getP().getGpsCollection();
        // Increments pageNum in the first MyData row, creating and saving a new row when none
        // exists.
        MyData data = DataSupport.findFirst(MyData.class);
        if (data == null) {
            data = new MyData();
            data.pageNum++;
            data.save();
        } else {
            data.pageNum++;
            data.save();
        }
    }

    @Override
    public GPSCollectionP newP() {
        return new GPSCollectionP();
    }

    private long startClicktime;

    @Override
    public void onResume() {
        super.onResume();
        startClicktime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long endClickTime = System.currentTimeMillis();
        // Reports this page under the current Global.productModel, timed from the last onResume to
        // this stop.
        MailPoint.savePageData(1, "Page_Manage_Collect", "", Global.productModel,
                startClicktime,
                endClickTime);
    }

    private void setGpsCollectionAdapterListener() {
        mGpsCollectionAdapter
                .setRecItemClick(
                        new RecyclerItemCallback<GPSCollectionItem, GPSCollectionAdapter.ViewHolder>() {
                            @Override
                            public void onItemClick(
                                    int position,
                                    GPSCollectionItem model,
                                    int tag,
                                    GPSCollectionAdapter.ViewHolder holder) {
                                super.onItemClick(position, model, tag, holder);

                                // An item tap opens the detail screen with lat, lon and address as
                                // strings and the creation date formatted by Kits.Date.getYmdhm.
                                if (tag == GPSCollectionAdapter.TAG_ITEM) {
                                    Router.newIntent(context)
                                            .to(GPSCollectionDetailActivity.class)
                                            .putString("lat", model.getLat())
                                            .putString("lon", model.getLon())
                                            .putString("address", model.getAddr())
                                            .putString(
                                                    "time",
                                                    Kits.Date.getYmdhm(model.getCreatedDate()))
                                            .launch();
                                } else if (tag == GPSCollectionAdapter.TAG_CANCEL) {
                                    // Only one pending deletion is remembered. A new delete tap
                                    // is ignored until the pending one gets its reply.
                                    if (mDeleteGpsCollectionItem != null) {
                                        return;
                                    }
                                    // The entry is remembered by reference, while the request
                                    // carries only its id; on success that same object is removed
                                    // from the list.
                                    mDeleteGpsCollectionItem = model;
                                    getP().cancelCollection(model.getId());
                                }
                            }
                        });
    }

    /**
     * Appends to the existing list rather than replacing it, so a second call adds after the
     * current entries. The list is created on the first call, and the adapter is handed the
     * activity's own list.
     */
    public void initAdapter(List<GPSCollectionItem> gpsCollectionItem) {
        if (mGpsCollectionItem == null) {
            mGpsCollectionItem = new ArrayList<>();
        }
        mGpsCollectionItem.addAll(gpsCollectionItem);
        mGpsCollectionAdapter.setData(mGpsCollectionItem);
    }

    /**
     * Exactly one of the list and the no-collection view is visible: the list when isShow is true,
     * the empty view otherwise.
     */
    public void showView(boolean isShow) {
        mGpsCollectionList.setVisibility(isShow ? View.VISIBLE : View.GONE);
        linearNoCollection.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    public void cancelGpsCollectionSuccess() {
        // List.remove(Object) drops the first element equal to the pending entry. The pending slot
        // is then cleared so the next cancel tap is accepted, and the adapter is given the updated
        // list.
        mGpsCollectionItem.remove(mDeleteGpsCollectionItem);
        mDeleteGpsCollectionItem = null;
        mGpsCollectionAdapter.setData(mGpsCollectionItem);
        // Posted on the shared bus after the local list is updated, so subscribers are told a
        // collection was cancelled.
        BusProvider.getBus().post(new CancelGpsSuccessEvent());
    }

    public void cancelGpsCollectionFailure() {
        // Only the pending entry is cleared; the list is unchanged, so the user can tap cancel
        // again.
        mDeleteGpsCollectionItem = null;
        showTs(getString(R.string.cancel_collection_failure));
    }

    /**
     * A cancel that could not be sent gets no reply, so the next delete tap is taken again.
     */
    @Override
    public void showNetError() {
        mDeleteGpsCollectionItem = null;
        super.showNetError();
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_collection;
    }
}
