/*
 * Shows one coupon's details from the extras that the list screen puts on the launching Intent:
 * icon, name, expiry text and code. initData fills those views directly. It then asks the
 * CouponDetailP presenter for personal info, for a QR code of a small JSON payload and for system
 * settings. The public setters are where such results enter the screen. setCouponUserSn also
 * stores the sn in userSn, which the copy button needs before it will act.
 */
package com.brinetra.all.ui.coupon;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.coupon.CouponDetailP;
import com.brinetra.all.util.ImageUtil;

public class CouponDetailActivity extends BaseTitleActivity<CouponDetailP> {

    private static final String TAG = "CouponDetailActivity";
    @BindView(R.id.iv_coupon)
    ImageView mCouponIcon;
    @BindView(R.id.tv_coupon_name)
    TextView mCouponName;
    @BindView(R.id.tv_coupon_limit)
    TextView mCouponLimit;
    @BindView(R.id.coupon_qr_code)
    ImageView mCouponQrCode;
    @BindView(R.id.coupon_code)
    TextView mCouponCode;
    @BindView(R.id.coupon_account)
    TextView mCouponAccount;
    @BindView(R.id.coupon_use_prompt)
    TextView mCouponUsePrompt;

    /**
     * Set only by setCouponUserSn and read by onCopyCode to build the clipboard text.
     */
    private String userSn;

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.coupon_title);
        // Loads the icon URL extra into mCouponIcon at 150 by 150, with default_image passed for
        // both drawable arguments of ImageUtil.loadImage.
        ImageUtil.loadImage(this, getIntent().getStringExtra("coupon_icon_url"), R.drawable.default_image, R.drawable.default_image, 150, 150, mCouponIcon);
        mCouponName.setText(getIntent().getStringExtra("coupon_name"));
        // The coupon_limit_time extra arrives already formatted as year-month-day by
        // MyCouponActivity and is only slotted into the resource template here.
        mCouponLimit.setText(String.format(getString(R.string.coupon_limit_time), getIntent().getStringExtra("coupon_limit_time")));
        setCouponCode(getIntent().getStringExtra("coupon_code"));
        String userAccount = SharedPref.getInstance(this).getString("user_account", "");
        String coupon_code = getIntent().getStringExtra("coupon_code");
        // The QR payload is JSON built by string concatenation; for example, account A and code C
        // give {"type":"coupon","account":"A","coupon_code":"C"}, and an empty saved account gives
        // "account":"".
        String content = "{\"type\":\"coupon\",\"account\":\"" + userAccount + "\",\"coupon_code\":\"" + coupon_code + "\"}";
        // The three presenter requests are issued back to back, and initData does not wait for any
        // of them to finish.
        getP().getPersonalInfo();
        getP().generateQrCode(content);
        getP().getSystemSettings();
    }

    @Override
    public CouponDetailP newP() {
        return new CouponDetailP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_coupon_detail;
    }

    /**
     * Highlights the last 8 characters of the formatted text in colorPrimary at 1.3 times the
     * size. The formatted text must be at least 8 characters long, because the span start is the
     * length minus 8.
     */
    private void setCouponCode(String couponCode) {
        String content = String.format(getString(R.string.coupon_code), couponCode);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                content.length() - 8,
                content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), content.length() - 8, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCouponCode.setText(spannableString);
    }

    /**
     * Applies the same last-8-character styling as setCouponCode to the account line, and keeps
     * the sn so the copy button can use it.
     */
    public void setCouponUserSn(String couponUserSn) {
        userSn = couponUserSn;
        String content = String.format(getString(R.string.personal_homepage_account), couponUserSn);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                content.length() - 8,
                content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), content.length() - 8, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCouponAccount.setText(spannableString);
    }

    public void setCouponQrCode(Bitmap bitmap) {
        mCouponQrCode.setImageBitmap(bitmap);
    }

    public void setBottomTip(String warp) {
        mCouponUsePrompt.setText(warp);
    }

    /**
     * Copies "sn:code". Until setCouponUserSn runs, userSn is null and nothing is copied.
     */
    @OnClick(R.id.copy_code)
    public void onCopyCode(View view) {
        if (userSn == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip joins the stored sn and the coupon_code extra with a colon, so sn A12 and code
        // XYZ give A12:XYZ; the copy string resource is the clip label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy), userSn + ":" + getIntent().getStringExtra("coupon_code")));
        showTs(getString(R.string.copy_success));
    }

    @OnClick(R.id.contact_customer_service)
    public void onContactCustomerService(View view) {
        // Opens a fixed web address with ACTION_VIEW and lets the system choose the app that
        // handles it.
        Uri uri = Uri.parse("https://shop.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }
}
