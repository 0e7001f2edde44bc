package com.brinetra.all.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.NoticeListResult;
import com.brinetra.all.ui.my.NoticeDetailActivity;
import com.brinetra.all.util.DateUtils;
import com.brinetra.all.util.ImageUtil;

public class NoticeAdapter extends RecyclerAdapter<NoticeListResult.DataBean.MessageBean, NoticeAdapter.ViewHolder> {
    public static final int SYSTEM_TYPE = 0;
    public static final int CONTACT_TYPE = 1;
    public static final int APPLLY_SHARE_TYPE = 2;
    public static final int SHARE_SHARE_TYPE = 5;
    private Context mContext;
    private int type;
    boolean isCheckBoxShow;
    private OnCustomListener listener;

    public void setCheckBoxShow(boolean checkBoxShow) {
        isCheckBoxShow = checkBoxShow;
    }

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public NoticeAdapter(Context context,int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.my_item_contact_notice, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeListResult.DataBean.MessageBean notice = data.get(position);
        String userName = SharedPref.getInstance(mContext).getString("user_account", "");
        // true when the current user sent this notice
        boolean isApply = notice.getSend_acc().endsWith(userName);
        ImageUtil.loadCircleImage(mContext, isApply ? notice.getRecv_img() : notice.getSend_img(), R.drawable.default_avatar, R.drawable.default_avatar, holder.mAvatar);
        holder.mUsername.setText(isApply ? notice.getRecvname() : notice.getSendname());
        holder.tv_time.setText(DateUtils.getDescriptionTimeFromTimestampTwo(notice.getSendtime() * 1000L));
        holder.tv_notice.setText(Html.fromHtml(notice.getContent()));
        if (isCheckBoxShow){
            holder.cb_choose.setVisibility(View.VISIBLE);
        }else {
            holder.cb_choose.setVisibility(View.GONE);
        }
        holder.cb_choose.setChecked(notice.isChecked());
        holder.cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataSource().get(position).setChecked(holder.cb_choose.isChecked());
            }
        });


        setAgreeButton(isApply, holder, notice);
        setAgreeButtonText(isApply, holder, notice);
        setAgreeButtonListener(isApply, holder, notice, position);
        setRefuseButtonListener(isApply, holder, notice, position);
        setDeleteButtonListener(isApply, holder, notice, position);
        setDivOnShortClickListener(isApply, holder, notice, position);
        holder.tv_sub_refuse.setVisibility(View.GONE);
        holder.tv_sub_delete.setVisibility(View.VISIBLE);

    }

    private void setRefuseButton(boolean isApply, NoticeAdapter.ViewHolder holder, NoticeListResult.DataBean.MessageBean notice) {
        if (!isApply && notice.getState() <= 5) {
            holder.tv_sub_refuse.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sub_refuse.setVisibility(View.GONE);
        }
    }

    private void setAgreeButton(boolean isApply, NoticeAdapter.ViewHolder holder, NoticeListResult.DataBean.MessageBean notice) {
        if (!isApply && notice.getState() <= 5) {
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_state.setBackgroundResource(R.drawable.tv_shape_round_corne_green);
        } else {
            holder.tv_state.setTextColor(context.getResources().getColor(R.color.gray_66));
            holder.tv_state.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    private void setAgreeButtonListener(final boolean isApply, final NoticeAdapter.ViewHolder holder, final NoticeListResult.DataBean.MessageBean notice, final int position) {
        if (!isApply && notice.getState() <= 5) {
            holder.tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCheckBoxShow){
                        return;
                    }
                    if (listener != null){
                        listener.onCustomerListener(view,position);
                    }
                }
            });
        }
    }
    private void setRefuseButtonListener(final boolean isApply, final NoticeAdapter.ViewHolder holder, final NoticeListResult.DataBean.MessageBean notice, final int position) {
        if (!isApply && notice.getState() <= 5) {
            holder.tv_sub_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCheckBoxShow){
                        return;
                    }
                    if (listener != null){
                        listener.onCustomerListener(view,position);
                    }
                }
            });
        }
    }

    private void setDeleteButtonListener(final boolean isApply, final NoticeAdapter.ViewHolder holder, final NoticeListResult.DataBean.MessageBean notice, final int position) {
        holder.tv_sub_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheckBoxShow){
                    return;
                }
                if (listener != null){
                    listener.onCustomerListener(view,position);
                }
            }
        });
    }

    private void setDivOnLongClickListener(final boolean isApply, final NoticeAdapter.ViewHolder holder, final NoticeListResult.DataBean.MessageBean notice, final int position) {
        holder.cl_div.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isCheckBoxShow){
                    return true;
                }
                isCheckBoxShow = true;
                NoticeAdapter.this.notifyDataSetChanged();
                if (listener != null){
                    listener.onCustomerListener(view,-1);
                }
                return true;
            }
        });
    }

    private void setDivOnShortClickListener(final boolean isApply, final NoticeAdapter.ViewHolder holder, final NoticeListResult.DataBean.MessageBean notice, final int position) {
        holder.cl_div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheckBoxShow){
                    holder.cb_choose.setChecked(!holder.cb_choose.isChecked());
                    getDataSource().get(position).setChecked(holder.cb_choose.isChecked());
                    return;
                }
                Router.newIntent((Activity) mContext).to(NoticeDetailActivity.class).putInt("type", type).putInt("position", position).putSerializable("data", notice).requestCode(100).launch();
            }
        });
    }

    private void setAgreeButtonText(boolean isApply, NoticeAdapter.ViewHolder holder, NoticeListResult.DataBean.MessageBean notice) {
        int dsState = notice.getState();
        switch (dsState) {
            case 0:
                if (isApply) {
                    holder.tv_state.setText("已发送");
                } else {
                    holder.tv_state.setText("同意");
                }
                break;
            case 5:
                if (isApply) {
                    holder.tv_state.setText("已读");
                } else {
                    holder.tv_state.setText("同意");
                }
                break;
            case 10:
                holder.tv_state.setText("已同意");
                break;
            case 15:
                holder.tv_state.setText("已拒绝");
                break;
            case 20:
                holder.tv_state.setText("已删除");
                break;
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_notice)
        TextView tv_notice;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_sub_refuse)
        TextView tv_sub_refuse;
        @BindView(R.id.tv_sub_delete)
        TextView tv_sub_delete;
        @BindView(R.id.cb_choose)
        CheckBox cb_choose;
        @BindView(R.id.cl_div)
        LinearLayout cl_div;

        @BindView(R.id.ll_refuse_delete)
        LinearLayout ll_refuse_delete;

        ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
