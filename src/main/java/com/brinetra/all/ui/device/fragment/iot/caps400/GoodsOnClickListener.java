/*
 * Turns a click in the goods dialog into navigation to a goods page. Each listener is bound to one
 * owning fragment and a type number. Two view ids, the commit button and the first company text,
 * run the same mapping. The type selects one of five goods id slots in ConfigUtil. A blank slot
 * gets a message through the fragment; otherwise the id is copied into the shared
 * CAPS400_GOODS_ID, the application's mainCurrPosition and ConfigUtil.goodsUrlType are set, and
 * MainActivity is launched. The dialog is dismissed in every case for these two ids.
 */
package com.brinetra.all.ui.device.fragment.iot.caps400;

import android.view.View;

import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.StringUtil;

/**
 * Handles the goods dialog buttons: opens the goods page matching the given type, or shows a hint when no goods id is set.
 */
class GoodsOnClickListener implements View.OnClickListener {
    /**
     * Owning fragment, which supplies the message call, string lookup, host activity and
     * goodsDialog. goodsDialog must be non-null when a handled click arrives, because dismiss is
     * called on it without a check.
     */
    private final CAPS400WifiControlFragment fragment;
    /**
     * Chooses the goods slot. 1 or 5 picks GOOD1_ID, 2 or 6 picks GOOD2_ID, 3 or 7 picks GOOD3_ID,
     * 4 or 8 picks GOOD4_ID, and 9 alone picks GOOD5_ID. Any other value matches no branch, so a
     * click only closes the dialog.
     */
    private final int type;

    GoodsOnClickListener(CAPS400WifiControlFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Only the two listed ids are handled. A click from any other view matches no case and
        // leaves the dialog open.
        switch (view.getId()) {
            case R.id.btn_commit:
                // Example: a listener built with type 6 fails the first test, passes this one's
                // partner branch below, and reads GOOD2_ID.
                if (type == 1 || type == 5) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD1_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        // The selected id, the position value 2 and goodsUrlType 1 are all written
                        // before MainActivity.launch runs. The same three writes repeat in every
                        // successful branch.
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD1_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        // Launches from the fragment's host activity, so the fragment must still
                        // be attached when the click is handled.
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 2 || type == 6) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD2_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD2_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 3 || type == 7) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD3_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD3_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 4 || type == 8) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD4_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD4_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 9) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD5_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD5_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                }
                // Dismissal follows whichever outcome occurred: page launched, message shown, or
                // no matching type.
                fragment.goodsDialog.dismiss();
                break;
            // Applies the same type-to-slot mapping and the same writes as the commit button. A
            // change to one branch needs the matching change here to keep both views consistent.
            case R.id.tv_company_one:
                if (type == 1 || type == 5) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD1_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD1_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 2 || type == 6) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD2_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD2_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 3 || type == 7) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD3_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD3_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 4 || type == 8) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD4_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD4_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                } else if (type == 9) {
                    if (StringUtil.isBlank(ConfigUtil.GOOD5_ID)) {
                        fragment.showTs(fragment.getString(R.string.en_feedback_title));
                    } else {
                        ConfigUtil.CAPS400_GOODS_ID = ConfigUtil.GOOD5_ID;
                        SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                        ConfigUtil.goodsUrlType = 1;
                        MainActivity.launch(fragment.getActivity());
                    }
                }
                // As in the commit case, the dialog closes after any outcome for this view.
                fragment.goodsDialog.dismiss();
                break;
        }
    }
}
