/*
 * Handles a tap on a notification whose PendingIntent targets this receiver. It maps the integer
 * type extra to an app broadcast and stores values on SenHomeApplication, then opens MainActivity.
 * The type codes 1001 to 1004 are the ones PushMessageReceiver puts into these intents.
 */
package com.brinetra.all.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ConfigUtil;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, which, like any unlisted type, sends a broadcast with no action
        // and changes no fields before MainActivity opens.
        int type = intent.getIntExtra("type", 0);
        Intent intent1 = new Intent();
        if (type == 1001) {
            intent1.setAction("com.brinetra.all.notify.bargain");
            // ConfigUtil.notifyUrl is read at tap time, so it holds the URL stored by the latest
            // EC_Page_Gcut or EC_Page_GoodDetail_ notification built in PushMessageReceiver.
            intent1.putExtra("url", ConfigUtil.notifyUrl);
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 3;
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 5;
        } else if (type == 1002) {
            intent1.setAction("com.brinetra.all.notify.detail");
            intent1.putExtra("url", ConfigUtil.notifyUrl);
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
            SenHomeApplication.getSenHomeApplication().goodsUrlType = 6;
        } else if (type == 1004) {
            intent1.setAction("com.brinetra.all.mall.refresh");
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
        } else if (type == 1003) {
            intent1.setAction("com.brinetra.all.find.refresh");
            SenHomeApplication.getSenHomeApplication().mainCurrPosition = 3;
        }
        context.sendBroadcast(intent1);
        Intent i = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
        // context rather than from an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
