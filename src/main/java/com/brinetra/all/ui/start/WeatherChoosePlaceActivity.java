/*
 * Lets the user pick which places, as scene models, to show. The ids already chosen arrive in the
 * "data" string-list extra, and initData asks the presenter for the scene list. setResultData
 * receives that list and lays the scenes out as labels together with the chosen ids. On confirm,
 * baseGoEnsure hands the layout's selected labels to the presenter's setShowScene.
 */
package com.brinetra.all.ui.start;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.base.BaseTitleActivity;
import com.brinetra.all.base.OnCustomListener2;
import com.brinetra.all.database.entity.SceneModel;
import com.brinetra.all.present.start.WeatherChoosePlaceP;
import com.brinetra.all.util.DialogUtil;
import com.brinetra.all.util.StatusBarUtil;
import com.brinetra.all.util.StringUtil;
import com.brinetra.all.widget.LineBreakLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择当地气象
 */

public class WeatherChoosePlaceActivity extends BaseTitleActivity<WeatherChoosePlaceP> {
    @BindView(R.id.lineBreakLayout)
    LineBreakLayout lineBreakLayout;

    ArrayList<String> placeIds;
    Dialog dialog;
    List<SceneModel> sceneModels;

    @Override
    public void initData(Bundle bundle) {
        // Null when the caller put no "data" extra, as with the launch helper below; setResultData
        // then leaves the layout unfilled.
        placeIds = getIntent().getStringArrayListExtra("data");
        setBackImg();
        getTitleTextView().setText("选择场所");
        getLeftTextView().setText("返回");
        getRightTextView().setText("确认");
        if (StatusBarUtil.StatusBarLightMode(context) == 0) {
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.gray_cc));
        }
        getP().getSceneList();
    }

    public void setResultData(List<SceneModel> list) {
        sceneModels = list;
        if (placeIds != null) {
            lineBreakLayout.setLables(list, placeIds, true);
            // Tapping a label with non-blank text shows that text in an info dialog; blank labels
            // do nothing.
            lineBreakLayout.setListener2(new OnCustomListener2() {
                @Override
                public void onCustomerListener2(View v, int position, String lable) {
                    if (!StringUtil.isBlank(lable)) {
                        // Kept in a field so its button can dismiss it and onDestroy can close it
                        // if it is still open.
                        dialog = DialogUtil.showInfo1(context, lable, "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void baseGoEnsure() {
        super.baseGoEnsure();
        getP().setShowScene(lineBreakLayout.getSelectedLables());

    }

    @Override
    public WeatherChoosePlaceP newP() {
        return new WeatherChoosePlaceP();
    }

    @Override
    protected int getContentResId() {
        return R.layout.start_act_weather_choose_place;
    }

    /**
     * 启动
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(WeatherChoosePlaceActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
