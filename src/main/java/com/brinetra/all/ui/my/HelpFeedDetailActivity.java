/*
 * Shows one feedback record passed in the serializable extra "Advice": type name in the current
 * language, creation time, HTML-rendered text, attached pictures in a horizontal list, and the
 * reply or an empty-state layout. Tapping a picture opens LookPhotoDetailActivity with that
 * picture's string and type 1. No presenter is used, as newP returns null.
 */
package com.brinetra.all.ui.my;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.HelpFeedDetailAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.HelpFeedListResult;
import com.brinetra.all.ui.help.LookPhotoDetailActivity;
import com.brinetra.all.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 反馈详情
 */
public class HelpFeedDetailActivity extends BaseTitleActivity {

    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.detail)
    public TextView mDetail;
    @BindView(R.id.recyclerView)
    public XRecyclerView recyclerView;
    @BindView(R.id.replyLayout)
    public LinearLayout mReplyLayout;
    @BindView(R.id.emptyLayout)
    public LinearLayout mEmptyLayout;
    @BindView(R.id.reply)
    public TextView mReply;
    private HelpFeedListResult.DataBean.Advice mAdvices;
    private boolean isEnglish;
    private HelpFeedDetailAdapter imageAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_help_feed_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getTitleTextView().setText(getString(R.string.help_face_list_title));
        isEnglish = SenHomeApplication.getSenHomeApplication().languageType == 1;
        mAdvices = (HelpFeedListResult.DataBean.Advice) getIntent().getSerializableExtra("Advice");
        // Without the extra, the screen keeps its layout defaults and no picture listener is set.
        if (null == mAdvices) {
            return;
        }
        //产品名称
        String format = String.format(getString(R.string.help_face_list_name_flag), isEnglish ? mAdvices.getFeedbackEnName() : mAdvices.getFeedbackName());
        mName.setText(format);
        // The stored time is divided by 1000 and narrowed to int before formatting, e.g.
        // 1500000000000 becomes 1500000000.
        mTime.setText(CalendarUtil.parseLongToString(HelpFeedDetailActivity.this, (int) (mAdvices.getCreatedDate() / 1000L)));
        mDetail.setText(Html.fromHtml(mAdvices.getRestext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(HelpFeedDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new HelpFeedDetailAdapter(context);
        recyclerView.setAdapter(imageAdapter);
        if (!TextUtils.isEmpty(mAdvices.getFeedbackImgs())) {
            try {
                // Pictures arrive as one semicolon-separated string, e.g. "a.jpg;b.jpg" gives two
                // entries and a string without ';' gives one.
                String[] feedbackImgs = mAdvices.getFeedbackImgs().split(";");
                if (feedbackImgs.length > 0) {
                    imageAdapter.setData(Arrays.asList(feedbackImgs));
                } else {
                    imageAdapter.setData(getData(mAdvices.getFeedbackImgs()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initListener();

        // An empty answer shows the empty layout and hides the reply layout; the reply text is set
        // either way.
        if (TextUtils.isEmpty(mAdvices.getAnswer())) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mReplyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mReplyLayout.setVisibility(View.VISIBLE);
        }
        mReply.setText(mAdvices.getAnswer());
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Wraps a single string in a one-element list for the adapter.
     */
    public List<String> getData(String uri) {
        List<String> mList = new ArrayList<>();
        mList.add(uri);
        return mList;
    }

    private void initListener() {
        if (imageAdapter != null) {
            imageAdapter.setListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View view, int position) {
                    Router.newIntent(context).to(LookPhotoDetailActivity.class)
                            .putString("data", imageAdapter.getDataSource().get(position))
                            .putInt("type", 1)
                            .launch();
                }
            });
        }
    }

}
