/*
 * Shows two ShareFragment pages, created with the arguments 5 and 2, in a pager that a two-button
 * radio group switches between. The position field records the page the radio group last chose.
 * Delete mode, the delete icon's click and returned results all act on that page's fragment
 * adapter. While isDeletButtonShow is true, the back key leaves delete mode instead of closing the
 * screen. Each visit also increments the stored page counter and logs the time from resume to
 * stop.
 */
package com.brinetra.all.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.MyData;
import com.brinetra.all.present.my.NoticeShareP;
import com.brinetra.all.ui.my.fragment.ShareFragment;
import com.brinetra.all.util.MailPoint;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.widget.MyViewPager;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class NoticeShareActivity extends BaseTitleActivity<NoticeShareP> {
    @BindView(R.id.vp_home)
    MyViewPager vp_home;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    /**
     * Index 0 belongs to radio button rb0 and index 1 to rb1, and the pager adapter serves
     * fragments straight from this list.
     */
    public ArrayList<Fragment> list;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Changed only by the radio group listener, never by pager callbacks in this class.
     */
    private int position;
    public boolean isDeletButtonShow;
    private long startClickTime;
    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        getTitleTextView().setText("设备共享消息");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        list = new ArrayList<>();
        list.add(ShareFragment.getShareFrag(5));
        list.add(ShareFragment.getShareFrag(2));
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        // With two pages, an offscreen limit of 1 keeps both fragments alive.
        vp_home.setOffscreenPageLimit(1);
        vp_home.setAdapter(fragmentPagerAdapter);
        vp_home.setCurrentItem(0);
        initLisner();
        // Increments the pageNum counter in the first MyData row, creating and saving a new row
        // when none exists yet.
        DataSupport dataSupport = DataSupport.findFirst(MyData.class);
        if (dataSupport == null) {
            MyData myData = new MyData();
            myData.pageNum++;
            myData.save();
        } else {
            MyData myData = (MyData) dataSupport;
            myData.pageNum++;
            myData.save();
        }
    }
    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice_share;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so onStop logs only the span since the latest resume.
        startClickTime = System.currentTimeMillis();
    }


    @Override
    protected void onStop() {
        super.onStop();
        MailPoint.savePageData(1, "Page_DeviceMsg",
                "", "My", startClickTime, System.currentTimeMillis());
    }

    private void initLisner() {
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb0 or rb1 changes neither the page nor position.
                switch (i) {
                    case R.id.rb0:
                        vp_home.setCurrentItem(0);
                        position = 0;
                        break;
                    case R.id.rb1:
                        vp_home.setCurrentItem(1);
                        position = 1;
                        break;
                }
            }
        });
    }

    @Override
    public NoticeShareP newP() {
        return new NoticeShareP();
    }

    /**
     * Serves the fragments held in list, so its count and order follow that list.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NoticeShareActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public void onBackPressed() {
        // In delete mode, back only hides the check boxes and the delete icon, and the screen
        // stays open.
        if (isDeletButtonShow) {
            setDeletButtonHide();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is also handled here. Returning true without calling super consumes the key while
        // leaving delete mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDeletButtonShow) {
                setDeletButtonHide();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns off check-box mode on the current page's adapter and redraws it, then hides the icon
     * and clears the flag. The cast assumes every page is a ShareFragment.
     */
    public void setDeletButtonHide() {
        ((ShareFragment) list.get(position)).getAdapter().setCheckBoxShow(false);
        ((ShareFragment) list.get(position)).getAdapter().notifyDataSetChanged();
        setRightIcon(false);
        isDeletButtonShow = false;
    }

    /**
     * When shown, adds the delete icon only if the right layout is empty, so repeated calls don't
     * stack images. The click listener is set again on each call and deletes every item on the
     * page current at click time.
     */
    public void setRightIcon(boolean isShow) {
        if (isShow) {
            if (getmRightLayout().getChildCount() == 0) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(param);
                imageView.setImageResource(R.drawable.delete_icon);
                getmRightLayout().addView(imageView);
            }
            getmRightLayout().setVisibility(View.VISIBLE);
            getmRightLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ShareFragment) list.get(position)).deleteAll();
                }
            });

        } else {
            getmRightLayout().setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 100 and non-null data is handled. An action extra
        // of 0 (the default) changes nothing.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            int action = data.getIntExtra("action", 0);
            int position = data.getIntExtra("position",0);
            // The local position is an item index in the current page's data, while
            // NoticeShareActivity.this.position picks the page. Action 1 sets state 10, and any
            // other non-zero action sets 15; for example, action 2 gives 15.
            if (action != 0) {
                ((ShareFragment) list.get(NoticeShareActivity.this.position))
                        .getAdapter().getDataSource().get(position).setState(action==1?10:15);
                ((ShareFragment) list.get(NoticeShareActivity.this.position)).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
