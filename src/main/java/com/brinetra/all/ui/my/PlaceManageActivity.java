/*
 * Shows the user's saved scenes in a pull-to-refresh list and lets them add, edit or delete one.
 * The list reloads when it may have changed. Scenes are requested through the presenter's
 * getSceneList, which hands results back through showList. Deletions go through the presenter's
 * deleteScene and end in deletItemSuccess. The hasChangeData flag links the event bus to the
 * lifecycle: a SceneChangeEvent sets it, and the next onResume passes it to getSceneList and then
 * clears it. Each creation also bumps a page counter stored in MyData, and each stop records how
 * long the page was visible.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.brinetra.all.adapter.PlaceManageAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.SceneChangeEvent;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.my.PlaceManageP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.litepal.crud.DataSupport;

public class PlaceManageActivity extends BaseTitleActivity<PlaceManageP> {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.springView)
    public SmartRefreshLayout springView;
    PlaceManageAdapter adapter;
    private Dialog dialog;
    private Disposable disposable;
    private Dialog dialogHint;
    /**
     * Starts true, but initData's onRefreshData clears it, so the first onResume asks with false;
     * it becomes true again only when a SceneChangeEvent arrives.
     */
    private boolean hasChangeData = true;

    @Override
    protected int getContentResId() {

        return R.layout.base_spring_recycleview;
    }

    @Override
    public PlaceManageP newP() {
        return new PlaceManageP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.en_place_manager_title));
        setBar();
        setListenerAndAdapter();
        // Subscribing before the first load means any change event posted from now on marks the
        // list for reloading on the next resume.
        registerBus();
        onRefreshData();
        // Reads the first MyData row; when none exists a new row is created, so the counter is
        // incremented and saved either way.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData==null){
            MyData myData1 = new MyData();
            myData1.pageNum++;
            myData1.save();
        }else{
            myData.pageNum++;
            myData.save();
        }
    }


    private void setListenerAndAdapter() {
        ImageView imageView = new ImageView(context);//1.实例化
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//2.宽高参数
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.add2);
        // The right title area gets an add icon that opens PlaceAddActivity with no scene, unlike
        // the edit path, which passes the tapped model.
        getmRightLayout().setVisibility(View.VISIBLE);
        getmRightLayout().addView(imageView);
        getmRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaceAddActivity.launch(context);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new PlaceManageAdapter(context));
        springView.setRefreshHeader(new ClassicsHeader(this));
        springView.setRefreshFooter(new ClassicsFooter(this));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
                // The refresh indicator closes after a fixed 1000 ms delay, not when getSceneList
                // answers, so it can close before or after the list updates.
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
        // With auto load-more on, reaching the end of the list fires onLoadmore, which calls
        // onLoadmoreData.
        springView.setEnableAutoLoadmore(true);

        /**item点击事件*/
        adapter.setRecItemClick(new RecyclerItemCallback<SceneModel, PlaceManageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, SceneModel model, int tag, PlaceManageAdapter.ViewHolder holder) {
                // The tag tells which control in the row was tapped: 0 edits and 1 deletes; any
                // other tag is ignored.
                if (tag == 0) {//点击编辑
                    PlaceAddActivity.launch(context, model);
                } else if (tag == 1) {//点击删除
                    // The adapter's first row never reaches deleteScene; it gets a confirm dialog
                    // followed only by a one-button notice.
                    if (position==0){
                        showKnowDialog();
                    }else{
                        showChooseDialog(model, position);
                    }
                }

            }
        });
    }

    /**
     * Asks the presenter with true and clears hasChangeData, so a following onResume does not
     * treat an older change as still pending.
     */
    public void onRefreshData() {
        getP().getSceneList(true);
        hasChangeData = false;
    }

    public void onLoadmoreData() {
    }

    private void setBar() {
        int systemUi = StatusBarUtil.StatusBarLightMode(context);
        if (systemUi == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
    }


    /**
     * Receives the presenter's scene list. Null or empty clears the adapter; otherwise the first
     * scene is left out, e.g. three scenes show only the second and third, and a single scene
     * shows an empty list.
     */
    public void showList(List<SceneModel> data) {
        if (data == null || data.size() == 0) {
            adapter.clearData();
        } else {
            adapter.setData(data.subList(1, data.size()));
        }
        adapter.notifyDataSetChanged();

    }

    public void showChooseDialog(SceneModel model, int position) {
        // Only onSure deletes, passing the adapter position so that deletItemSuccess can later
        // remove the same row.
        DialogUtil.showDefaultDialog(context,  getString(R.string.en_home_pager_delete_message),
                getString(R.string.default_ok),getString(R.string.default_cancel), 8 ,2, true,-1,-1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        getP().deleteScene(model, position);
                    }
                });
    }

    public void showKnowDialog() {
        // Asks the same delete question, but confirming only opens a one-button notice instead of
        // deleting.
        DialogUtil.showDefaultDialog(context,  getString(R.string.en_home_pager_delete_message),
                getString(R.string.default_ok),getString(R.string.default_cancel), 8 ,2, true,-1,-1, new DialogUtil.OnDefaultDialogListener() {
                    @Override
                    public void onSure() {
                        DialogUtil.showDefaultOneButtonDialog(context,  getString(R.string.en_place_manager_delete_default_message),
                                getString(R.string.en_place_manager_delete_default_ok),8,2,true,-1,null);
                    }
                });
    }

    /**
     * One-button notice with caller-supplied text, reusing the button label of the delete notice.
     */
    public void showHintDialog(String msg) {
        DialogUtil.showDefaultOneButtonDialog(context,  msg,
                getString(R.string.en_place_manager_delete_default_ok),8,2,true,-1,null);
    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed first, so no SceneChangeEvent reaches this activity
        // while it is being torn down.
        unSubscribeRxBus(disposable);
        super.onDestroy();
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = null;
    }

    /**
     * 跳转
     *
     * @param from
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(PlaceManageActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes whether a SceneChangeEvent arrived since the last load, then clears the flag so
        // later resumes don't request again for the same change.
        getP().getSceneList(hasChangeData);
        hasChangeData = false;
        // Start of the visible span; onStop pairs it with the stop time for the page record.
        startClickTime=System.currentTimeMillis();

    }
    /**
     * Reset on every onResume, so each resume-to-stop span is reported on its own.
     */
    private long startClickTime;

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1,"Page_ManaPlace","","My",startClickTime,System.currentTimeMillis());
    }

    private void registerBus() {
        // The disposable is kept so onDestroy can end the subscription; the handler only sets the
        // flag and does not reload at once.
        disposable = BusProvider.getBus().toFlowable(SceneChangeEvent.class).subscribe(new Consumer<SceneChangeEvent>() {
            @Override
            public void accept(SceneChangeEvent sceneChangeEvent) throws Exception {
                hasChangeData = true;
            }
        });
    }

    /**
     * Removes the row at the position confirmed in showChooseDialog; it returns early when the
     * adapter is missing or its size is less than that position.
     */
    public void deletItemSuccess(int postion) {
        if (adapter == null || adapter.getDataSource().size() < postion) {
            return;
        }
        adapter.removeElement(postion);
        // Full rebind after removal, so positions handed to later click callbacks match the
        // shortened list.
        adapter.notifyDataSetChanged();
    }


}
