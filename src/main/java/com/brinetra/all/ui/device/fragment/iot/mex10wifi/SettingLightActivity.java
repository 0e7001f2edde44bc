/*
 * Manages the light setting of a device: a toggle between a default light mode and a grid of
 * user-defined colors, with a preview image tinted to the current color. initData reads cached
 * custom colors, wires the grid's add, delete and select callbacks to the SettingLightP presenter,
 * and asks the presenter to load. The presenter then calls back into the public methods
 * (initViewData, refreshLightAdapter, onBtnSwitched, the delete result methods) to update the
 * screen. Bus messages reach the presenter through a subscription that lives from initData to
 * onDestroy, and each visible period is timed from onResume to onStop.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.DefinedLightAdapter;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.device.fragment.iot.mex10wifi.SettingLightP;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.LightData;
import com.brinetra.all.util.MailPoint;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SettingLightActivity extends BaseMexActivity<SettingLightP>{

    private static final String TAG = "SettingLightActivity";

    @BindView(R.id.rl_science_mode)
    RelativeLayout rlScienceMode;
    @BindView(R.id.rl_science_mode_tips)
    RelativeLayout rlScienceModeTips;
    @BindView(R.id.recyclerView_colors)
    RecyclerView recyclerViewColors;

    @BindView(R.id.switch_default_light)
    TextView switchDefaultLight;
    @BindView(R.id.switch_defined_light)
    TextView switchDefinedLight;
    @BindView(R.id.img_light)
    ImageView imgLight;

    private DefinedLightAdapter definedLightAdapter;
    private List<CustomLightResult.CustomLightData> mCustomLightData;
    /**
     * Request code for the add-color screen; onActivityResult only acts on results tagged with
     * this code.
     */
    private static final int REQUEST_ADD_CUSTOM_LIGHT = 1;
    /**
     * Public result code that onActivityResult requires, together with a true "success" extra,
     * before it reloads the list.
     */
    public static final int RESULT_ADD_CUSTOM_LIGHT = 2;
    private Disposable mDisposable;
    /**
     * Entry chosen for deletion, kept until deleteCustomLightSuccess removes it, so it must be set
     * before that method runs.
     */
    private CustomLightResult.CustomLightData mDeleteLightData;
    /**
     * Chosen once per instance from the application flag (1 gives the first string, anything else
     * the second) and only passed to the page data recorded in onStop.
     */
    String modelName = SenHomeApplication.getSenHomeApplication().deviceMax20IfMax20pType == 1 ? "MEX20P" : "MEX20";

    public static void start(Activity context) {
        Router.newIntent(context)
                .to(SettingLightActivity.class).launch();
    }

    /**
     * Start of the current visible period, reset on every onResume so onStop reports only that
     * period.
     */
    private long startClicktime;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getTitleTextView().setText(R.string.setting_item_light);
        registerEventBus();
        mCustomLightData = new ArrayList<>();
        definedLightAdapter = new DefinedLightAdapter(this);
        recyclerViewColors.setLayoutManager(new GridLayoutManager(this, 4));
        // RecyclerView refuses to change stable ids once an adapter has observers, so this must
        // come before setAdapter.
        definedLightAdapter.setHasStableIds(true);
        recyclerViewColors.setAdapter(definedLightAdapter);
        // Cached colors are shown before the presenter loads, so the grid is not empty while fresh
        // data arrives.
        List<CustomLightResult.CustomLightData> cacheData = getP().readCustomLightDataFromDiskCache();
        if (cacheData != null) {
            refreshLightAdapter(cacheData);
        }
        definedLightAdapter.setOnOperationLightListener(new DefinedLightAdapter.OnOperationLightListener() {
            @Override
            public void onAddLight() {
                Router.newIntent(SettingLightActivity.this).to(AddCustomLightActivity.class).requestCode(REQUEST_ADD_CUSTOM_LIGHT).launch();
            }

            @Override
            public void onDeleteLight(int pos, List<CustomLightResult.CustomLightData> data) {
                // The item is remembered here because the success callback receives no arguments
                // and must know what to remove.
                mDeleteLightData = data.get(pos);
                getP().deleteCustomLight(getP().generateDeleteCustomLightArgs(data.get(pos).getId()));
            }

            @Override
            public void onSelectLight(int pos, List<CustomLightResult.CustomLightData> data) {
                getP().onSelectColor(data.get(pos));
            }
        });
        getP().initData();

        // Counts visits in the first stored MyData row: when no row exists a new one is created,
        // its pageNum incremented and saved, otherwise the existing row's pageNum goes up by one.
        MyData lastdata = DataSupport.findFirst(MyData.class);
        if(lastdata==null){
            MyData data = new MyData();
            data.pageNum++;
            data.save();
        }else {
            lastdata.pageNum++;
            lastdata.save();
        }
    }

    private void registerEventBus() {
        // Each MessageContentEvent on the bus is forwarded to the presenter; the Disposable is
        // kept so onDestroy can end the subscription.
        mDisposable = BusProvider.getBus().toFlowable(MessageContentEvent.class).subscribe(new Consumer<MessageContentEvent>() {
            @Override
            public void accept(MessageContentEvent o) throws Exception {
                getP().dealWithMessage(o);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startClicktime=System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the time between the last onResume and now, so a screen resumed and stopped
        // twice produces two records.
        MailPoint.savePageData(1,"Page_Manage_Light","",modelName,startClicktime,System.currentTimeMillis());

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_light;
    }

    @OnClick({R.id.switch_default_light, R.id.switch_defined_light,R.id.tv_know_default_light,R.id.switch_custom_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_default_light:
                showDialog();
                // The loading dialog is shown before the write so it covers the time until the
                // presenter reports back.
                getP().writeMexScienceLightData();
                break;
            case R.id.switch_defined_light:
                // Acts as a toggle: a hidden grid is shown (false), a visible grid is hidden
                // (true).
                if (recyclerViewColors.getVisibility() == View.GONE) {
                    onBtnSwitched(false);
                } else {
                    onBtnSwitched(true);
                }
                break;
            case R.id.tv_know_default_light:
                showTips(true);
                break;
            case R.id.switch_custom_mode:
                showTips(false);

        }
    }

    /**
     * true swaps the mode row for the explanation panel, false swaps it back; exactly one of the
     * two is visible.
     */
    private void showTips(boolean isShow){
        rlScienceMode.setVisibility(isShow?View.GONE:View.VISIBLE);
        rlScienceModeTips.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public SettingLightP newP() {
        return new SettingLightP();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribeRxBus(mDisposable);
    }

    /**
     * true means default mode is selected: the grid is hidden and the user-defined switch drawn
     * off. The default switch is drawn on, and the preview reset to the untinted image, only when
     * the presenter's mode is also 0, so with mode 1 both switches show off.
     */
    public void onBtnSwitched(boolean ischecked) {
        switchDefaultLight.setBackgroundResource((ischecked && getP().getmMode() == 0) ? R.drawable.on : R.drawable.off);
        switchDefinedLight.setBackgroundResource(ischecked ? R.drawable.off : R.drawable.on);
        recyclerViewColors.setVisibility(ischecked ? View.GONE : View.VISIBLE);
        if (ischecked && getP().getmMode() == 0) {
            imgLight.setColorFilter(null);
            imgLight.setImageResource(R.drawable.light_color);
        }
    }

    public void setCurrentLightColorFilter(int colorH, int colorS, int colorV) {
        imgLight.setColorFilter(null);
        // S and V arrive as 0–100 and are divided to 0–1 as HSVToColor needs, H stays in degrees;
        // e.g. (120, 50, 100) becomes {120, 0.5, 1.0}, a light green of about RGB 128, 255, 128.
        int color = Color.HSVToColor(new float[]{colorH, (float) ((double) colorS / 100), (float) ((double) colorV / 100)});
        imgLight.setColorFilter(color);
    }

    /**
     * A null value leaves the screen unchanged. Mode 1 tints the preview with the stored HSV color
     * and shows the grid; mode 0 selects the default light; any other mode shows the grid without
     * changing the tint.
     */
    public void initViewData(LightData.ValueBean valueBean) {
        if (valueBean == null) {
            return;
        }
        int colorH = 0, colorS = 0, colorV = 0;
        int mode = valueBean.getMode();
        if (valueBean.getMode() == 1) {
            colorH = valueBean.getColorH();
            colorS = valueBean.getColorS();
            colorV = valueBean.getColorV();
            setCurrentLightColorFilter(colorH, colorS, colorV);
        }
        onBtnSwitched(mode == 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Reloads the list from the presenter and applies the new color at once; missing color
            // extras fall back to 0.
            if (requestCode == REQUEST_ADD_CUSTOM_LIGHT && resultCode == RESULT_ADD_CUSTOM_LIGHT && data.getBooleanExtra("success", false)) {
                getP().findCustomLight(getP().generateFindCustomLightArgs());
                int colorH = data.getIntExtra("mColorH", 0);
                int colorS = data.getIntExtra("mColorS", 0);
                int colorV = data.getIntExtra("mColorV", 0);
                getP().onSelectColor(colorH, colorS, colorV);
            }
        }
    }

    /**
     * A null list hides the grid. Otherwise the list replaces the held one, and the grid is made
     * visible only when the presenter's mode is not 0, so in default mode new data stays hidden.
     */
    public void refreshLightAdapter(List<CustomLightResult.CustomLightData> data) {
        if (data != null) {
            this.mCustomLightData = data;
            definedLightAdapter.setData(data);
            definedLightAdapter.notifyDataSetChanged();
            if (getP().getmMode() != 0) {
                recyclerViewColors.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerViewColors.setVisibility(View.GONE);
        }

    }

    public void deleteCustomLightSuccess() {
        // Index and size are taken before removal; e.g. 5 items with the third deleted gives
        // notifyItemRemoved(2) and notifyItemRangeChanged(2, 3), so items after it rebind with
        // their new positions.
        int posIndex = mCustomLightData.indexOf(mDeleteLightData);
        int totalNum = mCustomLightData.size();
        mCustomLightData.remove(mDeleteLightData);
        if (mCustomLightData.size() == 0) {
            // Leaves delete mode when the last entry is gone.
            definedLightAdapter.setDeleteMode(false);
        }
        definedLightAdapter.setData(mCustomLightData);
        definedLightAdapter.notifyItemRemoved(posIndex);
        definedLightAdapter.notifyItemRangeChanged(posIndex, totalNum - posIndex);
        // The reduced list is written back to the cache so the next initData shows it without the
        // deleted color.
        getP().saveCustomLightDataToDiskCache(mCustomLightData);
    }

    public void deleteCustomLightFailure() {
        showTs(getString(R.string.delete_color_failure));
    }
}
