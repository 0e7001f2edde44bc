/*
 * Runs a lucky-draw wheel screen. On start, initData asks the IntegralLuckyP object for the draw
 * activity and the recent results, and increments a stored page counter. A tap on the draw button
 * is throttled, then the outcome arrives in drawResult, which spins the wheel to the matching
 * slot. When the spin stops, endAnimation shows a prize dialog for the bean saved in dataBean. The
 * rules dialog is built once and reused, and onDestroy dismisses both dialogs.
 */
package com.brinetra.all.ui.integral;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.LuckyDrawResult;
import com.brinetra.all.model.LuckyLogResult;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.integral.IntegralLuckyP;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.luckpan.LuckPanLayout;
import com.brinetra.all.widget.luckpan.RotatePan;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LuckyPanActivity extends BaseTitleActivity<IntegralLuckyP> implements LuckPanLayout.AnimationEndListener {

    @BindView(R.id.marqueeView3)
    SimpleMarqueeView marqueeView3;

    @BindView(R.id.rotatePan)
    public RotatePan rotatePan;

    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckpan_layout;
    /**
     * Rule text for the rules dialog. It is read only when that dialog is first built, so a change
     * made afterwards never reaches a dialog that already exists.
     */
    public String regular = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.integral_lucky_draw_title);
        // Without this registration endAnimation is never called, and no prize dialog appears
        // after a spin.
        luckpan_layout.setAnimationEndListener(this);
        getP().getLuckyActivity();
        getP().getLuckyResultList();
        // Both branches increment and save the first stored MyData row, creating that row first
        // when none exists, so each opening of this screen adds one to pageNum.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            myData.pageNum++;
            myData.save();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_activity_lucky_pan;
    }


    public void initMarqueeView3(List<LuckyLogResult.DataBean.ListBean> list) {
        SimpleMF<Spanned> marqueeFactory3 = new SimpleMF(context);
        List<Spanned> marqee = new ArrayList<>();
        for (LuckyLogResult.DataBean.ListBean l : list) {
            // Each marquee line is the phone value, ten non-breaking-space entities, then the
            // prize name in red.
            marqee.add(Html.fromHtml(l.getPhone() + "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<font color=\"#ff0000\">" + l.getActivityPrizeName() + "</font>"));
        }
        marqueeFactory3.setData(marqee);
        marqueeView3.setMarqueeFactory(marqueeFactory3);
        //将标记自动弹起翻转
        marqueeView3.startFlipping();
    }

    private long currentTime;

    //抽奖
    public void rotation(View view) {
        // The click is logged before the throttle check, so throttled taps are recorded too. Event
        // type 2 marks button clicks, and type 1 is used for page time in onStop.
        MailPoint.savePageData(2, "Btn_StartDraw", "", "My",System.currentTimeMillis(), 0);
        long tempTime = System.currentTimeMillis();
        // currentTime starts at 0, so the first tap always passes. For example, a tap at 10000 ms
        // is accepted, a tap at 12000 ms is ignored because the gap of 2000 is under 3000, and a
        // tap at 13000 ms is accepted.
        if (tempTime - currentTime < 3000) {
            return;
        }
        currentTime = tempTime;
        getP().drawBigWheel();
    }

    LuckyDrawResult.DataBean dataBean;

    public void drawResult(LuckyDrawResult.DataBean bean) {
        // The bean is stored before the null check, so after a miss endAnimation sees null and
        // shows no prize dialog.
        dataBean = bean;
        if (bean == null) {
            showTs("没有抽中");
            return;
        }
        // With no ids there is no slot to match, so the wheel does not spin.
        if (getP().ids == null || getP().ids.size() == 0) {
            return;
        }
        // A prize's position in ids is its slot on the wheel. For example, with ids [11, 12, 13]
        // and prize id 12, this calls rotate(1, 0).
        for (int i = 0; i < getP().ids.size(); i++) {
            if (bean.getActivityPrizeId() == getP().ids.get(i).intValue()) {
                luckpan_layout.rotate(i, 0);
            }
        }
    }

    @Override
    public IntegralLuckyP newP() {
        return new IntegralLuckyP();
    }

    private Dialog dialog;

    @Override
    public void endAnimation(int index) {
        if (dataBean != null) {
            dialog = DialogUtil.dialogShowWithImageUrl(context, dataBean.getPrizeBigIcon(), dataBean.getActivityPrizeName(), dataBean.getGetIllustration(), "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener dismisses the dialog through the field, which always holds the
                    // most recently shown prize dialog.
                    dialog.dismiss();
                }
            });
        }
    }

    private long startClickTime;
    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the visible period that onStop reports.
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_Draw", "", "My", startClickTime, System.currentTimeMillis());
    }
    @Override
    protected void onDestroy() {
        // Dialogs still showing when the activity is destroyed are dismissed, so no window
        // outlives the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialogRegular != null) {
            dialogRegular.dismiss();
            dialogRegular = null;
        }
        super.onDestroy();
    }

    private Dialog dialogRegular;

    @OnClick(R.id.bt_regular)
    public void onViewClicked() {

        // The dialog is built lazily on the first click. Later clicks show the same instance, with
        // the rule text as it was at that time.
        if (dialogRegular == null) {
            dialogRegular = new Dialog(context, R.style.myDialog);
            dialogRegular.setContentView(R.layout.dialog_lucky_pan);
            LinearLayout linearLayout = dialogRegular.findViewById(R.id.ll_dialog);
            TextView tvContent = dialogRegular.findViewById(R.id.tv_content);
            // Turns literal backslash-n sequences in the rule text into real line breaks.
            tvContent.setText(regular.replace("\\n", "\n"));
            // The content is 100 pixels narrower than the screen width.
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ActivityUtil.getScreenWidthMetrics(context) - 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageButton ibDel = dialogRegular.findViewById(R.id.ib_del);
            ibDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogRegular.dismiss();
                }
            });
            Window window = dialogRegular.getWindow();
            if (window != null) {
                // The dialog sits at the bottom centre with no offset and uses the from-bottom
                // animation.
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setWindowAnimations(R.style.dialogFromBottom);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.x = 0;
                layoutParams.y = 0;
                window.setAttributes(layoutParams);
            }
            dialogRegular.setCanceledOnTouchOutside(true);
        }
        dialogRegular.show();
    }
}
