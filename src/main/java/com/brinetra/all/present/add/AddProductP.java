/*
 * Verifies a product's security code and binds a code to the current device, mapping each reply
 * code onto AddProductActivity callbacks. Both methods build a map with the OS, token and user id,
 * then send it through the transformer, the scheduler and the lifecycle binding. On code 200 the
 * returned device entity is stored in the static Constants.childItem, with whatever
 * Constants.selectedProduct holds at that moment attached, and only then is
 * verifySecurityCodeSuccess called. The device id and warranty fields come from the same reply.
 * Other codes collapse into three values passed to showSecurityCodeHadAdded, plus two dedicated
 * callbacks.
 */
package com.brinetra.all.present.add;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.model.VerifySecurityCodeResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.ui.add.AddProductActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.LogDebugUtil;

import java.util.HashMap;
import java.util.Map;

public class AddProductP extends XPresent<AddProductActivity> {
    /**
     * Tag used by LogDebugUtil when the reply code is logged.
     */
    private static final String TAG = AddProductP.class.getSimpleName();

    /**
     * These codes are passed back through showSecurityCodeHadAdded so the activity can tell the
     * cases apart: 207 means the device was already added, 202 means the code already exists, and
     * 201 is also reused for several other failures.
     */
    public static final int DEVICE_HAD_ADDED_CODE = 207;
    public static final int HAD_ADDED_CODE = 202;
    public static final int VERIFY_FAILED_CODE = 201;

