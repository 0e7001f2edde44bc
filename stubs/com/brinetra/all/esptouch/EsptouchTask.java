package com.brinetra.all.esptouch;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Espressif's ESP-TOUCH SmartConfig sender (the library's EsptouchTask), which no registry serves. It
 * keeps the library's interfaces (IEsptouchTask, IEsptouchListener, IEsptouchResult) but not its wire protocol, so
 * real devices won't hear it; the tests play the device on loopback.
 * SmartConfig here: sends [ssid length, password length, ssid, password, bssid(6), sum] as UDP datagrams whose
 * lengths carry the data (a guide of lengths 899..896, then per byte i the lengths 0x200|i and 0x100|byte), over
 * and over until a device answers on the listen port with its BSSID (6 bytes) and IPv4 address (4 bytes).
 * Target host, ports and timeout come from the system properties esptouch.target (else the Wi-Fi's broadcast
 * address), esptouch.port, esptouch.listen.port and esptouch.timeout (ms).
 */
public class EsptouchTask implements IEsptouchTask {
    private static final int[] GUIDE = {899, 898, 897, 896};
    private final byte[] mData;
    private final Context mContext;
    private IEsptouchListener mListener;
    private volatile boolean mCancelled;
    private volatile DatagramSocket mSocket;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        mContext = context.getApplicationContext();
        byte[] ssid = apSsid.getBytes(StandardCharsets.UTF_8);
        byte[] pwd = apPassword.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ssid.length);
        out.write(pwd.length);
        out.write(ssid, 0, ssid.length);
        out.write(pwd, 0, pwd.length);
        for (String part : apBssid.split(":")) {
            out.write(Integer.parseInt(part, 16));
        }
        int sum = 0;
        for (byte b : out.toByteArray()) {
            sum += b & 0xFF;
        }
        out.write(sum);
        mData = out.toByteArray();
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        mListener = listener;
    }

    @Override
    public IEsptouchResult executeForResult() throws RuntimeException {
        return executeForResults(1).get(0);
    }

    @Override
    public List<IEsptouchResult> executeForResults(int maxCount) throws RuntimeException {
        List<IEsptouchResult> results = new ArrayList<>();
        InetAddress target = target();
        if (target != null && !mCancelled) {
            try (DatagramSocket socket = new DatagramSocket(Integer.getInteger("esptouch.listen.port", 18266))) {
                mSocket = socket;
                socket.setBroadcast(true);
                Thread sender = sender(socket, target, Integer.getInteger("esptouch.port", 7001));
                sender.start();
                long end = System.currentTimeMillis() + Long.getLong("esptouch.timeout", 60000L);
                byte[] buf = new byte[64];
                while (!mCancelled && results.size() < maxCount && System.currentTimeMillis() < end) {
                    socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    if (packet.getLength() >= 10) {
                        add(results, packet.getData());
                    }
                }
            } catch (Exception ignored) {
                // a closed or busy socket ends the task without a device
            } finally {
                mSocket = null;
            }
        }
        if (results.isEmpty()) {
            results.add(new Result(false, mCancelled, null, null));
        }
        return results;
    }

    private void add(List<IEsptouchResult> results, byte[] reply) throws Exception {
        StringBuilder bssid = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            bssid.append(String.format("%02x", reply[i] & 0xFF));
        }
        for (IEsptouchResult r : results) {
            if (r.getBssid().equals(bssid.toString())) {
                return;
            }
        }
        byte[] ip = {reply[6], reply[7], reply[8], reply[9]};
        Result result = new Result(true, false, bssid.toString(), InetAddress.getByAddress(ip));
        results.add(result);
        if (mListener != null) {
            mListener.onEsptouchResultAdded(result);
        }
    }

    private Thread sender(final DatagramSocket socket, final InetAddress target, final int port) {
        return new Thread("esptouch-send") {
            @Override
            public void run() {
                byte[] zeros = new byte[1024];
                try {
                    while (mSocket == socket && !mCancelled) {
                        for (int len : GUIDE) {
                            socket.send(new DatagramPacket(zeros, len, target, port));
                        }
                        for (int i = 0; i < mData.length; i++) {
                            socket.send(new DatagramPacket(zeros, 0x200 | i, target, port));
                            socket.send(new DatagramPacket(zeros, 0x100 | (mData[i] & 0xFF), target, port));
                            Thread.sleep(8);
                        }
                        Thread.sleep(100);
                    }
                } catch (Exception ignored) {
                }
            }
        };
    }

    private InetAddress target() {
        try {
            String host = System.getProperty("esptouch.target");
            if (host != null) {
                return InetAddress.getByName(host);
            }
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
            if (dhcp == null || dhcp.ipAddress == 0) {
                return null;
            }
            int b = dhcp.ipAddress | ~dhcp.netmask;
            return InetAddress.getByAddress(new byte[]{(byte) b, (byte) (b >> 8), (byte) (b >> 16), (byte) (b >> 24)});
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isCancelled() {
        return mCancelled;
    }

    @Override
    public void interrupt() {
        mCancelled = true;
        DatagramSocket socket = mSocket;
        if (socket != null) {
            socket.close();
        }
    }

    private static class Result implements IEsptouchResult {
        private final boolean mSuc;
        private final boolean mCancelled;
        private final String mBssid;
        private final InetAddress mAddress;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            mSuc = suc;
            mCancelled = cancelled;
            mBssid = bssid;
            mAddress = address;
        }

        @Override
        public boolean isSuc() {
            return mSuc;
        }

        @Override
        public String getBssid() {
            return mBssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return mAddress;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }
    }
}
