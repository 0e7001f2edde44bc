/*
 * Shows a questionnaire in which each row holds a question title and a nested list of its answers,
 * allowing one checked answer per question. Rows are read from the list and context inherited from
 * SimpleRecAdapter, and each bind creates a new IBSDataPerfectionItemAdapter for the answers.
 * Tapping an answer sets isChack on it and clears it on the others, then notifies an optional
 * IsChackListener and redraws that question's answers.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.IbsDataPerfectionEntity;

public class IBSDataPerfectionAdapter extends SimpleRecAdapter<IbsDataPerfectionEntity, IBSDataPerfectionAdapter.ViewHolder> {

    /**
     * Optional; the click handler checks for null before calling it.
     */
    private IsChackListener isChackListener;
    public IBSDataPerfectionAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IBSDataPerfectionAdapter.ViewHolder holder, int position) {
        final IbsDataPerfectionEntity itemtEntity = data.get(position);
        // The last row hides its divider; INVISIBLE keeps the divider's space, so the row height
        // does not change.
        if(data.size()-1 == position  ){
            holder.viewLine.setVisibility(View.INVISIBLE);
        }else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // A null entry still has its divider set, but its title and answers stay as the previous
        // bind of this recycled holder left them.
        if (itemtEntity == null) {
            return;
        }
        holder.tvTitle.setText(itemtEntity.questionName);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setFocusableInTouchMode(false);
        // A new answer adapter is created on each bind; the click handler below captures it
        // together with this row's entry.
        final IBSDataPerfectionItemAdapter recyclerAdapter = new IBSDataPerfectionItemAdapter(context);
        holder.recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setData(itemtEntity.answerLists);
        recyclerAdapter.setOnClickListener(new IBSDataPerfectionItemAdapter.ClickListenner() {
            @Override
            public void onClickItem(IbsDataPerfectionEntity.AnswerItemEntity answerItemEntity) {
                // Single choice: only the clicked answer stays checked
                for (int index = 0; index < itemtEntity.answerLists.size(); index++) {
                    // The answer equal to the clicked one is checked and every other is cleared;
                    // for example, tapping the second of three leaves false, true, false. The
                    // listener fires once for each match.
                    if(itemtEntity.answerLists.get(index).equals(answerItemEntity)){
                        itemtEntity.answerLists.get(index).isChack = true;
                        if(isChackListener!= null){
                            isChackListener.isChackSelecte();
                        }
                    }else {
                        itemtEntity.answerLists.get(index).isChack = false;
                    }
                }
                if(recyclerAdapter!= null){
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public interface IsChackListener{
        void isChackSelecte();
    }
    public void setOnIsChackListener(IsChackListener listener){
        this.isChackListener = listener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.ibs_perfection_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recycler_view_item)
        RecyclerView recyclerView;
        @BindView(R.id.view_line)
        View viewLine;
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
