/*
 * Shows a user's profile page: a header card (avatar, level badge, signature, follow or edit
 * controls) above device, following and fan counts, and a paged list of that user's questions or
 * answers split into two tabs. initData wires the tabs, refresh layout and adapter, then asks the
 * NewsPersonAccountP presenter for the user info. The public *Success methods take the results and
 * update the views and the per-tab caches. `page` always holds the page number of the visible tab,
 * while mQuestionPage and mAnswerPage hold the numbers of whichever tab is hidden; updateStateType
 * swaps them. The time between onResume and onStop is logged through MailPoint.
 */
package com.brinetra.all.ui.news;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinetra.all.R;
import com.brinetra.all.adapter.NewsPersonAdapter;
import com.brinetra.all.aop.checklogin.CheckLoginTrace;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.NewsRefreshEvent;
import com.brinetra.all.model.MyData;
import com.brinetra.all.model.NewsAnswerListResult;
import com.brinetra.all.model.NewsPersonModel;
import com.brinetra.all.model.NewsUserInfoResult;
import com.brinetra.all.present.news.NewsPersonAccountP;
import com.brinetra.all.ui.setting.AccountSettingActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewsPersonAccountActivity extends BaseTitleActivity<NewsPersonAccountP>
        implements OnRefreshListener, OnLoadmoreListener,
        NewsPersonAdapter.OnNewsPersonCallBack {

    @BindView(R.id.springView)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyclerView)
    public XRecyclerView mRecyclerView;
    @BindView(R.id.userInfoLayout)
    public LinearLayout mUserInfoLayout;
    @BindView(R.id.indicator1)
    public TextView mIndicator1;
    @BindView(R.id.indicator2)
    public TextView mIndicator2;
    /**
     * Follow button. It is only found when viewing another user's profile and stays null on the
     * user's own page, which getAttentionSuccess checks for.
     */
    private TextView mAttention;
    @BindView(R.id.answerLayout)
    public RelativeLayout mAnswerLayout;
    @BindView(R.id.questionLayout)
    public RelativeLayout mQuestionLayout;
    @BindView(R.id.attentionLayout)
    public LinearLayout mAttentionLayout;
    @BindView(R.id.fanLayout)
    public LinearLayout mFanLayout;
    @BindView(R.id.devicesNumber)
    public TextView mDevicesNumber;
    @BindView(R.id.attentionNumber)
    public TextView mAttentionNumber;
    @BindView(R.id.fanNumber)
    public TextView mFanNumber;
    /**
     * Set in onResume and reported in onStop as the start of this page visit.
     */
    private long startClickTime;

    /**
     * Filled in initData with the display's real size in pixels, which includes system
     * decorations.
     */
    public Point point;

    /**
     * The active tab: 0 is questions and 1 is answers. It picks the presenter request, the cache
     * to fill, and the type stamped on each model.
     */
    private int type = 0;
    /**
     * Nine badge drawables, indexed by level minus one. Levels outside 1..9 fall back to index 0.
     */
    private int[] levels = new int[]{
            R.drawable.mine_silver_one,
            R.drawable.mine_silver_two,
            R.drawable.mine_silver_three,

            R.drawable.mine_gold_one,
            R.drawable.mine_gold_two,
            R.drawable.mine_gold_three,

            R.drawable.mine_diamond_one,
            R.drawable.mine_diamond_two,
            R.drawable.mine_diamond_three,
    };
    /**
     * One-based page of the current tab. Tab switches restore the page reached in that tab,
     * refreshes reset it to 1, and an empty load-more steps it back.
     */
    private int page = 1;
    /**
     * Saved page numbers. Only the entry for the tab not on screen is meaningful; the visible
     * tab's number lives in `page`.
     */
    private int mQuestionPage = 1;
    private int mAnswerPage = 1;

    /**
     * Cached items for each tab, so a tab switch shows its list again without a new request.
     */
    private List<NewsPersonModel> mQuestionList = new ArrayList<>();
    private List<NewsPersonModel> mAnswerQuestionList = new ArrayList<>();

    private NewsPersonAdapter mAdapter;
    /**
     * True when the viewed user id equals ConfigUtil.USER_ID. It chooses the own-profile header
     * with the edit button, or the other-user header with the follow button.
     */
    private boolean isPersonMy;

    /**
     * The last loaded profile. It is passed to the QR screen, and a signature edit updates it.
     */
    private NewsUserInfoResult.DataBean mModel;

    private int userId;

    @Override
    public NewsPersonAccountP newP() {
        return new NewsPersonAccountP();
    }

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText(getString(R.string.news_person_title));

        mAnswerLayout.setOnClickListener(this);
        mQuestionLayout.setOnClickListener(this);
        mAttentionLayout.setOnClickListener(this);
        mFanLayout.setOnClickListener(this);
        // Defaults to 0 when the launcher passes no "userId" extra.
        userId = getIntent().getIntExtra("userId", 0);
        isPersonMy = ConfigUtil.USER_ID == userId;
        if (isPersonMy) {
            initRightView();
        }

        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        type = 0;
        // With both page counters at 1, this selects the questions tab and leaves page at 1.
        updateStateType(type);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setHasFixedSize(true);
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(context));
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        // Auto load-more fires onLoadmore when the list is scrolled to its end.
        mSmartRefresh.setEnableAutoLoadmore(true);
        mAdapter = new NewsPersonAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter is attached before this request because getUserInfoSuccess writes to it.
        getP().getNewsUserInfo(userId);

        // Counts visits in the first LitePal MyData row, creating that row if none exists, then
        // increments pageNum and saves it.
        MyData myData = DataSupport.findFirst(MyData.class);
        if (myData == null) {
            MyData myData1 = new MyData();
            myData1.pageNum = myData1.pageNum + 1;
            myData1.save();
        } else {
            myData.pageNum = myData.pageNum + 1;
            myData.save();
        }
    }

    /**
     * Adds an "edit profile" text button to the title bar's right area. A click logs the tap, then
     * opens AccountSettingActivity.
     */
    private void initRightView() {
        getmRightLayout().setVisibility(View.VISIBLE);
        TextView view = new TextView(context);
        view.setText(R.string.personal_homepage_edit);
        view.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailPoint.savePageData(2, "Btn_EditProfile", "", "My", System.currentTimeMillis(), 0L);
                AccountSettingActivity.launch(context);
            }
        });
        getmRightLayout().addView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start time for the page-view record written in onStop.
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        MailPoint.savePageData(1, "Page_PersonIndex", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        // There is no return after finish(), so the tab checks below still run for the same view,
        // though they cannot match the back area.
        if (v == getLeftLL()) {
            finish();
        }
        if (v == mQuestionLayout) {
            // Re-clicking the selected tab must do nothing: calling updateStateType again for the
            // same tab would copy the current page over the other tab's saved page.
            if (mQuestionLayout.isSelected()) return;
            type = 0;
            updateStateType(type);
            // Shows the cached list without fetching.
            mAdapter.setData(mQuestionList);
        }
        if (v == mAnswerLayout) {
            if (mAnswerLayout.isSelected()) return;
            type = 1;
            updateStateType(type);
            mAdapter.setData(mAnswerQuestionList);
        }
    }

    public static void launch(Activity activity, int userId) {
        Router.newIntent(activity)
                .to(NewsPersonAccountActivity.class)
                .putInt("userId", userId)
                .launch();
    }

    /**
     * Saves the current page under the tab being left and restores the saved page of the tab being
     * entered. For example, on questions at page 3, switching to answers stores mQuestionPage = 3
     * and sets page to mAnswerPage (say 1); switching back restores page to 3. Callers must only
     * call it on a real tab change.
     */
    private void updateStateType(int type) {
        if (type == 0) {
            mAnswerPage = page;
            page = mQuestionPage;
            mIndicator1.setVisibility(View.VISIBLE);
            mIndicator2.setVisibility(View.GONE);

            mQuestionLayout.setSelected(true);
            mAnswerLayout.setSelected(false);
        } else {
            mQuestionPage = page;
            page = mAnswerPage;
            mIndicator2.setVisibility(View.VISIBLE);
            mIndicator1.setVisibility(View.GONE);

            mQuestionLayout.setSelected(false);
            mAnswerLayout.setSelected(true);
        }
    }

    /**
     * Fills the three counts, then replaces the header with a freshly inflated own-profile or
     * other-user layout.
     */
    private void initPersonData(NewsUserInfoResult.DataBean model) {
        this.mModel = model;
        mDevicesNumber.setText(String.valueOf(model.getDeviceNum()));
        mAttentionNumber.setText(String.valueOf(model.getAttentionNum()));
        mFanNumber.setText(String.valueOf(model.getFansNum()));
        View view;
        if (isPersonMy) {
            view = getLayoutInflater().inflate(R.layout.news_person_my_self_layout, null);
            MyImageView header = (MyImageView) view.findViewById(R.id.header);
            TextView nickName = (TextView) view.findViewById(R.id.nickName);
            MyImageView level = (MyImageView) view.findViewById(R.id.level);
            TextView signName = (TextView) view.findViewById(R.id.signName);
            LinearLayout scanLayout = (LinearLayout) view.findViewById(R.id.scanLayout);

            ImageUtil.loadCircleImage(context, model.getImage(), R.mipmap.en_default_header, R.mipmap.en_default_header, header);
            nickName.setText(model.getUsername());
            // Example: level 5 shows levels[4]; a level of 0 or 12 shows levels[0].
            if (model.getLevel() > 9 || model.getLevel() < 1) {
                level.setImageResource(levels[0]);
            } else {
                level.setImageResource(levels[model.getLevel() - 1]);
            }
            // A null or empty signature shows the placeholder string instead.
            signName.setText(TextUtils.isEmpty(model.getPersonalSign()) ? getString(R.string.news_person_sign_name) : model.getPersonalSign());
            signName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter edits the signature through this TextView.
                    // getEditPersonalSignSuccess then only updates mModel, not the view.
                    getP().showEditSignDialog(signName);
                }
            });
            scanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MailPoint.savePageData(2, "Btn_QRcode", "", "My", System.currentTimeMillis(), 0L);

                    // mModel is read at click time, so the QR screen sees any signature edited
                    // since the header was built.
                    Router.newIntent(context)
                            .to(NewsPersonQrActivity.class)
                            .putSerializable("NewsUserInfoResult", mModel)
                            .launch();
                }
            });

        } else {
            view = getLayoutInflater().inflate(R.layout.news_person_other_layout, null);
            MyImageView header = (MyImageView) view.findViewById(R.id.header);
            TextView nickName = (TextView) view.findViewById(R.id.nickName);
            MyImageView level = (MyImageView) view.findViewById(R.id.level);
            TextView signName = (TextView) view.findViewById(R.id.signName);
            mAttention = (TextView) view.findViewById(R.id.attention);

            ImageUtil.loadCircleImage(context, model.getImage(), R.mipmap.en_default_header, R.mipmap.en_default_header, header);
            nickName.setText(model.getUsername());
            if (model.getLevel() > 9 || model.getLevel() < 1) {
                level.setImageResource(levels[0]);
            } else {
                level.setImageResource(levels[model.getLevel() - 1]);
            }
            signName.setText(TextUtils.isEmpty(model.getPersonalSign()) ? getString(R.string.news_person_sign_name) : model.getPersonalSign());
            // isAttention 0 means not yet followed, shown as selected with the "follow" title. Any
            // other value shows the "followed" text unselected. getAttentionSuccess keeps this
            // selected-means-follow pairing.
            mAttention.setSelected(model.getIsAttention() == 0 ? true : false);
            mAttention.setText(getString(model.getIsAttention() == 0 ? R.string.news_person_attention_title : R.string.news_person_attention_has));

            mAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAttention();
                }
            });
        }
        // Clearing first keeps repeated user-info loads from stacking header cards.
        mUserInfoLayout.removeAllViews();
        mUserInfoLayout.addView(view);
    }

    // The login check is woven in by the CheckLoginTrace aspect
    @CheckLoginTrace(1)
    private void checkAttention() {
        getP().attention(userId);
    }

    public void getAttentionSuccess() {
        // Only another user's page has a follow button, so nothing happens on the own profile.
        if (mAttention != null) {
            // Posts NewsRefreshEvent(true) on the shared bus, then flips the button locally
            // instead of reloading the profile.
            BusProvider.getBus().post(new NewsRefreshEvent(true));
            mAttention.setSelected(!mAttention.isSelected());
            mAttention.setText(getString(mAttention.isSelected() ? R.string.news_person_attention_title : R.string.news_person_attention_has));
        }
    }

    public void getEditPersonalSignSuccess(String text) {
        if (mModel != null) {
            // Keeps the cached profile in step, so a later QR launch carries the new signature.
            mModel.setPersonalSign(text);
        }
    }

    /**
     * Builds the full list for the active tab. On load-more it keeps the adapter's current items
     * and appends the new page; on refresh it starts empty. Example: with 10 shown and 10
     * returned, load-more gives 20. The result also replaces that tab's cache.
     */
    private List<NewsPersonModel> getProblemData(NewsAnswerListResult.DataBean list, boolean isPullRefresh) {
        List<NewsPersonModel> models = new ArrayList<>();
        if (!isPullRefresh && mAdapter != null && mAdapter.getData().size() > 0) {
            models.addAll(mAdapter.getData());
        }

        // The callers have already rejected a null list, which the loop in getData would not
        // survive.
        List<NewsPersonModel> newsPersonModels = getData(list.getList());
        if (newsPersonModels.size() > 0) {
            models.addAll(newsPersonModels);
        }
        if (type == 0) {
            mQuestionList.clear();
            mQuestionList.addAll(models);
        } else {
            mAnswerQuestionList.clear();
            mAnswerQuestionList.addAll(models);
        }
        return models;
    }

    /**
     * Converts answer entries into list models, copying ids, title, counts and date. Each model is
     * stamped with the tab active at call time.
     */
    private List<NewsPersonModel> getData(List<NewsAnswerListResult.DataBean.AnswerInfo> list) {
        NewsPersonModel model;
        List<NewsPersonModel> models = new ArrayList<>();
        for (NewsAnswerListResult.DataBean.AnswerInfo answerInfo : list) {
            model = new NewsPersonModel();
            model.setUserId(answerInfo.getUserId());
            model.setContent(answerInfo.getQuestionTitle());
            model.setNumber(answerInfo.getCommentNum());
            model.setRedNumber(answerInfo.getReadNum());
            model.setTime(answerInfo.getCreatedDate());
            model.setQuestionId(answerInfo.getQuestionId());
            model.setType(type);
            models.add(model);
        }
        return models;
    }

    public void getUserInfoSuccess(NewsUserInfoResult.DataBean data) {
        // A null profile closes the page.
        if (data == null) {
            finish();
            return;
        }
        initPersonData(data);

        // Both caches are rebuilt from the first pages embedded in the profile. Each nested list
        // is checked for null before mapping.
        mQuestionList.clear();
        mAnswerQuestionList.clear();
        if (data.getQuestionList() != null && data.getQuestionList().getList() != null && data.getQuestionList().getList().size() > 0) {
            List<NewsPersonModel> questionModels = getData(data.getQuestionList().getList());
            if (questionModels.size() > 0) {
                mQuestionList.addAll(questionModels);
            }
        }
        if (data.getAnswerQuestionList() != null && data.getAnswerQuestionList().getList() != null && data.getAnswerQuestionList().getList().size() > 0) {
            List<NewsPersonModel> answerModels = getData(data.getAnswerQuestionList().getList());
            if (answerModels.size() > 0) {
                mAnswerQuestionList.addAll(answerModels);
            }
        }
        // The questions list is shown whatever tab is selected at this moment.
        mAdapter.setData(mQuestionList);
    }

    /**
     * Handles a refresh result. An empty result shows an empty list; the tab's cache was already
     * cleared in onRefresh.
     */
    public void getProblemSuccess(NewsAnswerListResult.DataBean list) {
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            mAdapter.setData(new ArrayList<NewsPersonModel>());
        } else {
            mAdapter.setData(getProblemData(list, true));
        }
    }

    public void getProblemLoadMoreSuccess(NewsAnswerListResult.DataBean list) {
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            // Undoes the increment from onLoadmore, so the next attempt asks for the same page
            // again. Example: page goes 2 → request → empty → back to 1, and the next scroll asks
            // for 2 again.
            page--;
            this.showTs(getString(R.string.news_content_no_more_data));
        } else {
            mAdapter.setData(getProblemData(list, false));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The footer is closed at once, before the request returns. page is increased before the
        // request so it names the page being fetched.
        refreshLayout.finishLoadmore();
        page = page + 1;
        if (type == 0) {
            getP().getQuestionList(false, userId, page);
        } else {
            getP().getAnswerList(false, userId, page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // A refresh restarts the visible tab at page 1 and empties its cache. The hidden tab's
        // saved page is untouched.
        page = 1;
        if (type == 0) {
            mQuestionList.clear();
            getP().getQuestionList(true, userId, page);
        } else {
            mAnswerQuestionList.clear();
            getP().getAnswerList(true, userId, page);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_news_person_account;
    }

    @Override
    public void onItemClickListener(int position) {
        // Finishes any NewsAnswerDetailActivity instance held in its static mContext before
        // opening a new one.
        if (NewsAnswerDetailActivity.mContext != null) {
            NewsAnswerDetailActivity.mContext.finish();
        }

        // Passes userId -1 for the questions tab and the viewed user's id for the answers tab.
        Router.newIntent(context)
                .to(NewsAnswerDetailActivity.class)
                .putInt("questionId", mAdapter.getData().get(position).getQuestionId())
                .putInt("userId", type == 0 ? -1 : userId)
                .launch();
    }
}
