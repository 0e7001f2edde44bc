/*
 * Bridge exposed to a WebView's JavaScript. Page and click reports are parsed and saved only while
 * MainActivity.isWebfa is set, and payAliPay starts a payment. For a payment, the JSON gives an
 * order number and a method: method 1 fetches Alipay parameters from the server and runs the
 * Alipay SDK on a worker thread, and method 2 fetches WeChat parameters, sends the request and
 * waits for a PayWxEvent on the event bus. Both paths end in mHandler, which shows a toast and
 * calls payAliPayStatus so that a status JSON reaches the page's own payAliPayStatus function. The
 * shared payOrderNumber links the request to the status it reports.
 */
package com.brinetra.all.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.alipay.PayStatusModel;
import com.brinetra.all.base.BaseMvpActivity;
import com.brinetra.all.bus.PayWxEvent;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.Constants;
import com.brinetra.all.util.LogUtils;
import com.brinetra.all.util.NetUtil;
import com.brinetra.all.util.ToastUtil;
import com.brinetra.all.widget.CustomWebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * desc：H5JS交互
 */
public class JavaScriptModel {

    /**
     * Cast to BaseMvpActivity to show and dismiss the loading dialog in getPayBill and
     * getWxPayBill, so it must be one. It is also the context for toasts, the Alipay SDK and the
     * WeChat dialog.
     */
    private Activity mContext;
    private CustomWebView mWb;

    public JavaScriptModel(CustomWebView mWb, Activity mContext) {
        this.mWb = mWb;
        this.mContext = mContext;
    }

    /**
     * 页面数据上传
     */
    @JavascriptInterface
    public void pageReportData(String str) {
        // Reports are dropped unless MainActivity.isWebfa is true. The JSON is parsed with Gson
        // into a PageData and stored through that object's own save method.
        if (MainActivity.isWebfa) {
            LogUtils.e("jack", "pageReportData ->" + str);
            PageData pageData = new Gson().fromJson(str, PageData.class);
            pageData.save();
            Log.d("jack", pageData.itemId);
        }
    }

    /**
     * 页面数据上传
     */
    @JavascriptInterface
    public void clickReportData(String str) {
        // Same path as pageReportData; the two differ only in the log label.
        if (MainActivity.isWebfa) {
            LogUtils.e("jack", "clickReportData ->" + str);
            PageData pageData = new Gson().fromJson(str, PageData.class);
            pageData.save();
            Log.d("jack", pageData.itemId);
        }
    }

