/*
 * Receives push SDK callbacks and turns them into event-bus posts and, for in-app notifications, a
 * custom system notification. onMessage routes pass-through messages by their exact title to
 * MEX-WIFI, GPS or CAPS400 events. onNotification and onNotificationReceivedInApp post a
 * NotificationEvent when the extras carry a device name, and onNotificationOpened posts the
 * extras' path as a NoticeEvent. onNotificationReceivedInApp also picks the tap target from the
 * directTo or path extra: either an activity or a NotificationClickReceiver broadcast carrying a
 * type code. State is shared with the rest of the app through ConfigUtil.notifyUrl,
 * ConfigUtil.CURRENT_DEVICE_ID and fields of SenHomeApplication.
 */
package com.brinetra.all.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.brinetra.all.R;
import com.brinetra.all.SenHomeApplication;
import com.brinetra.all.bus.GPSDeviceStatusEvent;
import com.brinetra.all.bus.GPSRecordEvent;
import com.brinetra.all.bus.MainRefreshEvent;
import com.brinetra.all.bus.MessageContentEvent;
import com.brinetra.all.bus.NoticeEvent;
import com.brinetra.all.bus.NotificationEvent;
import com.brinetra.all.model.AriPushParameter;
import com.brinetra.all.model.AriPushParameterEvent;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.ui.device.fragment.iot.gps.util.CountDownHelper;
import com.brinetra.all.ui.my.NoticeActivity;
import com.brinetra.all.ui.my.NoticeContactActivity;
import com.brinetra.all.ui.my.NoticeDeviceActivity;
import com.brinetra.all.ui.my.NoticeShareActivity;
import com.brinetra.all.ui.my.NoticeSystemActivity;
import com.brinetra.all.util.ConfigUtil;
import com.brinetra.all.util.LogDebugUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 阿里云推送广播接收器
 */
public class PushMessageReceiver extends MessageReceiver {
    public static final String TAG = "AliyunReceiver------->:";
    ///////////// 从服务器接收MEX-WIFI推送消息标题 //////////////////////////
    private static final String MEX_WIFI_PUSH_TITLE = "$$senhome_pushInstructTile$$";
    /////////////  GPS推送消息标题  ///////////////
    private static final String GPS_PUSH_TITLE = "$gps$";
    /////////////  CAPS400推送消息标题  ///////////////
    private static final String CAPS400_PUSH_TITLE = "$caps400$";
    /////////////  GPS 轨迹记录  ///////////////
    private static final String GPS_RECORD_PUSH = "recpush";
    // 推送通知的回调方法的通知携带的消息的一个键值,表示设备名称
    private static final String NOTIFICATION_EXTRA_MAP_KEY_DEVICE_NAME = "deviceName";


    /**
     * Created anew for each CAPS400 message in onMessage and used only there.
     */
    private Gson mGson;


