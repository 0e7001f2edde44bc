/*
 * Shows a list of contacts, one inflated row per entry, filling the avatar, display name, sex icon
 * and two device counts from each Contact in the base adapter's data list. Row views are looked up
 * once per holder through KnifeKit in the holder constructor. Each bind sets every view again, so
 * recycled rows carry nothing over. Taps on a row go to the item-click listener registered on the
 * base adapter, if there is one.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.database.entity.Contact;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.StringUtil;

public class ContactListAdapter extends RecyclerAdapter<Contact, ContactListAdapter.ViewHolder> {

    /**
     * Kept for loading images and reading format strings during binding.
     */
    private Context mContext;

    public ContactListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_contact_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Contact contact = data.get(position);

        // Loads the contact image as a circle at 123 by 123, using the default avatar while
        // loading and on failure.
        ImageUtil.loadCircleImage(mContext, contact.getImage(), R.drawable.default_avatar, R.drawable.default_avatar, 123, 123, holder.mAvatar);

        // A non-blank note replaces the contact's name as the shown title.
        String note = contact.getNote();
        if (!StringUtil.isBlank(note)) {
            holder.mUsername.setText(note);
        } else {
            holder.mUsername.setText(contact.getName());
        }
        // The sex value arrives as a string and is parsed here. A value of 0 hides the icon, 1
        // shows the male icon, and any other number shows the female one; for example "2" gives
        // woman3.
        int sex = Integer.valueOf(contact.getSex());
        if (sex == 0) {
            holder.mSex.setVisibility(View.GONE);
        } else {
            holder.mSex.setVisibility(View.VISIBLE);
            holder.mSex.setImageResource(sex == 1 ? R.drawable.man3 : R.drawable.woman3);
        }

        // Each count is turned into a string and placed into the localized format text.
        holder.mOwnDeviceAmount.setText(String.format(mContext.getString(R.string.contact_list_own_device), String.valueOf(contact.getOwn_num())));
        holder.mSameDeviceAmount.setText(String.format(mContext.getString(R.string.contact_list_same_device), String.valueOf(contact.getPublic_num())));
        holder.mFriendParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so one set after binding still receives
                // taps; the tag passed is 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, contact, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_parent)
        ConstraintLayout mFriendParent;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.iv_sex)
        ImageView mSex;
        @BindView(R.id.tv_own_device_amount)
        TextView mOwnDeviceAmount;
        @BindView(R.id.tv_same_device_amount)
        TextView mSameDeviceAmount;

        ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
