/*
 * Posts local test notifications. onNotity shows a toast, then posts a big-text notification that
 * opens MainActivity when tapped. test builds a plain notification that reopens this screen. Both
 * build on channel "1" and post through the system NotificationManager.
 */
package com.brinetra.all.test;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.brinetra.all.R;
import com.brinetra.all.ui.MainActivity;
import com.brinetra.all.util.ToastUtil;

public class TestAc extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
    }

    /**
     * 推送点击效果
     */
    public PendingIntent getDefalutIntent(int flags) {
        Intent intentClick = new Intent(this, MainActivity.class);
        return PendingIntent.getActivity(this, 0, intentClick, flags);
    }

    private void showNotification() {
        ToastUtil.showShort(this, "ddd");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        //小图标
        builder.setSmallIcon(R.drawable.app_icon);
        //通知栏样式
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle("示例应用");
        style.bigText("这是一条测试通知消息。是");
        // setBuilder links the style to this builder, so the built notification uses the expanded
        // big-text layout.
        style.setBuilder(builder);
        builder.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL));
        //设置允许自动取消通知
        builder.setAutoCancel(true);
        //通过Builder创建一个通知
        Notification notification = builder.build();
        //默认声音
        notification.defaults = Notification.DEFAULT_SOUND;
        //默认音频流
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        //显示通知
        notificationManager.notify(1, notification);
    }

    private void test() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentTitle("新消息");
        builder.setContentText("notific是的发的notific是的发的所发生的发斯蒂芬是的发送到发送到放大法撒旦法师打发第三方ation所发生的发斯蒂芬是的发送到发送到放大法撒旦法师打发第三方ation");
        builder.setNumber(1);
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, TestAc.class), PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses id 0, so this notification and the one from showNotification can be shown side by
        // side.
        notificationManager.notify(0, notification);

    }


    /**
     * 消息
     */
    public void onNotity(View view) {
        showNotification();
    }
}
