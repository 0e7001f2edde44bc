/*
 * Fills each air-quality row with a sensor type name and its reading, choosing the unit suffix by
 * type name and drawing that suffix at 10dp through an AbsoluteSizeSpan. An install-status string
 * set through addString selects one of two branches. When it equals the not-installed literal,
 * most readings show as dashes; otherwise the module's parameter value is shown. The text colour
 * is then chosen by comparing the finished text with a fixed literal.
 */
package com.brinetra.all.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.brinetra.all.R;
import com.brinetra.all.model.CAPSControlBean;
import com.brinetra.all.recyclerView.adapter.ListBaseAdapter;
import com.brinetra.all.recyclerView.adapter.SuperViewHolder;

public class AllAroundDetectionAdapter extends ListBaseAdapter<CAPSControlBean.AlmightyModule> {

    private Context mContext;
    /**
     * This install status applies to the whole list and has no default. addString must be called
     * before the first bind, or the equals check in onBindItemHolder throws on null.
     */
    private String tvSalmightyInstall;

    public AllAroundDetectionAdapter(Context context){
        super(context);
        // The context is kept for colour lookups during binding.
        this.mContext=context;
    }

    public void addString(String tvSalmightyInstall) {
        this.tvSalmightyInstall = tvSalmightyInstall;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_around_detection;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Rows come from mDataList, held by ListBaseAdapter. The layout from getLayoutId supplies
        // the value and tv_type views.
        final CAPSControlBean.AlmightyModule almightyModule = mDataList.get(position);
        final TextView value = holder.getView(R.id.value);
        final TextView tvType = holder.getView(R.id.tv_type);
        tvType.setText(""+almightyModule.getTypeName());
        // In the not-installed branch every type gets dashes except TVOC, which still shows its
        // parameter value.
        if(tvSalmightyInstall.equals("未安装")){
            if (almightyModule.getTypeName().equals("甲醛")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                // The span starts at the length minus the suffix length, so only the unit shrinks.
                // For the seven-character --mg/m³ it covers indexes 2 to 7, which are the five
                // characters of mg/m³.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("TVOC")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("PM2.5")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("PM10")) {
                SpannableString spannableString = new SpannableString("--mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("温度")) {
                SpannableString spannableString = new SpannableString("--°C");
                // °C is a two-character suffix, so the span starts at length minus 2.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("湿度")) {
                SpannableString spannableString = new SpannableString("--%");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("二氧化碳")) {
                SpannableString spannableString = new SpannableString("--ppm");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("一氧化碳")) {
                // Carbon monoxide gets bare dashes with no unit and no span.
                value.setText("--");
            }

            // Compares the whole displayed text, suffix included, with the literal, so a
            // dash-plus-unit text never equals it.
            if(value.getText().toString().equals("超安全值")){
                value.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
            }else{
                value.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            }


        }else{
            // In the installed branch each reading is the parameter value followed by its unit,
            // with the same suffix-length span rule. For example, a value 0.08 gives 0.08mg/m³
            // with the span on its last five characters.
            if (almightyModule.getTypeName().equals("甲醛")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("TVOC")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("PM2.5")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("PM10")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"mg/m³");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("温度")) {
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"°C");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("湿度")) {
                // % is a one-character suffix, so only the last character is resized.
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"%");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("二氧化碳")) {
                // ppm is three characters, hence length minus 3.
                SpannableString spannableString = new SpannableString(almightyModule.getParameterValue()+"ppm");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                value.setText(spannableString);
            }else if(almightyModule.getTypeName().equals("一氧化碳")) {
                // Carbon monoxide shows the raw parameter value with no unit. That makes it the
                // one text in this branch that can equal the literal checked below.
                value.setText(almightyModule.getParameterValue());
            }

            // This is the same colour rule as the other branch: gray_3b3b only when the text is
            // exactly the literal, gray_33 otherwise.
            if(value.getText().toString().equals("超安全值")){
                value.setTextColor(mContext.getResources().getColor(R.color.gray_3b3b));
            }else{
                value.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            }

        }
    }


}
