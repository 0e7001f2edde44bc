/*
 * Lists help and feedback entries, each with a name label, a creation time and HTML-rendered text,
 * and opens a detail screen on tap. setData replaces the list and addAllData appends a further
 * batch; both refresh every row. Each bound row picks the English or default feedback name
 * according to the flag given at construction.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.HelpFeedListResult;
import com.brinetra.all.ui.my.HelpFeedDetailActivity;
import com.brinetra.all.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedListAdapter extends RecyclerView.Adapter<HelpFeedListAdapter.Holder> {
    private List<HelpFeedListResult.DataBean.Advice> mList = new ArrayList<>();
    private Activity activity;
    private boolean isEnglish;
    public HelpFeedListAdapter(Activity activity,boolean isEnglish){
        this.activity = activity;
        this.isEnglish = isEnglish;
    }
    public void setData(List<HelpFeedListResult.DataBean.Advice> list){
        // The caller's list becomes the adapter's list without a copy, so later changes to either
        // one show up in both.
        mList = list;
        notifyDataSetChanged();
    }
    public List<HelpFeedListResult.DataBean.Advice> getData(){
        return mList;
    }
    /**
     * If setData was given a fixed-size or unmodifiable list, addAll here throws
     * UnsupportedOperationException.
     */
    public void addAllData(List<HelpFeedListResult.DataBean.Advice> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_feed_list_item_layout,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout) public RelativeLayout mLayout;
        @BindView(R.id.name) public TextView mName;
        @BindView(R.id.time) public TextView mTime;
        @BindView(R.id.detail) public TextView mDetail;
        private View mItemView;
        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            this.mItemView = itemView;
        }
        public void initData(int position){
            // Declared final so the click handler can pass on exactly this entry.
            final HelpFeedListResult.DataBean.Advice model = mList.get(position);
            // The resource string is a format pattern that receives the chosen name; isEnglish
            // selects the English name.
            String name= String.format(mItemView.getResources().getString(R.string.help_face_list_name_flag),
                    isEnglish?model.getFeedbackEnName():model.getFeedbackName());
            mName.setText(name);
            // createdDate is treated as milliseconds and divided by 1000 into whole seconds; for
            // example, 1700000000123 becomes 1700000000.
            mTime.setText(CalendarUtil.parseLongToString(mItemView.getContext(), (int)(model.getCreatedDate()/1000)));
            mDetail.setText(Html.fromHtml(model.getRestext()));
            mLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The entry is passed as a Serializable extra under the key "Advice", so the
                    // detail screen must read it with that key.
                    Router.newIntent(activity)
                            .to(HelpFeedDetailActivity.class)
                            .putSerializable("Advice",model)
                            .launch();
                }
            });
        }
    }

}
