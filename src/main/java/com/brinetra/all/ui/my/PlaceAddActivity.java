/*
 * Form for creating a place, or for editing one when a SceneModel arrives under the "data" extra.
 * initData loads the district JSON from assets, fills the fields in edit mode and restricts what
 * characters can be typed. baseGoEnsure validates the name against reserved names for the current
 * language, then asks the presenter to add or modify. Location is requested on every resume and on
 * taps; setAddr and cityChoosed write the resolved address into tvAddr.
 */
package com.brinetra.all.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.present.my.AddSceneP;
import com.brinetra.all.util.RegularUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.CustomEditText;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加场景
 */
public class PlaceAddActivity extends BaseTitleActivity<AddSceneP> {
    @BindView(R.id.et_scene_name)
    CustomEditText etSceneName;
    @BindView(R.id.ll_scene)
    LinearLayout llScene;
    @BindView(R.id.et_detail_loc)
    CustomEditText etDetailLoc;
    @BindView(R.id.tv_addr)
    public TextView tvAddr;
    /**
     * Parsed from the assets file district.txt; stays null if reading fails.
     */
    public JSONObject jsonObj;
    /**
     * Null means add mode; otherwise it is the place being edited.
     */
    SceneModel workMode;
    public Realm realm;
    private boolean isEnglish;
    private Dialog dialog;

    @Override
    protected int getContentResId() {
        return R.layout.my_act_add_place;
    }

    @Override
    public AddSceneP newP() {
        return new AddSceneP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // languageType 1 selects English text and the English reserved-name check.
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        realm = RealmUtil.getInstance().getRealm();
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        setBackImg();
        getTitleTextView().setText(getString(R.string.en_place_manager_add_title));
        getRightTextView().setText(getString(R.string.en_place_manager_add_ok));
        // The first launch overload passes an empty bundle, so this is null there; the second
        // overload sets it.
        workMode = (SceneModel) getIntent().getSerializableExtra("data");
        initJson();
        if (workMode != null) {
            getTitleTextView().setText(getString(R.string.en_place_manager_edit_title));
            initUi();
        }
        // One-shot timer: after 50 ms it cancels itself and, through runOnUiThread since it fires
        // on the timer thread, removes compound drawables from both inputs.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etSceneName.setCompoundDrawables(null, null, null, null);
                        etDetailLoc.setCompoundDrawables(null, null, null, null);
                    }
                });
            }
        }, 50);
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the typed chunk and returning "" drops it, so each inserted
                // piece, such as a whole paste, is checked alone and rejected entirely if
                // isNickName fails.
                return RegularUtil.isNickName(source.toString()) ? null : "";
            }
        };
        // setFilters replaces any filters the inputs already had, for example ones declared in the
        // layout.
        etSceneName.setFilters(new InputFilter[]{filter});
        etDetailLoc.setFilters(new InputFilter[]{filter});
    }

    /**
     * 获取地址配置json文件
     */
    private void initJson() {
        try {
            InputStream in = getAssets().open("district.txt");
            jsonObj = JSON.parseObject(ConvertUtils.toString(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            RealmUtil.getInstance().closeRealm(realm);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void initUi() {
        try {
            // Wrapped in try so a model with missing values, such as a null default_value, is only
            // logged instead of crashing the screen.
            etSceneName.setText(workMode.getName());
            etSceneName.setSelection(etSceneName.getText().toString().length());
            if (!StringUtil.isBlank(workMode.getArea_id())) {

            }
            etDetailLoc.setText(workMode.getAddress());
            // A default_value of "2" marks a shared place: its name is locked and focus moves to
            // the address.
            if (workMode.getDefault_value().equals("2")) {//共享
                etSceneName.setEnabled(false);
                etDetailLoc.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        // Leading and trailing spaces are trimmed before every check, so "  " counts as blank.
        String name = etSceneName.getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            showTs(getString(R.string.en_place_add_empty));
            return;
        }
        if (SenHomeApplication.getSenHomeApplication().languageType == 1) {
            // In English the reserved name matches ignoring case, and it is accepted only when
            // editing a place whose default_value is "2". Adding a new place with that name is
            // refused.
            if (name.equalsIgnoreCase(getString(R.string.en_place_add_share_name))) {
                if (workMode != null && workMode.getDefault_value().equals("2")) {
                } else {
                    showTs(String.format(getString(R.string.en_place_add_name_no), getString(R.string.en_place_add_share_name)));
                    return;
                }
            }

        } else {
            // In Chinese the checks are exact matches. "默认" is allowed only when editing a place
            // with default_value "2", while "共享", "全部" and "默认场所" are always refused.
            if (name.equals("默认")) {
                if (workMode != null && workMode.getDefault_value().equals("2")) {
                } else {
                    showTs("场所名不能是【默认】");
                    return;
                }

            }
            if (name.equals("共享")) {
                showTs("场所名不能是【共享】");
                return;
            }
            if (name.equals("全部")) {
                showTs("场所名不能是【全部】");
                return;
            }
            if (name.equals("默认场所")) {
                showTs("场所名不能是【默认场所】");
                return;
            }
        }


        // The address may be empty and is passed as is. Edit mode also sends the existing id and
        // area_id.
        String addr = etDetailLoc.getText().toString().trim();
        if (workMode == null) {
            getP().addScene(name, addr);
        } else {
            getP().modifyScene(name, addr, workMode.getId(), workMode.getArea_id());
        }
    }

    @OnClick({R.id.ll_scene, R.id.iv_loc})
    public void onViewClicked(View view) {
        // ll_scene and iv_loc both relocate.
        if (view.getId() == R.id.ll_scene) {
            reLocation();
        } else if (view.getId() == R.id.iv_loc) {
            reLocation();
        }
    }

    /**
     * 重新定位
     */
    private void reLocation() {
        // Only checks the fine-location permission and shows a tip if it is missing; it does not
        // request the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showTs(getString(R.string.en_location_permission_tip_cancel));
        } else {
            showTs(isEnglish ? "Relocation..." : "重新定位...");
            getP().initLocation();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PlaceAddActivity.class)
                .data(new Bundle())
                .launch();
    }

    public static void launch(Activity activity, SceneModel workMode) {
        Router.newIntent(activity)
                .to(PlaceAddActivity.class)
                .putSerializable("data", workMode)
                .launch();
    }

    /**
     * 选择的地址
     *
     * @param province
     * @param city
     * @param district
     */
    public void cityChoosed(CityModel province, CityModel city, CityModel district) {
        // The province is left out when its name contains one of the four listed municipalities.
        // For example, "浙江省", "杭州市" and "西湖区" give "浙江省杭州市西湖区", but a province containing "北京"
        // adds only the city and district.
        String addr = "";
        if (province.getName().contains("上海") || province.getName().contains("北京") || province.getName().contains("重庆") || province.getName().contains("天津")) {

        } else {
            addr += province.getName();
        }
        addr += city.getName();
        addr += district.getName();
        tvAddr.setText(addr);
    }

    /**
     * 设置地址
     *
     * @param province
     * @param city
     * @param district
     */
    public void setAddr(String province, String city, String district) {
        // Same rule as cityChoosed, applied to plain strings.
        String addr = "";
        if (province.contains("上海") || province.contains("北京") || province.contains("重庆") || province.contains("天津")) {

        } else {
            addr += province;
        }
        addr += city;
        addr += district;
        tvAddr.setText(addr);
    }
}
