/*
 * Binds a device's function-module slots into list items, each showing its module name, a status
 * badge with an icon, and whether it is the selected slot. The int type from the constructor or
 * setType holds the selected position. The item at that position shows the tv_type_ok label with
 * bg_selected and a 20px top margin, while other items show tv_type. State codes 1 to 5 choose
 * backgrounds, badge text and icon. Taps on a slot with a non-empty device name go to the
 * IitemListener from setItemListener, with a code for the view that was tapped.
 */
package com.brinetra.all.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.recyclerView.adapter.ListBaseAdapter;
import com.brinetra.all.recyclerView.adapter.SuperViewHolder;
import com.brinetra.all.ui.airCleaner.IitemListener;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.widget.MyImageView;

public class CAPS400ModuleAdapter extends ListBaseAdapter<CAPSControlBean.DeviceModuleBean> {
    private Context mContext;
    /**
     * Position of the selected slot, compared with each bound position. A value outside 0 to
     * size-1 leaves no slot shown as selected.
     */
    private int type;
    /**
     * Receives slot taps. It must be set before a slot with a non-empty device name is tapped,
     * because the handlers call it without a null check.
     */
    private IitemListener mOnAddPicClickListener;

    public CAPS400ModuleAdapter(Context ctx, int type) {
        super(ctx);
        this.mContext = ctx;
        this.type = type;
    }

