package com.brinetra.all.member;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetra.all.R;
import com.brinetra.all.ui.integral.IntegralShopActivity;
import com.brinetra.all.ui.member.LevelDescriptionActivity;
import com.brinetra.all.ui.member.MemberCenterActivity;
import com.brinetra.all.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre: growth value, the privileges of the member's level, the growth tasks and where they lead. */
public class MemberCenterTest extends MemberTestBase {
    static final String M = "/javaApis/memberCenter/";

    @Before
    public void answers() {
        answer(M + "selectMemberCenter", 200, "ok", "{\"memberGrowth\":200,\"memberLevelId\":2,\"memberDiscountPrivilege\":0.85,"
                + "\"memberGrowthSpeed\":0.2,\"memberRewardIntegral\":50,\"prizeName\":\"水杯\"}");
        answer(M + "selectMemberGrowthTaskList", 200, "ok", "[{\"memberCode\":\"addgrowth_integral_draw\",\"growthTaskName\":\"参与抽奖\","
                + "\"growthChange\":5,\"changeRemark\":\"每日一次\",\"isFinish\":0},{\"memberCode\":\"addgrowth_sign_in\",\"growthTaskName\":\"签到\","
                + "\"growthChange\":2,\"changeRemark\":\"每日签到\",\"isFinish\":1}]");
        answer(M + "selectMemberLevelList", 200, "ok", "[{\"memberLevelId\":2,\"memberDiscountPrivilege\":0.85},"
                + "{\"memberLevelId\":3,\"memberDiscountPrivilege\":0.8,\"memberGrowthSpeed\":0.3,\"memberRewardIntegral\":0,\"prizeName\":\"背包\"}]");
    }

    private static String privilege(MemberCenterActivity a, int i) {
        return text(row(a, R.id.privilege_list, i), R.id.privilege_content);
    }

    /** Whether row pos of the list lies whole inside the list and the window laid out at 1080x1920, nothing scrolled. */
    private static boolean onScreen(MemberCenterActivity a, int listId, int pos) {
        RecyclerView list = a.findViewById(listId);
        layOut(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        if (h == null) return false;
        View v = h.itemView;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getHeight() > 0 && v.getLeft() >= 0 && v.getRight() <= list.getWidth() && v.getTop() >= 0 && v.getBottom() <= list.getHeight()
                && at[0] >= 0 && at[0] + v.getWidth() <= 1080 && at[1] >= 0 && at[1] + v.getHeight() <= 1920;
    }

    @Test
    public void showsGrowthOwnLevelPrivilegesAndTasksWhoseButtonsOpenTheirScreens() {
        MemberCenterActivity a = start(MemberCenterActivity.class);
        settle(200);
        assertEquals("7", sent(M + "selectMemberCenter").get("userId"));
        assertEquals("tk", sent(M + "selectMemberGrowthTaskList").get("token"));
        assertNull(sent(M + "selectMemberLevelList").get("userId"));
        assertEquals("200", text(a, R.id.growth_value));
        for (int i = 0; i < 4; i++) assertTrue("privilege " + i + " is on screen", onScreen(a, R.id.privilege_list, i));
        for (int i = 0; i < 2; i++) assertTrue("task " + i + " is on screen", onScreen(a, R.id.task_list, i));
        assertEquals("8.5折", privilege(a, 0));
        assertEquals("加速20%", privilege(a, 1));
        assertEquals("50积分", privilege(a, 2));
        assertEquals("水杯", privilege(a, 3));

        assertEquals(2, count(a, R.id.task_list));
        View draw = row(a, R.id.task_list, 0), sign = row(a, R.id.task_list, 1);
        assertEquals("参与抽奖", text(draw, R.id.task_name));
        assertEquals("成长值+5", text(draw, R.id.task_growth_value));
        assertEquals("每日一次", text(draw, R.id.task_description));
        assertEquals(R.drawable.mine_vip_task_activity, shadowOf(((ImageView) draw.findViewById(R.id.task_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(s(R.string.have_completed), text(sign, R.id.task_execute));
        assertFalse(sign.findViewById(R.id.task_execute).isEnabled());
        click(draw.findViewById(R.id.task_execute));
        started(a, IntegralShopActivity.class);

        click(a, R.id.member_level_description);
        LevelDescriptionActivity d = next(a, LevelDescriptionActivity.class);
        String url = shadowOf((WebView) d.findViewById(R.id.member_level_description)).getLastLoadedUrl();
        assertEquals(ConfigUtil.sCurrentBaseUrl + "/javaApis/memberCenter/selectlevelexplain", url);
        assertTrue(url.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void scrollingToAHigherLevelShowsItsPrivilegesGreyedAndAnUnpaidDiscountAsComingSoon() {
        MemberCenterActivity a = start(MemberCenterActivity.class);
        settle(200);
        View levels = a.findViewById(R.id.member_level);
        int third = a.getResources().getDisplayMetrics().widthPixels / 3;
        int own = levels.getScrollX();
        levels.scrollTo(own + third, 0);
        levels.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)); // the finger lifts: the row snaps
        settle(600);
        assertEquals("8.0折", privilege(a, 0));
        assertEquals("加速30%", privilege(a, 1));
        assertEquals("--", privilege(a, 2));
        assertEquals("背包", privilege(a, 3));
        assertEquals(a.getColor(R.color.light_color), ((android.widget.TextView) row(a, R.id.privilege_list, 0).findViewById(R.id.privilege_content)).getCurrentTextColor());
    }
}
