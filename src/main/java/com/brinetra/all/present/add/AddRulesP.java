/*
 * Fills AddRulesActivity's rules screen. initData sets the title and fixed local text, and
 * getSystemSettings then requests system settings and writes server text into the rules and
 * exchange sections, chosen by entry id. Calling initData first gives the screen content before a
 * reply arrives, or when none does. The bonus-setting and disclaimer text are set only locally.
 */
package com.brinetra.all.present.add;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.model.SystemDataBean;
import com.brinetra.all.model.SystemDataResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.add.AddRulesActivity;
import com.brinetra.all.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRulesP extends XPresent<AddRulesActivity> {
    private static final String TAG = AddRulesP.class.getSimpleName();


    /**
     * The rules and exchange-method text start blank, while the bonus and disclaimer text are
     * fixed. These values stay on screen if the request fails or the reply lacks ids 3 and 5.
     */
    public void initData(){

        getV().getTitleTextView().setText(R.string.add_product_activity_regular);
        getV().getTitleTextView().setTextColor(getV().getResources().getColor(R.color.black));

                getV().setRules("");
            getV().setBonusSetting("对应商品类别奖品介绍详见防伪及保修服务卡说明。");
            getV().setExchangeMethod("");
            // The disclaimer is joined from four numbered lines with real line breaks;
            // getSystemSettings never replaces it.
            getV().setEscapeClause("1、内部员工及家属不得参与抽奖活动\n" +
                    "2、请在参与前仔细阅读本规则\n" +
                    "3、本卡最终解释权归Example Co.所有。" +
                    "\n" + "4、客户服务热线：400-000-0000");


    }

    public void getSystemSettings(){
        // Both a missing connection and a failed call (see onFail) lead to showNetError, so the
        // user sees the same message for either.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }
        Map<String,Object> mapParams = new HashMap<>();
        mapParams.put("os", "Android");
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        Api.getApiService()
                .getSystemSettings(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<SystemDataResult>getScheduler())
                .compose(getV().<SystemDataResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<SystemDataResult>() {
                    @Override
                    public void onNext(SystemDataResult userLoginResult) {
                        if (userLoginResult.getCode() == 200) {
                        //成功
                            List<SystemDataBean> userDatas=userLoginResult.getData();
                            // Null data sets nothing, and so does an empty list.
                            if (userDatas != null) {
                              // i counts how many entries with ids 2 to 5 have been applied. For
                              // example, [1,2,3,4,5,6] applies 2, 3, 4 and 5 and stops before 6.
                              // Duplicates count separately, so [2,2,3,4,5] reaches i=4 after the
                              // second 2, 3 and 4, and stops before 5.
                              int i=0;
                                for (SystemDataBean systemDataBean:userDatas){

                                    // The limit is checked at the top of each pass, so the fourth
                                    // match is still applied before the loop breaks.
                                    if(i>=4){
                                        break;
                                    }
                                    //奖励规则引导页
                                    if(systemDataBean.getId()==2){
                                        // The server text holds a literal backslash followed by n;
                                        // replace turns each one into a real line break before
                                        // display.
                                        getV().setRulesTitle(systemDataBean.getContent().replace("\\n","\n"));
                                        i++;
                                    }
                                    //奖励规则描述
                                    if(systemDataBean.getId()==3){
                                        getV().setRules(systemDataBean.getContent().replace("\\n","\n"));
                                        i++;
                                    }
                                    //兑奖方式引导页
                                    if(systemDataBean.getId()==4){
                                        getV().setExchangeMethodTitle(systemDataBean.getContent().replace("\\n","\n"));
                                        i++;
                                    }
                                    //兑换方式描述
                                    if(systemDataBean.getId()==5){
                                        getV().setExchangeMethod(systemDataBean.getContent().replace("\\n","\n"));
                                        i++;
                                    }

                                }
                            }
                        }
                        super.onNext(userLoginResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed call shows the same network error as a missing connection.
                        getV().showNetError();

                    }
                });

    }
}
