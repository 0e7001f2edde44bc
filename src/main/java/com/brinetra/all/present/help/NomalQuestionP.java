/*
 * Loads the frequently asked questions list for one product model and gives it to the activity.
 * getQuestionAnserList toasts instead of calling when offline. Otherwise it sends a SignalUtils
 * map with the token, the model and the language through the API, scheduler and lifecycle
 * transformers. A failed request calls dissDialog and toasts the error message; a reply whose code
 * equals ConfigUtil.ok passes only its data list to setData.
 */
package com.brinetra.all.present.help;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.QuestionAnserListResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.help.NomalQuestionActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class NomalQuestionP extends XPresent<NomalQuestionActivity> {

	public void getQuestionAnserList(String productModel) {
		if (!NetUtil.checkNetworkIfAvailable(getV())) {
			getV().showTs(getV().getString(R.string.no_net_work));
			return;
		}
		Map<String, Object> signal = SignalUtils.getSignal();
		signal.put("token", ConfigUtil.SERVER_TOKEN);
		signal.put("productModel", productModel);
		// A languageType of 1 sends "EN"; any other value sends "CHS".
		signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");

		Api.getApiService().getFaqList(signal)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new MyApiSubscriber<QuestionAnserListResult>() {
					@Override
					protected void onFail(NetError error) {
						getV().dissDialog();
						getV().showTs(error.getMessage());
					}

					@Override
					public void onNext(QuestionAnserListResult itemListObjectBaseResult) {
						try {
							getV().dissDialog();
							// For any other code the dialog is still dismissed but the list is
							// left unchanged. An exception from the view is printed and skips
							// super.onNext.
							if (itemListObjectBaseResult.getCode() == ConfigUtil.ok) {
								getV().setData(itemListObjectBaseResult.getData());
							}
							super.onNext(itemListObjectBaseResult);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

}
