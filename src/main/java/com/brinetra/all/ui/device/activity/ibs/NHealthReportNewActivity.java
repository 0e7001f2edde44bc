/*
 * Shows a body-composition report for one weigh-in and can turn that report into a shareable
 * picture. initData reads the intent extras and asks the presenter for the user's profile.
 * requestDataSuccess then merges the live scale result, the measurement passed in and the history,
 * picks one entry, fills the header and builds nine metric rows grouped by status for the adapter.
 * The share button opens the picture-share screen and, on timers, switches this layout to its
 * share look, captures the scroll view and posts the bitmap on the event bus. onResume puts the
 * normal look back.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import chipsea.bias.v235.CSBiasAPI;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.adapter.NHealthReportNewAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.ReportPictureEvent;
import com.brinetra.all.model.HealthReportNewModel;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.present.device.fragment.iot.cbs30.CBSHealthReportNewP;
import com.brinetra.all.ui.device.fragment.iot.cbs30.CBS30PictureShareActivity;
import com.brinetra.all.util.CommonUtil;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.SystemBarTintManager;
import com.brinetra.all.util.ViewScreenshotSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes its data from two sources, the intent extras read in initData and the profile plus history
 * list handed to requestDataSuccess; the fields below carry them between those two calls.
 */
public class NHealthReportNewActivity extends BaseTitleActivity<CBSHealthReportNewP>{
    private static final String TAG = "NHealthReportNewActivity";

