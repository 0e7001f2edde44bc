/*
 * Shows member privileges as RecyclerView rows of icon, name and content text. Each
 * MemberPrivilege supplies resource ids for its icon and name, a content string, and a highlight
 * flag that chooses between the dark and light text colors. The custom typeface is loaded once per
 * adapter and reused on every bind.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.brinetra.all.database.entity.MemberPrivilege;

public class MemberPrivilegeAdapter extends RecyclerAdapter<MemberPrivilege, MemberPrivilegeAdapter.ViewHolder> {

    private Context mContext;

    private Typeface mTypeface;

    public MemberPrivilegeAdapter(Context context) {
        super(context);
        mContext = context;
        // Loading throws an exception if the font asset is absent, so creating the adapter
        // requires that file in assets.
        mTypeface = Typeface.createFromAsset(context.getAssets(), "brinetra.otf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_member_privilege_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberPrivilege memberPrivilege = data.get(position);
        holder.mPrivilegeIcon.setImageResource(memberPrivilege.getPrivilegeIconResId());
        holder.mPrivilegeName.setText(memberPrivilege.getPrivilegeNameResId());
        holder.mPrivilegeContent.setTypeface(mTypeface);
        // The color is set on every bind, because a recycled holder could otherwise keep the color
        // of a highlighted row.
        holder.mPrivilegeContent.setTextColor(memberPrivilege.isHighlight() ? ContextCompat.getColor(mContext, R.color.dark_color) : ContextCompat.getColor(mContext, R.color.light_color));
        // Fake bold is applied to the view's paint rather than through the typeface, and it is set
        // again on each bind.
        holder.mPrivilegeContent.getPaint().setFakeBoldText(true);
        holder.mPrivilegeContent.setText(memberPrivilege.getPrivilegeContent());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.privilege_icon)
        ImageView mPrivilegeIcon;
        @BindView(R.id.privilege_name)
        TextView mPrivilegeName;
        @BindView(R.id.privilege_content)
        TextView mPrivilegeContent;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
