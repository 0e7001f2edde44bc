/*
 * Binds share contacts to RecyclerView rows in one of two modes chosen through setType. In
 * TYPE_SHARE mode a row shows the sharing time and the operator reads as stop sharing; in any
 * other mode the time is hidden and the operator reads as invite sharing. Taps on the operator are
 * sent to the registered item-click listener with TAG_OPERATOR, so the caller can tell them from
 * other clicks. Call setType before rows bind, because rows already on screen keep their old mode
 * until they are rebound.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.ShareContactResult;
import com.brinetra.all.util.CalendarUtil;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

public class ShareContactAdapter extends RecyclerAdapter<ShareContactResult.DataBean.ShareContact, ShareContactAdapter.ViewHolder> {

    public static final int TAG_OPERATOR = 3;

    public static final int TYPE_INVITE = 1;

    public static final int TYPE_SHARE = 2;

    private static final String TAG = "ShareContactAdapter";

    private Context mContext;

    /**
     * Starts at 0, which matches neither TYPE_INVITE nor TYPE_SHARE, so rows render as in invite
     * mode until setType is called.
     */
    private int mType;

    public ShareContactAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shared_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShareContactResult.DataBean.ShareContact shareContact = data.get(position);

        holder.mSharingTime.setVisibility(mType == TYPE_SHARE ? View.VISIBLE : View.GONE);
        holder.mOperator.setText(mType == TYPE_SHARE ? mContext.getString(R.string.device_share_stop_sharing) : mContext.getString(R.string.device_share_invite_sharing));

        ImageUtil.loadCircleImage(mContext, shareContact.getImage(), R.drawable.default_avatar, R.drawable.default_avatar, 150, 150, holder.mFriendAvatar);

        holder.mFriendName.setText(shareContact.getUsername());
        // A non-blank note replaces the username as the shown name.
        if (!StringUtil.isBlank(shareContact.getNote())) {
            holder.mFriendName.setText(shareContact.getNote());
        }
        // 0 hides the sex icon, 1 picks the male icon, and any other value picks the female icon;
        // the image is still set when the icon is hidden.
        int sex = Integer.valueOf(shareContact.getSex());
        holder.mFriendSex.setVisibility(sex != 0 ? View.VISIBLE : View.GONE);
        holder.mFriendSex.setImageResource(sex == 1 ? R.drawable.man3 : R.drawable.woman3);
        holder.mFriendRelationship.setText(shareContact.getRelation());
        // Counts are passed as strings, so own_num 3 fills the format placeholder with "3".
        holder.mFriendOwnAmount.setText(String.format(getString(R.string.share_contact_list_own_device), String.valueOf(shareContact.getOwn_num())));
        holder.mFriendSameAmount.setText(String.format(getString(R.string.share_contact_list_same_device), String.valueOf(shareContact.getPublic_num())));
        // The time is written only in share mode; in invite mode the view is hidden, so text left
        // from an earlier bind never shows.
        if (mType == TYPE_SHARE) {
            holder.mSharingTime.setText(CalendarUtil.parseDateTime(mContext, shareContact.getTime()));
        }
        // The listener captures this bind's position and item, and each rebind replaces it with a
        // new one.
        holder.mOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, shareContact, TAG_OPERATOR, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mFriendAvatar;

        @BindView(R.id.tv_username)
        TextView mFriendName;

        @BindView(R.id.iv_sex)
        ImageView mFriendSex;

        @BindView(R.id.tv_relationship)
        TextView mFriendRelationship;

        @BindView(R.id.tv_own_device_amount)
        TextView mFriendOwnAmount;

        @BindView(R.id.tv_same_device_amount)
        TextView mFriendSameAmount;

        @BindView(R.id.tv_sharing_time)
        TextView mSharingTime;

        @BindView(R.id.operator)
        TextView mOperator;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