    /**
     * Stores the new selection only; items already bound keep their old look until they are bound
     * again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setItemListener(IitemListener listener) {
        this.mOnAddPicClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        // Every slot inflates item_ari_module_list; tv_type, tv_type_ok, tv_insufficient, iv_whole
        // and ll_bg are looked up from it on each bind.
        return R.layout.item_ari_module_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The item and position are captured by the click handlers below, so each handler reports
        // the position from its own bind.
        CAPSControlBean.DeviceModuleBean item = mDataList.get(position);
        //功能模组名称
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvTypeOk = holder.getView(R.id.tv_type_ok);
        // Resets both labels to the unselected arrangement on every bind, since a reused holder
        // may still show the previous item's selected label. State 2 relies on this, because it
        // never sets label visibility itself.
        tvType.setVisibility(View.VISIBLE);
        tvTypeOk.setVisibility(View.GONE);
        //寿命不足
        TextView tvInsufficient = holder.getView(R.id.tv_insufficient);
        //报错图标
        MyImageView ivWhole = holder.getView(R.id.iv_whole);
        //背景布局
        LinearLayout llBg = holder.getView(R.id.ll_bg);

        // Fresh listeners are installed on each bind. Codes 1, 2 and 3 tell the listener whether
        // the background, the normal label or the selected label was tapped, and the string
        // argument is empty in all three.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty device name makes the tap do nothing. getDevicename must be non-null
                // for this check.
                if (!item.getDevicename().equals("")) {
                    mOnAddPicClickListener.onAddPicClick(position, "", 1);
                }
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.getDevicename().equals("")) {
                    mOnAddPicClickListener.onAddPicClick(position, "", 2);
                }

            }
        });
        tvTypeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.getDevicename().equals("")) {
                    mOnAddPicClickListener.onAddPicClick(position, "", 3);
                }
            }
        });
        // An empty device name marks a slot with no module. All four module types blank both
        // labels, so only the state styling below is drawn. A moduleType outside 1 to 4 sets no
        // text here.
        if (item.getDevicename().equals("")) {   //没有模组
            // 首先隐藏掉文本
            if (item.getModuleType() == 1) {
                tvType.setText("");
                tvTypeOk.setText("");
            } else if (item.getModuleType() == 2) {
                tvType.setText("");
                tvTypeOk.setText("");
            } else if (item.getModuleType() == 3) {
                tvType.setText("");
                tvTypeOk.setText("");
            } else if (item.getModuleType() == 4) {
                tvType.setText("");
                tvTypeOk.setText("");
            }
            // State 1 hides the badge and icon with INVISIBLE, which keeps their space, and uses
            // the plain background colour. Any state outside 1 to 5 changes no background, badge
            // or icon, so those stay as the reused holder last had them.
            if (item.getState() == 1) {
                ivWhole.setVisibility(View.INVISIBLE);
                tvInsufficient.setVisibility(View.INVISIBLE);
                tvInsufficient.setText(R.string.wrong_order);
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_view_bg));
                // Example: with type 2, the item at position 2 takes this branch and positions 0,
                // 1 and 3 take the else branch.
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_b5b3));
                    tvType.setVisibility(View.GONE);
                    tvTypeOk.setVisibility(View.VISIBLE);
                    // The margin is in pixels. The else branch sets 0 so that a raise left on a
                    // reused holder is undone.
                    setTopMargin(llBg, 20);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_unchecked);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_b5b3));
                }
            } else if (item.getState() == 2) {
                // State 2 skips the selection check. The label background becomes fully
                // transparent through Color.argb(0,0,0,0) and the margin is 0, so even the slot at
                // position type looks unselected.
                ivWhole.setVisibility(View.INVISIBLE);
                tvInsufficient.setVisibility(View.INVISIBLE);
                tvInsufficient.setText(R.string.wrong_order);
                setTopMargin(llBg, 0);
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_view_bg));
                tvType.setTextColor(mContext.getResources().getColor(R.color.gray_acac));
                tvType.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else if (item.getState() == 3) {  // 错单
                // State 3 shows the badge with wrong_order on the red-shaped background and loads
                // ic_wrong_order through ImageUtil. Selection works as in state 1 but with
                // gray_3b3b text and bg_short_of_life for unselected slots.
                ivWhole.setVisibility(View.VISIBLE);
                tvInsufficient.setVisibility(View.VISIBLE);
                tvInsufficient.setText(R.string.wrong_order);
                llBg.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                ImageUtil.loadImage(mContext, "", R.drawable.ic_wrong_order, R.drawable.ic_wrong_order, ivWhole);
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    tvType.setVisibility(View.GONE);
                    setTopMargin(llBg, 20);
                    tvTypeOk.setVisibility(View.VISIBLE);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                }
            } else if (item.getState() == 4) {
                // State 4 differs from state 3 only in the number_error badge text and the
                // ic_number_error icon.
                ivWhole.setVisibility(View.VISIBLE);
                tvInsufficient.setVisibility(View.VISIBLE);
                tvInsufficient.setText(R.string.number_error);
                llBg.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    tvType.setVisibility(View.GONE);
                    setTopMargin(llBg, 20);
                    tvTypeOk.setVisibility(View.VISIBLE);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                }
                // Loaded after the selection step; the order has no effect on the result, since
                // the two steps touch different views.
                ImageUtil.loadImage(mContext, "", R.drawable.ic_number_error, R.drawable.ic_number_error, ivWhole);
            } else if (item.getState() == 5) {
                // State 5 uses the insufficient_remaining_life2 badge and the life_insufficient
                // icon. Its tv_type background is set before the selection check; for the selected
                // slot that label is GONE, so the background is not seen.
                ivWhole.setVisibility(View.VISIBLE);
                tvInsufficient.setVisibility(View.VISIBLE);
                llBg.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                tvInsufficient.setText(R.string.insufficient_remaining_life2);
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    tvType.setVisibility(View.GONE);
                    setTopMargin(llBg, 20);
                    tvTypeOk.setVisibility(View.VISIBLE);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                }
                ImageUtil.loadImage(mContext, "", R.drawable.life_insufficient, R.drawable.life_insufficient, ivWhole);
            }

        } else {   // 存在模组
            // Each of the four module types maps to one string resource, written into both labels
            // so that either label can be shown when the selection moves.
            if (item.getModuleType() == 1) {
                tvType.setText(R.string.anion_aromatherapy);
                tvTypeOk.setText(R.string.anion_aromatherapy);
            } else if (item.getModuleType() == 2) {
                tvType.setText(R.string.removing_formaldehyde_and_odor);
                tvTypeOk.setText(R.string.removing_formaldehyde_and_odor);
            } else if (item.getModuleType() == 3) {
                tvType.setText(R.string.enhanced_sterilization);
                tvTypeOk.setText(R.string.enhanced_sterilization);
            } else if (item.getModuleType() == 4) {
                tvType.setText(R.string.all_around_detection);
                tvTypeOk.setText(R.string.all_around_detection);
            }
            // Same state rules as the empty-slot branch.
            if (item.getState() == 1) {
                ivWhole.setVisibility(View.INVISIBLE);
                tvInsufficient.setVisibility(View.INVISIBLE);
                tvInsufficient.setText(R.string.wrong_order);
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_view_bg));
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_b5b3));
                    tvType.setVisibility(View.GONE);
                    tvTypeOk.setVisibility(View.VISIBLE);
                    setTopMargin(llBg, 20);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_unchecked);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_b5b3));
                }
            } else if (item.getState() == 2) {
                // Here too state 2 never applies bg_selected or the raised margin, whatever type
                // holds.
                ivWhole.setVisibility(View.INVISIBLE);
                tvInsufficient.setVisibility(View.INVISIBLE);
                tvInsufficient.setText(R.string.wrong_order);
                setTopMargin(llBg, 0);
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_view_bg));
                tvType.setTextColor(mContext.getResources().getColor(R.color.gray_acac));
                tvType.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else if (item.getState() == 3) {  // 错单
                ivWhole.setVisibility(View.VISIBLE);
                tvInsufficient.setVisibility(View.VISIBLE);
                tvInsufficient.setText(R.string.wrong_order);
                llBg.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                ImageUtil.loadImage(mContext, "", R.drawable.ic_wrong_order, R.drawable.ic_wrong_order, ivWhole);
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    tvType.setVisibility(View.GONE);
                    setTopMargin(llBg, 20);
                    tvTypeOk.setVisibility(View.VISIBLE);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                }
            } else if (item.getState() == 4) {
                ivWhole.setVisibility(View.VISIBLE);
                tvInsufficient.setVisibility(View.VISIBLE);
                tvInsufficient.setText(R.string.number_error);
                llBg.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    tvType.setVisibility(View.GONE);
                    setTopMargin(llBg, 20);
                    tvTypeOk.setVisibility(View.VISIBLE);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                }
                ImageUtil.loadImage(mContext, "", R.drawable.ic_number_error, R.drawable.ic_number_error, ivWhole);
            } else if (item.getState() == 5) {
                ivWhole.setVisibility(View.VISIBLE);
                tvInsufficient.setVisibility(View.VISIBLE);
                llBg.setBackgroundResource(R.drawable.shape_bg_life_red_color);
                tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                tvInsufficient.setText(R.string.insufficient_remaining_life2);
                if (position == type) {
                    tvTypeOk.setBackgroundResource(R.drawable.bg_selected);
                    tvTypeOk.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    tvType.setVisibility(View.GONE);
                    setTopMargin(llBg, 20);
                    tvTypeOk.setVisibility(View.VISIBLE);
                } else {
                    tvType.setBackgroundResource(R.drawable.bg_short_of_life);
                    tvType.setVisibility(View.VISIBLE);
                    tvTypeOk.setVisibility(View.GONE);
                    setTopMargin(llBg, 0);
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                }
                ImageUtil.loadImage(mContext, "", R.drawable.life_insufficient, R.drawable.life_insufficient, ivWhole);
            }
        }
    }

    /**
     * Changes only the top margin: left, right and bottom are read back from the same params
     * object. setLayoutParams is called so the change triggers a new layout. The view's params
     * must be MarginLayoutParams, or the cast throws ClassCastException. The value is in raw
     * pixels, with no density scaling.
     */
    public static void setTopMargin(View view, int topMargin) {
        // 获取布局参数
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // 设置顶部边距
        layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        // 应用新的布局参数
        view.setLayoutParams(layoutParams);
    }

}
