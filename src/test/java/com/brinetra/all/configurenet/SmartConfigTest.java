package com.brinetra.all.configurenet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.brinetra.all.AppTestSupport;
import com.brinetra.all.R;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.ui.configureNet.DeviceConnectActivity;
import com.brinetra.all.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wi-Fi SmartConfig without BLE: the test plays the device on loopback (hears the config, answers, reports on the phone's port). */
public class SmartConfigTest extends AppTestSupport {

    @Test
    public void deviceThatHeardTheConfigIsActivated() throws Exception {
        MyAllDevice d = new MyAllDevice();
        d.setProductEntity(new MyAllDevice.ProductEntity("Air Monitor", ""));
        Constants.childItem = d;
        answer("/javaApis/iotDevice/activeIotDevice", 200, "success", null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("11:22:33:44:55:66");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getLoopbackAddress()); DatagramSocket free = new DatagramSocket(0)) {
            int listen = free.getLocalPort();
            free.close();
            System.setProperty("esptouch.target", "127.0.0.1");
            System.setProperty("esptouch.port", String.valueOf(device.getLocalPort()));
            System.setProperty("esptouch.listen.port", String.valueOf(listen));
            System.setProperty("esptouch.timeout", "5000");
            Intent i = new Intent().setClassName("com.brinetra.all", DeviceConnectActivity.class.getName()).putExtra("configure_net", 1).putExtra("product_model", "MEX20");
            org.robolectric.android.controller.ActivityController<DeviceConnectActivity> c = Robolectric.buildActivity(DeviceConnectActivity.class, i).setup();
            Activity a = c.get();
            settle(100);
            ((EditText) a.findViewById(R.id.edtTxt_wifi_password)).setText("secret");
            tap(a.findViewById(R.id.btn_start_connect));
            settle(10);
            device.setSoTimeout(5000);
            DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
            device.receive(p);
            assertTrue(p.getLength() >= 256);
            byte[] reply = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 127, 0, 0, 1};
            device.send(new DatagramPacket(reply, reply.length, InetAddress.getLoopbackAddress(), listen));
            Socket s = null;
            for (int k = 0; k < 50 && s == null; k++) {
                try { s = new Socket(InetAddress.getLoopbackAddress(), 4000); } catch (java.io.IOException e) { Thread.sleep(100); }
            }
            OutputStream out = s.getOutputStream();
            out.write("{\"code\":100,\"mac\":\"112233445566\",\"model\":\"MEX20\"}".getBytes("UTF-8"));
            out.flush();
            for (int k = 0; k < 50 && lastRequest("/javaApis/iotDevice/activeIotDevice") == null; k++) { Thread.sleep(100); settle(10); }
            assertNotNull(lastRequest("/javaApis/iotDevice/activeIotDevice"));
            assertEquals("112233445566", lastRequest("/javaApis/iotDevice/activeIotDevice").params().get("mac"));
            s.close();
            c.destroy();
        } finally {
            for (String k : new String[]{"target", "port", "listen.port", "timeout"}) System.clearProperty("esptouch." + k);
        }
    }
}
