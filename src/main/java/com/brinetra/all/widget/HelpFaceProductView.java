package com.brinetra.all.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;
import com.brinetra.all.model.FeedBackTypeResult;
import com.brinetra.all.model.HelpFaceModel;

import java.util.List;

/**
 * Drop-down picker of feedback types, grouped under their group names. A tap on a type hands its
 * shown name and its type code to the callback and closes the picker.
 */
public class HelpFaceProductView extends PopupWindow {

    public interface OnHelpFaceProductCallBack {
        void onClickItemListener(String uploadFeedbackName, String uploadFeedbackType);
    }

    public HelpFaceProductView(Activity activity, List<HelpFaceModel> groups, final OnHelpFaceProductCallBack callBack, boolean isEnglish) {
        super(activity);
        int pad = Kits.Dimens.dpToPxInt(activity, 12);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(activity.getResources().getColor(R.color.white));
        for (HelpFaceModel group : groups) {
            TextView title = new TextView(activity);
            title.setText(group.getName());
            title.setTextColor(activity.getResources().getColor(R.color.gray_8a));
            title.setPadding(pad, pad, pad, pad / 2);
            content.addView(title);
            for (final FeedBackTypeResult.DataBean bean : group.getData()) {
                final TextView item = new TextView(activity);
                item.setText(isEnglish ? bean.getTypeEnName() : bean.getTypeName());
                item.setTextColor(activity.getResources().getColor(R.color.gray_33));
                item.setPadding(pad * 2, pad / 2, pad, pad / 2);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onClickItemListener(item.getText().toString(), bean.getFeedbackType());
                        }
                        dismiss();
                    }
                });
                content.addView(item);
            }
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
