/*
 * Shows a body-composition report for one measurement: a score dial and a metabolic-age dial, a
 * date, health hints and nine metric rows grouped by status in a RecyclerView. initData reads the
 * intent extras and passes bodyFatUserId to the presenter. requestDataSuccess then merges the live
 * result, the passed-in record and the history into models, picks the one matching measureId, and
 * fills the header, dials and adapter from it. The upload button opens the share screen and, on
 * two timers, shows a dated header and footer, captures the scroll view as a bitmap and posts it
 * on the event bus.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.brinetra.all.adapter.HealthReportNewAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.bus.ReportPictureEvent;
import com.brinetra.all.model.HealthReportNewModel;
import com.brinetra.all.model.IBSHistoricalEntitiy;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.present.device.fragment.iot.ibs100.IBSHealthReportNewP;
import com.brinetra.all.ui.device.fragment.iot.ibs100.IBS100PictureShareActivity;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.IbsUtil;
import com.brinetra.all.util.IbsUtils;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.util.ViewScreenshotSaveUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthReportNewActivity extends BaseTitleActivity<IBSHealthReportNewP> {

    /**
     * Filled from the "API_KEY" intent extra in initData.
     */
    public String API_KEY;
    private Point point;
    /**
     * Intent extra keys read in initData: IBSHistoricalEntitiy carries a stored measurement
     * record, and ITEM_ENTITY carries the freshly computed body-composition result.
     */
    public static final String IBSHistoricalEntitiy = "IBSHistoricalEntitiy";
    public static final String BODY_FAT_USERID = "bodyFatUserId";
    public static final String BODY_FAT_MEASUREID = "measureId";
    public static final String WEIGHT = "weight";
    public static final String ITEM_ENTITY = "itementity";

    private String bodyFatUserId;
    private String measureId;
    private float weightVaule;
    /**
     * Result of the current weighing; when present it becomes the first entry in models, with
     * createdDate set to the current time.
     */
    private CSBiasAPI.CSBiasDataV235 csBiasV235Resp;
    private IBSHistoricalEntitiy.DataBean.ListBean currentMeasureBean;

    /**
     * True when the "kg_lb" preference is "KG", which is also the default. It picks "kg" or "lb"
     * as the unit for the weight, muscle and bone rows, and is copied onto every group model built
     * by getData.
     */
    private boolean isKg;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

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
    @BindView(R.id.topTime)
    public TextView mTopTime;
    @BindView(R.id.head)
    public ImageView mHead;
    @BindView(R.id.name)
    public TextView mName;

    @BindView(R.id.layoutTop)
    public RelativeLayout mLayoutTop;

    @BindView(R.id.shareFooter)
    public ImageView mShareFooter;

    @BindView(R.id.containerLayout)
    public LinearLayout mContainerLayout;

    @BindView(R.id.layoutPoint)
    public RelativeLayout mLayoutBodyScore;
    @BindView(R.id.layoutAge)
    public RelativeLayout mLayoutBodyAge;

    @BindArray(R.array.HealthTypeArrays)
    public String[] mHealthNames;
    @BindArray(R.array.IBSControlTips)
    public String[] mTips;

    /**
     * Indexed in step with mHealthNames and the switch cases in getCalData, so position i must
     * describe the same metric in all three; there are nine icons.
     */
    private int[] resIcon = {R.mipmap.ibs_report_type_1, R.mipmap.ibs_report_type_3, R.mipmap.ibs_report_type_6, R.mipmap.ibs_report_type_2, R.mipmap.ibs_report_type_9, R.mipmap.ibs_report_type_8, R.mipmap.ibs_report_type_7, R.mipmap.ibs_report_type_4, R.mipmap.ibs_report_type_5};

    /**
     * Index into models of the record shown. It stays 0 unless a record's measureId equals
     * measureId, and requestDataSuccess never resets it, so a later call without a match keeps the
     * earlier index.
     */
    private int idexPosition = 0;
    private HealthReportNewAdapter mAdapter;

    /**
     * Candidate records in the order live result, passed-in record, then history; cleared at the
     * start of each requestDataSuccess.
     */
    private List<IBSHistoricalEntitiy.DataBean.ListBean> models = new ArrayList<>();

    /**
     * Metric rows built by getCalData for the selected record; getData groups them into sections
     * for the adapter.
     */
    private List<HealthReportNewModel.DataBean> mList = new ArrayList<>();

    //以下用于上传时显示信息
    private String userImage;
    private String userName;
    private int userAge;
    private int userHeight;
    private int userSex;

    /**
     * Supplies the presenter that getP() returns; initData calls it to start loading the user's
     * data.
     */
    @Override
    public IBSHealthReportNewP newP() {
        return new IBSHealthReportNewP();
    }

    /**
     * Order matters: the extras are read before the presenter call uses bodyFatUserId, and
     * initRecyclerView creates mAdapter, which requestDataSuccess and the share timer both
     * dereference.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getTitleTextView().setText(getString(R.string.health_report_title));
        point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        isKg = SharedPref.getInstance(context).getString("kg_lb", "KG").equals("KG");

        if (getIntent() != null) {
            bodyFatUserId = getIntent().getStringExtra(BODY_FAT_USERID);
            measureId = getIntent().getStringExtra(BODY_FAT_MEASUREID);
            // Weight falls back to 0 when the extra is absent; that value then feeds the live
            // record.
            weightVaule = getIntent().getFloatExtra(WEIGHT, 0);
            csBiasV235Resp = (CSBiasAPI.CSBiasDataV235) getIntent().getSerializableExtra(ITEM_ENTITY);
            currentMeasureBean = (IBSHistoricalEntitiy.DataBean.ListBean) getIntent().getSerializableExtra(IBSHistoricalEntitiy);
            API_KEY = getIntent().getStringExtra("API_KEY");
        }

        getP().requsetHomeUserInfo(bodyFatUserId);
        addRightUploadView();
        initRecyclerView();
    }

    /**
     * On every return to the screen, for example back from the share screen, the share-only header
     * and footer are hidden again and the footer image is reloaded, so they show only around a
     * capture.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLayoutTop.setVisibility(View.GONE);
        mShareFooter.setVisibility(View.GONE);
        initShareFooterData();
    }

    /**
     * Decodes the footer drawable into a bitmap each time onResume runs and puts it on the footer
     * ImageView.
     */
    private void initShareFooterData() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ibs_share_bottom);
        mShareFooter.setImageBitmap(logo);
    }

    /**
     * Adds the upload icon to the title bar's right area with 40 px of right padding; a tap opens
     * the share activity and then schedules the two timed steps.
     */
    private void addRightUploadView() {
        getmRightLayout().setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(0, 0, 40, 0);
        imageView.setImageResource(R.mipmap.ibs_report_upload);
        getmRightLayout().addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(IBS100PictureShareActivity.class).launch();

                // Both delays run on the main thread's looper: at 500 ms the header and footer
                // appear, and at 2000 ms the view is captured, so the capture includes them. If
                // the second delay were shorter than the first, they would be missing from the
                // image.
                initShareCurrTime();
                saveToLocalTime();
            }
        });
    }

    /**
     * Collapses all expanded adapter rows and stamps the header with the current time from
     * Kits.Date.getMdhm, with each space replaced by "/", before making the header and footer
     * visible.
     */
    private void initShareCurrTime() {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                mAdapter.closeExpandAll();
                String currentTime = Kits.Date.getCurrentTime();
                String mdhm = Kits.Date.getMdhm(currentTime);
                mTopTime.setText(mdhm.replace(" ", "/"));

                mLayoutTop.setVisibility(View.VISIBLE);
                mShareFooter.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(r, 500);
    }

    /*上传图片*/
    private void saveToLocalTime() {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                // The null check covers unbind() having cleared the field before the 2-second
                // delay ends. The bitmap is taken before the header and footer are hidden so that
                // both appear in it; ReportPictureEvent then carries the image to bus subscribers.
                if (mScrollView != null) {
                    Bitmap mBitmap = ViewScreenshotSaveUtil.getBitmapByView(mScrollView);
                    mLayoutTop.setVisibility(View.GONE);
                    mShareFooter.setVisibility(View.GONE);
                    BusProvider.getBus().post(new ReportPictureEvent(mBitmap));
                }
            }
        };
        handler.postDelayed(r, 2000);
    }

    /**
     * The scroll view fills the viewport and takes focus. The RecyclerView has nested scrolling
     * and auto-measure turned off, so the NestedScrollView scrolls the whole report, header and
     * rows together.
     */
    private void initRecyclerView() {
        mScrollView.setFillViewport(true);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new HealthReportNewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the report from the profile in dataBean and the history list. The profile fields are
     * kept for the hint text and the status levels; userSex is 1 only when gender equals "male",
     * otherwise 0.
     */
    public void requestDataSuccess(final IbsControlResult.DataBean dataBean, final List<IBSHistoricalEntitiy.DataBean.ListBean> historyModels) {
        if (models != null) {
            models.clear();
        }
        if (dataBean != null) {
            userImage = dataBean.photo;
            userName = dataBean.nickname;
            userAge = IbsUtils.getAgeFromBirthTime(dataBean.birthday);
            userSex = dataBean.gender.equals("male")?1:0;
            userHeight = dataBean.height;
        }

        //model 添加当前的测量数据
        if (csBiasV235Resp != null) {
            // Copies the device result into a record of the history type so it renders like a
            // stored measurement; the double values are narrowed to float.
            IBSHistoricalEntitiy.DataBean.ListBean model = new IBSHistoricalEntitiy.DataBean.ListBean();
            model.weight = weightVaule;
            model.grade = csBiasV235Resp.SBC;
            model.bodyMassIndex = (float) csBiasV235Resp.BMI;
            model.bodyFatPercentage = (float) csBiasV235Resp.BFP;
            model.bodyWaterRate = (float) csBiasV235Resp.BWP;
            model.basalMetabolism = csBiasV235Resp.BMR;
            model.visceralFatGrade = (float) csBiasV235Resp.VFR;
            model.muscleMass = (float) csBiasV235Resp.SLM;
            model.boneSaltContent = (float) csBiasV235Resp.BMC;
            model.protein = (float) csBiasV235Resp.PP;
            model.createdDate = System.currentTimeMillis();
            model.metabolicAge = csBiasV235Resp.MA;
            models.add(model);
        }

        //添加首页点击的那条测量数据
        if (currentMeasureBean != null) {
            models.add(currentMeasureBean);
        }

        //添加历史测量数据
        if (historyModels != null && !historyModels.isEmpty()) {
            models.addAll(historyModels);
        }

        // Scans all records, and the last one whose measureId matches wins. When measureId is
        // empty or matches nothing, idexPosition keeps its current value.
        if (!TextUtils.isEmpty(measureId)) {
            for (int i = 0; i < models.size(); i++) {
                if (!TextUtils.isEmpty(measureId) && measureId.equals(models.get(i).measureId)) {
                    idexPosition = i;
                }
            }
        }

        // Precondition: models must hold at least one record by this point; the header, dials and
        // rows all come from the same selected record.
        initDataTop(models.get(idexPosition));
        initBody(models.get(idexPosition).grade, models.get(idexPosition).metabolicAge);

        mList = getCalData(models.get(idexPosition));
        // Row 2 from getCalData is body fat percentage; its value goes to the adapter when more
        // than three rows were built.
        if (mList.size() > 3) {
            mAdapter.setBodyValue(mList.get(2).getValue());
        }
        mAdapter.setData(getData());
    }

    /**
     * Rotates each dial layout about its centre from 0 to 270*value/100 - 45 degrees over 100 ms
     * and holds the final angle. For example, a score of 80 gives 216 - 45 = 171 degrees, while 0
     * gives -45 and 100 gives 225, so the range 0–100 sweeps a 270-degree arc. The age dial uses
     * the same formula, so an age of 40 gives 63 degrees.
     */
    private void initBody(float pointValue, float ageValue) {
        Animation rotateAnimation = new RotateAnimation(0, 270 * pointValue / 100 - 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);//当动画完成后停留在完成状态
        rotateAnimation.setDuration(100);//动画时间
        rotateAnimation.setInterpolator(new AccelerateInterpolator());//加速度变化
        mLayoutBodyScore.startAnimation(rotateAnimation);

        Animation rotateAnimation2 = new RotateAnimation(0, 270 * ageValue / 100 - 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setFillAfter(true);//当动画完成后停留在完成状态
        rotateAnimation2.setDuration(100);//动画时间
        rotateAnimation2.setInterpolator(new AccelerateInterpolator());//加速度变化
        mLayoutBodyAge.startAnimation(rotateAnimation2);
    }

    /**
     * Fills the name, avatar, score and age texts, date and hint. The avatar loads only when
     * userImage is not blank, with a placeholder image used for both loading and error.
     */
    private void initDataTop(IBSHistoricalEntitiy.DataBean.ListBean model) {
        mName.setText(userName);
        if (!StringUtil.isBlank(userImage)) {
            ImageUtil.loadCircleImage(this.context, userImage, R.mipmap.en_home_pager_picture, R.mipmap.en_home_pager_picture, mHead);
        }

        // A score or age of 0 or below shows "--". The 35dp size span covers every character
        // except the last, so the trailing character keeps the TextView's own size.
        String content = String.format(getResources().getString(R.string.health_report_minute),
                model.grade <= 0 ? "--" : "" + model.grade);
        Spannable span = new SpannableString(content);
        span.setSpan(new AbsoluteSizeSpan(35, true), 0, content.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBodyScore.setText(span);

        String ageText = String.format(getResources().getString(R.string.health_report_ma),
                model.metabolicAge <= 0 ? "--" : "" + model.metabolicAge);
        Spannable span2 = new SpannableString(ageText);
        span2.setSpan(new AbsoluteSizeSpan(35, true), 0, ageText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBodyAge.setText(span2);

        // createdDate is in milliseconds (the live record uses System.currentTimeMillis()) and is
        // shown as yyyy.MM.dd.
        String time = DateUtils.getFormatTimeFromTimestamp(model.createdDate, "yyyy.MM.dd");
        mTime.setText(String.format(getString(R.string.ibs_report_new_time), time));

        // At most the first two hints are shown, joined by a newline that becomes <br /> for
        // Html.fromHtml; with no hints, a fixed default string is used instead.
        List<String> healthyHintMessage = IbsUtils.getHealthyHintMessage(model, userSex, userAge, userHeight,
                model.weight, mTips);
        StringBuffer sb = new StringBuffer();
        if (healthyHintMessage.size() >= 2) {
            sb.append(healthyHintMessage.get(0));
            sb.append("\n");
            sb.append(healthyHintMessage.get(1));
        } else if (healthyHintMessage.size() > 0) {
            sb.append(healthyHintMessage.get(0));
        } else {
            sb.append(getString(R.string.ibs_health_flag_1));
        }

        mContent.setText(Html.fromHtml(sb.toString().replace("\n", "<br />")));

    }

    /**
     * Builds one row per health name; index i selects the icon, name and type, and which record
     * field and status function feed the row. Weight takes its status from BMI, and basal
     * metabolism always gets status 0.
     */
    private List<HealthReportNewModel.DataBean> getCalData(IBSHistoricalEntitiy.DataBean.ListBean model) {
        List<HealthReportNewModel.DataBean> list = new ArrayList<>();
        for (int i = 0; i < mHealthNames.length; i++) {
            HealthReportNewModel.DataBean bean = new HealthReportNewModel.DataBean();
            bean.setRes(resIcon[i]);
            bean.setName(mHealthNames[i]);
            bean.setType(i);
            switch (i) {
                case 0://体重
                    bean.setValue(model.weight);
                    bean.setDescription(getString(R.string.ibs_info_weight_top));
                    bean.setSuggest(getString(R.string.ibs_info_weight_buttom));
                    bean.setUnit(isKg ? "kg" : "lb");
                    bean.setStatusType(IbsUtil.getBMWeightLevel(model.bodyMassIndex));
                    break;
                case 1://Bmi
                    bean.setValue(model.bodyMassIndex);
                    bean.setDescription(getString(R.string.ibs_info_bmi_top));
                    bean.setSuggest(getString(R.string.ibs_info_bmi_buttom));
                    bean.setUnit("");
                    bean.setStatusType(IbsUtil.getBMiLevel(model.bodyMassIndex));
                    break;
                case 2:
                    bean.setValue(model.bodyFatPercentage);
                    bean.setDescription(getString(R.string.ibs_info_tizhilv_top));
                    bean.setSuggest(getString(R.string.ibs_info_tizhilv_buttom));
                    bean.setUnit("%");
                    bean.setStatusType(IbsUtil.getBFPLevel(model.bodyFatPercentage, userSex, userAge));
                    break;
                case 3://体脂水分
                    bean.setValue(model.bodyWaterRate);
                    bean.setDescription(getString(R.string.ibs_info_tizhishuifen_top));
                    bean.setSuggest(getString(R.string.ibs_info_tizhishuifen_buttom));
                    bean.setUnit("%");
                    bean.setStatusType(IbsUtil.getBWPLevel(model.bodyWaterRate, userSex));
                    break;
                case 4://基础代谢
                    bean.setValue(model.basalMetabolism);
                    bean.setDescription(getString(R.string.ibs_info_jichudaixie_top));
                    bean.setSuggest(getString(R.string.ibs_info_jichudaixie_buttom));
                    bean.setUnit("");
                    bean.setStatusType(0);
                    break;
                case 5://内脏脂肪
                    bean.setValue(model.visceralFatGrade);
                    bean.setDescription(getString(R.string.ibs_info_neizangzhifang_top));
                    bean.setSuggest(getString(R.string.ibs_info_neizangzhifang_buttom));
                    bean.setUnit(getString(R.string.ibs_body_state_visceral_fat_unit));
                    bean.setStatusType(IbsUtil.getVFRLevel(model.visceralFatGrade));
                    break;
                case 6://肌肉量
                    bean.setValue(model.muscleMass);
                    bean.setDescription(getString(R.string.ibs_info_jirouliang_top));
                    bean.setSuggest(getString(R.string.ibs_info_jirouliang_buttom));
                    bean.setUnit(isKg ? "kg" : "lb");
                    bean.setStatusType(IbsUtil.getSLMDLevel(model.muscleMass, userSex, userHeight));
                    break;
                case 7://骨盐量
                    bean.setValue(model.boneSaltContent);
                    bean.setDescription(getString(R.string.ibs_info_guyanliang_top));
                    bean.setSuggest(getString(R.string.ibs_info_guyanliang_buttom));
                    bean.setUnit(isKg ? "kg" : "lb");
                    bean.setStatusType(IbsUtil.getBMCDLevel(model.boneSaltContent, userSex, model.weight));
                    break;
                case 8://蛋白质
                    bean.setValue(model.protein);
                    bean.setDescription(getString(R.string.ibs_info_danbaizhi_top));
                    bean.setSuggest(getString(R.string.ibs_info_danbaizhi_buttom));
                    bean.setUnit("%");
                    bean.setStatusType(IbsUtil.getPPDLevel(model.protein));
                    break;
                default:
                    break;
            }

            // Runs after initDataTop, so when body fat is 0 this replaces the hint text with a
            // failure message; it is set once per row, always with the same text.
            if (model.bodyFatPercentage == 0) {
                mContent.setText(getString(R.string.ibs_health_body_fat_failure));
            }

            list.add(bean);
        }

        return list;
    }

    /**
     * Sorts rows into up to four sections in a fixed order: status 4 becomes type 3, status 3 or 1
     * becomes type 2, status 2 becomes type 1, and status 0 becomes type 0. Empty sections are
     * skipped, and rows with any other status are left out. For example, statuses 0, 2, 2, 4 give
     * sections type 3 (one row), type 1 (two rows) and type 0 (one row).
     */
    private List<HealthReportNewModel> getData() {
        List<HealthReportNewModel> list = new ArrayList<>();

        List<HealthReportNewModel.DataBean> temp0 = new ArrayList<>();
        List<HealthReportNewModel.DataBean> temp1 = new ArrayList<>();
        List<HealthReportNewModel.DataBean> temp2 = new ArrayList<>();
        List<HealthReportNewModel.DataBean> temp3 = new ArrayList<>();

        for (HealthReportNewModel.DataBean bean : mList) {
            if (bean.getStatusType() == 4) {
                temp0.add(bean);
            } else if (bean.getStatusType() == 3 || bean.getStatusType() == 1) {
                temp1.add(bean);
            } else if (bean.getStatusType() == 2) {
                temp2.add(bean);
            } else if (bean.getStatusType() == 0) {
                temp3.add(bean);
            }
        }

        if (temp0.size() > 0) {
            HealthReportNewModel model = new HealthReportNewModel();
            model.setKg(isKg);
            model.setData(temp0);
            model.setType(3);
            list.add(model);
        }
        if (temp1.size() > 0) {
            HealthReportNewModel model = new HealthReportNewModel();
            model.setKg(isKg);
            model.setData(temp1);
            model.setType(2);
            list.add(model);
        }
        if (temp2.size() > 0) {
            HealthReportNewModel model = new HealthReportNewModel();
            model.setKg(isKg);
            model.setData(temp2);
            model.setType(1);
            list.add(model);
        }
        if (temp3.size() > 0) {
            HealthReportNewModel model = new HealthReportNewModel();
            model.setKg(isKg);
            model.setData(temp3);
            model.setType(0);
            list.add(model);
        }

        return list;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_health_report_new;
    }
}
