/*
 * Screen shown when a points exchange fails; it only sets the shared exchange title and shows a
 * fixed layout, with no presenter.
 */
package com.brinetra.all.ui.integral;

import android.os.Bundle;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;

/**
 * 积分兑换失败
 */
public class IntegralExchangeFailure extends BaseTitleActivity {
	@Override
	public void initData(Bundle savedInstanceState) {
		getTitleTextView().setText(R.string.integral_exchange);
	}
	
	@Override
	protected int getContentResId() {
		return R.layout.integral_activity_exchange_failure;
	}
	
	@Override
	public Object newP() {
		return null;
	}
}