    /**
     * @param deviceToken   88码
     */
    public void verifySecurityCode(final boolean isQrCodeIn, final String productModel, final String deviceToken) {

        // Without a connection only showNetError runs and nothing is sent.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String,Object> mapParams = new HashMap<>();
        mapParams.put("os", "Android");
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        mapParams.put("userId", ConfigUtil.USER_ID);

        mapParams.put("productModel", productModel);
        // When isQrCodeIn is false, deviceToken is sent as antiFakeCodeId; when it is true, the
        // product model is the only request-specific value. Either way, deviceToken is still
        // handed to verifySecurityCodeSuccess on success.
        if (!isQrCodeIn) {
            mapParams.put("antiFakeCodeId", deviceToken);
            Log.d("测试22", isQrCodeIn+"----"+deviceToken);
        }
        Log.d("测试22", "Android");
        Log.d("测试22", ConfigUtil.USER_ID+"");

        Log.d("测试22", productModel+"");

        Api.getApiService()
                .addDeviceSecurityCode(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<VerifySecurityCodeResult> getScheduler())
                .compose(getV().<VerifySecurityCodeResult> bindToLifecycle())
                .subscribe(new MyApiSubscriber<VerifySecurityCodeResult>() {
                    @Override
                    public void onNext(VerifySecurityCodeResult verifySecurityCodeResult) {
                        int resultCode = verifySecurityCodeResult.getCode();
                        Log.d("测试22", resultCode+"");

                        LogDebugUtil.d(TAG, "code: " + resultCode);
                        if (resultCode == 200) {
                            // childItem is assigned before the view is called, so the activity can
                            // read Constants.childItem inside verifySecurityCodeSuccess. A 200
                            // reply is expected to carry data with a device entity, because both
                            // are read directly.
                            Constants.childItem = verifySecurityCodeResult.getData().getDeviceEntity();
                            Constants.childItem.setProductEntity(Constants.selectedProduct);
                            //标识码不为空 验证成功
                            getV().verifySecurityCodeSuccess(deviceToken,
                                    verifySecurityCodeResult.getData().getDeviceEntity().getDid(),
                                    verifySecurityCodeResult.getData().getDeviceEntity().getWarrantyPeriodStart(),
                                    verifySecurityCodeResult.getData().getDeviceEntity().getWarrantyPeriod(),
                                    verifySecurityCodeResult.getData().getPrizeTypeEntity());
                        } else if (resultCode == HAD_ADDED_CODE) {
                            //标识码已经存在
                            getV().showSecurityCodeHadAdded(HAD_ADDED_CODE);
                        }else if(resultCode == VERIFY_FAILED_CODE || resultCode==204 || resultCode==205 || resultCode==999)
                        {
                            // Codes 201, 204, 205 and 999 all reach the view as
                            // VERIFY_FAILED_CODE, so the activity cannot tell them apart.
                            getV().showSecurityCodeHadAdded(VERIFY_FAILED_CODE);
                        }else if(resultCode == DEVICE_HAD_ADDED_CODE){
                            //设备已经被添加过
                            getV().showSecurityCodeHadAdded(DEVICE_HAD_ADDED_CODE);
                        }else if(resultCode==208){
                            // 208 and 210 have their own callbacks; for 210 the server message is
                            // passed through to showActiveFirst.
                            getV().showTypeNotMatch();
                        }else if(resultCode==210){
                            getV().showActiveFirst(verifySecurityCodeResult.getMessage());
                        }else {
                            // Any code not listed, for example 300, is reported as
                            // VERIFY_FAILED_CODE, the same as an explicit verify failure.
                            getV().showSecurityCodeHadAdded(VERIFY_FAILED_CODE);
                        }
                        // super.onNext runs only after the view callback has been chosen and
                        // called.
                        super.onNext(verifySecurityCodeResult);
                    }

                    // A failed call produces no view callback.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });

    }


    /**
     * Binds antiFakeCodeId to the device whose id is read from ConfigUtil.CURRENT_DEVICE_ID. The
     * reply goes through the same code table as verifySecurityCode, and antiFakeCodeId takes the
     * place of deviceToken in the success callback.
     */
    public void deviceBindSecurityCode(final String antiFakeCodeId) {

        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showNetError();
            return;
        }

        Map<String,Object> mapParams = new HashMap<>();
        mapParams.put("os", "Android");
        mapParams.put("token", ConfigUtil.SERVER_TOKEN);
        mapParams.put("userId", ConfigUtil.USER_ID);
        // CURRENT_DEVICE_ID is read at call time, so it has to name the intended device before
        // this method runs.
        mapParams.put("did", ConfigUtil.CURRENT_DEVICE_ID);
        mapParams.put("antiFakeCodeId", antiFakeCodeId);
        Api.getApiService()
                .deviceBindSecurityCode(mapParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.<VerifySecurityCodeResult>getScheduler())
                .compose(getV().<VerifySecurityCodeResult>bindToLifecycle())
                .subscribe(new MyApiSubscriber<VerifySecurityCodeResult>() {
                    @Override
                    public void onNext(VerifySecurityCodeResult verifySecurityCodeResult) {
                        int resultCode = verifySecurityCodeResult.getCode();

                        // The codes are handled as in verifySecurityCode: 200 means success, 202,
                        // 207, 208 and 210 are distinct, and everything else is shown as 201.
                        if (resultCode == 200) {
                            // This replaces any Constants.childItem left by an earlier
                            // verifySecurityCode with this reply's device entity.
                            Constants.childItem = verifySecurityCodeResult.getData().getDeviceEntity();
                            Constants.childItem.setProductEntity(Constants.selectedProduct);
                            //标识码不为空 验证成功
                            getV().verifySecurityCodeSuccess(antiFakeCodeId,
                                    verifySecurityCodeResult.getData().getDeviceEntity().getDid(),
                                    verifySecurityCodeResult.getData().getDeviceEntity().getWarrantyPeriodStart(),
                                    verifySecurityCodeResult.getData().getDeviceEntity().getWarrantyPeriod(),
                                    verifySecurityCodeResult.getData().getPrizeTypeEntity());
                        } else if (resultCode == HAD_ADDED_CODE) {
                            //标识码已经存在
                            getV().showSecurityCodeHadAdded(HAD_ADDED_CODE);
                        }else if(resultCode == VERIFY_FAILED_CODE || resultCode==204 || resultCode==205 || resultCode==999){
                            getV().showSecurityCodeHadAdded(VERIFY_FAILED_CODE);
                        }else if(resultCode == DEVICE_HAD_ADDED_CODE){
                            //设备已经被添加过
                            getV().showSecurityCodeHadAdded(DEVICE_HAD_ADDED_CODE);
                        }else if(resultCode==208){
                            getV().showTypeNotMatch();
                        }else if(resultCode==210){
                            getV().showActiveFirst(verifySecurityCodeResult.getMessage());
                        }else {
                            getV().showSecurityCodeHadAdded(VERIFY_FAILED_CODE);
                        }
                        super.onNext(verifySecurityCodeResult);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });

    }


}
