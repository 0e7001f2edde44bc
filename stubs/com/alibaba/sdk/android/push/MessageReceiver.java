// Stand-in for the Aliyun mobile push SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Push events arrive as broadcasts (any of the ACTION_* actions) whose EXTRA_TYPE tells which callback to run;
 * the other extras carry its arguments, the extra map as a JSON object string.
 */
public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TYPE = "type", EXTRA_MESSAGE_ID = "messageId", EXTRA_TITLE = "title",
            EXTRA_CONTENT = "content", EXTRA_EXTRA_MAP = "extraMap", EXTRA_OPEN_TYPE = "openType",
            EXTRA_OPEN_ACTIVITY = "openActivity", EXTRA_OPEN_URL = "openUrl";
    public static final String TYPE_MESSAGE = "message", TYPE_NOTIFICATION = "notification",
            TYPE_NOTIFICATION_IN_APP = "notificationInApp", TYPE_NOTIFICATION_OPENED = "notificationOpened",
            TYPE_NOTIFICATION_NO_ACTION = "notificationClickedWithNoAction", TYPE_NOTIFICATION_REMOVED = "notificationRemoved";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE), content = intent.getStringExtra(EXTRA_CONTENT);
        String extra = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (TYPE_MESSAGE.equals(type)) {
            CPushMessage m = new CPushMessage();
            m.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
            m.setTitle(title);
            m.setContent(content);
            onMessage(context, m);
        } else if (TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, content, map(extra));
        } else if (TYPE_NOTIFICATION_IN_APP.equals(type)) {
            onNotificationReceivedInApp(context, title, content, map(extra), intent.getIntExtra(EXTRA_OPEN_TYPE, 0),
                    intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
        } else if (TYPE_NOTIFICATION_OPENED.equals(type)) {
            onNotificationOpened(context, title, content, extra);
        } else if (TYPE_NOTIFICATION_NO_ACTION.equals(type)) {
            onNotificationClickedWithNoAction(context, title, content, extra);
        } else if (TYPE_NOTIFICATION_REMOVED.equals(type)) {
            onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
        }
    }

    private static Map<String, String> map(String json) {
        Map<String, String> m = new HashMap<>();
        if (json == null || json.isEmpty()) return m;
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, o.optString(k));
            }
        } catch (JSONException ignored) {
        }
        return m;
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
