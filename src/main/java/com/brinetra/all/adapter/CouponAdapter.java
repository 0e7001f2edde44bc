/*
 * Shows a user's coupons, one row per CouponListBean, styling each row by whether it is enabled
 * and whether its expiry time has passed. Binding sets the name, the expiry date text, the icon,
 * the background and the colors. It also wires two click targets that report back through the base
 * adapter's item-click listener with CLICK_TAG_DESCRIPTION or CLICK_TAG_USE. Both click handlers
 * check the same conditions again at click time, so a coupon that expires while on screen stops
 * reporting taps without a rebind.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.CouponListBean;
import com.brinetra.all.util.ImageUtil;

/**
 * 用户的优惠券
 *
 */
public class CouponAdapter extends RecyclerAdapter<CouponListBean, CouponAdapter.ViewHolder> {


    /**
     * Tag passed to the item-click listener when the description view is tapped.
     */
    public static final int CLICK_TAG_DESCRIPTION = 1;
    /**
     * Tag passed when the row body is tapped.
     */
    public static final int CLICK_TAG_USE = 2;
    private static final String TAG = "CouponAdapter";
    private Context mContext;

    public CouponAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CouponListBean couponListBean = data.get(position);
        final CouponListBean.CouponBean prizeEntity = couponListBean.getPrizeEntity();
        // Expiry is a time in milliseconds, compared directly with System.currentTimeMillis().
        final long expiryDate = couponListBean.getExpiryDate();
        holder.mCouponName.setText(prizeEntity.getPrizeName());
        // The expiry date is formatted as year-month-day and placed into the localized limit text.
        holder.mCouponLimit.setText(String.format(getString(R.string.coupon_limit_time), Kits.Date.getYmd(couponListBean.getExpiryDate())));
        // An enabled value of 1 means the coupon can still be used unless it has expired; any
        // other value takes the used branch below.
        if (couponListBean.getIsEnabled() == 1) {//可用
            // Expired only when now is strictly later than the expiry time, so at exactly the
            // expiry millisecond the coupon still shows as usable.
            boolean expired = System.currentTimeMillis() > expiryDate;
            if (expired) {//过期处理
                // Expired coupons get a grayscale 150 by 150 icon at half opacity and the expired
                // background.
                ImageUtil.loadImageGrayTransform(context, prizeEntity.getPrizeSmallIcon(), R.drawable.default_image, R.drawable.default_image, 150, 150, holder.mCouponIcon);
                holder.mCouponIcon.setAlpha(0.5f);
                holder.mCouponParent.setBackgroundResource(R.drawable.coupon_expired);
            } else {//当前时间<=过期时间：未过期、正常显示
                ImageUtil.loadImage(mContext, prizeEntity.getPrizeSmallIcon(), R.drawable.default_image, R.drawable.default_image, 150, 150, holder.mCouponIcon);
                holder.mCouponIcon.setAlpha(1f);
                // The type comparison ignores case, so "real" and "REAL" both pick the goods
                // background, while "NoReal" picks the score background.
                if ("Real".equalsIgnoreCase(prizeEntity.getType())) {//实物
                    holder.mCouponParent.setBackgroundResource(R.drawable.coupon_goods_use);
                } else if ("NoReal".equalsIgnoreCase(prizeEntity.getType())) {//非实物--积分
                    holder.mCouponParent.setBackgroundResource(R.drawable.coupon_score_use);
                }
            }
            holder.mCouponName.setTextColor(expired ? Color.GRAY : Color.BLACK);
            // Restores the layout's original limit color saved in the holder, since a recycled row
            // may have been grayed by the used branch.
            holder.mCouponLimit.setTextColor(holder.mCouponLimitColor);
        } else { //失效
            // Disabled coupons look the same whether or not they have expired: used background,
            // gray text, and a grayed, half-transparent icon.
            holder.mCouponParent.setBackgroundResource(R.drawable.coupon_used);
            holder.mCouponName.setTextColor(Color.GRAY);
            holder.mCouponLimit.setTextColor(Color.GRAY);
            holder.mCouponIcon.setAlpha(0.5f);
            ImageUtil.loadImageGrayTransform(context, prizeEntity.getPrizeSmallIcon(), R.drawable.default_image, R.drawable.default_image, 150, 150, holder.mCouponIcon);
        }
        holder.mCouponDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only enabled, unexpired coupons report a tap, and only when a listener is set;
                // for example, an enabled coupon one second past expiry is ignored.
                if (couponListBean.getIsEnabled() == 1 && System.currentTimeMillis() <= couponListBean.getExpiryDate() && getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, couponListBean, CLICK_TAG_DESCRIPTION, holder);
                }
            }
        });
        holder.mCouponParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponListBean.getIsEnabled() == 1 && System.currentTimeMillis() <= couponListBean.getExpiryDate() && getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, couponListBean, CLICK_TAG_USE, holder);
                }
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_parent)
        View mCouponParent;
        @BindView(R.id.coupon_description)
        View mCouponDescription;
        @BindView(R.id.iv_coupon)
        ImageView mCouponIcon;
        @BindView(R.id.tv_coupon_name)
        TextView mCouponName;
        @BindView(R.id.tv_coupon_limit)
        TextView mCouponLimit;
        /**
         * Text color of the limit view as inflated, read once in the constructor before any bind
         * can change it.
         */
        int mCouponLimitColor;

        ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mCouponLimitColor = mCouponLimit.getCurrentTextColor();
        }
    }

}
