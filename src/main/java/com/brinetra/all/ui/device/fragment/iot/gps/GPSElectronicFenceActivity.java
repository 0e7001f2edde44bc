/*
 * Shows the user's GPS electronic fences in a swipeable list and turns taps on each row into
 * presenter calls that enable, disable, delete or edit a fence. The presenter delivers fence lists
 * through setFenceList. Command results arrive as JSON pushes on the event bus subscribed in
 * initData, and a 30-second CountDownTimer is the timeout for those pushes; a push cancels it when
 * it arrives. The title bar's right button toggles an inline footer row, wrapped around the
 * adapter by HeaderAndFooterWrapper, where a new fence is named and typed. Enabling a fence clears
 * the local enabled flag on every other fence, so after a tap only the tapped fence shows as on.
 */
package com.brinetra.all.ui.device.fragment.iot.gps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.alibaba.fastjson.JSON;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.PushResponseBean;
import com.brinetra.all.present.device.fragment.iot.gps.GPSElectronicFenceP;
import com.brinetra.all.ui.device.fragment.iot.gps.adapter.GPSFenceParentAdapter;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceParent;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.Global;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.recyclerview.HeaderAndFooterWrapper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GPSElectronicFenceActivity extends BaseTitleActivity<GPSElectronicFenceP> {
    private static final String TAG = GPSElectronicFenceActivity.class.getSimpleName();

    @BindView(R.id.fence_list)
    RecyclerView mFenceList;
    @BindView(R.id.empty)
    public TextView mEmpty;
    private GPSFenceParentAdapter mGpsFenceParentAdapter;
    private List<GPSFenceParent> mGpsFenceParentList;
    private HeaderAndFooterWrapper mWrapper;
    /**
     * Index of the row last clicked in the list. deleteBashFenceSuccess removes this index, so the
     * deleted row is whichever row was tapped most recently before the delete result arrives.
     */
    public int currPosition = 0;
    private Disposable opDisposable;
    private CountDownTimer mCountDownTimer;//超时控制定时器
    /**
     * True while the add footer is hidden. The right button flips it, and setFenceList sets it
     * back to true.
     */
    private boolean isAdd = true;
    /**
     * Read from the launching intent; it only chooses which page name onStop records.
     */
    private boolean isManage;
    private Dialog dialog;//不存在有效区域时 提示用户是否要配置新的电子围栏
    private Dialog hintDialog;//用户是否需要主动点击激活围栏提醒 用户二次确认依旧选择激活时的提醒
    /**
     * Time of the latest onResume, used by onStop as the start of the recorded page visit.
     */
    private long startClickTime;
    @Override
    public void initData(Bundle savedInstanceState) {
        isManage = getIntent().getBooleanExtra("isManage", false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getTitleTextView().setText(R.string.gps_manage_electronic_fence);
        getmRightLayout().setVisibility(View.VISIBLE);
        getRightTextView().setText(R.string.gps_add_fence);
        getmRightLayout().setOnClickListener(this);
        mGpsFenceParentAdapter = new GPSFenceParentAdapter(context);
        mFenceList.setLayoutManager(new LinearLayoutManager(context));
        mFenceList.setAdapter(mGpsFenceParentAdapter);
        setGpsFenceParentAdapterListener();
        registerEventBus();

        // Keeps a counter in the first locally stored MyData row and creates that row when none
        // exists, so pageNum grows by one each time the screen is set up. A fresh row is
        // incremented from its initial value before it is saved.
        MyData myData = DataSupport.findFirst(MyData.class);
        if(myData == null){
            //更新数据
            MyData newData = new MyData();
            newData.pageNum++;
            newData.save();
        }else{
            //更新数据
            myData.pageNum++;
            myData.save();
        }
    }

    private void registerEventBus() {
        // Each bus event carries a JSON body parsed as PushResponseBean. Only the keys DEF and FSW
        // are acted on, and a val of 1 marks success. Either key first cancels the timeout, and
        // dissDialog runs for every event, whatever its key.
        opDisposable = BusProvider.getBus().toFlowable(MessageContentEvent.class).subscribe(new Consumer<MessageContentEvent>() {
            @Override
            public void accept(MessageContentEvent event) throws Exception {
                PushResponseBean responseBean = JSON.parseObject(event.getContent(), PushResponseBean.class);
                if (responseBean.getKey().equals("DEF")) {//删除电子围栏
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    if (responseBean.getVal() == 1) {
                        deleteBashFenceSuccess();
                    }
                } else if (responseBean.getKey().equals("FSW")) {//电子围栏开关状态
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    if (responseBean.getVal() == 1) {
                        // A successful switch reloads the whole list through the presenter instead
                        // of patching one row.
                        getP().getFence();
                    }
                }
                dissDialog();
            }
        });
    }

    /**
     * Arms a 30-second timeout (30 * 1000 ms, ticking each second with no per-tick work). Any
     * earlier timer is cancelled first, so only the newest one can fire. When it runs out,
     * dissDialog is called and a timeout toast is shown, unless a matching push cancels it before
     * then.
     */
    public void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dissDialog();
                ToastUtil.showShort(GPSElectronicFenceActivity.this, getString(R.string.message_timeout));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Stops the pending timeout without starting a new one, and does nothing when no timer has
     * been created.
     */
    public void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    //刷新自己的数据源
    public void setDataAdapter(int railId, int isEnabled) {
        for (int i = 0; i < mGpsFenceParentList.size(); i++) {
            if (mGpsFenceParentList.get(i).getRailId() == railId) {
                mGpsFenceParentList.get(i).setIsEnabled(isEnabled);
            }
        }
        mGpsFenceParentAdapter.setData(mGpsFenceParentList);
    }

    private void setGpsFenceParentAdapterListener() {
        // One callback serves every control in a row. The tag tells which control was tapped, and
        // the position is stored in currPosition before branching.
        mGpsFenceParentAdapter.setRecItemClick(new RecyclerItemCallback<GPSFenceParent, GPSFenceParentAdapter.ViewHolder>() {
            @Override
            public void onItemClick(final int position, final GPSFenceParent model, int tag, final GPSFenceParentAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                currPosition = position;
                switch (tag) {
                    case GPSFenceParentAdapter.TAG_SWITCH_FENCE_OPEN://开启
                        //存在有效区域
                        if (mGpsFenceParentAdapter.getDataSource().get(position).getIotGpsRailAreaEntityList().size() > 0) {
                            boolean isExist = false;
                            for (int i = 0; i < mGpsFenceParentList.size(); i++) {
                                // True when any fence besides the tapped one is currently
                                // enabled.
                                if(!mGpsFenceParentList.get(i).equals(model)){
                                    if(mGpsFenceParentList.get(i).getIsEnabled() == 1){
                                        isExist = true;
                                    }
                                }
                            }
                            // Local flags change before any request is sent. For example, with
                            // three fences and position 1 tapped, the flags become 0, 1, 0.
                            resetFenceOpenStatus(position);
                            if(isExist){
                                // Only one fence may be active at a time, so the user confirms
                                // before the server request is sent; choosing later only closes
                                // the dialog.
                                hintDialog = DialogUtil.dialogFlow(context,
                                        null,
                                        getString(R.string.gps_fence_open_title),
                                        "同时只能激活一个电子围栏",
                                        getString(R.string.confirm),
                                        getString(R.string.gps_fence_later),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (hintDialog != null) {
                                                    hintDialog.dismiss();
                                                }
                                                getP().editFence(model.getRailId(), 1);
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (hintDialog != null) {
                                                    hintDialog.dismiss();
                                                }
                                            }
                                        });
                            }else{
                                getP().editFence(model.getRailId(), 1);
                            }
                            // Logged as soon as the switch is tapped, before and regardless of the
                            // dialog choice.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("switch", "1");
                            MobclickAgent.onEvent(GPSElectronicFenceActivity.this, "gps_click_fence_open", map);
                        } else {//不存在有效区域 提示用户是否要配置新的电子围栏
                            // The flags are reset on this path too, although no request is sent
                            // here.
                            resetFenceOpenStatus(position);
                            dialog = DialogUtil.dialogFlow(context,
                                    null,
                                    getString(R.string.gps_fence_open_title),
                                    getString(R.string.gps_fence_open_flag),
                                    getString(R.string.confirm),
                                    getString(R.string.gps_fence_later),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            //跳转到新增电子围栏
                                            ArrayList childList = new ArrayList<>();
                                            if (model.getIotGpsRailAreaEntityList() != null && model.getIotGpsRailAreaEntityList().size() > 0) {
                                                childList.addAll(model.getIotGpsRailAreaEntityList());
                                            }
                                            Router.newIntent(context)
                                                    .to(GPSAddFenceActivity.class)
                                                    .putInt("add_fence_type", GPSAddFenceActivity.ADD_FENCE_TYPE_EDIT)
                                                    .putInt("rail_id", model.getRailId())
                                                    .putInt("rail_type", model.getRailType())
                                                    .putParcelableArrayList("edit_fence", childList)
                                                    .putString("rail_name", model.getRailName())
                                                    .launch();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                        break;
                    case GPSFenceParentAdapter.TAG_SWITCH_FENCE_CLOSE://关闭

                        // Disabling needs no confirmation and sends the rail id with state 0. The
                        // same analytics event as opening is logged, with switch set to 0.
                        getP().editFence(model.getRailId(), 0);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("switch", "0");
                        MobclickAgent.onEvent(GPSElectronicFenceActivity.this, "gps_click_fence_open", map);
                        break;
                    case GPSFenceParentAdapter.TAG_SWITCH_DELETE://删除
                        // Delete asks for confirmation, and both buttons close the row's swipe
                        // layout. The row leaves the list only later, when a DEF push reports
                        // success.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("提示");
                        dialog.setMessage("确认删除本电子围栏");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.mSwipeLayout.close();//收缩到原来的状态
                                // The presenter takes the rail id as a string here, unlike
                                // editFence.
                                getP().deleteBashFence(String.valueOf(model.getRailId()));
                                MobclickAgent.onEvent(GPSElectronicFenceActivity.this, "gps_click_fence_delete");
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.mSwipeLayout.close();
                            }
                        });
                        dialog.create().show();
                        break;
                    // Tapping the row body and tapping its edit item share this branch. Both open
                    // GPSAddFenceActivity in edit mode with the fence's id, type, name and areas.
                    case GPSFenceParentAdapter.TAG_CLICK_PARENT://进入查询状态
                    case GPSFenceParentAdapter.TAG_ADD_ITEM://编辑
                        ArrayList list = new ArrayList<>();
                        if (model.getIotGpsRailAreaEntityList() != null && model.getIotGpsRailAreaEntityList().size() > 0) {
                            list.addAll(model.getIotGpsRailAreaEntityList());
                        }
                        Router.newIntent(context)
                                .to(GPSAddFenceActivity.class)
                                .putInt("add_fence_type", GPSAddFenceActivity.ADD_FENCE_TYPE_EDIT)
                                .putInt("rail_id", model.getRailId())
                                .putInt("rail_type", model.getRailType())
                                .putParcelableArrayList("edit_fence", list)
                                .putString("rail_name", model.getRailName())
                                .launch();
                        MobclickAgent.onEvent(GPSElectronicFenceActivity.this, "gps_click_fence_enter");
                        break;
                }
            }
        });
    }

    //重置所有围栏的开关状态 保证同一时刻 只有一个是打开的
    private void resetFenceOpenStatus(int position) {
        int size = mGpsFenceParentList.size();
        for (int i = 0; i < size; i++) {
            mGpsFenceParentList.get(i).setIsEnabled(0);
        }
        mGpsFenceParentList.get(position).setIsEnabled(1);
    }

    @Override
    protected int getContentResId() {
        return R.layout.gps_activity_electronic_fence;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads fences each time the screen returns to the foreground, for example after coming
        // back from the edit screen, and starts timing the visit.
        getP().getFence();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records the visit span from startClickTime to now under one of two page names, chosen by
        // isManage.
        if (isManage) {
            MailPoint.savePageData(1, "Page_Controll_Fence", "", Global.productModel, startClickTime, System.currentTimeMillis());
        } else {
            MailPoint.savePageData(1, "Page_Manage_Fence", "", Global.productModel, startClickTime, System.currentTimeMillis());
        }
    }

    @Override
    public GPSElectronicFenceP newP() {
        return new GPSElectronicFenceP();
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftLL()) {
            finish();
        }
        if (v == getRightTextView()) {
            // Adding is refused once the list already holds more than eight fences. With nine
            // entries, for example, the limit toast is shown and the footer state stays unchanged.
            if (mGpsFenceParentAdapter.getDataSource().size() > 8) {
                showTs(getString(R.string.gps_fence_max_number));
                return;
            }
            // An empty list is hidden behind the empty label, so the list must be shown again
            // before a footer can appear in it.
            if (!mFenceList.isShown() && mEmpty.isShown()) {
                mFenceList.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }
            // Scrolls to the last fence and stacks from the end so the footer below it comes into
            // view. With an empty list, the position passed is -1.
            moveToPosition(((LinearLayoutManager) mFenceList.getLayoutManager()), mGpsFenceParentAdapter.getDataSource().size() - 1);
            // When isAdd is true, the footer is shown and the button text switches to cancel. When
            // it is false, the footer is removed, the text is restored, and the empty label
            // returns if there are no fences.
            if (isAdd) {
                isAdd = false;
                getRightTextView().setText(R.string.gps_add_fence_cancel);
                addFooterView();
                MobclickAgent.onEvent(GPSElectronicFenceActivity.this, "gps_click_fence_add");
            } else {//取消了底部信息的添加
                isAdd = true;
                getRightTextView().setText(R.string.gps_add_fence);
                mWrapper.removeFootView();
                mWrapper.notifyDataSetChanged();
                if (mGpsFenceParentAdapter.getDataSource().size() == 0) {
                    mFenceList.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Receives the latest server list. It ends any add mode and replaces the contents of the
     * shared list in place. An empty list only swaps in the empty label and leaves the old entries
     * in mGpsFenceParentList.
     */
    public void setFenceList(List<GPSFenceParent> fenceList) {
        LogDebugUtil.d(TAG, "size: " + fenceList.size());
        isAdd = true;
        getRightTextView().setText(R.string.gps_add_fence);
        if (fenceList.size() > 0) {
            mFenceList.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            if (mGpsFenceParentList == null) {
                mGpsFenceParentList = new ArrayList<>();
            }
            mGpsFenceParentList.clear();
            mGpsFenceParentList.addAll(fenceList);
            // Detaching first and then attaching the plain adapter replaces any footer wrapper
            // that was in place.
            mFenceList.setAdapter(null);
            mFenceList.setAdapter(mGpsFenceParentAdapter);
            mGpsFenceParentAdapter.setData(mGpsFenceParentList);
            if (mWrapper != null) {
                mWrapper.notifyDataSetChanged();
            }
        } else {
            mFenceList.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when a DEF push reports success. It removes the row at currPosition from the adapter
     * and shows the empty label once no rows remain.
     */
    public void deleteBashFenceSuccess() {
        dissDialog();
        showTs(getString(R.string.gps_delete_success));
        mGpsFenceParentAdapter.removeElement(currPosition);
        if (mGpsFenceParentAdapter.getDataSource().size() <= 0) {
            mFenceList.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription and the timeout so that neither calls back into the destroyed
        // screen.
        unSubscribeRxBus(opDisposable);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void addFooterView() {
        // Builds a new wrapper around the same adapter on each call. The list is detached before
        // the footer view is added and the wrapper is attached.
        mWrapper = new HeaderAndFooterWrapper(mGpsFenceParentAdapter);
        mFenceList.setAdapter(null);
        View footView = getLayoutInflater().inflate(R.layout.gps_fence_add_item_view, null);
        final TextView area = footView.findViewById(R.id.area);
        final TextView danger = footView.findViewById(R.id.danger);
        final EditText name = footView.findViewById(R.id.name);
        final TextView complete = footView.findViewById(R.id.complete);
        danger.setTextColor(getResources().getColor(R.color.grey_2));
        area.setTextColor(getResources().getColor(R.color.grey_2));
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setTextColor(getResources().getColor(R.color.white));
                danger.setTextColor(getResources().getColor(R.color.grey_2));
                // Each tap on area flips its own selection and sets danger to the opposite, and
                // the danger handler mirrors this. After any tap exactly one of the two is
                // selected; both are unselected only before the first tap.
                area.setSelected(!area.isSelected());
                danger.setSelected(!area.isSelected());
            }
        });

        danger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                danger.setTextColor(getResources().getColor(R.color.white));
                area.setTextColor(getResources().getColor(R.color.grey_2));
                danger.setSelected(!danger.isSelected());
                area.setSelected(!danger.isSelected());
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The complete button only looks active while the name has text, and its click
                // handler checks the name again itself.
                complete.setSelected(s.length() > 0);
            }
        });

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be non-empty and a type must be chosen, and each check has its own
                // toast. The type check can only fail before either type button has been tapped.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showTs(getString(R.string.gps_input_show_name));
                    return;
                }
                if (!area.isSelected() && !danger.isSelected()) {
                    showTs(getString(R.string.gps_input_show_type));
                    return;
                }
                ActivityUtil.hindSoftInput(context);
                // Type 1 is sent when area is selected, otherwise 2.
                getP().addFence(name.getText().toString(), area.isSelected() ? 1 : 2);
                HashMap<String, String> map = new HashMap<>();
                map.put("fenceType", area.isSelected() ? "2" : "1");
                MobclickAgent.onEvent(GPSElectronicFenceActivity.this, "gps_click_fence_save", map);
            }
        });
        mWrapper.addFootView(footView);
        mFenceList.setAdapter(mWrapper);
    }

    /**
     * Places the given position at the top edge, then stacking from the end keeps the content
     * anchored to the bottom.
     */
    private void moveToPosition(LinearLayoutManager manager, int position) {
        manager.scrollToPositionWithOffset(position, 0);
        manager.setStackFromEnd(true);
    }

}
