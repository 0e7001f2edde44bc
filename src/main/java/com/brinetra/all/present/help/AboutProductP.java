/*
 * Loads the about-product content for one product model and gives it to the activity that owns
 * this presenter. getProfileList first checks connectivity and shows a toast instead of calling
 * when offline. Otherwise it builds the request map from SignalUtils, adds the token, the model
 * and the language, and subscribes through the API, scheduler and lifecycle transformers. A failed
 * request calls dissDialog and toasts the error message; a reply whose code equals ConfigUtil.ok
 * is passed whole to setData.
 */
package com.brinetra.all.present.help;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.model.AboutProductResult;
import com.brinetra.all.net.Api;
import com.brinetra.all.net.MyApiSubscriber;
import com.brinetra.all.net.SignalUtils;
import com.brinetra.all.ui.help.AboutProductActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.NetUtil;

import java.util.Map;

public class AboutProductP extends XPresent<AboutProductActivity> {

	public void getProfileList(String productModel) {
		if (!NetUtil.checkNetworkIfAvailable(getV())) {
			getV().showTs(getV().getString(R.string.no_net_work));
			return;
		}
		Map<String, Object> signal = SignalUtils.getSignal();
		signal.put("token", ConfigUtil.SERVER_TOKEN);
		signal.put("productModel", productModel);
		// A languageType of 1 selects "EN"; every other value, including 0, sends "CHS".
		signal.put("language", SenHomeApplication.getSenHomeApplication().languageType == 1 ? "EN" : "CHS");

		Api.getApiService().aboutProduct(signal)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new MyApiSubscriber<AboutProductResult>() {
					@Override
					protected void onFail(NetError error) {
						getV().dissDialog();
						getV().showTs(error.getMessage());
					}

					@Override
					public void onNext(AboutProductResult itemListObjectBaseResult) {
						try {
							getV().dissDialog();
							// Any other code still calls dissDialog but leaves the view unchanged
							// and shows nothing. An exception thrown by the view is caught and
							// only printed, so super.onNext is skipped when setData throws.
							if (itemListObjectBaseResult.getCode() == ConfigUtil.ok) {
								getV().setData(itemListObjectBaseResult);
							}
							super.onNext(itemListObjectBaseResult);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

}