    private String bodyFatUserId;
    /**
     * Weight from the WEIGHT extra, 0 when absent; it is used only as the weight of the entry
     * built from csBiasV235Resp.
     */
    private float weightVaule;
    /**
     * Measurement passed in under the IBSHistoricalEntitiy key; when present it goes into models
     * right after the live result.
     */
    private IBSHistoricalEntitiy.DataBean.ListBean currentMeasureBean;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.containerLayout)
    public LinearLayout mContainerLayout;
    /**
     * getCalData indexes resIcon with the same index, so this array needs no more than nine names,
     * in the same order as the switch cases there.
     */
    @BindArray(R.array.HealthTypeArrays)
    public String[] mHealthNames;
    /**
     * Passed as-is to IbsUtils.getHealthyHintMessage, which builds the hint text at the top.
     */
    @BindArray(R.array.IBSControlTips)
    public String[] mTips;
    @BindView(R.id.bodyScore)
    public TextView mBodyScore;
    @BindView(R.id.bodyAge)
    public TextView mBodyAge;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.content)
    public TextView mContent;
    @BindView(R.id.nestView)
    public NestedScrollView mScrollView;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.shareFooter)
    public ImageView mShareFooter;
    @BindView(R.id.tv_topTime)
    public TextView mTopTime;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_titlebg)
    ImageView ivTitlebg;
    private Point point;
    private int navigationbar_height;
    private boolean isChange = false;

    /**
     * True only when the "kg_lb" preference is exactly "KG" (also its default); it changes only
     * the unit labels and the flag given to each group, never the numbers.
     */
    private boolean isKg ;
    public String API_KEY;
    /**
     * Live analysis result from the ITEM_ENTITY extra; when not null it becomes the first entry of
     * models.
     */
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;
    private View hideView;
    /**
     * Icon per metric row, in the order weight, BMI, body fat, body water, basal metabolism,
     * visceral fat, muscle, bone, protein, matching the switch cases in getCalData.
     */
    private int[] resIcon = new int[]{R.mipmap.nhome_icon_tizhong, R.mipmap.nhome_icon_bmi, R.mipmap.nhome_icon_tizhilv, R.mipmap.nhome_icon_tishuifenlv, R.mipmap.nhome_icon_jichudaixie,
            R.mipmap.nhome_icon_neizangzhifangdengji, R.mipmap.nhome_icon_jirouliang, R.mipmap.nhome_icon_guyanlv, R.mipmap.nhome_icon_danbaizhilv};
    // 用户信息
    private String userImage;//用户头像
    private String userName;//用户名称
    private int userAge;//用户年龄
    private int userSex;//用户性别
    private int userHeight;//用户身高
    private String measureId;
    /**
     * Intent extra keys read in initData; a launching screen must use these exact strings.
     */
    public static final String BODY_FAT_USERID = "bodyFatUserId";
    public static final String ITEM_ENTITY = "itementity";
    public static final String IBSHistoricalEntitiy = "IBSHistoricalEntitiy";
    public static final String BODY_FAT_MEASUREID = "measureId";
    /**
     * 选中index
     */
    private int idexPosition = 0;

    /**
     * Rebuilt in requestDataSuccess: live result first, then currentMeasureBean, then the history
     * list.
     */
    private List<IBSHistoricalEntitiy.DataBean.ListBean> models = new ArrayList<>();
    /**
     * Rows for the selected entry, one per name in mHealthNames, before they are grouped by
     * status.
     */
    private List<HealthReportNewModel.DataBean> mList = new ArrayList<>();
    private NHealthReportNewAdapter mAdapter;

    protected SystemBarTintManager tintManager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.fl_my_content)
    FrameLayout flMyContent;
    @BindView(R.id.ff_show_content)
    FrameLayout ffShowContent;
    private ImageView ivShare;
    public static final String WEIGHT = "weight";

    @Override
    public CBSHealthReportNewP newP() {
        return new CBSHealthReportNewP();
    }


    /**
     * Sizes the banner image as well as the content margin. setNormalContentMargin repeats only the
     * margin part.
     */
    private void initHeight() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();


        // With a 1080 px wide screen, h = 1080*320/563 = 613 in integer division, and the top
        // margin is 613*33/60 = 337.
        int h = width * 320 / 563;
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(width, h);
        ivTitlebg.setLayoutParams(linearParams);

        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)flMyContent.getLayoutParams();
        int top=h*33/60;
        params.setMargins(0, top, 0, 0);
        flMyContent.setLayoutParams(params);

    }



    @Override
    public void initData(Bundle savedInstanceState) {
        initHeight();
        getTitleTextView().setText(getString(R.string.health_report_title));
        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);


        // Read once here, so changing the unit preference has no effect until the screen is
        // created again.
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG")?true:false;

        // Each missing extra leaves its field null, or 0 for the weight; the live entry and the
        // passed-in entry are then just left out of models.
        if (getIntent() != null) {
            bodyFatUserId = getIntent().getStringExtra(BODY_FAT_USERID);
            measureId = getIntent().getStringExtra(BODY_FAT_MEASUREID);
            weightVaule = getIntent().getFloatExtra(WEIGHT,0f);
            csBiasV235Resp = (CSBiasAPI.CSBiasDataV235) getIntent().getSerializableExtra(ITEM_ENTITY);
            currentMeasureBean = (IBSHistoricalEntitiy.DataBean.ListBean) getIntent().getSerializableExtra(IBSHistoricalEntitiy);
            API_KEY = getIntent().getStringExtra("API_KEY");

        }
        // Only the request is sent here; the rows are filled later in requestDataSuccess.
        getP().requsetHomeUserInfo(bodyFatUserId);
        // Must run before the user can share, since it creates ivShare and its click handler.
        addRightUploadView();
        initRecyclerView();
        hideView = findViewById(R.id.hide_bar);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the share look that initShareCurrTime applies, so the report looks normal again
        // when the user comes back from the share screen.
        ivTitlebg.setImageResource(R.mipmap.cbs_helth_title_bg);
        setNormalContentMargin();
        rlTop.setVisibility(View.GONE);
        ivHead.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        mShareFooter.setVisibility(View.GONE);
        initShareFooterData();


    }


    private void initShareFooterData(){
        // The footer image is set on every resume but stays hidden until the share look turns it
        // on.
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.mipmap.cbs_share_bottom);
        mShareFooter.setImageBitmap(bitmap);

    }

    private void addRightUploadView(){

        getmRightLayout().setVisibility(View.VISIBLE);
        ivShare = new ImageView(context);
        ivShare.setPadding(0, 0, 20, 0);
        ivShare.setImageResource(R.mipmap.cbs_report_upload_d);
        getmRightLayout().addView(ivShare);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share screen is launched first; the two delayed steps that follow still run
                // on this activity and produce the bitmap it gets through the event bus.
                Router.newIntent(context).to(CBS30PictureShareActivity.class).launch();
                initShareCurrTime();
                saveToLocalTime();
            }
        });

    }

    private void setNormalContentMargin(){
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();


        int h = width * 320 / 563;
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)flMyContent.getLayoutParams();
        int top=h*33/60;
        params.setMargins(0, top, 0, 0);
        flMyContent.setLayoutParams(params);
    }

    private void setShareContentMargin(){
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        int h = width * 320 / 563;
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)flMyContent.getLayoutParams();
        // Same banner height as the normal layout but half of it as the margin; on a 1080 px
        // screen that is 613/2 = 306 instead of 337.
        int top=h*1/2;
        params.setMargins(0, top, 0, 0);
        flMyContent.setLayoutParams(params);


    }


    private void initShareCurrTime(){
        // Runs on the main thread 500 ms after the click; collapsing the rows and showing the
        // header, avatar, name and footer before saveToLocalTime captures the view.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                mAdapter.closeExpandAll();
                String time =  Kits.Date.getMdhm(Kits.Date.getCurrentTime());
                // Every space in the formatted month-day-time string becomes a slash.
                mTopTime.setText(time.replace(" ","/"));
                rlTop.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.VISIBLE);
                ivTitlebg.setImageResource(R.mipmap.cbs_helth_title_bg_2);
                setShareContentMargin();
                tvName.setVisibility(View.VISIBLE);
                mShareFooter.setVisibility(View.VISIBLE);
            }
        }, 500);
    }


    private void saveToLocalTime(){
        // Both delays start at the click, so the capture runs about 1.5 s after the share look was
        // applied.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (mScrollView!=null){

                    // The whole scroll view is captured while the share-only views are visible;
                    // they are hidden right after, and onResume also restores the banner image and
                    // margin.
                    Bitmap bitmap = ViewScreenshotSaveUtil.getBitmapByView(mScrollView);
                    rlTop.setVisibility(View.GONE);
                    ivHead.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    mShareFooter.setVisibility(View.GONE);
                    // The bitmap is sent to any subscriber of ReportPictureEvent.
                    BusProvider.getBus().post(new ReportPictureEvent(bitmap));
                }
            }
        }, 2000);

    }

    private void initRecyclerView() {
        mScrollView.setFillViewport(true);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Auto-measure is turned off, fixed size is declared and nested scrolling is disabled so
        // the list lays out inside the NestedScrollView and scrolls with it rather than on its
        // own.
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new NHealthReportNewAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Holds the system status_bar_height dimension in pixels, looked up by name in the
        // platform package.
        navigationbar_height = getStatusBarHeight();
    }



    public void requestDataSuccess(IbsControlResult.DataBean dataBean, List<IBSHistoricalEntitiy.DataBean.ListBean> listBeans

    ) {

        // Clears earlier entries so a repeated call doesn't add duplicates.
        if (models != null) models.clear();

        if (dataBean != null) {
            userImage = dataBean.photo;
            userName = dataBean.nickname;
            userAge = IbsUtils.getAgeFromBirthTime(dataBean.birthday);
            // Any gender other than "male" gives 0.
            userSex = dataBean.gender.equals("male")? 1 : 0;
            userHeight = dataBean.height;
        }

        // 合并本次测量、传入的测量记录和历史记录，再按measureId选中
        if (csBiasV235Resp!=null){
            // Copies the CSBiasAPI result into the same bean type as the history, stamped with the
            // current time as its measurement date.
            IBSHistoricalEntitiy.DataBean.ListBean dataAfter = new IBSHistoricalEntitiy.DataBean.ListBean();
            dataAfter.weight = weightVaule;
            dataAfter.grade = csBiasV235Resp.SBC;
            dataAfter.bodyMassIndex = (float)csBiasV235Resp.BMI;
            dataAfter.bodyFatPercentage = (float)csBiasV235Resp.BFP;
            dataAfter.bodyWaterRate = (float)csBiasV235Resp.BWP;
            dataAfter.basalMetabolism = csBiasV235Resp.BMR;
            dataAfter.visceralFatGrade = (float)csBiasV235Resp.VFR;
            dataAfter.muscleMass = (float)csBiasV235Resp.SLM;
            dataAfter.boneSaltContent = (float)csBiasV235Resp.BMC;
            dataAfter.protein = (float)csBiasV235Resp.PP;
            dataAfter.createdDate = System.currentTimeMillis();
            dataAfter.metabolicAge = csBiasV235Resp.MA;

            models.add(dataAfter);


        }
        // Goes after the live result, so with both present it sits at index 1.
        if (currentMeasureBean!=null){
            models.add(currentMeasureBean);
        }


        if (listBeans != null && !listBeans.isEmpty())
            models.addAll(listBeans);


        // Each match overwrites the index, so if several entries share the measureId, the last one
        // wins; with no match index 0 is shown.
        if (!TextUtils.isEmpty(measureId)) {
            for (int i=0;i<models.size();i++){
                if (!TextUtils.isEmpty(measureId)&&measureId.equals(models.get(i).measureId)){
                    idexPosition = i;
                }
            }
        }


        // initDataTop runs before getCalData on purpose: getCalData may replace the hint text in
        // mContent that initDataTop just set.
        initDataTop(models.get(idexPosition));
        mList = getCalData(models.get(idexPosition));
        // Index 2 is the body-fat row built by getCalData.
        if(mList.size() > 3){
            mAdapter.setBodyValue(mList.get(2).getValue());
        }
        // getData reads mList, so mList must be assigned before this call.
        mAdapter.setData(getData());


    }

    /**
     * 顶部的评分、身体年龄、测量时间和提示
     */
    private void initDataTop(IBSHistoricalEntitiy.DataBean.ListBean data) {
        tvName.setText(userName);
        if (!StringUtil.isBlank(userImage)) {
            ImageUtil.loadCircleImage(context,  userImage, R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture,ivHead);
        }

        // A grade of 0 or less shows "--"; e.g. grade 85 shows "85", and both are drawn at 20 dp.
        String BodyScore = data.grade <= 0 ? "--" : data.grade + "";
        Spannable sp = new SpannableString(BodyScore);
        sp.setSpan(new AbsoluteSizeSpan(20, true), 0, BodyScore.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBodyScore.setText(sp);
        String BodyAge = data.metabolicAge <= 0 ? "--" : data.metabolicAge + "";
        Spannable sp1 = new SpannableString(BodyAge);
        sp1.setSpan(new AbsoluteSizeSpan(20, true), 0, BodyAge.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBodyAge.setText(sp1);

        // createdDate is passed to DateUtils as a timestamp; the live entry uses
        // System.currentTimeMillis.
        String time = DateUtils.getFormatTimeFromTimestamp(data.createdDate, "yyyy.MM.dd");
        mTime.setText(String.format(getString(R.string.ibs_report_new_time),time));


        // Uses the profile values set in requestDataSuccess, so they stay at 0 if the profile data
        // was null.
        List<String> messages = IbsUtils.getHealthyHintMessage(data, userSex, userAge, userHeight,data.weight, mTips);
        StringBuffer buffer = new StringBuffer();
        // Shows at most two messages, on separate lines; with none it falls back to a fixed
        // string.
        if (messages.size() >= 2) {
            buffer.append(messages.get(0));
            buffer.append("\n");
            buffer.append(messages.get(1));
        } else if (messages.size() > 0) {
            buffer.append(messages.get(0));
        } else {
            buffer.append(getString(R.string.ibs_health_flag_1));
        }
        // Line breaks become <br /> because the text goes through Html.fromHtml, which would
        // otherwise collapse them.
        mContent.setText(Html.fromHtml(buffer.toString().replace("\n","<br />")));
    }

    private List<HealthReportNewModel.DataBean> getCalData(IBSHistoricalEntitiy.DataBean.ListBean data) {
        List<HealthReportNewModel.DataBean> list = new ArrayList<>();
        // Builds one row per name; type is the row index, which the switch below uses to pick the
        // value, texts, unit and status for that metric.
        for (int i = 0; i < mHealthNames.length; i++) {

            HealthReportNewModel.DataBean model = new HealthReportNewModel.DataBean();
            model.setRes(resIcon[i]);
            model.setName(mHealthNames[i]);
            model.setType(i);


            switch (i) {
                case 0:
                    model.setValue(data.weight);
                    model.setDescription(getString(R.string.ibs_info_weight_top));
                    model.setSuggest(getString(R.string.ibs_info_weight_buttom));
                    model.setUnit( isKg? "kg" : "lb" );
                    // The weight row's status comes from BMI, not from the weight value.
                    model.setStatusType(IbsUtil.getBMWeightLevel(data.bodyMassIndex));
                    break;
                case 1:
                    model.setValue(data.bodyMassIndex);
                    model.setDescription(getString(R.string.ibs_info_bmi_top));
                    model.setSuggest(getString(R.string.ibs_info_bmi_buttom));
                    model.setUnit( "" );
                    model.setStatusType(IbsUtil.getBMiLevel(data.bodyMassIndex));
                    break;
                case 2:
                    model.setValue(data.bodyFatPercentage);
                    model.setDescription(getString(R.string.ibs_info_tizhilv_top));
                    model.setSuggest(getString(R.string.ibs_info_tizhilv_buttom));
                    model.setUnit( "%");
                    model.setStatusType(IbsUtil.getBFPLevel(data.bodyFatPercentage, userSex, userAge));
                    break;
                case 3:
                    model.setValue(data.bodyWaterRate);
                    model.setDescription(getString(R.string.ibs_info_tizhishuifen_top));
                    model.setSuggest(getString(R.string.ibs_info_tizhishuifen_buttom));
                    model.setUnit( "%");
                    model.setStatusType(IbsUtil.getBWPLevel(data.bodyWaterRate, userSex));
                    break;
                case 4:
                    model.setValue(data.basalMetabolism);
                    model.setDescription(getString(R.string.ibs_info_jichudaixie_top));
                    model.setSuggest(getString(R.string.ibs_info_jichudaixie_buttom));
                    model.setUnit( "" );
                    // Basal metabolism always gets status 0, so getData places it in the group
                    // built from status 0.
                    model.setStatusType(0);
                    break;
                case 5:
                    model.setValue(data.visceralFatGrade);
                    model.setDescription(getString(R.string.ibs_info_neizangzhifang_top));
                    model.setSuggest(getString(R.string.ibs_info_neizangzhifang_buttom));
                    model.setUnit( getString(R.string.ibs_body_state_visceral_fat_unit));
                    model.setStatusType(IbsUtil.getVFRLevel(data.visceralFatGrade));
                    break;
                case 6:
                    model.setValue(data.muscleMass);
                    model.setDescription(getString(R.string.ibs_info_jirouliang_top));
                    model.setSuggest(getString(R.string.ibs_info_jirouliang_buttom));
                    model.setUnit( isKg ? "kg" : "lb");
                    model.setStatusType(IbsUtil.getSLMDLevel(data.muscleMass, userSex,userHeight));
                    break;
                case 7:
                    model.setValue(data.boneSaltContent);
                    model.setDescription(getString(R.string.ibs_info_guyanliang_top));
                    model.setSuggest(getString(R.string.ibs_info_guyanliang_buttom));
                    model.setUnit( isKg ? "kg" : "lb");
                    model.setStatusType(IbsUtil.getBMCDLevel(data.boneSaltContent, userSex,data.weight));
                    break;
                case 8:
                    model.setValue(data.protein);
                    model.setDescription(getString(R.string.ibs_info_danbaizhi_top));
                    model.setSuggest(getString(R.string.ibs_info_danbaizhi_buttom));
                    model.setUnit( "%" );
                    model.setStatusType(IbsUtil.getPPDLevel(data.protein));
                    break;
            }

            // A body-fat value of exactly 0 replaces the hint with a failure message; the check
            // sits inside the loop, so it is repeated for each row with the same outcome.
            if (data.bodyFatPercentage==0f){
                mContent.setText(getString(R.string.ibs_health_body_fat_failure));
            }
            list.add(model);
        }
        return list;
    }

    private List<HealthReportNewModel> getData(){
        List<HealthReportNewModel> datas = new ArrayList<>();

        List<HealthReportNewModel.DataBean> normalList = new ArrayList<>();
        List<HealthReportNewModel.DataBean> middleList = new ArrayList<>();
        List<HealthReportNewModel.DataBean> lowList = new ArrayList<>();
        List<HealthReportNewModel.DataBean> highList = new ArrayList<>();
        // Status 4 goes to the first group, 3 and 1 to the second, 2 to the third and 0 to the
        // last; a row with any other status is in no group and isn't shown.
        for (HealthReportNewModel.DataBean bean:mList){
            if (bean.getStatusType() == 4){
                normalList.add(bean);
            }else if (bean.getStatusType() == 3 || bean.getStatusType() == 1){
                middleList.add(bean);
            }else if (bean.getStatusType() == 2){
                lowList.add(bean);
            }else if (bean.getStatusType() == 0){
                highList.add(bean);
            }
        }

        // Groups are added in the order 3, 2, 1, 0 by group type, and an empty group adds no
        // section, so the adapter can get from zero to four sections.
        if (normalList.size()>0){
            HealthReportNewModel dataV = new HealthReportNewModel();
            dataV.setKg(isKg);
            dataV.setData(normalList);
            dataV.setType(3);
            datas.add(dataV);
        }

        if (middleList.size()>0){
            HealthReportNewModel dataV = new HealthReportNewModel();
            dataV.setKg(isKg);
            dataV.setData(middleList);
            dataV.setType(2);
            datas.add(dataV);
        }

        if (lowList.size()>0){
            HealthReportNewModel dataV = new HealthReportNewModel();
            dataV.setKg(isKg);
            dataV.setData(lowList);
            dataV.setType(1);
            datas.add(dataV);
        }

        if (highList.size()>0){
            HealthReportNewModel dataV = new HealthReportNewModel();
            dataV.setKg(isKg);
            dataV.setData(highList);
            dataV.setType(0);
            datas.add(dataV);
        }




        return datas;
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_nhealth_report_new;
    }

    private int getStatusBarHeight() {
        Resources resources = getResources();
        // The name is looked up at runtime in the platform "android" package rather than through a
        // compiled resource id.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }



    /**
     * Paints the status bar white through StatusBarUtil.
     */
    protected void chageTitleBg(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }


    /**
     * 设置状态栏样式
     */
    private void setStatusBarchange() {
        // Picks the status-bar style by Build.MANUFACTURER and API level: two vendor strings each
        // get their own light-mode call, other devices on API 23 or newer get mode 3, and older
        // ones get a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //小米
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Within the first vendor branch, only devices on API 21 or newer also get a
                // transparent bar color with dark status-bar icons over a stable layout.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(0);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
                }

                StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);

                CommonUtil.StatusBarLightMode(this, 1);
            }
            //魅族
            else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this,Color.WHITE,0);
                CommonUtil.StatusBarLightMode(this, 2);
            }
            //android6.0+
            else if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setColor(this,Color.WHITE,0);
                CommonUtil.StatusBarLightMode(this, 3);
            }
            else {
                StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
            }

        } else {//4.4以下
            StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        }
    }
}
