/*
 * Shows one points-shop item and lets the user exchange points for it. initData reads the item id,
 * shows empty labels and asks the presenter for the item detail. refreshUi fills the views, reads
 * the user's points from the intent and decides whether the exchange button is active. The button
 * opens a confirmation dialog whose confirm action asks the presenter to exchange the item.
 * exchangeSuccess deducts the cost, stores the new balance in the cached user detail and opens the
 * success screen, while exchangeFailure opens the failure screen.
 */
package com.brinetra.all.ui.integral;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.IntegralGoodsDetailResult;
import com.brinetra.all.model.UserDetailInfo;
import com.brinetra.all.present.integral.IntegralGoodsP;
import com.brinetra.all.util.ImageUtil;

/**
 * 积分商品
 */
public class IntegralGoodsActivity extends BaseTitleActivity<IntegralGoodsP> {
	
	private static final String TAG = "IntegralGoodsActivity";
	
	@BindView(R.id.integral_goods_icon)
	ImageView mIntegralGoodsIcon;
	@BindView(R.id.integral_goods_name)
	TextView  mIntegralGoodsName;
	@BindView(R.id.integral_goods_model)
	TextView  mIntegralGoodsModel;
	@BindView(R.id.integral_goods_integral)
	TextView  mIntegralGoodsIntegral;
	@BindView(R.id.integral_goods_price)
	TextView  mIntegralGoodsPrice;
	@BindView(R.id.integral_goods_brief_introduction)
	TextView  mIntegralGoodsBriefIntroduction;
	@BindView(R.id.integral_goods_illustration)
	TextView  mIntegralGoodsIllustration;
	@BindView(R.id.bt_exchange)
	Button    mBtExchange;
	
	private Dialog mExchangeDialog;
	
	/**
	 * User's point balance, read from the "integral" intent extra (0 when absent) and reduced
	 * locally after each successful exchange.
	 */
	private int    mIntegral;
	/**
	 * Points the item costs, taken from the detail's point value.
	 */
	private int    mExchangeIntegral;
	/**
	 * Cost as text; it stays null until refreshUi runs, and the dialog title and its colour span
	 * depend on it.
	 */
	private String mIntegralGoodsIntegralString;
	/**
	 * Item id from the "integral_goods_id" extra, 0 when absent; used for both the detail request
	 * and the exchange request.
	 */
	private int    mIntegralGoodsId;
	private String mIntegralGoodsNameString;
	
	@Override
	public void initData(Bundle savedInstanceState) {
		getTitleTextView().setText(R.string.integral_goods);
		
		mIntegralGoodsId = getIntent().getIntExtra("integral_goods_id", 0);
		
		// Formats each label with an empty argument so its prefix shows before the detail arrives.
		mIntegralGoodsModel.setText(String.format(getString(R.string.integral_goods_model), ""));
		mIntegralGoodsIntegral.setText(String.format(getString(R.string.integral_goods_integral), ""));
		mIntegralGoodsPrice.setText(String.format(getString(R.string.integral_goods_price), ""));
		
		getP().getIntegralGoodsDetail(mIntegralGoodsId);
		
		// Both point fields still hold 0 here, so setExchangeState would pass 0 >= 0 and enable
		// the button; it stays disabled until refreshUi compares real values.
		mBtExchange.setEnabled(false);
	}
	
	@Override
	public IntegralGoodsP newP() {
		return new IntegralGoodsP();
	}
	
	@OnClick(R.id.bt_exchange)
	public void onViewClicked() {
		showExchangeDialog();
	}
	
