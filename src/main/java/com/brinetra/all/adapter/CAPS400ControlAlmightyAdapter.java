/*
 * Binds each reading of the detection module into a list item: a type label, a value whose unit
 * suffix is drawn smaller, and a divider. Before rows bind, the owner sets the install-status text
 * through addString and the power flag through addSwitch. onBindItemHolder reads both fields, plus
 * the shared static ConfigUtil.isOffline, to choose between dash placeholders and live values and
 * to pick the text colours. Rows come from mDataList in ListBaseAdapter.
 */
package com.brinetra.all.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.recyclerView.adapter.ListBaseAdapter;
import com.brinetra.all.recyclerView.adapter.SuperViewHolder;
import com.brinetra.all.util.ConfigUtil;

public class CAPS400ControlAlmightyAdapter extends ListBaseAdapter<CAPSControlBean.AlmightyModule> {
    /**
     * Kept only to resolve colour resources on each bind.
     */
    private Context mContext;
    /**
     * Install-status text from addString. It is compared with a fixed literal on every bind, so it
     * must be non-null before the first row binds, or the equals call throws NullPointerException.
     */
    private String tvSalmightyInstall;
    /**
     * Set by addSwitch and false by default. On the installed, online path, false greys both texts
     * like the powered-off state marked inline, and only true gives the normal dark colours.
     */
    private boolean shutDown;

    public CAPS400ControlAlmightyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Stores the value only; rows already on screen show the new status after they are bound
     * again.
     */
    public void addString(String tvSalmightyInstall) {
        this.tvSalmightyInstall = tvSalmightyInstall;
    }

    /**
     * Like addString, this stores the flag without rebinding visible rows.
     */
    public void addSwitch(boolean shutDown) {
        this.shutDown = shutDown;
    }

    @Override
    public int getLayoutId() {
        // Every row inflates this one layout; value, tv_type and view are looked up from it in
        // onBindItemHolder.
        return R.layout.item_caps_control_around_detection;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The position indexes mDataList directly, so it must lie within the current list size.
        CAPSControlBean.AlmightyModule almightyModule = mDataList.get(position);

        TextView tvValue = holder.getView(R.id.value);
        TextView tvType = holder.getView(R.id.tv_type);
        // Concatenation with an empty string makes the label read null for a null type name. The
        // equals checks below call methods on the name, so they need it non-null.
        tvType.setText("" + almightyModule.getTypeName());
        View view = holder.getView(R.id.view);
        // Hides the divider on every fourth item. Positions 3, 7 and 11 give (position+1)%4 == 0;
        // position 2 gives 3 and keeps it. Both branches set visibility because a reused holder
        // may carry the other state.
        if ((position + 1) % 4 == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // When the status equals this literal, every matched type shows a dash placeholder instead
        // of its parameter value, and the label colour ignores the online and power flags.
        if (tvSalmightyInstall.equals("未安装")) {
            tvType.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            if (almightyModule.getTypeName().equals("甲醛")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                // AbsoluteSizeSpan(10, true) means 10dp. The start is counted back from the end by
                // the unit length: "--mg/m³" has length 7, so the span covers indices 2 to 7,
                // which is just "mg/m³".
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("TVOC")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("PM2.5")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("PM10")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("温度")) {
                SpannableString spannableString = new SpannableString("--°C");
                // "--°C" has length 4, so length - 2 starts the span at index 2 and shrinks only
                // the two unit characters.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("湿度")) {
                SpannableString spannableString = new SpannableString("--%");
                // "--%" has length 3, so the span covers only index 2, the percent sign.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("二氧化碳")) {
                SpannableString spannableString = new SpannableString("--ppm");
                // "--ppm" has length 5, so the span runs from 2 to 5 over the three unit letters.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("一氧化碳")) {
                // This type gets a bare dash with no unit and no span.
                tvValue.setText("--");
            }
            // Compares the text just set, unit included, with a fixed literal. A match uses
            // gray_3b3b, anything else gray_33.
            if (tvValue.getText().toString().equals("超安全值")) {
                tvValue.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
            } else {
                tvValue.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            }
        } else {
            if (almightyModule.getTypeName().equals("甲醛")) {
                // Same scheme with the live value. For a value of 0.05 the text is "0.05mg/m³",
                // length 9, so the span runs from 4 to 9. Counting from the end keeps only the
                // unit small whatever the value's length.
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("TVOC")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("PM2.5")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("PM10")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("温度")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "°C");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("湿度")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "%");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("二氧化碳")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue() + "ppm");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvValue.setText(spannableString);
            } else if (almightyModule.getTypeName().equals("一氧化碳")) {
                // For this type the value is shown as given, with no unit and no span.
                tvValue.setText(almightyModule.getParameterValue());
            }

            // The static flag is read at bind time, so a later change shows only after rebinding.
            // When it is 0, both texts use gray_99 whatever shutDown holds.
            if (ConfigUtil.isOffline == 0) {
                tvValue.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                tvType.setTextColor(mContext.getResources().getColor(R.color.gray_99));
            } else {
                // With isOffline non-zero, shutDown false also greys both texts. Only true reaches
                // the normal colours below.
                if (!shutDown) {  //关机状态
                    tvValue.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_99));
                } else {
                    tvType.setTextColor(mContext.getResources().getColor(R.color.gray_33));
                    // Again the full text, unit included, is matched against the literal. The
                    // unit-less branch is the only one whose text is the raw value alone.
                    if (tvValue.getText().toString().equals("超安全值")) {
                        tvValue.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
                    } else {
                        tvValue.setTextColor(mContext.getResources().getColor(R.color.gray_33));
                    }
                }
            }
        }
    }
}
