/*
 * Backs the add and edit place screen with three things: a province, city and district picker, the
 * device location, and the create and update scene requests. The picker dialog reads rows from the
 * view's Realm, keyed by pid, and keeps the chosen models and the current step in fields shared by
 * the click handlers. initLocation fills lat, lng and uploadAddress, which addScene and
 * modifyScene then send along with the name and address. A successful request closes the screen
 * and posts a SceneChangeEvent, 1 for create and 2 for update.
 */
package com.brinetra.all.present.my;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.CityChooseAdapter;
import com.brinetra.all.bus.SceneChangeEvent;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.PlaceAddActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LocationUtil;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddSceneP extends XPresent<PlaceAddActivity> {
    /**
     * lat and lng stay 0.0 until the location callback runs, and both requests send them as they
     * are.
     */
    public double lat;
    public double lng;
    /**
     * Set only by initLocation's callback; it is null before that and is sent as internationalCity
     * either way.
     */
    public String uploadAddress;//上传服务器的地址格式"省,市,区"
    /**
     * Picker step shared by the item and tab listeners; changeType moves it forward, and the tabs
     * set it directly.
     */
    private int type;
    RadioGroup rg_common;
    RadioButton rb0;
    RadioButton rb1;
    RadioButton rb2;
    Dialog dialog;
    XRecyclerView recyclerView;
    CityChooseAdapter adapter;

    CityModel proModel;
    CityModel cityModel;
    CityModel distModel;

    /**
     * Each list is replaced by a fresh Realm copy when its parent is chosen, so the dialog works
     * on detached objects; an earlier city or district list stays until the next pick.
     */
    List<CityModel> listPro = new ArrayList<>();//省份集合
    List<CityModel> listCity = new ArrayList<>();//市集合
    List<CityModel> listDist = new ArrayList<>();//区集合

    public void showDialog() {
        try {
            // Every call starts at the province step with a new dialog, but the chosen models and
            // the city and district lists from a previous opening are kept.
            type = 0;//地址选择类型,省 type ==0 市 type ==1 区 type ==2
            dialog = new Dialog(getV(), R.style.myDialog);
            dialog.setContentView(R.layout.dialog_wheel_pick);//设置布局
            LinearLayout lin = (LinearLayout) dialog.findViewById(R.id.ll_root);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ActivityUtil.getScreenWidthMetrics(getV()), FrameLayout.LayoutParams.WRAP_CONTENT);
            lin.setLayoutParams(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            rg_common = (RadioGroup) dialog.findViewById(R.id.rg_common);
            rb0 = (RadioButton) dialog.findViewById(R.id.rb0);//省
            rb1 = (RadioButton) dialog.findViewById(R.id.rb1);//市
            rb2 = (RadioButton) dialog.findViewById(R.id.rb2);//区

            recyclerView = (XRecyclerView) dialog.findViewById(R.id.recyclerView);

            // Top-level rows have pid 0; copyFromRealm detaches them so the adapter can hold them
            // after the query.
            listPro = getV().realm.copyFromRealm(getV().realm.where(CityModel.class).equalTo("pid", 0).findAll());
            dialog.setCanceledOnTouchOutside(true);

            recyclerView.verticalLayoutManager(getV());
            adapter = new CityChooseAdapter(getV());
            adapter.setData(listPro);
            recyclerView.setAdapter(adapter);
            dialog.show();
            adapter.setRecItemClick(new RecyclerItemCallback<CityModel, CityChooseAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CityModel model, int tag, CityChooseAdapter.ViewHolder holder) {
                    //进一步细分地址
                    if (type == 2) {
                        distModel = model;
                        getV().cityChoosed(proModel, cityModel, model);
                        dialog.dismiss();
                    } else {
                        changeType(model);
                    }
                }
            });

            // Tapping a tab goes back to that level; choosing the province tab hides the city and
            // district tabs, and the city tab hides the district tab.
            rg_common.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb0) {//省
                        type = 0;
                        adapter.setData(listPro);
                        rb1.setVisibility(View.GONE);
                        rb2.setVisibility(View.GONE);

                    } else if (checkedId == R.id.rb1) {//市
                        type = 1;
                        adapter.setData(listCity);
                        rb2.setVisibility(View.GONE);
                    } else if (checkedId == R.id.rb2) {//区
                        type = 2;
                        adapter.setData(listDist);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, at step 0 a tap on a province stores it, shows its name on the first tab, moves
     * type to 1 and loads its cities; at step 1 the same happens for a city, giving type 2.
     */
    private void changeType(CityModel model) {
        if (type == 0) {
            proModel = model;
            rb0.setText(model.getName());
        } else if (type == 1) {
            cityModel = model;
            rb1.setText(model.getName());
        }
        type++;
        filterModel(model);
    }

    private void filterModel(CityModel model) {
        if (type == 1) {
            listCity = getV().realm.copyFromRealm(getV().realm.where(CityModel.class).equalTo("pid", model.getId()).findAll());
        } else if (type == 2) {
            listDist = getV().realm.copyFromRealm(getV().realm.where(CityModel.class).equalTo("pid", model.getId()).findAll());
        }
        // The bound holds because changeType only runs at steps 0 and 1. The tab at index type is
        // shown with the prompt text and checked, which fires the tab listener and puts the new
        // list into the adapter. This relies on rb0, rb1 and rb2 being the group's first three
        // children, in that order.
        if (type < 3 && type >= 0) {
            ((RadioButton) rg_common.getChildAt(type)).setVisibility(View.VISIBLE);
            ((RadioButton) rg_common.getChildAt(type)).setText("请选择");
            ((RadioButton) rg_common.getChildAt(type)).setChecked(true);
        }
    }

    @Override
    public void detachV() {
        // Location updates are stopped and the dialog dismissed so that neither outlives the
        // detached view.
        super.detachV();
        LocationUtil.stopLocation();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public AddSceneP() {
    }

    public void addScene(String showSceneName, String showAddressName) {
        addSceneToServer(showSceneName, showAddressName);
    }

    /**
     * 添加场景到服务器
     *
     * @param showSceneName   展示的场景名称
     * @param showAddressName 展示的具体地址
     */
    private void addSceneToServer(String showSceneName, String showAddressName) {

        // When offline the request is not sent and only a toast is shown.
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        getV().showDialog(getV().getString(R.string.en_place_add_dialog_title));
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("name", showSceneName);
        // The address field is left out when empty, rather than sent blank.
        if (!TextUtils.isEmpty(showAddressName)) {
            params.put("address", showAddressName);
        }
        // languageType 0 sends CHS; any other value sends EN.
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 0 ? "CHS" : "EN");
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("internationalCity", uploadAddress);

        Api.getApiService().createScene(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        // A non-blank server message is shown whatever the code, so both errors
                        // and success reach the user.
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        // On success the screen closes and event 1 is posted on the bus for any
                        // subscriber to react to the new scene.
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().finish();
                            BusProvider.getBus().post(new SceneChangeEvent(1));
                        }
                        super.onNext(result);
                    }
                });

    }

    public void modifyScene(String showSceneName, String showAddressName, int id, String sceneType) {
        mupdateSceneToServer(showSceneName, showAddressName, id, sceneType);
    }

    /**
     * 更新场景到服务器
     *
     * @param showSceneName   展示的场景名称
     * @param showAddressName 展示的具体地址
     * @param id              场景id
     */
    private void mupdateSceneToServer(String showSceneName, String showAddressName, int id, String sceneType) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showTs(getV().getString(R.string.en_net_work_fail));
            return;
        }
        getV().showDialog(getV().getString(R.string.en_place_edit_dialog_title));
        Map<String, Object> params = SignalUtils.getSignal();
        params.put("os", "Android");
        params.put("token", ConfigUtil.SERVER_TOKEN);
        params.put("name", showSceneName);
        // Same fields as the create request plus the scene id; sceneType is not part of the
        // request.
        params.put("id", id);
        if (!TextUtils.isEmpty(showAddressName)) {
            params.put("address", showAddressName);
        }
        params.put("language", SenHomeApplication.getSenHomeApplication().languageType == 0 ? "CHS" : "EN");
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("internationalCity", uploadAddress);

        Api.getApiService().updateScene(params)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().dissDialog();
                        getV().showTs(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        getV().dissDialog();
                        if (!StringUtil.isBlank(result.getMessage())) {
                            getV().showTs(result.getMessage());
                        }
                        if (result.getCode() == ConfigUtil.ok) {
                            getV().finish();
                            // Event 2 marks an update, where creation posts 1.
                            BusProvider.getBus().post(new SceneChangeEvent(2));
                        }
                        super.onNext(result);
                    }
                });
    }

    public void initLocation() {
        // The listener handles one fix: it stores the coordinates and address and then stops
        // location, so later updates are not handled.
        LocationUtil.startLocation(getV().getApplicationContext(), new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                String showAddressName;
                if (!TextUtils.isEmpty(location.getAdCode())) {
                    location.getAdCode().substring(0, 3);
                }
                location.getCityCode();
                String province = location.getProvince();
                String city = location.getCity();
                lat = location.getLatitude();
                lng = location.getLongitude();
                // The shown text runs city and district together with no separator, with a null
                // part shown as empty.
                showAddressName = String.format("%s%s", city == null ? "" : city, location.getDistrict() == null ? "" : location.getDistrict());
                // The upload form joins province, city and district with commas, in that order.
                uploadAddress = province + "," + city + "," + location.getDistrict();
                // The view may have detached before the fix arrives, so the label is only set
                // while it is attached.
                if (getV() != null) {
                    getV().tvAddr.setText(showAddressName);
                }
                //关闭定位
                LocationUtil.stopLocation();
            }

        });
    }
}
