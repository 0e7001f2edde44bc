/*
 * Lists about-page configuration entries in a RecyclerView, with one about_item_layout row per
 * DataBean. onBindViewHolder passes the position to Holder.initData, which reads the entry from
 * the adapter's current list. initData then chooses the arrow's visibility, the value text and
 * link detection from the entry's config key. Taps on the whole row and on the value text are
 * passed, with the bound position, to the OnAboutCallBack given at construction. When that
 * callback is null, taps are ignored.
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

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.AboutResult;

import java.util.ArrayList;
import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.Holder>{

    private List<AboutResult.DataBean> mList = new ArrayList<>();
    private OnAboutCallBack mCallBack;
    /**
     * These five keys are matched against DataBean.getConfigKey in initData; an entry with any
     * other key is drawn as a plain row with the arrow shown and no value text.
     */
    private String ABOUT_SCORE = "AboutUs_Score"; //评分
    private String ABOUT_VERSION = "AboutUs_AppVersion"; //App当前版本号
    private String CONTACT_US_Website = "AboutUs_ContactUs_Website"; //联系我们 官网
    private String CONTACT_US_400Phone = "AboutUs_ContactUs_400Phone"; //联系我们 400电话
    private String CONTACT_US_Email = "AboutUs_ContactUs_Email"; //联系我们 信箱

    public AboutAdapter(OnAboutCallBack onAboutCallBack){
        this.mCallBack = onAboutCallBack;
    }

    /**
     * Keeps the given list itself and redraws every row. The previously held list is emptied
     * first unless it is the given list, so any other holder of that list sees it cleared.
     */
    public void setData(List<AboutResult.DataBean> mList){
        if (this.mList != mList){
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
    public AboutAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_item_layout,parent,false);
        return new AboutAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AboutAdapter.Holder holder, int position) {
        // All binding work is done by the holder against the adapter's current mList, so the
        // position must be valid for the list last passed to setData.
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

        /**
         * Example: a row for the score key gets the arrow hidden, the value hidden and empty text,
         * so only its name shows. A website row hides the arrow and shows its configValue as a web
         * link.
         */
        public void initData(int position){
            AboutResult.DataBean entity = mList.get(position);
            // The arrow is hidden for the score, version and three contact keys, and shown for
            // every other key.
            mBack.setVisibility(ABOUT_SCORE.equals(entity.getConfigKey())||CONTACT_US_Website.equals(entity.getConfigKey())||CONTACT_US_400Phone.equals(entity.getConfigKey())||CONTACT_US_Email.equals(entity.getConfigKey())||ABOUT_VERSION.equals(entity.getConfigKey())?View.GONE:View.VISIBLE);
            // The value text is visible only for the version and contact keys; the score key is in
            // the arrow check but not here, so its row shows neither arrow nor value.
            mVersion.setVisibility(ABOUT_VERSION.equals(entity.getConfigKey())||CONTACT_US_Website.equals(entity.getConfigKey())||CONTACT_US_400Phone.equals(entity.getConfigKey())||CONTACT_US_Email.equals(entity.getConfigKey())?View.VISIBLE:View.GONE);
            if (CONTACT_US_Website.equals(entity.getConfigKey())){
                mVersion.setAutoLinkMask(Linkify.WEB_URLS);
                mVersion.setText(entity.getConfigValue());
            }else if (CONTACT_US_400Phone.equals(entity.getConfigKey())){
                mVersion.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                mVersion.setText(entity.getConfigValue());
            }else if (ABOUT_VERSION.equals(entity.getConfigKey())){
                // The version row ignores configValue and shows the installed package's version
                // name, read through the row view's context.
                mVersion.setText(Kits.Package.getVersionName(mItemView.getContext()));
            }else {
                // Only the email key and unknown keys reach this branch. Email is the one listed
                // key that can arrive here, so email rows show their configValue and all others
                // get an empty string.
                mVersion.setText(CONTACT_US_Website.equals(entity.getConfigKey()) || CONTACT_US_400Phone.equals(entity.getConfigKey()) || CONTACT_US_Email.equals(entity.getConfigKey())?entity.getConfigValue():"");
            }
            mName.setText(entity.getConfigName());
            // Each bind installs new listeners that capture this bind's position, replacing those
            // from the holder's previous use.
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
     * onClickItemListener is called for a tap on the whole row and onClickTextListener for a tap
     * on the value text; both receive the position the row was bound at.
     */
    public interface OnAboutCallBack{
        void onClickItemListener(int position);
        void onClickTextListener(int position);
    }
}
