/*
 * Lists contact entries in the same about_item_layout rows, one row per DataBean. Holder.initData
 * reads the entry at the bound position from the adapter's current list. For the website,
 * 400-phone and email keys it hides the arrow and shows the value, with link detection for website
 * and phone. Row and value-text taps go with their position to the OnAboutCallBack passed in; a
 * null callback drops them. setData replaces the list and refreshes every row.
 */
package com.brinetra.all.adapter;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.AboutResult;

import java.util.ArrayList;
import java.util.List;

public class AboutContactUsAdapter extends RecyclerView.Adapter<AboutContactUsAdapter.Holder>{

    private List<AboutResult.DataBean> mList = new ArrayList<>();
    private OnAboutCallBack mCallBack;
    /**
     * Only these three keys switch a row from the plain arrow style to the contact style with a
     * visible value.
     */
    private String CONTACT_US_Website = "AboutUs_ContactUs_Website"; //联系我们 官网
    private String CONTACT_US_400Phone = "AboutUs_ContactUs_400Phone"; //联系我们 400电话
    private String CONTACT_US_Email = "AboutUs_ContactUs_Email"; //联系我们 信箱

    public AboutContactUsAdapter(OnAboutCallBack onAboutCallBack){
        this.mCallBack = onAboutCallBack;
    }

    /**
     * Keeps the given list itself and redraws every row. The previously held list, unless it is
     * the given one, is emptied first, so any other holder of that list sees it cleared.
     */
    public void setData(List<AboutResult.DataBean> mList){
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<AboutResult.DataBean> getData(){
        return mList;
    }

    @NonNull
    @Override
    public AboutContactUsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_item_layout,parent,false);
        return new AboutContactUsAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AboutContactUsAdapter.Holder holder, int position) {
        holder.initData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public RelativeLayout mLayout;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.version)
        public TextView mVersion;

        @BindView(R.id.back)
        public ImageView mBack;

        private View mItemView;

        public Holder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
            this.mItemView = itemView;
        }

        public void initData(int position){
            AboutResult.DataBean entity = mList.get(position);
            // The arrow is hidden and the value shown only for the three contact keys; every other
            // key keeps the arrow and hides the value.
            mBack.setVisibility(CONTACT_US_Website.equals(entity.getConfigKey())||CONTACT_US_400Phone.equals(entity.getConfigKey())||CONTACT_US_Email.equals(entity.getConfigKey())?View.GONE:View.VISIBLE);
            // This text is always overwritten by the key branch below, which sets configValue for
            // every key. A non-contact row therefore ends up holding its configValue in a hidden
            // view.
            mVersion.setText(CONTACT_US_Website.equals(entity.getConfigKey()) || CONTACT_US_400Phone.equals(entity.getConfigKey()) || CONTACT_US_Email.equals(entity.getConfigKey())?entity.getConfigValue():"");
            mVersion.setVisibility(CONTACT_US_Website.equals(entity.getConfigKey())||CONTACT_US_400Phone.equals(entity.getConfigKey())||CONTACT_US_Email.equals(entity.getConfigKey())?View.VISIBLE:View.GONE);
            mName.setText(entity.getConfigName());

            // Website values become web links and 400-phone values phone-number links. Email and
            // any other key only get their text, with no mask set here.
            if (CONTACT_US_Website.equals(entity.getConfigKey())){
                mVersion.setAutoLinkMask(Linkify.WEB_URLS);
                mVersion.setText(entity.getConfigValue());
            }else if (CONTACT_US_400Phone.equals(entity.getConfigKey())){
                mVersion.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                mVersion.setText(entity.getConfigValue());
            }else {
                mVersion.setText(entity.getConfigValue());
            }
            // The listeners capture this bind's position and are replaced each time the holder is
            // rebound.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack!=null){
                        mCallBack.onClickItemListener(position);
                    }
                }
            });

            mVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack!=null){
                        mCallBack.onClickTextListener(position);
                    }
                }
            });
        }

    }

    /**
     * Row taps go to onClickItemListener and value-text taps to onClickTextListener, each with the
     * row's bound position.
     */
    public interface OnAboutCallBack{
        void onClickItemListener(int position);
        void onClickTextListener(int position);
    }
}