    /**
     * 发起支付（支付宝或微信）
     */
    @JavascriptInterface
    public void payAliPay(String str) {
        LogUtils.e("str-->" + str);
        // A null or empty string only shows a toast and starts no request.
        if (!TextUtils.isEmpty(str)) {
            // The raw string is stored first and replaced by unionPaySn once parsed, so status
            // JSON built later carries the order number.
            payOrderNumber = str;
            // JavascriptInterface calls arrive on a WebView background thread, so parsing and the
            // request start are posted to mHandler, which runs them on the thread that built this
            // object.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // For example, {"unionPaySn":"A1","payMethod":2} leads to getWxPayBill("A1"),
                    // and payMethod 1 leads to getPayBill. Any other method, or a null parse
                    // result, does nothing, so the page gets no status back.
                    PayModel payModel = JSON.parseObject(str, PayModel.class);
                    if (payModel != null) {
                        payOrderNumber = payModel.getUnionPaySn();
                        if (payModel.getPayMethod() == 1) {
                            getPayBill(payOrderNumber);
                        } else if (payModel.getPayMethod() == 2) {
                            getWxPayBill(payOrderNumber);
                        }
                    }
                }
            });
        } else {
            ToastUtil.showShort(mContext, "支付异常");
        }
    }

    /**
     * 支付状态回传给页面
     */
    @JavascriptInterface
    public void payAliPayStatus(String str) {
        // Posted to mHandler because WebView.loadUrl is meant to run on the WebView's thread.
        // mHandler itself also calls this method to push payment results to the page.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 转义后作为 JS 单引号字符串传入
                String escaped = str == null ? null : str.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped; if the order were reversed,
                // the backslash added before each quote would be doubled too and the string would
                // break. A value x'y becomes x\'y, which JavaScript reads back as x'y, and a null
                // str becomes the text null.
                mWb.loadUrl("javascript:payAliPayStatus('" + escaped + "')");
            }
        });
    }


    /**
     * Holds only the latest order. payAliPay sets it and getPayStatusJson echoes it as orderid, so
     * a second payment started before the first result arrives replaces it.
     */
    private String payOrderNumber = "";


    /**
     * 请求获取支付参数
     */

    public void getPayBill(String unionPaySn) {

        // Without a network the method shows a toast and returns before the dialog is shown, so no
        // dialog is left open.
        boolean isNetAvailable = NetUtil.checkNetworkIfAvailable(mContext);
        if (!isNetAvailable) {
            ToastUtil.showShort(mContext, "请检查网络连接");
            return;
        }

        ((BaseMvpActivity) mContext).showDialog();
        // Starts from the map returned by SignalUtils.getSignal, then adds os only for logged-in
        // users, followed by the server token and the order number.
        Map<String, Object> map = SignalUtils.getSignal();
        boolean aBoolean = SharedPref.getInstance(mContext).getBoolean("is_login", false);
        if (aBoolean) {
            map.put("os", "Android");
        }
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("unionPaySn", unionPaySn);
        // MyApiSubscriber sends failures to onFail, which dismisses the dialog just as onNext
        // does, so both outcomes close it.
        Api.getApiService().getPayBill(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new MyApiSubscriber<PayBillResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(mContext, error.getMessage());
                        ((BaseMvpActivity) mContext).dissDialog();
                    }

                    @Override
                    public void onNext(PayBillResult result) {
                        ((BaseMvpActivity) mContext).dissDialog();
                        // Alipay starts only when the code equals ConfigUtil.ok, data is present
                        // and appPayStr is non-empty; every other case shows the server message
                        // and sends no status to the page.
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            if (!TextUtils.isEmpty(result.getData().getAppPayStr())) {
                                payV2(result.getData().getAppPayStr());
                            } else {
                                ToastUtil.showShort(mContext, result.getMessage());
                            }
                        } else {
                            ToastUtil.showShort(mContext, result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }


    /**
     * 请求获取微信支付参数
     */

    public void getWxPayBill(String unionPaySn) {

        boolean isNetAvailable = NetUtil.checkNetworkIfAvailable(mContext);
        if (!isNetAvailable) {
            ToastUtil.showShort(mContext, "请检查网络连接");
            return;
        }

        ((BaseMvpActivity) mContext).showDialog();
        Map<String, Object> map = SignalUtils.getSignal();
        boolean aBoolean = SharedPref.getInstance(mContext).getBoolean("is_login", false);
        if (aBoolean) {
            map.put("os", "Android");
        }
        map.put("token", ConfigUtil.SERVER_TOKEN);
        map.put("unionPaySn", unionPaySn);
        // Mirrors getPayBill against the WeChat endpoint; on success the whole result is handed to
        // payWx.
        Api.getApiService().getWxPayBill(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new MyApiSubscriber<PayWxBillResult>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtil.showShort(mContext, error.getMessage());
                        ((BaseMvpActivity) mContext).dissDialog();
                    }

                    @Override
                    public void onNext(PayWxBillResult result) {
                        ((BaseMvpActivity) mContext).dissDialog();
                        if (result.getCode() == ConfigUtil.ok && result.getData() != null) {
                            payWx(result);
                        } else {
                            ToastUtil.showShort(mContext, result.getMessage());
                        }
                        super.onNext(result);
                    }
                });
    }


    /**
     * A null model or a missing wxAppPayStr reports failure through sendErrorWxPay, which feeds
     * the same handler path as a WeChat error code, so the page still receives a status.
     */
    private void payWx(final PayWxBillResult model) {

        if (model == null) {
            ToastUtil.showShort(mContext, "支付失败");
            sendErrorWxPay();
            return;
        }

        if (model.getData().getWxAppPayStr() == null) {
            ToastUtil.showShort(mContext, "支付失败");
            sendErrorWxPay();
            return;
        }
        // The app id from the server is written into the shared Constants.APP_ID before
        // registration, so the SDK registration and the PayReq below both use the id the server
        // returned.
        Constants.APP_ID = model.getData().getWxAppPayStr().getAppid();
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(Constants.APP_ID);
        // When WeChat is missing or its reported support level is below the constant, a dialog
        // opens instead; its button reports failure to the page.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {//没有安装微信或版本过低
            showNoInstallWxDialog();
            return;
        }

        // The event-bus listener is set up before the request is sent, so the result event has a
        // subscriber ready to receive it.
        registerWxPayResult();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = Constants.APP_ID;//微信开放平台审核通过的应用APPID
                request.partnerId = model.getData().getWxAppPayStr().getPartnerid();//微信支付分配的商户号
                request.prepayId = model.getData().getWxAppPayStr().getPrepayid();//预支付订单号
                request.nonceStr = model.getData().getWxAppPayStr().getNoncestr();//随机字符串，防重发
                request.timeStamp = model.getData().getWxAppPayStr().getTimestamp();//时间戳，防重发
                request.packageValue = model.getData().getWxAppPayStr().getPackageX();//商家根据财付通文档填写的数据和签名 --必须这么写
                request.sign = model.getData().getWxAppPayStr().getSign();//商家对请求参数的签名 --自己定义
                request.extData = "app data"; // optional

                api.sendReq(request);//拉起微信支付
            }
        };

        // sendReq runs on a new thread; the payment outcome comes back later as a PayWxEvent, not
        // from this call.
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Builds the status sent to the page: payMethod 0 maps to alipay and any other value to
     * weixin, and status 1 means success. For order A1 paid through WeChat successfully, it gives
     * orderid A1, payway weixin and isSuccess 1.
     */
    private String getPayStatusJson(int payMethod, int status) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderid", payOrderNumber);
            obj.put("payway", payMethod == 0 ? PAY_WAY_ALI : PAY_WAY_WEIXIN);
            obj.put("isSuccess", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 支付结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the thread that built this object, because the no-argument Handler takes that
        // thread's Looper. Each case shows a toast and forwards a status JSON to the page through
        // payAliPayStatus, which posts back onto this same handler.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_PAY_ALI: {
                    // msg.obj is the result map that payV2 got from PayTask.payV2.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    PayStatusModel payResult = new PayStatusModel(resultMap);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus 9000 counts as success; any other status, including null,
                    // reports isSuccess 0.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShort(mContext, "支付成功");
                        payAliPayStatus(getPayStatusJson(0, 1));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShort(mContext, "支付失败");
                        payAliPayStatus(getPayStatusJson(0, 0));
                    }
                    break;
                }
                case WHAT_PAY_WEIXIN: {
                    // obj is an Integer from the event subscription or from sendErrorWxPay; it is
                    // turned into text and parsed back. 0 means success, and every other code,
                    // such as -1 or -2, reports failure.
                    String resultStr = msg.obj.toString();

                    int result = Integer.parseInt(resultStr);
                    //0成功  -1错误   -2用户取消

                    if (disposable != null) {
                        // The subscription is handed back to the bus once a result arrives, before
                        // the page is told.
                        BusProvider.getBus().unregister(disposable);
                    }
                    if (result == 0) {
                        ToastUtil.showShort(mContext, "支付成功");
                        payAliPayStatus(getPayStatusJson(1, 1));
                    } else {
                        ToastUtil.showShort(mContext, "支付失败");
                        payAliPayStatus(getPayStatusJson(1, 0));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The what codes 0 and 1 keep Alipay and WeChat messages apart; the payway strings are the
     * values the page receives.
     */
    private static final int WHAT_PAY_ALI = 0;
    private static final int WHAT_PAY_WEIXIN = 1;
    private static final String PAY_WAY_ALI = "alipay";
    private static final String PAY_WAY_WEIXIN = "weixin";

    /**
     * PayTask.payV2 runs on a new thread, and its result map is handed to mHandler as a
     * WHAT_PAY_ALI message, so the toast and the page callback happen on the handler's thread.
     */
    private void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = mHandler.obtainMessage();
                msg.what = WHAT_PAY_ALI;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Current WeChat result subscription; it is replaced in registerWxPayResult and released in
     * the WHAT_PAY_WEIXIN case.
     */
    private Disposable disposable;

    /**
     * Any earlier subscription is released first, so two listeners never report the same event.
     * Each PayWxEvent becomes a WHAT_PAY_WEIXIN message carrying its error code, or -1 when the
     * event is null.
     */
    private void registerWxPayResult() {

        if (disposable != null) {
            BusProvider.getBus().unregister(disposable);
        }
        disposable = BusProvider.getBus().toFlowable(PayWxEvent.class)
                .subscribe(new Consumer<PayWxEvent>() {

                    @Override
                    public void accept(PayWxEvent payWxEvent) throws Exception {
                        Message msg = mHandler.obtainMessage();
                        msg.what = WHAT_PAY_WEIXIN;
                        msg.obj = payWxEvent == null ? -1 : payWxEvent.getErrCode();
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so the user must press the button, which reports failure.
     * The width is set after show() to 80% of the display, for example 864 pixels on a display
     * 1080 pixels wide.
     */
    private void showNoInstallWxDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.DialogNormal);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.wei_xin_no_install_layout, null);
        TextView sure = contentView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendErrorWxPay();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Posts -1 as a WeChat result, so the handler reports failure to the page and releases any
     * open subscription.
     */
    private void sendErrorWxPay() {
        Message msg = mHandler.obtainMessage();
        msg.what = WHAT_PAY_WEIXIN;
        msg.obj = -1;
        mHandler.sendMessage(msg);
    }
}
