/*
 * Builds one health-report page per stored body-composition measurement for a ViewPager. Each page
 * shows the user's name and avatar, the measurement date, a score, a metabolic age, a text hint
 * and a nine-row list of body values. setData stores the measurement list along with the user's
 * age, height, sex, name and image, which every page and the nested detail adapter read.
 * instantiateItem inflates and fills a page, remembers its scroll view by position for
 * getScrollView, and wires the left and right arrows to OnHealthReportCallBack.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.HealthReportEntity;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthReportAdapter extends PagerAdapter {
    private OnHealthReportCallBack mCallBack;
    private int userAge;
    private int userHeight;
    private int userSex;
    private String userImage;
    private String userName;
    private List<IBSHistoricalEntitiy.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Index i here and in titleName describe the same row; initRecyclerView pairs them by index,
     * so both arrays must keep the same order and a length of nine.
     */
    private int[] resIcon = {R.drawable.ibs_health_icon_1,R.drawable.ibs_health_icon_2,
            R.drawable.ibs_health_icon_3,R.drawable.ibs_health_icon_4,
            R.drawable.ibs_health_icon_5,R.drawable.ibs_health_icon_6,
            R.drawable.ibs_health_icon_7,R.drawable.ibs_health_icon_8,
            R.drawable.ibs_health_icon_9};
    /**
     * The order must match the switch in initRecyclerView, where index 0 maps to weight and index
     * 8 maps to protein.
     */
    private String titleName[] =
            {"体重","BMI","体脂率","体水分率","基础代谢","内脏脂肪等级","肌肉量","骨盐量","蛋白质率"};
    /**
     * Maps a page position to that page's scroll view. instantiateItem fills it and overwrites an
     * entry when a page at the same position is recreated.
     */
    private Map<Integer,NestedScrollView> mMap = new HashMap<>();
    public HealthReportAdapter(OnHealthReportCallBack mCallBack, Context context){
        this.mCallBack = mCallBack;
        mMap.clear();
    }
    public void setData(List<IBSHistoricalEntitiy.DataBean.ListBean> list,String userName,String userImage,int userAge,int userHeight,int sex){
        mList.clear();
        mList.addAll(list);
        this.userAge = userAge;
        this.userHeight = userHeight;
        this.userSex = sex;
        this.userImage = userImage;
        this.userName = userName;
        notifyDataSetChanged();
    }
    /**
     * Because getItemPosition returns POSITION_NONE, this rebuilds every page rather than only
     * changed ones.
     */
    public void setNotifyDataSetChanged(){
        notifyDataSetChanged();
    }
    public List<IBSHistoricalEntitiy.DataBean.ListBean> getData(){
        return mList;
    }
    /**
     * Returns null when no page has been created yet or none exists for this position; otherwise
     * returns the scroll view from the latest instantiateItem at that position.
     */
    public NestedScrollView getScrollView(int position){
        if(mMap.size() > 0 ){
            if(mMap.containsKey(position)){
                return mMap.get(position);
            }else {
                return null;
            }
        }else {
            return null;
        }
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are the inflated views themselves, so the key object and the view are compared by
        // identity.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(container.getContext(),R.layout.health_report_view_pager_layout,null);
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        ImageView image = view.findViewById(R.id.head);
        TextView name = view.findViewById(R.id.name);
        TextView tv_health = view.findViewById(R.id.healthStatus);
        TextView testTime = view.findViewById(R.id.testTime);
        ImageView left = view.findViewById(R.id.left);
        ImageView right = view.findViewById(R.id.right);
        TextView minuteNumber = view.findViewById(R.id.minuteNumber);
        TextView tv_ma_age = view.findViewById(R.id.tv_ma_age);
        TextView analysis = view.findViewById(R.id.analysis);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Hides the left arrow on the first page and the right arrow on the last; with a single
        // page, both are hidden.
        left.setVisibility(position == 0?View.GONE:View.VISIBLE);
        right.setVisibility(position == (mList.size()-1)?View.GONE:View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBack != null){
                    mCallBack.onLeftListener();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBack != null){
                    mCallBack.onRightListener();
                }
            }
        });
        mMap.put(position,scrollView);
        name.setText(userName);
        // Without an image URL, no loader call is made and the ImageView keeps whatever the layout
        // gives it.
        if(!StringUtil.isBlank(userImage)){
            ImageUtil.loadCircleImage(container.getContext(),userImage, R.drawable.head_defaut,
                    R.drawable.head_defaut,image);
        }
        IBSHistoricalEntitiy.DataBean.ListBean entity = mList.get(position);
        String time = DateUtils.getFormatTimeFromTimestamp(entity.createdDate, "yyyy.MM.dd");
        testTime.setText(String.format("测量日期：%s",time));

        // A grade of zero or below shows as "--" instead of a number; for example, grade 0 gives
        // "--" and grade 85 gives "85".
        String minutesString = String.format(container.getContext().getResources().getString(R.string.health_report_minute), entity.grade<=0?"--":entity.grade+"");
        SpannableString minutesSpan = new SpannableString(minutesString);
        // Enlarges every character except the last to 30 (the true flag makes it dip); the final
        // character keeps the TextView's own size.
        minutesSpan.setSpan(new AbsoluteSizeSpan(30,true),0,minutesString.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE );
        minuteNumber.setText(minutesSpan);

        String maString = String.format(container.getContext().getResources().getString(R.string.health_report_ma), entity.metabolicAge<=0?"--":entity.metabolicAge+"");
        SpannableString maSpan = new SpannableString(maString);
        maSpan.setSpan(new AbsoluteSizeSpan(30,true),0,maString.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE );
        tv_ma_age.setText(maSpan);
        // A fresh 12-slot array is passed on each call, and the returned list supplies the hint
        // text.
        List<String> list = IbsUtils.getHealthyHintMessage(entity,userSex,userAge,userHeight,entity.weight,new String[12]);
        String hintText = "成人一天需补水 2L~2.5L。原则上补水应为少量多次，口渴前补水为宜。";
        // Joins the first two messages when at least two exist and uses the only one when there is
        // one. When the list is empty, the default water-intake sentence remains.
        if(list.size()>=2){
            hintText = list.get(0)+list.get(1);
        }else if(list.size()>0){
            hintText = list.get(0);
        }
        // toString drops any styling that Html.fromHtml produced, leaving plain text for the spans
        // below.
        Spanned spanned  = Html.fromHtml(String.format(container.getContext().getResources().getString(R.string.health_report_analysis),hintText));
        SpannableString indication = new SpannableString(spanned.toString());
        // The first five characters get size 18 dip and the #00BFBD colour; setSpan throws
        // IndexOutOfBoundsException if the formatted text is shorter than five characters.
        indication.setSpan(new AbsoluteSizeSpan(18,true),0,5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        indication.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFBD")),0, 5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        analysis.setText(indication);
        // Besides the list, this fills tv_health through the BMI row.
        initRecyclerView(recyclerView,tv_health,container.getContext(),entity);
        container.addView(view);
        return view;
    }

    private void initRecyclerView(RecyclerView recyclerView, TextView tv_health, Context mContext,IBSHistoricalEntitiy.DataBean.ListBean entity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With auto-measure off and a fixed size, the list is not re-measured to its content.
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling.
        recyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        List<HealthReportEntity> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < titleName.length; i++) {
            HealthReportEntity model = new HealthReportEntity();
            model.titleName = titleName[i];
            model.imageIcon = resIcon[i];
            // Every row copies the measurement's isShow flag.
            model.isShow = entity.isShow;
            switch (i){
                case 0:
                    model.bodyVaule = entity.weight;
                    break;
                case 1:
                    model.bodyVaule = entity.bodyMassIndex;
                    // The BMI row also writes the overall health status into tv_health, derived
                    // from the BMI value.
                    IbsUtil.getBmiText(tv_health,entity.bodyMassIndex);
                    break;
                case 2:
                    model.bodyVaule = entity.bodyFatPercentage;
                    break;
                case 3:
                    model.bodyVaule = entity.bodyWaterRate;
                    break;
                case 4:
                    model.bodyVaule = entity.basalMetabolism;
                    break;
                case 5:
                    model.bodyVaule = entity.visceralFatGrade;
                    break;
                case 6:
                    model.bodyVaule = entity.muscleMass;
                    break;
                case 7:
                    model.bodyVaule = entity.boneSaltContent;
                    break;
                case 8:
                    model.bodyVaule = entity.protein;
                    break;
                default:
                    break;
            }
            list.add(model);
        }
        HealthReportDetailAdapter adapter = new HealthReportDetailAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Data is set after the adapter is attached, together with the user details the detail
        // adapter uses.
        adapter.setData(list,userAge,userHeight,userSex);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as changed makes the pager destroy and recreate all pages on
        // notifyDataSetChanged, so they pick up new user data.
        return POSITION_NONE;
    }

    public interface OnHealthReportCallBack{
        void onLeftListener();
        void onRightListener();
    }
}
