/*
 * Shows the outcome of a security-code query as an image, a title and an optional notice, chosen
 * by the int "result" extra. initResult starts from the query-failed resources and overrides them
 * per outcome. When the notice is visible, the part of it that matches
 * index_of_security_code_notify is coloured and made clickable, and a tap opens
 * HelpCallBackActivity. The re-query button starts the query screen again.
 */
package com.brinetra.all.ui.securityCode;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.ui.my.HelpCallBackActivity;

public class ResultSecurityCodeActivity extends BaseTitleActivity {
    /**
     * These outcome codes are the values expected in the "result" extra.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_MORE_TIME = 3;
    public static final int RESULT_QUERY_FAILED = 4;
    @BindView(R.id.result_image)
    ImageView mResultImage;
    @BindView(R.id.result_title)
    TextView mResultTitle;
    @BindView(R.id.result_notify)
    TextView mResultNotify;

    @Override
    protected int getContentResId() {
        return R.layout.activity_result_security_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.result_security_code_title);
        // A missing extra falls back to RESULT_QUERY_FAILED.
        int result = getIntent().getIntExtra("result", RESULT_QUERY_FAILED);
        initResult(result);
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick(R.id.re_query)
    public void onReQuery(View v) {
        Router.newIntent(this)
                .to(QuerySecurityCodeActivity.class)
                .launch();
    }

    private void initResult(int result) {
        // The defaults are the query-failed resources with the notice visible, so
        // RESULT_QUERY_FAILED keeps all of them and the other cases change only what differs. For
        // example, RESULT_FAILURE changes the title and image and keeps the failure notice
        // visible.
        int title = R.string.result_security_code_query_failed;
        int notify = R.string.result_security_code_failure_notify;
        int image = R.drawable.not_find;
        int visible = View.VISIBLE;
        switch (result) {
            case RESULT_SUCCESS:
                title = R.string.result_security_code_success;
                image = R.drawable.success;
                // Success hides the notice, so no span is built.
                visible = View.GONE;
                break;
            case RESULT_FAILURE:
                title = R.string.result_security_code_failure;
                image = R.drawable.sigh;
                break;
            case RESULT_MORE_TIME:
                title = R.string.result_security_code_number_more;
                notify = R.string.result_security_code_number_more_notify;
                image = R.drawable.doubt;
                break;
            case RESULT_QUERY_FAILED:
                break;
            default:
                // An unknown code, for example 7, keeps the query-failed title and image but hides
                // the notice.
                visible = View.GONE;
                break;
        }
        mResultImage.setImageResource(image);
        mResultTitle.setText(title);
        mResultNotify.setVisibility(visible);
        // The visibility set just above decides this, so the span is built only for results whose
        // notice is shown.
        if (mResultNotify.getVisibility() == View.VISIBLE) {
            String notifyStr = getString(notify);
            String notifyPhone = getString(R.string.index_of_security_code_notify);
            // The colour and click spans both cover the first place in the notice where the phone
            // text appears.
            int startIndex = notifyStr.indexOf(notifyPhone);
            SpannableString spannableString = new SpannableString(notifyStr);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), startIndex, startIndex + notifyPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Router.newIntent(ResultSecurityCodeActivity.this)
                            .to(HelpCallBackActivity.class)
                            .launch();
                }
            }, startIndex, startIndex + notifyPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mResultNotify.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan receive taps on the TextView.
            mResultNotify.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
