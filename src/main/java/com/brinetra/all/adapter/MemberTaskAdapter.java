/*
 * Shows member growth tasks as RecyclerView rows with an icon, name, growth value, remark and an
 * execute button. onBindViewHolder takes the icon from a local map keyed by member code, or
 * otherwise loads it from the task's image address. Only unfinished tasks get an enabled button,
 * whose tap reports the row to the item-click callback with tag 0. The last row hides its
 * underline.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.MemberTask;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.ImageUtil;

public class MemberTaskAdapter extends RecyclerAdapter<MemberTask, MemberTaskAdapter.ViewHolder> {

    private Context mContext;

    public MemberTaskAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_member_task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberTask memberTask = data.get(position);
        // A bundled icon found by member code takes priority. Otherwise the remote icon is loaded
        // at 130 by 130, with default_image as both the placeholder and the error image.
        Integer iconResId = ConfigUtil.sMemberTaskIconMap.get(memberTask.getMemberCode());
        if (null != iconResId) {
            holder.mTaskIcon.setImageResource(iconResId);
        } else {
            ImageUtil.loadImage(mContext, memberTask.getGrowthTaskIcon(), R.drawable.default_image, R.drawable.default_image, 130, 130, holder.mTaskIcon);
        }
        holder.mTaskName.setText(memberTask.getGrowthTaskName());
        // String.format throws if the placeholder in member_task_growth_value does not match the
        // type returned by getGrowthChange().
        holder.mTaskGrowthValue.setText(String.format(getString(R.string.member_task_growth_value), memberTask.getGrowthChange()));
        holder.mTaskDescription.setText(memberTask.getChangeRemark());
        // Only an isFinish of exactly 1 counts as completed, and any other value shows the enabled
        // execute button. Disabling the completed button is what stops it from firing, because a
        // listener set by an earlier bind of this recycled holder stays attached.
        if (memberTask.getIsFinish() == 1) {
            holder.mTaskExecute.setText(R.string.have_completed);
            holder.mTaskExecute.setTextColor(ContextCompat.getColor(mContext, R.color.light_color));
            holder.mTaskExecute.setBackgroundResource(R.drawable.shape_bg_button_light_color);
            holder.mTaskExecute.setEnabled(false);
        } else {
            holder.mTaskExecute.setText(R.string.member_task_executor);
            holder.mTaskExecute.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.mTaskExecute.setBackgroundResource(R.drawable.shape_bg_button_agree);
            holder.mTaskExecute.setEnabled(true);
            holder.mTaskExecute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, memberTask, 0, holder);
                    }
                }
            });
        }
        // The last row hides its divider with INVISIBLE, which keeps its space. With three tasks,
        // only position 2 hides it.
        if (position == data.size() - 1) {
            holder.mTaskUnderline.setVisibility(View.INVISIBLE);
        } else {
            holder.mTaskUnderline.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_icon)
        ImageView mTaskIcon;
        @BindView(R.id.task_name)
        TextView mTaskName;
        @BindView(R.id.task_growth_value)
        TextView mTaskGrowthValue;
        @BindView(R.id.task_description)
        TextView mTaskDescription;
        @BindView(R.id.task_execute)
        TextView mTaskExecute;
        @BindView(R.id.task_underline)
        View mTaskUnderline;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
