/*
 * Edits profile fields (sex, birth date, city) on the server and turns a stored region id into a
 * readable address using region rows from a local Realm database. initRealm has to run before
 * parseAddress or queryCityModel, because both read mRealm; closeRealm releases it. Region rows
 * link to their parent through pid, and parseAddress walks up that chain from a district or city
 * to its province. editPersonalInfo puts the one field chosen by type into a signed map and sends
 * the result to the matching success or failure method on the view.
 */
package com.brinetra.all.present.my;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.database.RealmUtil;
import com.brinetra.all.database.entity.CityModel;
import com.brinetra.all.model.BaseResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.my.EditPersonalInfoActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;
import com.brinetra.all.util.NetUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

public class EditPersonalInfoP extends XPresent<EditPersonalInfoActivity>{
    private static final String TAG = "EditPersonalInfoP";
    /**
     * 编辑性别
     */
    public static final int EDIT_TYPE_FOR_SEX = 1;
    /**
     * 编辑出生日期
     */
    public static final int EDIT_TYPE_FOR_BIRTH = 2;
    /**
     * 编辑地址
     */
    public static final int EDIT_TYPE_FOR_ADDRESS = 3;

    /**
     * Null until initRealm runs. Every query method here dereferences it.
     */
    private Realm mRealm;
    private RealmUtil mRealmUtil;

    /**
     * 初始化realm数据库
     */
    public void initRealm(){
        mRealmUtil = RealmUtil.getInstance();
        mRealm = mRealmUtil.getRealm();
    }

    /**
     * 关闭realm数据库
     */
    public void closeRealm(){
        // Needs a prior initRealm, because mRealmUtil is only set there.
        mRealmUtil.closeRealm(mRealm);
    }

    /**
     * 解析address
     *
     * @param id
     */
    public void parseAddress(int id) {
        // Parts start empty, so a missing ancestor row leaves a blank piece in the joined address.
        String province = "";
        String city = "";
        String district = "";
        CityModel cityModel = queryAddressById(id);
        if (cityModel != null) {
            int level = cityModel.getLevel();
            // For a level-3 row, two further lookups follow pid upward: first to the city, then to
            // the province. If the city row is missing, both city and province stay empty.
            if (level == 3) {
                district = cityModel.getName();
                int cityId = cityModel.getPid();
                cityModel = queryAddressById(cityId);
                if (cityModel != null) {
                    city = cityModel.getName();
                    int provinceId = cityModel.getPid();
                    cityModel = queryAddressById(provinceId);
                    if (cityModel != null) {
                        province = cityModel.getName();
                    }
                }
            } else if (level == 2) {
                city = cityModel.getName();
                int provinceId = cityModel.getPid();
                cityModel = queryAddressById(provinceId);
                if (cityModel != null) {
                    province = cityModel.getName();
                }
            } else {
                // Any level other than 2 or 3 is treated as a province name.
                province = cityModel.getName();
            }
        }
        //中国 省 市 区
        if (ConfigUtil.sSpecialCity.contains(province)) {
            getV().setAddress(province + " " + district );
        } else {
            getV().setAddress(province + " " + city + " " + district );
        }
    }

    /**
     * 查询该 id 对应的地址
     *
     * @param id
     * @return
     */
    private CityModel queryAddressById(int id) {
        // findFirst yields null when no row matches. copyFromRealm returns an unmanaged copy, so
        // the result stays readable after the realm closes.
        CityModel city = mRealm.where(CityModel.class).equalTo("id", id).findFirst();
        if (city == null) {
            return null;
        } else {
            return mRealm.copyFromRealm(city);
        }
    }

    /**
     * 编辑用户基本信息
     */
    public void editPersonalInfo(final String Info, final int type) {
        if (!NetUtil.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String, Object> map = SignalUtils.getSignal();
        map.put("token", ConfigUtil.SERVER_TOKEN);
        // Info is parsed for each type: birth as a long and sex as an Integer. Non-numeric text
        // throws NumberFormatException before any request. An unknown type sends only the signal
        // fields and token.
        switch (type) {
            case EDIT_TYPE_FOR_ADDRESS :
                map.put("city", Info);
                break;
            case EDIT_TYPE_FOR_BIRTH :
                map.put("birth", Long.parseLong(Info));
                break;
            case EDIT_TYPE_FOR_SEX:
                map.put("sex", Integer.valueOf(Info));
                break;
            default:
        }
        Api.getApiService().editPersonalInfo(map)
                .compose(XApi.<BaseResult>getApiTransformer())
                .compose(XApi.<BaseResult>getScheduler())
                .compose(getV().<BaseResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<BaseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showTs(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        int code = result.getCode();
                        LogDebugUtil.d(TAG, "code: " + code);
                        // The captured type picks the view callback again; an unknown type
                        // produces no callback at all.
                        switch (type) {
                            case EDIT_TYPE_FOR_ADDRESS :
                                // Only the literal code 200 counts as success for each field, and
                                // the view gets back the same Info string that was sent.
                                if(code == 200) {
                                    getV().editAddressSuccess(Info);
                                } else {
                                    getV().editAddressFailure();
                                }
                                break;
                            case EDIT_TYPE_FOR_BIRTH :
                                if(code == 200) {
                                    getV().editBirthSuccess(Info);
                                } else {
                                    getV().editBirthFailure();
                                }
                                break;
                            case EDIT_TYPE_FOR_SEX:
                                if(code == 200) {
                                    getV().editSexSuccess(Info);
                                } else {
                                    getV().editSexFailure();
                                }
                                break;
                            default:
                        }
                        super.onNext(result);
                    }
                });
    }

    /**
     * query province city district
     *
     * @param pid
     * @return
     */
    public List<CityModel> queryCityModel(int pid) {
        // Returns unmanaged copies of every row whose parent is pid, or an empty list when none
        // match.
        RealmResults<CityModel> models = mRealm.where(CityModel.class).equalTo("pid", pid).findAll();
        return mRealm.copyFromRealm(models);
    }
}
