/*
 * Screen shown after a successful points exchange; it sets the exchange title, and its complete
 * button opens the points shop screen.
 */
package com.brinetra.all.ui.integral;

import android.os.Bundle;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

/**
 * 积分兑换成功
 */
public class IntegralExchangeSuccess extends BaseTitleActivity {
	@Override
	public void initData(Bundle savedInstanceState) {
		getTitleTextView().setText(R.string.integral_exchange);
	}
	
	@OnClick(R.id.complete)
	public void onComplete() {
		// Opens the points shop screen through the router; this screen is not finished here.
		Router.newIntent(context).to(IntegralShopActivity.class).launch();
	}
	
	@Override
	protected int getContentResId() {
		return R.layout.integral_activity_exchange_success;
	}
	
	@Override
	public Object newP() {
		return null;
	}
}
