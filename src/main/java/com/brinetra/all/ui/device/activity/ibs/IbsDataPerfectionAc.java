/*
 * Shows a questionnaire screen. initList builds IbsDataPerfectionEntity rows from the bound
 * question array and the seven answer arrays, and pre-checks the answer whose index matches the
 * stored value in the IotIbs100UserCensusEntity taken from the intent. initRecyclerView then hands
 * those rows to IBSDataPerfectionAdapter. The submit view ignores taps until isSureState is true,
 * which happens when a stored answer was found or when the adapter reports a selection. On a tap,
 * setData rebuilds selecteAnswer from the rows' isChack flags, and the presenter uploads it with
 * ibsBodyFatUserId.
 */
package com.brinetra.all.ui.device.activity.ibs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.brinetra.all.R;
import com.brinetra.all.adapter.IBSDataPerfectionAdapter;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.model.IbsControlResult;
import com.brinetra.all.model.IbsDataPerfectionEntity;
import com.brinetra.all.present.device.fragment.iot.ibs100.IbsDataPerfectionP;
import com.brinetra.all.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: IBS 完善信息
 */
public class IbsDataPerfectionAc extends BaseTitleActivity<IbsDataPerfectionP> {

    /**
     * Read from the intent extra "ibsBodyFatUserId" and passed as the user id to the upload
     * request.
     */
    private String ibsBodyFatUserId;
    public String API_KEY;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.tv_commint) TextView tvCommint;
    /**
     * Question rows given to the adapter; setData reads the isChack flags from this list at click
     * time to decide what is uploaded.
     */
    private List<IbsDataPerfectionEntity> entities=new ArrayList<>();
    private IBSDataPerfectionAdapter recyclerAdapter;
    /**
     * Gate for the submit view. While false, taps on tvCommint return immediately; initList or the
     * adapter's selection callback switch it to true.
     */
    private boolean isSureState;
    /**
     * Previously saved answers from the intent extra "itemEntity". Each answer field is a string
     * that initList parses as a zero-based answer index; when the entity is null or a field is
     * empty, nothing is pre-checked for that question.
     */
    private IbsControlResult.DataBean.IotIbs100UserCensusEntity iotIbs100UserCensusEntity;

    @BindArray(R.array.IBSControlInformationTitle)
    public String[] questions;//控糖问题List

    @BindArray(R.array.IBSControlInformationTitle1Answer)
    public String[] answerOne;//控糖问题答案集合1

    @BindArray(R.array.IBSControlInformationTitle2Answer)
    public String[] answerTwo;//控糖问题答案集合2

    @BindArray(R.array.IBSControlInformationTitle3Answer)
    public String[] answerThree;//控糖问题答案集合3

    @BindArray(R.array.IBSControlInformationTitle4Answer)
    public String[] answerFour;//控糖问题答案集合4

    @BindArray(R.array.IBSControlInformationTitle5Answer)
    public String[] answerFive;//控糖问题答案集合5

    @BindArray(R.array.IBSControlInformationTitle6Answer)
    public String[] answerSex;//控糖问题答案集合6

    @BindArray(R.array.IBSControlInformationTitle7Answer)
    public String[] answerSeven;//控糖问题答案集合7

    /**
     * One slot per question row 0 to 6, holding the checked answer's position as a decimal string,
     * or an empty string when none is checked; this array is what gets uploaded.
     */
    private String[] selecteAnswer={"","","","","","",""};//已选答案数组



    @Override
    public IbsDataPerfectionP newP() {
        return new IbsDataPerfectionP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.ibs_data_perfection_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        getTitleTextView().setText(getString(R.string.ibs_improving_info_title));
        if (getIntent()!=null){
            ibsBodyFatUserId=getIntent().getStringExtra("ibsBodyFatUserId");
            iotIbs100UserCensusEntity= (IbsControlResult.DataBean.IotIbs100UserCensusEntity) getIntent().getSerializableExtra("itemEntity");
            API_KEY = getIntent().getStringExtra("API_KEY");
        }
        // Start with submit disabled; initList below turns it on if any stored answer is present.
        this.isSureState = false;
        // initList must run before initRecyclerView, because the adapter receives the entities
        // list when it is created there.
        initList();
        initRecyclerView();
        tvCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored or freshly selected answer, the tap does nothing.
                if (!isSureState) return;
                // When ActivityUtil.isFastClick() returns true the tap is dropped, so no upload
                // request is sent for it.
                if (ActivityUtil.isFastClick()) return;
                // Rebuild selecteAnswer from the current flags first, so the request carries the
                // choices at this moment rather than those of an earlier tap.
                setData();
                if (selecteAnswer.length>0){
                    getP().requsetUploadUserInfo(ibsBodyFatUserId,selecteAnswer);
                }
            }
        });

    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerAdapter=new IBSDataPerfectionAdapter(this);
        recyclerView.setAdapter(recyclerAdapter);
        if (entities!=null)  recyclerAdapter.setData(entities);

        // Any selection the adapter reports enables submit and applies the same background that
        // initList sets for stored answers; nothing in this class turns it back off.
        recyclerAdapter.setOnIsChackListener(new IBSDataPerfectionAdapter.IsChackListener() {
            @Override
            public void isChackSelecte() {
                isSureState=true;
                tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);
            }
        });
    }

    /**
     * 初始化问题以及答案列表
     */
    private void initList() {
        // Clearing first stops a repeated call from appending a second set of rows.
        if (entities!=null) entities.clear();
        IbsDataPerfectionEntity entity;
        // One row per entry of questions. The switch only fills answers for positions 0 to 6, so a
        // further question would get a row with no answers added.
        for (int i = 0; i < questions.length; i++) {
            entity=new IbsDataPerfectionEntity();
            entity.questionName=questions[i];
            switch (i) {
                case 0://对身体状况满意程度
                    // -1 means no stored answer and matches no index j. A stored "2" parses to 2
                    // and checks only the third answer. A non-numeric string makes Integer.valueOf
                    // throw NumberFormatException.
                    int bodySatisfaction=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.bodySatisfaction)){
                        bodySatisfaction=Integer.valueOf(iotIbs100UserCensusEntity.bodySatisfaction);
                    }
                    // One stored answer on any question is enough to enable submit; each later
                    // case repeats this check.
                    if (bodySatisfaction!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerOne.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerOne[j];
                        // Only positions 0 to 3 are compared; an answer at a later position in
                        // answerOne keeps whatever isChack value a new item starts with.
                        if (j==0){
                            answerItemEntity.isChack=bodySatisfaction==0;
                        }else if (j==1){
                            answerItemEntity.isChack=bodySatisfaction==1;
                        }else if (j==2){
                            answerItemEntity.isChack=bodySatisfaction==2;
                        }else if (j==3){
                            answerItemEntity.isChack=bodySatisfaction==3;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;
                case 1://习惯运动情况
                    // Same pattern as the first question, driven by fitnessHabit and answerTwo.
                    int fitnessHabit=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.fitnessHabit)){
                        fitnessHabit=Integer.valueOf(iotIbs100UserCensusEntity.fitnessHabit);
                    }
                    if (fitnessHabit!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerTwo.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerTwo[j];
                        if (j==0){
                            answerItemEntity.isChack=fitnessHabit==0;
                        }else if (j==1){
                            answerItemEntity.isChack=fitnessHabit==1;
                        }else if (j==2){
                            answerItemEntity.isChack=fitnessHabit==2;
                        }else if (j==3){
                            answerItemEntity.isChack=fitnessHabit==3;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;

                case 2://工作及压力情况
                    int occupation=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.occupation)){
                        occupation=Integer.valueOf(iotIbs100UserCensusEntity.occupation);
                    }
                    if (occupation!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerThree.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerThree[j];
                        // This question compares positions 0 to 5, so any of its first six answers
                        // can be pre-checked.
                        if (j==0){
                            answerItemEntity.isChack=occupation==0;
                        }else if (j==1){
                            answerItemEntity.isChack=occupation==1;
                        }else if (j==2){
                            answerItemEntity.isChack=occupation==2;
                        }else if (j==3){
                            answerItemEntity.isChack=occupation==3;
                        }else if (j==4){
                            answerItemEntity.isChack=occupation==4;
                        }else if (j==5){
                            answerItemEntity.isChack=occupation==5;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;

                case 3://运动地点
                    int fitnessLocation=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.fitnessLocation)){
                        fitnessLocation=Integer.valueOf(iotIbs100UserCensusEntity.fitnessLocation);
                    }
                    if (fitnessLocation!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerFour.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerFour[j];
                        if (j==0){
                            answerItemEntity.isChack=fitnessLocation==0;
                        }else if (j==1){
                            answerItemEntity.isChack=fitnessLocation==1;
                        }else if (j==2){
                            answerItemEntity.isChack=fitnessLocation==2;
                        }else if (j==3){
                            answerItemEntity.isChack=fitnessLocation==3;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;

                case 4://目前运动方式
                    int fitnessMode=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.fitnessMode)){
                        fitnessMode=Integer.valueOf(iotIbs100UserCensusEntity.fitnessMode);
                    }
                    if (fitnessMode!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerFive.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerFive[j];
                        if (j==0){
                            answerItemEntity.isChack=fitnessMode==0;
                        }else if (j==1){
                            answerItemEntity.isChack=fitnessMode==1;
                        }else if (j==2){
                            answerItemEntity.isChack=fitnessMode==2;
                        }else if (j==3){
                            answerItemEntity.isChack=fitnessMode==3;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;

                case 5://习惯运动方式
                    int likeSport=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.likeSport)){
                        likeSport=Integer.valueOf(iotIbs100UserCensusEntity.likeSport);
                    }
                    if (likeSport!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerSex.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerSex[j];
                        // This question and the last one compare positions 0 to 4.
                        if (j==0){
                            answerItemEntity.isChack=likeSport==0;
                        }else if (j==1){
                            answerItemEntity.isChack=likeSport==1;
                        }else if (j==2){
                            answerItemEntity.isChack=likeSport==2;
                        }else if (j==3){
                            answerItemEntity.isChack=likeSport==3;
                        }else if (j==4){
                            answerItemEntity.isChack=likeSport==4;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;

                case 6://每天饭量
                    int diet=-1;
                    if (iotIbs100UserCensusEntity!=null && !TextUtils.isEmpty(iotIbs100UserCensusEntity.diet)){
                        diet=Integer.valueOf(iotIbs100UserCensusEntity.diet);
                    }
                    if (diet!=-1){
                        this.isSureState = true;
                        tvCommint.setBackgroundResource(R.drawable.ibs_target_view_two_bg);

                    }
                    for (int j = 0; j < answerSeven.length; j++) {
                        IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity=new IbsDataPerfectionEntity.AnswerItemEntity();
                        answerItemEntity.answerStrin=answerSeven[j];
                        if (j==0){
                            answerItemEntity.isChack=diet==0;
                        }else if (j==1){
                            answerItemEntity.isChack=diet==1;
                        }else if (j==2){
                            answerItemEntity.isChack=diet==2;
                        }else if (j==3){
                            answerItemEntity.isChack=diet==3;
                        }else if (j==4){
                            answerItemEntity.isChack=diet==4;
                        }
                        entity.answerLists.add(answerItemEntity);
                    }
                    break;


            }
            // Added after the switch, so each question keeps its row even when nothing was
            // pre-checked.
            entities.add(entity);
        }
    }
    /**
     * 整理用户选择答案
     */
    private void setData() {
        // Reset to seven empty strings on every call, so a question that is now unchecked goes
        // back to empty instead of keeping an index from an earlier submit.
        if (selecteAnswer!=null) selecteAnswer=new String[]{"","","","","","",""};
        // The position of the checked answer becomes that row's slot value; if several are
        // checked, the last one in list order wins. Example: row 2 with only its fourth answer
        // checked yields selecteAnswer[2] = "3".
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < entities.get(i).answerLists.size(); j++) {
                // The positions read here follow the ranges initList pre-checks: rows 0, 1, 3 and
                // 4 use positions 0 to 3, row 2 uses 0 to 5, and rows 5 and 6 use 0 to 4.
                if (i==0){
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[0]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[0]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[0]=""+j;
                    }

                }else if (i==1){
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }
                }else if (i==2){
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==4&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==5&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }
                }
                else if (i==3){
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }
                }
                else if (i==4){
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }
                }
                else if (i==5){
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==4&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }
                }
                else if (i==6){
                    // Rows past index 6 match no branch and add nothing, because selecteAnswer has
                    // only seven slots.
                    if (j==0 && entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==1&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==2&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==3&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }else if (j==4&& entities.get(i).answerLists.get(j).isChack){
                        selecteAnswer[i]=""+j;
                    }
                }
            }
        }
    }


}
