/*
 * Shows the member center: the growth value, a horizontally scrolling strip of nine level icons
 * over a progress bar, four privileges for the level the strip is snapped to, and a task list
 * whose items route to other screens by task code. initData builds the strip and adapters and asks
 * the MemberCenterP presenter for the level list, and every onResume asks it for member info and
 * tasks; data comes in through the public setters. The strip moves in steps of one third of the
 * screen width per level. The scroll listener, mRunnable and setMemberLevelIcon share the scroll
 * fields to snap and animate it.
 */
package com.brinetra.all.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerItemCallback;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.adapter.MemberPrivilegeAdapter;
import com.brinetra.all.adapter.MemberTaskAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.database.entity.MemberLevel;
import com.brinetra.all.database.entity.MemberPrivilege;
import com.brinetra.all.database.entity.MemberTask;
import com.brinetra.all.present.member.MemberCenterP;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.add.AddActivity;
import com.brinetra.all.ui.contact.ContactListActivity;
import com.brinetra.all.ui.integral.IntegralShopActivity;
import com.brinetra.all.ui.member.view.MemberLevelIconView;
import com.brinetra.all.ui.member.view.MyHorizontalScrollView;
import com.brinetra.all.ui.my.PersonalHomepageActivity;
import com.brinetra.all.util.ActivityUtil;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.MailPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberCenterActivity extends BaseTitleActivity<MemberCenterP> {

    @BindView(R.id.growth_value)
    TextView mGrowthValue;
    @BindView(R.id.privilege_list)
    RecyclerView mPrivilegeList;
    @BindView(R.id.task_list)
    RecyclerView mTaskList;
    @BindView(R.id.member_level)
    MyHorizontalScrollView mMemberLevel;

    private MemberPrivilegeAdapter mMemberPrivilegeAdapter;
    private MemberTaskAdapter mMemberTaskAdapter;

    /**
     * Growth thresholds from a resource array: level id n runs from entry n-1 to entry n.
     * setProgress therefore needs at least memberLevelId+1 entries, and the first nine label the
     * icons.
     */
    private int[] mMemberLevelValue;
    /**
     * The member's real level, set by setProgress; privileges of levels above it are shown greyed
     * out.
     */
    private int mMemberLevelId;
    /**
     * The real level saved in onPause, which resetLastMemberLevelIcon compares with the newly set
     * level.
     */
    private int mLastMemberLevelId;
    /**
     * Level the strip is currently snapped to; it starts at the real level and moves by one per
     * third-screen step in the scroll listener.
     */
    private int mCurrentMemberLevelId;
    private List<MemberLevel> mMemberLevelList;

    /**
     * Icon views in level order, so level id n sits at index n-1.
     */
    private List<MemberLevelIconView> mMemberLevelIconViewList;
    private Handler mHandler;

    private int mHalfScreenWidth;
    private int mOneThirdScreenWidth;
    private int mScreenWidth;
    /**
     * mCurrentScrollX is the snapped position, mBaseScrollX the position mRunnable animates from,
     * and mScrollToX its target.
     */
    private int mCurrentScrollX;
    private int mBaseScrollX;
    private int mScrollToX;
    /**
     * Pixels in one x1 dimension unit, used for the 15-unit snap offset and the 5-unit animation
     * step.
     */
    private int mOneDimen;

    /**
     * Time of the last onResume, reported together with the stop time in onStop.
     */
    private long startClickTime;


    /**
     * Becomes true at the first pause, so the previous-level icon is reset only after the page has
     * been left once.
     */
    private boolean mIsPause = false;
    /**
     * Filled progress bar drawn over the grey track; setProgress changes its width.
     */
    private View mProgress;

    private static final String TAG = "MemberCenterActivity";

    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(R.string.member_center);

        mScreenWidth = ActivityUtil.getScreenWidthMetrics(context);
        mHalfScreenWidth = mScreenWidth / 2;
        mOneThirdScreenWidth = mScreenWidth / 3;

        // These three calls only need context and the screen widths computed above.
        // createProgressView must run before addMemberLevelView, which adds mProgress to the
        // strip.
        setMemberTaskIconMap();
        createProgressView();
        setHorizontalScrollViewScrollListener();

        mOneDimen = getResources().getDimensionPixelSize(R.dimen.x1);
        mMemberLevelValue = getResources().getIntArray(R.array.member_level_growth_value);
        mMemberLevelIconViewList = new ArrayList<>();
        mMemberLevelList = new ArrayList<>();
        mHandler = new Handler();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPrivilegeList.setLayoutManager(linearLayoutManager);
        mMemberPrivilegeAdapter = new MemberPrivilegeAdapter(context);
        mPrivilegeList.setAdapter(mMemberPrivilegeAdapter);

        mTaskList.setLayoutManager(new LinearLayoutManager(context));
        mMemberTaskAdapter = new MemberTaskAdapter(context);
        mTaskList.setAdapter(mMemberTaskAdapter);
        setMemberTaskAdapterListener();

        // Built after mMemberLevelValue and the icon list exist, because each icon reads its
        // threshold and is stored in that list.
        addMemberLevelView();
        getP().getMemberLevelList();
    }

    private void setHorizontalScrollViewScrollListener() {
        mMemberLevel.setHandler(new Handler());
        mMemberLevel.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollListener(int scrollX) {
                // Snaps the raw scroll to the nearest third-screen step from the last snapped
                // position; a remainder of half a step or less rounds back. With a third of 360 px
                // and mCurrentScrollX at 375, scrolling to 1000 gives a quotient of 1 and a
                // remainder of 265, past 180, so the snap becomes 1095 and the level rises by 2.
                // Scrolling to 100 gives a quotient of 0 and a remainder of -275, so it steps back
                // once to 15.
                mBaseScrollX = scrollX;
                boolean scrollRight = scrollX > mCurrentScrollX;
                int difScreenWidth = (scrollX - mCurrentScrollX) / mOneThirdScreenWidth;
                int remainder = (scrollX - mCurrentScrollX) % mOneThirdScreenWidth;
                if (Math.abs(remainder) <= (mOneThirdScreenWidth / 2)) {
                    mCurrentScrollX = mCurrentScrollX + difScreenWidth * mOneThirdScreenWidth;
                    mCurrentMemberLevelId = mCurrentMemberLevelId + difScreenWidth;
                } else if (scrollRight) {
                    mCurrentScrollX = mCurrentScrollX + (difScreenWidth + 1) * mOneThirdScreenWidth;
                    mCurrentMemberLevelId = mCurrentMemberLevelId + difScreenWidth + 1;
                } else {
                    // Integer division truncates toward zero, so a leftward move of less than one
                    // step gives a quotient of 0 and needs its own single step back.
                    if (difScreenWidth == 0) {
                        mCurrentScrollX = mCurrentScrollX - mOneThirdScreenWidth;
                        mCurrentMemberLevelId = mCurrentMemberLevelId - 1;
                    } else {
                        mCurrentScrollX = mCurrentScrollX - (Math.abs(difScreenWidth) + 1) * mOneThirdScreenWidth;
                        mCurrentMemberLevelId = mCurrentMemberLevelId - (Math.abs(difScreenWidth) + 1);
                    }
                }
                // setMemberLevelIcon scrolls the real level 15 units past its step, so other
                // levels drop that offset and land exactly on their step.
                if (mCurrentMemberLevelId != mMemberLevelId) {
                    mScrollToX = mCurrentScrollX - mOneDimen * 15;
                } else {
                    mScrollToX = mCurrentScrollX;
                }
                // Animates from the raw position to the target, then shows the privileges of the
                // newly snapped level.
                mHandler.post(mRunnable);
                refreshMemberPrivilegeAdapter();
            }
        });
    }

    private void refreshMemberPrivilegeAdapter() {
        // If no loaded level matches, for example before setMemberLevelList has run, the
        // privileges are built from a new MemberLevel's default values.
        MemberLevel memberLevel = new MemberLevel();
        for (MemberLevel level : mMemberLevelList) {
            if (level.getMemberLevelId() == mCurrentMemberLevelId) {
                memberLevel = level;
                break;
            }
        }
        double discount = memberLevel.getMemberDiscountPrivilege();
        double speedUp = memberLevel.getMemberGrowthSpeed();
        int integral = memberLevel.getMemberRewardIntegral();
        String gift = memberLevel.getPrizeName();
        setMemberPrivilegeAdapterData(discount, speedUp, integral, gift);
    }

    /**
     * Moves mBaseScrollX 5 units toward mScrollToX every 5 ms, clamping the last step so it never
     * overshoots, and stops once it lands. With mOneDimen at 2, going from 100 to 125 it scrolls
     * to 110, then 120, then 125 instead of 130.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBaseScrollX <= mScrollToX) {
                mBaseScrollX = mBaseScrollX + mOneDimen * 5;
                mBaseScrollX = mBaseScrollX >= mScrollToX ? mScrollToX : mBaseScrollX;
                if (mBaseScrollX <= mScrollToX) {
                    mMemberLevel.scrollTo(mBaseScrollX, 0);
                    if (mBaseScrollX < mScrollToX) {
                        mHandler.postDelayed(this, 5);
                    }
                }
            } else {
                mBaseScrollX = mBaseScrollX - mOneDimen * 5;
                mBaseScrollX = mBaseScrollX <= mScrollToX ? mScrollToX : mBaseScrollX;
                if (mBaseScrollX >= mScrollToX) {
                    mMemberLevel.scrollTo(mBaseScrollX, 0);
                    if (mBaseScrollX > mScrollToX) {
                        mHandler.postDelayed(this, 5);
                    }
                }
            }

        }
    };

    private void addMemberLevelView() {
        View v = new View(context);
        // The grey track spans eleven thirds of the screen, wider than the eight thirds between
        // the first and ninth icons.
        int width = 3 * mScreenWidth + 2 * mOneThirdScreenWidth;
        int height = 10;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y165);
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(getResources().getColor(R.color.alpha_20_white));

        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.addView(v);
        // Added after the track so the progress bar draws on top of it.
        frameLayout.addView(mProgress);

        int[] iconList = new int[]{R.drawable.sliver_one, R.drawable.sliver_two,
                R.drawable.sliver_three, R.drawable.gold_one, R.drawable.gold_two,
                R.drawable.gold_three, R.drawable.diamond_one, R.drawable.diamond_two,
                R.drawable.diamond_three};
        // Starting at half the screen minus x75 centres an icon x150 wide, the normal size
        // resetLastMemberLevelIcon restores. Each following icon sits one third further, so
        // scrolling one third brings the next level to the centre.
        int marginLeft = mHalfScreenWidth - getResources().getDimensionPixelSize(R.dimen.x75);
        int spaceWidth = mOneThirdScreenWidth;
        int marginTop = getResources().getDimensionPixelSize(R.dimen.y100);

        // Nine icons are built, so iconList and mMemberLevelValue must each have at least nine
        // entries.
        for (int i = 0; i < 9; i++) {
            MemberLevelIconView memberLevelicon = (MemberLevelIconView) LayoutInflater.from(context).inflate(R.layout.layout_member_level_icon, null);
            memberLevelicon.setMemberLevelIconImage(iconList[i]);
            memberLevelicon.setMemberLevelValue(mMemberLevelValue[i]);
            marginLeft = i == 0 ? marginLeft : marginLeft + spaceWidth;
            FrameLayout.LayoutParams memberIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            memberIconParams.leftMargin = marginLeft;
            memberIconParams.topMargin = marginTop;
            memberLevelicon.setLayoutParams(memberIconParams);
            // Inserted at index i, matching the level id minus one used by setMemberLevelIcon and
            // resetLastMemberLevelIcon.
            mMemberLevelIconViewList.add(i, memberLevelicon);
            frameLayout.addView(memberLevelicon);
        }
        mMemberLevel.addView(frameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member info and tasks are requested on every resume, not only once in initData, so
        // values changed elsewhere show when the page returns.
        getP().getMemberInfo();
        getP().getMemberTaskList();
        startClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records the visit from the resume time to now.
        MailPoint.savePageData(1, "Page_MemberCenter", "", "My", startClickTime, System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPause = true;
        // Keeps the level seen before leaving, for resetLastMemberLevelIcon to compare after the
        // next setMemberLevelIcon.
        mLastMemberLevelId = mMemberLevelId;
    }

    @Override
    public MemberCenterP newP() {
        return new MemberCenterP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.member_activity_center;
    }

    /**
     * Opens this page with an empty extras bundle.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MemberCenterActivity.class)
                .data(new Bundle())
                .launch();
    }

    @OnClick(R.id.member_level_description)
    public void onStartLevelDescriptionActivity() {
        Router.newIntent(context)
                .to(LevelDescriptionActivity.class)
                .launch();
    }

    private void createProgressView() {
        mProgress = new View(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(3000 * mOneDimen, 10);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y165);
        mProgress.setLayoutParams(layoutParams);
        mProgress.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_member_level_progress));
    }

    private void setMemberTaskAdapterListener() {
        mMemberTaskAdapter.setRecItemClick(new RecyclerItemCallback<MemberTask, MemberTaskAdapter.ViewHolder>() {

            @Override
            public void onItemClick(int position, MemberTask model, int tag, MemberTaskAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                String memberCode = model.getMemberCode();
                intentTaskActivity(memberCode);
            }
        });
    }

    private void intentTaskActivity(String memberCode) {
        Router router = Router.newIntent(context);
        // Picks the screen for a task code; the two MainActivity branches first set the
        // application's mainCurrPosition to 0 or 3.
        switch (memberCode) {
            case "addgrowth_device":
            case "addgrowth_shared_device":
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                router.to(MainActivity.class);
                break;
            case "addgrowth_sign_in":
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 3;
                router.to(MainActivity.class);
                break;
            case "addgrowth_security_code":
                router.to(AddActivity.class);
                break;
            case "addgrowth_personal":
                router.to(PersonalHomepageActivity.class);
                break;
            case "addgrowth_integral_draw":
                router.to(IntegralShopActivity.class);
                break;
            case "addgrowth_friend":
                router.to(ContactListActivity.class);
                break;
        }
        router.launch();
    }

    public void setGrowthValue(int growthValue) {
        mGrowthValue.setText(String.valueOf(growthValue));
    }

    public void setProgress(int growthValue, int memberLevelId) {
        // Both ids are reset so the strip's snapped level restarts at the real level.
        mMemberLevelId = memberLevelId;
        mCurrentMemberLevelId = memberLevelId;
        int minValue = mMemberLevelValue[memberLevelId - 1];
        int maxValue = mMemberLevelValue[memberLevelId];
        // The bar ends inside the current level's segment: it starts half a screen plus one third
        // per level below, then grows by the fraction of the way to the next threshold. On a 1080
        // px screen at level 2, with thresholds 100 and 300 and growth 200, the fraction is 0.5
        // and the width is 540 + 360 + 180 = 1080.
        double startX = mHalfScreenWidth + mOneThirdScreenWidth * (memberLevelId - 1);
        double widthSpace = mOneThirdScreenWidth;
        double progress = ((double) (growthValue - minValue)) / (maxValue - minValue);
        int progressWidth = (int) (startX + widthSpace * progress);

        ViewGroup.LayoutParams layoutParams = mProgress.getLayoutParams();
        layoutParams.width = progressWidth;
        mProgress.setLayoutParams(layoutParams);
        mProgress.invalidate();
    }

    public void setMemberLevelIcon(final int memberLevelId) {
        /**
         * 延迟执行，等待视图绘制完成后再滑动到当前会员等级
         */
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the level's step plus 15 units, the same offset the scroll listener
                // keeps for the real level, and stores it as the base for later snapping.
                mCurrentScrollX = mOneThirdScreenWidth * (memberLevelId - 1) + mOneDimen * 15;
                mMemberLevel.scrollTo(mCurrentScrollX, 0);

                // The previous icon is shrunk first; the current one is then enlarged to x180 and
                // lifted from the y100 top margin to y70.
                resetLastMemberLevelIcon();

                MemberLevelIconView memberLevelIconView = mMemberLevelIconViewList.get(memberLevelId - 1);
                memberLevelIconView.setMemberLevelIconSize(getResources().getDimensionPixelSize(R.dimen.x180), getResources().getDimensionPixelSize(R.dimen.x180));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) memberLevelIconView.getLayoutParams();
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y70);
                memberLevelIconView.setLayoutParams(layoutParams);
                memberLevelIconView.invalidate();
            }
        }, 100);
    }

    /**
     * 页面恢复后若会员等级提升了一级，将上一等级的图标恢复为普通大小
     */
    private void resetLastMemberLevelIcon() {
        // mLastMemberLevelId > 0 skips the case where no level was recorded before the pause, and
        // the index is one below the level id, as in the icon list. It restores the x150 size and
        // the y100 top margin used in addMemberLevelView.
        if (mIsPause && mLastMemberLevelId > 0 && mMemberLevelId - mLastMemberLevelId == 1) {
            MemberLevelIconView lastMemberLevelIconView = mMemberLevelIconViewList.get(mLastMemberLevelId - 1);
            lastMemberLevelIconView.setMemberLevelIconSize(getResources().getDimensionPixelSize(R.dimen.x150), getResources().getDimensionPixelSize(R.dimen.x150));
            ViewGroup.MarginLayoutParams lastMemberLevelIconViewLayoutParams = (ViewGroup.MarginLayoutParams) lastMemberLevelIconView.getLayoutParams();
            lastMemberLevelIconViewLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y100);
            lastMemberLevelIconView.setLayoutParams(lastMemberLevelIconViewLayoutParams);
            lastMemberLevelIconView.invalidate();
        }
    }

    public void setMemberPrivilegeAdapterData(double discount, double speedUp, int integral, String gift) {
        List<MemberPrivilege> privileges = new ArrayList<>(4);
        int[] iconList = new int[]{R.drawable.mine_vip_discount, R.drawable.mine_vip_speed_up,
                R.drawable.mine_vip_integral, R.drawable.mine_vip_gift};
        boolean isHighlight = true;
        // Levels above the real one show grey icons and are not highlighted.
        if (mCurrentMemberLevelId > mMemberLevelId) {
            iconList[0] = R.drawable.mine_vip_discount_gray;
            iconList[1] = R.drawable.mine_vip_speed_up_gray;
            iconList[2] = R.drawable.mine_vip_integral_gray;
            iconList[3] = R.drawable.mine_vip_gift_gray;
            isHighlight = false;
        }
        int[] nameList = new int[]{R.string.member_privilege_discount, R.string.member_privilege_speed_up,
                R.string.member_privilege_integral, R.string.member_privilege_gift};

        DecimalFormat df = new DecimalFormat("0.0");
        String discountContent = getString(R.string.coming_soon);
        String speedUpContent = getString(R.string.coming_soon);
        String integralContent = getString(R.string.coming_soon);
        String giftContent = getString(R.string.coming_soon);
        // From level id 7 upward, all four contents keep the coming-soon text. Below it, a
        // discount of 0.85 shows as 8.5, and a discount of 0 or 1 keeps coming soon. A speed-up of
        // 0.2 becomes 20, an integral of 0 or less becomes --, and the gift name is shown as
        // given.
        if (mCurrentMemberLevelId < 7) {
            if (discount > 0 && discount != 1) {
                discountContent = String.format(getString(R.string.member_privilege_discount_content), df.format(discount * 10));
            }
            speedUpContent = String.format(getString(R.string.member_privilege_speed_up_content), (int) (speedUp * 100));
            integralContent = integral > 0 ? String.format(getString(R.string.member_privilege_integral_content), integral) : "--";
            giftContent = gift;
        }
        String[] contents = new String[]{discountContent, speedUpContent, integralContent, giftContent};

        // The four entries keep the order discount, speed-up, integral, gift that the icon, name
        // and content arrays share.
        for (int i = 0; i < 4; i++) {
            MemberPrivilege memberPrivilege = new MemberPrivilege();
            memberPrivilege.setPrivilegeIconResId(iconList[i]);
            memberPrivilege.setPrivilegeNameResId(nameList[i]);
            memberPrivilege.setPrivilegeContent(contents[i]);
            memberPrivilege.setHighlight(isHighlight);
            privileges.add(i, memberPrivilege);
        }
        mMemberPrivilegeAdapter.setData(privileges);
    }

    public void setMemberTaskAdapterData(List<MemberTask> memberTasks) {
        mMemberTaskAdapter.setData(memberTasks);
    }

    public void setMemberLevelList(List<MemberLevel> memberLevelList) {
        // Keeps the caller's list itself; refreshMemberPrivilegeAdapter searches it by level id on
        // each scroll.
        this.mMemberLevelList = memberLevelList;
    }

    private void setMemberTaskIconMap() {
        // Replaces the shared static map in ConfigUtil on every initData, mapping each localized
        // task name to its task icon.
        ConfigUtil.sMemberTaskIconMap = new HashMap<>(7);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_add_device), R.drawable.mine_vip_task_code);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_use_device), R.drawable.mine_vip_task_use);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_sign_in), R.drawable.mine_vip_task_sign_in);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_improve_personal_information), R.drawable.mine_vip_task_info);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_take_activity), R.drawable.mine_vip_task_activity);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_add_contact), R.drawable.mine_vip_task_add);
        ConfigUtil.sMemberTaskIconMap.put(getString(R.string.member_task_share_device), R.drawable.mine_vip_task_share);
    }
}
