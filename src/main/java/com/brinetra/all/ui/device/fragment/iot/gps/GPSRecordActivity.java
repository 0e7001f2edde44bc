package com.brinetra.all.ui.device.fragment.iot.gps;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.GPSRecordEvent;
import com.brinetra.all.present.device.fragment.iot.gps.GPSRecordP;
import com.brinetra.all.ui.device.fragment.iot.gps.adapter.GPSRecordAdapter;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSRecordItem;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSSetingsBaseResult;
import com.brinetra.all.ui.device.fragment.iot.gps.util.CountDownHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound records of the GPS device. "Record" asks the device to record; the record arrives later as
 * a push (GPSRecordEvent), which reloads the list. A tap on a record plays it, the bin deletes it.
 */
public class GPSRecordActivity extends BaseTitleActivity<GPSRecordP> implements OnRefreshListener, OnLoadmoreListener {
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.record_list)
    RecyclerView mRecordList;
    @BindView(R.id.no_record)
    View mNoRecord;
    @BindView(R.id.begin_record)
    TextView mBeginRecord;

    private GPSRecordAdapter mAdapter;
    private final List<GPSRecordItem> mRecords = new ArrayList<>();
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    private int mDeletePosition = -1;
    private int mRecordOvertime = 60;
    private MediaPlayer mPlayer;
    private Disposable mRecordDisposable;

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_record;
    }

    @Override
    public GPSRecordP newP() {
        return new GPSRecordP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.gps_record_title);
        mRefreshView.setRefreshHeader(new ClassicsHeader(this));
        mRefreshView.setRefreshFooter(new ClassicsFooter(this));
        mRefreshView.setOnRefreshListener(this);
        mRefreshView.setOnLoadmoreListener(this);
        mAdapter = new GPSRecordAdapter(context);
        mAdapter.setRecItemClick(new RecyclerItemCallback<GPSRecordItem, GPSRecordAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GPSRecordItem model, int tag, GPSRecordAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if (tag == GPSRecordAdapter.TAG_DELETE) {
                    mDeletePosition = position;
                    getP().deleteRecordById(model.getId());
                } else {
                    play(model);
                }
            }
        });
        mRecordList.setLayoutManager(new LinearLayoutManager(context));
        mRecordList.setAdapter(mAdapter);
        mRecordDisposable = BusProvider.getBus().toFlowable(GPSRecordEvent.class)
                .subscribe(new Consumer<GPSRecordEvent>() {
                    @Override
                    public void accept(GPSRecordEvent event) throws Exception {
                        CountDownHelper.getInstance().resetDownTimer();
                        setBeginRecordEnable(true);
                        mCurrentPage = 1;
                        getP().getRecord(mCurrentPage, PAGE_SIZE, false);
                    }
                });
        getP().getSettingsBase();
        getP().getRecord(mCurrentPage, PAGE_SIZE, false);
    }

    @OnClick(R.id.begin_record)
    public void onViewClick(View v) {
        setBeginRecordEnable(false);
        getP().sendCommand("{\"key\":\"REC\",\"val\":1,\"time\":" + (int) (System.currentTimeMillis() / 1000) + "}");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        getP().getRecord(mCurrentPage, PAGE_SIZE, false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mCurrentPage >= mTotalPage) {
            refreshLayout.finishLoadmore();
            return;
        }
        getP().getRecord(++mCurrentPage, PAGE_SIZE, true);
    }

    public void setBeginRecordEnable(boolean enable) {
        mBeginRecord.setEnabled(enable);
        mBeginRecord.setText(enable ? R.string.record_begin : R.string.record_waiting);
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    /**
     * An empty page: on a refresh there are no records at all; when loading more, the end is reached.
     * A failed request lands here too. Either way the refresh and load-more animations end here;
     * for an empty page refreshRecordList follows.
     */
    public void getRecordListFailure(boolean isLoadMore) {
        if (isLoadMore) {
            mCurrentPage--;
        }
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadmore();
    }

    public void refreshRecordList(List<GPSRecordItem> list, boolean isLoadMore) {
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadmore();
        if (!isLoadMore) {
            mRecords.clear();
        }
        if (list != null) {
            mRecords.addAll(list);
        }
        mAdapter.setData(mRecords);
        mNoRecord.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
        mRecordList.setVisibility(mRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void deleteSuccess() {
        if (mDeletePosition >= 0 && mDeletePosition < mRecords.size()) {
            mRecords.remove(mDeletePosition);
            refreshRecordList(new ArrayList<GPSRecordItem>(), true);
        }
        mDeletePosition = -1;
    }

    /**
     * The device got the command; it answers with a record push, or the wait ends after
     * RecOvertime seconds.
     */
    public void sendRecordCommandSuccess() {
        showTs(getString(R.string.record_command_sent));
        CountDownHelper.getInstance().startDownTimer(mRecordOvertime * 1000L, new Runnable() {
            @Override
            public void run() {
                setBeginRecordEnable(true);
                showTs(getString(R.string.record_time_out));
            }
        });
    }

    public void getSettingsBaseSueccss(List<GPSSetingsBaseResult.DataBean> data) {
        if (data == null) {
            return;
        }
        for (GPSSetingsBaseResult.DataBean bean : data) {
            if ("RecOvertime".equals(bean.configKey)) {
                try {
                    mRecordOvertime = Integer.parseInt(bean.configValue);
                } catch (NumberFormatException ignored) {
                }
                break;
            }
        }
    }

    private void play(final GPSRecordItem item) {
        stopPlay();
        item.setPlay(true);
        mAdapter.notifyDataSetChanged();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        try {
            mPlayer.setDataSource(item.getUrl());
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            stopPlay();
            showTs(getString(R.string.record_play_failure));
        }
    }

    private void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        for (GPSRecordItem record : mRecords) {
            record.setPlay(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        unSubscribeRxBus(mRecordDisposable);
        CountDownHelper.getInstance().resetDownTimer();
        stopPlay();
        super.onDestroy();
    }
}
