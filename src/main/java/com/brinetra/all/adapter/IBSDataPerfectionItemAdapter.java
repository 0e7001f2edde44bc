/*
 * Shows a list of answer items, each as a text row with a marker view whose background follows the
 * item's isChack flag, and reports row taps to one registered listener. Rows are inflated from the
 * layout given by getLayoutId. The ViewHolder constructor binds their views through KnifeKit
 * before onBindViewHolder fills them.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.IbsDataPerfectionEntity;

public class IBSDataPerfectionItemAdapter extends SimpleRecAdapter<IbsDataPerfectionEntity.AnswerItemEntity, IBSDataPerfectionItemAdapter.ViewHolder> {
    private ClickListenner clickListener;

    public IBSDataPerfectionItemAdapter(Context cxt) {
        super(cxt);

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity = data.get(position);
        // A null entry leaves the recycled row untouched, so it keeps the text, marker and click
        // handler of the item it showed before.
        if (answerItemEntity == null) {
            return;
        }

        holder.tvContent.setText(answerItemEntity.answerStrin);
        holder.viewOvel.setBackgroundResource(answerItemEntity.isChack ? R.drawable.ibs_perfection_one_bg : R.drawable.ibs_perfection_two_bg);

        // A new listener is set on each bind so a recycled row reports the item now at this
        // position. The listener field is read at tap time, so one set later through
        // setOnClickListener still takes effect.
        holder.llContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClickItem(answerItemEntity);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.view_ovel)
        View viewOvel;
        @BindView(R.id.ll_content_view)
        LinearLayout llContentView;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }


    public void setOnClickListener(ClickListenner clickListener) {
        this.clickListener = clickListener;

    }

    public interface ClickListenner {
        void onClickItem(IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ibs_perfection_item_layout;
    }
}