    /**
     * 推送通知的回调方法
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
        LogDebugUtil.d(TAG, "onNotification title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);


        //获取设备名称
        if (extraMap.keySet().contains(NOTIFICATION_EXTRA_MAP_KEY_DEVICE_NAME)) {

            // Reached only when the key is present; a key mapped to null still posts an event
            // whose device name is null.
            String deviceName = extraMap.get(NOTIFICATION_EXTRA_MAP_KEY_DEVICE_NAME);
            BusProvider.getBus().post(new NotificationEvent(deviceName));

        }
    }

    /**
     * 推送消息的回调方法
     *
     * @param context      上下文
     * @param cpushMessage 推送消息
     */
    @Override
    protected void onMessage(Context context, CPushMessage cpushMessage) {
        super.onMessage(context, cpushMessage);
        String title = cpushMessage.getTitle();
        String content = cpushMessage.getContent();
        LogDebugUtil.d(TAG, " onMessage" + " id: " + cpushMessage.getMessageId() + ", title: " + title + ", content: " + content);
        // Titles are compared exactly with the constants above; a message with any other title, or
        // with a null title, is only logged.
        if (MEX_WIFI_PUSH_TITLE.equals(title)) {
            MessageContentEvent messageContentEvent = new MessageContentEvent(content);
            BusProvider.getBus().post(messageContentEvent);
        } else if (GPS_PUSH_TITLE.equals(title)) {
            // The status check runs first, so content that holds both Q_STA and recpush becomes a
            // GPSDeviceStatusEvent.
            if (content.contains("Q_STA")) {
                GPSDeviceStatusEvent messageGPSEvent = new GPSDeviceStatusEvent(content);
                BusProvider.getBus().post(messageGPSEvent);
            } else if (content.contains(GPS_RECORD_PUSH)) {
                // The countdown is reset before the record event is posted.
                CountDownHelper.getInstance().resetDownTimer();
                GPSRecordEvent recordEvent = new GPSRecordEvent(content);
                BusProvider.getBus().post(recordEvent);
            } else {
                MessageContentEvent messageContentEvent = new MessageContentEvent(content);
                BusProvider.getBus().post(messageContentEvent);
            }
        } else if (CAPS400_PUSH_TITLE.equals(title)) {


            //固件升级只允许当前添加设备接收推送
            final AriPushParameterEvent event = new AriPushParameterEvent(content + "");
            String eventInfo = event.getContent();
            mGson = new Gson();
            AriPushParameter parameter = null;
            try {
                // Malformed JSON is caught and leaves parameter null, so nothing is posted for
                // that message.
                parameter = mGson.fromJson(eventInfo, AriPushParameter.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Appending "" turns CURRENT_DEVICE_ID into text so it can be compared with the did
            // string; messages for any other device, or with no did, are dropped.
            if (parameter != null && (ConfigUtil.CURRENT_DEVICE_ID + "").equals(parameter.getDid())) {
                // An UPGRADE message posts the parsed AriPushParameter itself, and every other
                // type posts the raw-content event, so subscribers tell the two apart by class.
                if ("UPGRADE".equals(parameter.getType())) {
                    BusProvider.getBus().post(parameter);
                } else {
                    BusProvider.getBus().post(event);
                }

            }


        }
    }

    /**
     * 推送通知打开回调方法
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  内容
     * @param extraMap 额外参数
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
        LogDebugUtil.d(TAG, "onNotificationOpened title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);

        String extra = "";
        try {
            // The JSONObject constructor throws on extras that are not JSON, and getString throws
            // when "path" is absent; either way extra stays empty.
            JSONObject json = new JSONObject(extraMap);
            extra = json.getString("path");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogDebugUtil.d(TAG, "onNotificationOpened extra:" + extra);

        // The event is posted even when extra is empty, so subscribers receive a blank path in
        // that case.
        BusProvider.getBus().post(new NoticeEvent(extra));
    }

    /**
     * 通知删除回调方法
     *
     * @param context   上下文
     * @param messageId 消息ID
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
        LogDebugUtil.d(TAG, "onNotificationRemoved: message id: " + messageId);
    }

    /**
     * no Action
     *
     * @param context
     * @param title    title
     * @param summary  content
     * @param extraMap extra map
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        super.onNotificationClickedWithNoAction(context, title, summary, extraMap);
        LogDebugUtil.d(TAG, "onNotificationClickedWithNoAction title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }


    /**
     * Url Action
     *
     * @param context
     * @param title         title
     * @param summary       content
     * @param extraMap      extra map
     * @param openType      type
     * @param openActivity  Activity
     * @param OpenLocalPage 地址
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity,
                                               String OpenLocalPage) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, OpenLocalPage);
        LogDebugUtil.d(TAG, "onNotificationReceivedInApp: "
                + "title: " + title
                + ", summary: " + summary
                + ", extra map: " + extraMap
                + ", open type: " + openType
                + ", open activity: " + openActivity
                + ", open url: " + OpenLocalPage);
        //获取设备名称
        if (extraMap.keySet().contains(NOTIFICATION_EXTRA_MAP_KEY_DEVICE_NAME)) {
            String deviceName = extraMap.get(NOTIFICATION_EXTRA_MAP_KEY_DEVICE_NAME);
            BusProvider.getBus().post(new NotificationEvent(deviceName));
        }

        // Every in-app notification posts this refresh event, whether or not a device name was
        // found.
        BusProvider.getBus().post(new MainRefreshEvent(5));

        String extra = "";
        String extraDirectTo = "";
        try {
            // A missing "path" leaves extra empty; a missing "directTo" throws and leaves
            // extraDirectTo empty.
            JSONObject json = new JSONObject(extraMap);
            extra = json.optString("path");
            extraDirectTo = json.getString("directTo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取AppName
        String ApplicationName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing package is caught and leaves the name empty, which is then replaced by the
            // default app name below.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            ApplicationName = applicationInfo.metaData.getString("app_name");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LogDebugUtil.d(TAG, "extra path ->" + extra + " extra directTo ->" + extraDirectTo);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        //构建一个Notification构造器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
        // 设置small icon
        builder.setSmallIcon(R.drawable.app_icon);
        // 设置自定义view
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notitfication_layout);
        // The custom layout is set only as the big content view, and the same drawable serves as
        // both the small icon and the layout's icon.
        contentView.setImageViewResource(R.id.m_icon, R.drawable.app_icon);//图片
        //设置App名称
        if (TextUtils.isEmpty(ApplicationName)) {
            ApplicationName = "示例应用";
        }
        contentView.setTextViewText(R.id.appName, ApplicationName);
        // Title and summary go through Html.fromHtml, so HTML markup in the push text is shown as
        // styled text.
        contentView.setTextViewText(R.id.m_title, Html.fromHtml(title));//标题
        contentView.setTextViewText(R.id.m_text, Html.fromHtml(summary));//内容

        builder.setCustomBigContentView(contentView);

        // Seconds since the epoch fit in an int; for example, 1,234,567,890,123 ms gives request
        // code 1234567890. Two notifications in the same second share a request code, and
        // PendingIntents with equal intents and codes count as the same one.
        int requestCode = (int) (System.currentTimeMillis() / 1000);
        // MainActivity is the fallback target, kept whenever no path or directTo case below
        // matches.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, MainActivity.class), 0);
        //设置点击事件
        if (TextUtils.isEmpty(extraDirectTo)) {
            // path is consulted only when directTo is empty; a non-empty directTo overrides it,
            // even one that matches none of the cases in the else branch.
            if (!TextUtils.isEmpty(extra) && extra.equals("/MessageCenter/SystemMessage")) {
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, NoticeActivity.class), 0);
            } else if (!TextUtils.isEmpty(extra) && extra.equals("/BF/MsgCenter/SystemMsg")) {
                //系统通知
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, NoticeSystemActivity.class), 0);
            } else if (!TextUtils.isEmpty(extra) && extra.equals("/BF/MsgCenter/DeviceShareMsg")) {
                //设备分享
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, NoticeShareActivity.class), 0);
            } else if (!TextUtils.isEmpty(extra) && extra.equals("/BF/MsgCenter/DeviceContactMsg")) {
                //设备联系人
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, NoticeContactActivity.class), 0);
            } else if (!TextUtils.isEmpty(extra) && extra.equals("/BF/MsgCenter/DeviceMsg")) {
                //设备报警
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, NoticeDeviceActivity.class), 0);
            } else if (!TextUtils.isEmpty(extra) && extra.equals("/EC/ECCenter/MyGcutList")) {
                //我的竞价
                Intent intent1 = new Intent();
                // For this path the broadcast is sent and the SenHomeApplication fields are
                // changed as soon as the notification arrives, not when it is tapped.
                intent1.setAction("com.brinetra.all.myself.bargain");
                context.sendBroadcast(intent1);
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 2;
                SenHomeApplication.getSenHomeApplication().goodsUrlType = 3;
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, MainActivity.class), 0);
            }
        } else {
            // Discovery, Mall, Gcut and GoodDetail taps go through NotificationClickReceiver with
            // type codes 1003, 1004, 1001 and 1002, while Home and My set mainCurrPosition now and
            // open MainActivity directly.
            if (extraDirectTo.equals("BF_Page_Discovery")) {
                //发现
                Intent intent = new Intent(context, NotificationClickReceiver.class);
                intent.putExtra("type", 1003);
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (extraDirectTo.equals("BF_Page_Home")) {
                //首页
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 0;
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, MainActivity.class), 0);
            } else if (extraDirectTo.equals("BF_Page_Mall")) {
                //商城
                Intent intent = new Intent(context, NotificationClickReceiver.class);
                intent.putExtra("type", 1004);
                // This broadcast is created with flags 0, while the other
                // NotificationClickReceiver targets use FLAG_UPDATE_CURRENT, which replaces the
                // extras of a matching pending broadcast.
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
            } else if (extraDirectTo.equals("BF_Page_My")) {
                //我的
                SenHomeApplication.getSenHomeApplication().mainCurrPosition = 4;
                pendingIntent = PendingIntent.getActivity(context, requestCode, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (extraDirectTo.equals("EC_Page_Gcut")) {
                //竞价
                ConfigUtil.notifyUrl = ConfigUtil.GOODS_ADVERT_URL + "/bargain";
                // notifyUrl is a shared static that is set now but read on tap, so a later Gcut or
                // GoodDetail notification replaces the URL that an earlier one will open.
                Intent intent = new Intent(context, NotificationClickReceiver.class);
                intent.putExtra("type", 1001);
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (extraDirectTo.startsWith("EC_Page_GoodDetail_")) {
                //商品详情页面
                String pid = "1";
                try {
                    // Takes the text after the prefix; for example, EC_Page_GoodDetail_42 gives
                    // pid 42. When nothing follows the prefix, index 1 is out of range, the
                    // exception is caught and pid stays 1.
                    pid = extraDirectTo.split("EC_Page_GoodDetail_")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConfigUtil.notifyUrl = ConfigUtil.GOODS_ADVERT_URL + "/detail?pid=" + pid;
                Intent intent = new Intent(context, NotificationClickReceiver.class);
                intent.putExtra("type", 1002);
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }


        //设置通知的时间
        builder.setWhen(System.currentTimeMillis());

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // Channel "1" matches the id given to the builder; on platforms with notification
        // channels, the notification appears only if a channel with this id exists.
        builder.setChannelId("1");

        Notification notification = builder.build();
        // These fields are set on the built Notification object after build(), so they are not
        // passed through the builder.
        notification.defaults = Notification.DEFAULT_SOUND;//设置预设的铃声效果
        notification.audioStreamType = Notification.STREAM_DEFAULT;//默认的铃声样式

        //发出通知
        try {
            // A fresh random id per notification means earlier notifications are normally not
            // replaced; if the value cannot be parsed as an int, the exception is caught and no
            // notification is posted.
            int notifyId = Integer.parseInt(Kits.Random.getRandomNumbers(6));
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
