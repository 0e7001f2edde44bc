package com.brinetra.all.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnInputDialogClickListener;
import com.brinetra.all.model.ContactListNewResult;
import com.brinetra.all.model.ContactResult;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.present.my.NoticeDetailP;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;

public class NoticeDetailActivity extends BaseTitleActivity<NoticeDetailP> {
    private static final String TAG = "NoticeDetailActivity";

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_agree)
    Button btn_agree;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    Dialog dialog;

    int type;
    int position;
    NoticeListResult.DataBean.MessageBean data;

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackImg();
        getLeftTextView().setText("返回");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            getTitleTextView().setText("系统消息");
        } else if (type == 2 || type == 5) {
            getTitleTextView().setText("设备共享消息");
        } else if (type == 1) {
            getTitleTextView().setText("联系人消息");

        }
        position = getIntent().getIntExtra("position", 0);

        data = (NoticeListResult.DataBean.MessageBean) getIntent().getSerializableExtra("data");
        initUi();

        if (data != null) {
            getP().readMsg(data.getId());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.my_act_notice_detail;
    }

    private void initUi() {
        if (data != null) {
            boolean isMySend = data.getSend_acc().equals(SharedPref.getInstance(context).getString("user_account", ""));
            ImageUtil.loadCircleImage(context, isMySend ? data.getRecv_img() : data.getSend_img(),
                    R.drawable.default_avatar, R.drawable.default_avatar, imgAvatar);
            tvName.setText(isMySend ? data.getRecvname() : data.getSendname());
            tvContent.setText(data.getContent());
            tvTime.setText("申请时间： " + DateUtils.getDescriptionTimeFromTimestampTwo(data.getSendtime() * 1000l));
            if (data.getState() > 5 || isMySend) {
                btn_agree.setVisibility(View.GONE);
                btn_refuse.setVisibility(View.GONE);
            } else {
                btn_agree.setVisibility(View.VISIBLE);
                btn_refuse.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public NoticeDetailP newP() {
        return new NoticeDetailP();
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse, R.id.ll_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                showChooseDialog(1);
                break;
            case R.id.btn_refuse:
                showChooseDialog(2);

                break;
            case R.id.ll_top:
                clickPersonalInfo();
                break;
            default:
                break;
        }
    }

    private void showChooseDialog(int type) {
        if (this.type == 1 && type == 1) {
            DialogUtil.onOptionPicker(context, getResources().getStringArray(R.array.relationships),
                    3, new OnInputDialogClickListener() {
                        @Override
                        public void onCustomerListener(String content, int operateType) {
                            if (operateType == 3) {
                                if (content.equals(getString(R.string.contact_relationship_other))) {
                                    showEditRelationshipDialog();
                                } else {
                                    getP().handleNotice(data, 1, position, content);
                                }
                            }
                        }
                    });
        } else {
            getP().handleNotice(data, type);
        }
    }

    private void showEditRelationshipDialog() {
        DialogUtil.myDialogInput(context,
                2,
                getResources().getString(R.string.modify_contact_relationship),
                getResources().getString(R.string.notice_contact_select_relation),
                getResources().getString(R.string.confirm),
                new OnInputDialogClickListener() {
                    @Override
                    public void onCustomerListener(String content, int operateType) {
                        if (!StringUtil.isBlank(content)) {
                            getP().handleNotice(data, 1, position, content);
                        } else {
                            showTs(getString(R.string.notice_contact_select_relation_notify));
                        }
                    }
                });
    }

    public void intentToFriendPersonalActivity(ContactListNewResult.DataBean friend) {
    }

    public void intentToAddContactActivity(ContactResult.DataBean friend) {
    }

    public void result(int action) {
        btn_agree.setVisibility(View.GONE);
        btn_refuse.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("action", action);
        intent.putExtra("position", position);
        setResult(100, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void clickPersonalInfo() {
    }


}