	/**
	 * 刷新页面
	 */
	public void refreshUi(IntegralGoodsDetailResult.Data data) {
		ImageUtil.loadImage(context, data.getGoodsIcon(), R.drawable.default_image, R.drawable.default_image, 400, 400, mIntegralGoodsIcon);
		mIntegralGoodsNameString = data.getGoodsName();
		mIntegralGoodsName.setText(mIntegralGoodsNameString);
		mIntegralGoodsModel.setText(String.format(getString(R.string.integral_goods_model), data.getGoodsModel()));
		mIntegralGoodsIntegralString = String.valueOf(data.getPointValue());
		// The size and colour spans cover characters 0 up to the cost's length; for a cost of 1200
		// that is 0..4, which marks the number only when the format string puts it first.
		SpannableString integralText = new SpannableString(String.format(getString(R.string.integral_goods_integral), mIntegralGoodsIntegralString));
		integralText.setSpan(new RelativeSizeSpan(1.3f), 0, mIntegralGoodsIntegralString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		integralText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, mIntegralGoodsIntegralString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mIntegralGoodsIntegral.setText(integralText);
		SpannableString priceText = new SpannableString(String.format(getString(R.string.integral_goods_price), String.valueOf(data.getGoodsPrice())));
		// The whole price line is struck through, not only the number.
		priceText.setSpan(new StrikethroughSpan(), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mIntegralGoodsPrice.setText(priceText);
		// Turns literal backslash-n pairs in the text into real line breaks.
		mIntegralGoodsBriefIntroduction.setText(data.getBriefIntro().replace("\\n", "\n"));
		mIntegralGoodsIllustration.setText(data.getIllustration()
		                                       .replace("\\n", "\n"));
		
		// The balance comes from the launching intent, not from the detail result.
		mIntegral = getIntent().getIntExtra("integral", 0);
		mExchangeIntegral = data.getPointValue();
		
		setExchangeState();
	}
	
	/**
	 * Active only when balance >= cost: 1000 points for an 800 item enables it, 700 disables it
	 * with the grey background and the not-exchangeable label, and equal values enable it.
	 */
	private void setExchangeState() {
		if (mIntegral >= mExchangeIntegral) {
			mBtExchange.setText(R.string.integral_goods_exchange_immediately);
			mBtExchange.setBackgroundResource(R.drawable.button);
			mBtExchange.setEnabled(true);
		} else {
			mBtExchange.setText(R.string.integral_goods_not_exchange);
			mBtExchange.setBackgroundResource(R.drawable.big_button_grey);
			mBtExchange.setEnabled(false);
		}
	}
	
	/**
	 * 兑换积分弹框
	 */
	private void showExchangeDialog() {
		// A new dialog is built on each tap; the button is only enabled after refreshUi, so the
		// cost and name strings are set by then.
		mExchangeDialog = new Dialog(context, R.style.myDialog);
		mExchangeDialog.setContentView(R.layout.dialog_flow);
		ImageView iconView = mExchangeDialog.findViewById(R.id.iv_icon);
		iconView.setVisibility(View.GONE);
		TextView titleView = mExchangeDialog.findViewById(R.id.tv_title);
		SpannableString titleText = new SpannableString(String.format(getString(R.string.integral_exchange_title),
		                                                              mIntegralGoodsIntegralString,
		                                                              mIntegralGoodsNameString));
		// The colour span starts at fixed offset 3: for cost "500" it covers characters 3 to 6, so
		// it lines up with the number only when the format places it there.
		titleText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 3, 3 + mIntegralGoodsIntegralString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(titleText);
		TextView contentView = mExchangeDialog.findViewById(R.id.tv_content);
		contentView.setText(R.string.integral_exchange_content);
		// Despite its id, this view is the cancel action and only dismisses the dialog.
		TextView positiveView = mExchangeDialog.findViewById(R.id.tv_positive);
		positiveView.setTextColor(ContextCompat.getColor(context, R.color.light_color));
		positiveView.setText(R.string.click_cancel);
		positiveView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mExchangeDialog.dismiss();
			}
		});
		// This view is the confirm action: it dismisses the dialog, then requests the exchange by
		// item id.
		TextView negativeView = mExchangeDialog.findViewById(R.id.tv_negative);
		negativeView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
		negativeView.setText(R.string.integral_exchange_confirm);
		negativeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mExchangeDialog.dismiss();
				getP().exchangeIntegralGoods(mIntegralGoodsId);
			}
		});
		mExchangeDialog.setCanceledOnTouchOutside(true);
		mExchangeDialog.setCancelable(true);
		mExchangeDialog.show();
	}
	
	/**
	 * 兑换商品成功
	 */
	public void exchangeSuccess() {
		// Example: 1000 - 800 leaves 200, and setExchangeState then disables the button for this
		// 800-point item.
		mIntegral = mIntegral - mExchangeIntegral;
		setExchangeState();
		// Reads the cached user detail, or a new empty one if none is stored, writes the new
		// balance and saves it back under the class-name key.
		UserDetailInfo userDetailInfo = SharedPref.getInstance(context).getPreferences(UserDetailInfo.class.getName(), new UserDetailInfo());
		userDetailInfo.setJifen(mIntegral);
		SharedPref.getInstance(context).setPreferences(UserDetailInfo.class.getName(), userDetailInfo);
		Router.newIntent(context).to(IntegralExchangeSuccess.class).launch();
	}
	
	/**
	 * 兑换商品失败
	 */
	public void exchangeFailure() {
		// Only opens the failure screen; the balance and button state are left unchanged.
		Router.newIntent(context).to(IntegralExchangeFailure.class).launch();
	}
	
	@Override
	protected int getContentResId() {
		return R.layout.my_act_jifen_good;
	}
}
