/*
 * Shows a numbered list of question-and-answer pairs, one inflated row per
 * QuestionAnserListResult.DataBean. onCreateViewHolder inflates the row and ViewHolder binds its
 * views through KnifeKit. onBindViewHolder fills the texts and routes a tap on the row to the
 * OnCustomListener given to setListener. The listener is read on each click, so it may be set or
 * replaced at any time.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.base.OnCustomListener;
import com.brinetra.all.model.QuestionAnserListResult;

public class NomalQuestionAdapter extends RecyclerAdapter<QuestionAnserListResult.DataBean, NomalQuestionAdapter.ViewHolder> {
    private Context mContext;

    private OnCustomListener listener;

    public void setListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public NomalQuestionAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.help_item_nomal_question, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The bind-time position is captured for the click handler, so a row that moves without
        // being rebound reports its old index.
        final int iPosition=position;
        QuestionAnserListResult.DataBean dataBean = data.get(position);
        // Labels are 1-based: position 0 shows "Q1", and position 4 shows "Q5".
        holder.tv_q_index.setText("Q"+(position+1));
          holder.tv_question.setText(dataBean.getQuestion());
          holder.tv_anser.setText(dataBean.getAnswer());
          holder.root_view.setOnClickListener(new View.OnClickListener() {
             @Override
              public void onClick(View v) {
                 // With no listener set, taps on the row are ignored.
                 if (listener != null)
                     listener.onCustomerListener(v,iPosition);
              }
         });
     }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_q_index)
        TextView tv_q_index;

        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_anser)
        TextView tv_anser;
        @BindView(R.id.root_view)
        LinearLayout root_view;

        ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }

}
