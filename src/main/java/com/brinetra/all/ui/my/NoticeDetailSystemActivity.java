/*
 * Shows one notice in detail, taking its title, content, timestamp, message id and message type
 * from the launching intent. initData reads the app name from manifest metadata before initUi,
 * because initUi puts that name in front of the time text. initUi gets the offsets of matched
 * pieces of the content from RegularUtil and asks the presenter to mark the message read.
 * setNumberColor then colors those pieces and makes them clickable. A click on a URL either
 * switches the main screen or opens the URL, and a click on any other matched text copies it.
 */
package com.brinetra.all.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.present.my.NoticeDetailSystemP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.RegularUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailSystemActivity  extends BaseTitleActivity<NoticeDetailSystemP> {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.btn_agree)
    TextView btn_agree;

    private String content = "";
    /**
     * Maps a start offset in content to the matched text. setNumberColor uses each key as a span
     * start, so key plus text length must stay within content.
     */
    private Map<Integer, String> numbers = new HashMap<>();
    /**
     * Passed as the second argument to findLinksAndNumbers; initUi replaces it with the stored
     * "MsgCenter_NumCanCopyLen" value, which defaults to "3".
     */
    private int count = 3;
    private String appName = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.system_message_detail_title);
        try {
            // If the package lookup throws NameNotFoundException, the trace is printed and appName
            // stays "", so the time line starts with a single space.
            appName = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app_name");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initUi();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUi(){
        if (getIntent() != null){
            count = Integer.parseInt(SharedPref.getInstance(context).getString("MsgCenter_NumCanCopyLen","3"));

            tv_title.setText(getIntent().getStringExtra("title"));

            //设置链接
            content = getIntent().getStringExtra("content");

            numbers = RegularUtil.findLinksAndNumbers(content, count);
            setNumberColor(content);

            // The timestamp extra is in seconds (NoticeDeviceActivity passes createdDate/1000).
            // When it is absent, the current time in seconds, cast to int, is used instead.
            tv_time.setText(appName + " " + CalendarUtil.parseLongToString(context, getIntent().getIntExtra("timestamp", (int) (System.currentTimeMillis() / 1000))));
            btn_agree.setVisibility(View.GONE);

            // Type 1, which is also the default, goes to readMsg; any other value, such as the 2
            // sent by NoticeDeviceActivity, goes to readIotMessage.
            if (getIntent().getIntExtra("msg_type", 1) == 1) {
                getP().readMsg(getIntent().getIntExtra("msg_id", 0));
            } else {
                getP().readIotMessage(getIntent().getIntExtra("msg_id", 0));
            }
            // Returning false leaves the touch unconsumed, so the TextView and its
            // LinkMovementMethod still receive it and the spans stay clickable.
            tv_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    private void setNumberColor(String content){
        Spannable spannableString = new SpannableString(content);
        for (Map.Entry<Integer, String> entry : numbers.entrySet()) {
            // Matches whose text starts with "sen" are left plain, with no color and no click
            // handler.
            if (!entry.getValue().startsWith("sen")) {
                // Both spans cover [key, key + length). For example, key 5 with text "12345"
                // covers characters 5 to 9.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")), entry.getKey(), entry.getKey() + entry.getValue().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpanOne = new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        if (RegularUtil.isHttpUrl(entry.getValue())) {
                            // The "/bargain" prefix is checked before "/detail". Both branches
                            // store the URL in ConfigUtil.notifyUrl, broadcast it and then launch
                            // MainActivity. They differ only in the action and the values set:
                            // position 3 and type 5 here, position 2 and type 6 below.
                            if (entry.getValue().startsWith(ConfigUtil.GOODS_ADVERT_URL + "/bargain")) {
                                ConfigUtil.notifyUrl = entry.getValue();
                                Intent intent1 = new Intent();
                                intent1.setAction("com.brinetra.all.notify.bargain");
                                intent1.putExtra("url", entry.getValue());
                                context.sendBroadcast(intent1);

                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 3;
                                SenHomeApplication.getSenHomeApplication().goodsUrlType = 5;
                                MainActivity.launch(context);

                            } else if (entry.getValue().startsWith(ConfigUtil.GOODS_ADVERT_URL + "/detail")) {
                                ConfigUtil.notifyUrl = entry.getValue();
                                Intent intent1 = new Intent();
                                intent1.setAction("com.brinetra.all.notify.detail");
                                intent1.putExtra("url", entry.getValue());
                                context.sendBroadcast(intent1);

                                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                                SenHomeApplication.getSenHomeApplication().goodsUrlType = 6;
                                MainActivity.launch(context);

                            } else {
                                // Any other http URL is handed to the system through an
                                // ACTION_VIEW intent.
                                Uri uri = Uri.parse(entry.getValue());
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                startActivity(intent);
                            }
                        } else {
                            // Text that is not an http URL, such as a number, goes to the
                            // clipboard, and a toast confirms the copy.
                            ActivityUtil.copyUri(context, entry.getValue());
                            showTs(getString(R.string.copy_success));
                        }
                    }
                };
                spannableString.setSpan(clickableSpanOne, entry.getKey(), entry.getKey() + entry.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Without LinkMovementMethod, the ClickableSpan onClick handlers would never run.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);
    }


    @Override
    public NoticeDetailSystemP newP() {
        return new NoticeDetailSystemP();
    }


    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice_detail_system;
    }

    /**
     * Opens ChangePwdActivity and closes this screen. initUi hides btn_agree when the intent is
     * present.
     */
    @OnClick({R.id.btn_agree})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.btn_agree:
                ChangePwdActivity.launch(context);
                finish();
                break;
            default:
                break;
        }
    }
}
