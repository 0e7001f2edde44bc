// Stand-in for the Espressif BluFi library (not served by any registry): only the members this app calls.
package blufi.espressif;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * BluFi framing without encryption or checksum: [type|subtype<<2, frame control, sequence, length, data].
 * Packets go out one by one on the write characteristic (each after the previous write is confirmed through
 * onCharacteristicWrite); frames from the device arrive through onCharacteristicChanged.
 */
public class BlufiClient {
    private static final int PACKET_LEN = 20;
    private static final int TYPE_CTRL = 0, TYPE_DATA = 1;
    private static final int CTRL_ACK = 0, CTRL_SET_OP_MODE = 2, CTRL_CONNECT_WIFI = 3, CTRL_GET_WIFI_STATUS = 5;
    private static final int DATA_STA_BSSID = 1, DATA_STA_SSID = 2, DATA_STA_PASSWORD = 3, DATA_WIFI_STATUS = 0x0f,
            DATA_VERSION = 0x10, DATA_WIFI_LIST = 0x11, DATA_ERROR = 0x12, DATA_CUSTOM = 0x13;
    private static final int FC_ENCRYPTED = 1, FC_REQUIRE_ACK = 8, FC_FRAG = 16;

    private interface Done {
        void run(int status);
    }

    private static class Job {
        final LinkedList<byte[]> packets = new LinkedList<>();
        final Done done;

        Job(Done done) {
            this.done = done;
        }
    }

    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic writeChar, notifyChar;
    private final BlufiCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<Job> jobs = new LinkedList<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final Runnable retry = this::sendNext;
    private Job current;
    private byte[] stamped;
    private int sendSeq, retries;
    private boolean closed;

    public BlufiClient(BluetoothGatt gatt, BluetoothGattCharacteristic writeCharact,
                       BluetoothGattCharacteristic notifyCharact, BlufiCallback callback) {
        this.gatt = gatt;
        this.writeChar = writeCharact;
        this.notifyChar = notifyCharact;
        this.callback = callback;
    }

    private void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    public void configure(BlufiConfigureParams params) {
        Job j = new Job(s -> callback.onConfigureResult(this, s));
        frame(j, TYPE_CTRL, CTRL_SET_OP_MODE, new byte[]{(byte) params.getOpMode()});
        if (params.getStaSSID() != null) frame(j, TYPE_DATA, DATA_STA_SSID, params.getStaSSID().getBytes(StandardCharsets.UTF_8));
        if (params.getStaPassword() != null) frame(j, TYPE_DATA, DATA_STA_PASSWORD, params.getStaPassword().getBytes(StandardCharsets.UTF_8));
        frame(j, TYPE_CTRL, CTRL_CONNECT_WIFI, new byte[0]);
        submit(j, false);
    }

    public void requestDeviceStatus() {
        Job j = new Job(s -> {
            if (s != BlufiCallback.STATUS_SUCCESS) callback.onDeviceStatusResponse(this, s, null);
        });
        frame(j, TYPE_CTRL, CTRL_GET_WIFI_STATUS, new byte[0]);
        submit(j, false);
    }

    public void postCustomData(final byte[] data) {
        Job j = new Job(s -> callback.onPostCustomDataResult(this, s, data));
        frame(j, TYPE_DATA, DATA_CUSTOM, data);
        submit(j, false);
    }

    public void close() {
        closed = true;
        jobs.clear();
        current = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, final int status) {
        if (!c.getUuid().equals(writeChar.getUuid())) return;
        ui(() -> {
            Job j = current;
            if (j == null || closed) return;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                j.packets.poll();
                sendNext();
            } else {
                failCurrent();
            }
        });
    }

    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        if (!c.getUuid().equals(notifyChar.getUuid())) return;
        final byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone();
        ui(() -> {
            if (!closed) receive(v);
        });
    }

    private void frame(Job j, int type, int subtype, byte[] data) {
        int max = PACKET_LEN - 4, off = 0;
        while (data.length - off > max) {
            int remain = data.length - off, n = max - 2;
            byte[] part = new byte[max];
            part[0] = (byte) remain;
            part[1] = (byte) (remain >> 8);
            System.arraycopy(data, off, part, 2, n);
            j.packets.add(packet(type, subtype, FC_FRAG, part));
            off += n;
        }
        j.packets.add(packet(type, subtype, 0, Arrays.copyOfRange(data, off, data.length)));
    }

    private static byte[] packet(int type, int subtype, int frameControl, byte[] data) {
        byte[] p = new byte[4 + data.length];
        p[0] = (byte) ((subtype << 2) | type);
        p[1] = (byte) frameControl;
        p[3] = (byte) data.length;
        System.arraycopy(data, 0, p, 4, data.length);
        return p;
    }

    private void submit(Job j, boolean first) {
        if (closed) return;
        if (first) jobs.addFirst(j);
        else jobs.add(j);
        if (current == null) sendNext();
    }

    private void sendNext() {
        handler.removeCallbacks(retry);
        if (closed) return;
        if (current == null) current = jobs.poll();
        if (current == null) return;
        byte[] p = current.packets.peek();
        if (p == null) {
            Job done = current;
            current = null;
            done.done.run(BlufiCallback.STATUS_SUCCESS);
            sendNext();
            return;
        }
        if (p != stamped) {
            p[2] = (byte) sendSeq++;
            stamped = p;
            retries = 0;
        }
        writeChar.setValue(p);
        boolean ok;
        try {
            ok = gatt.writeCharacteristic(writeChar);
        } catch (RuntimeException e) {
            ok = false;
        }
        if (ok) return;
        if (retries++ < 20) handler.postDelayed(retry, 50);
        else failCurrent();
    }

    private void failCurrent() {
        Job j = current;
        current = null;
        if (j != null) j.done.run(BlufiCallback.STATUS_FAILED);
        callback.onError(this, BlufiCallback.CODE_WRITE_DATA_FAILED);
        sendNext();
    }

    private void receive(byte[] p) {
        callback.onDeviceCallbackData(p);
        int len = p.length < 4 ? -1 : p[3] & 0xff, fc = p.length < 4 ? 0 : p[1];
        if (len < 0 || p.length < 4 + len || (fc & FC_ENCRYPTED) != 0 || ((fc & FC_FRAG) != 0 && len < 2)) {
            incoming.reset();
            callback.onError(this, BlufiCallback.CODE_INVALID_DATA);
            return;
        }
        if ((fc & FC_REQUIRE_ACK) != 0) {
            Job ack = new Job(s -> {
            });
            ack.packets.add(packet(TYPE_CTRL, CTRL_ACK, 0, new byte[]{p[2]}));
            submit(ack, true);
        }
        if ((fc & FC_FRAG) != 0) {
            incoming.write(p, 6, len - 2);
            return;
        }
        incoming.write(p, 4, len);
        byte[] data = incoming.toByteArray();
        incoming.reset();
        if ((p[0] & 3) == TYPE_DATA) dispatch((p[0] & 0xff) >> 2, data);
    }

    private void dispatch(int subtype, byte[] d) {
        switch (subtype) {
            case DATA_WIFI_STATUS:
                if (d.length < 3) break;
                String bssid = null, ssid = null, password = null;
                for (int i = 3; i + 1 < d.length && i + 2 + (d[i + 1] & 0xff) <= d.length; i += 2 + (d[i + 1] & 0xff)) {
                    int l = d[i + 1] & 0xff;
                    if (d[i] == DATA_STA_BSSID) {
                        StringBuilder sb = new StringBuilder();
                        for (int k = 0; k < l; k++) sb.append(k == 0 ? "" : ":").append(String.format("%02x", d[i + 2 + k]));
                        bssid = sb.toString();
                    } else if (d[i] == DATA_STA_SSID) {
                        ssid = new String(d, i + 2, l, StandardCharsets.UTF_8);
                    } else if (d[i] == DATA_STA_PASSWORD) {
                        password = new String(d, i + 2, l, StandardCharsets.UTF_8);
                    }
                }
                callback.onDeviceStatusResponse(this, BlufiCallback.STATUS_SUCCESS,
                        new BlufiStatusResponse(d[0] & 0xff, d[1] & 0xff, d[2] & 0xff, bssid, ssid, password));
                return;
            case DATA_VERSION:
                if (d.length < 2) break;
                callback.onDeviceVersionResponse(this, BlufiCallback.STATUS_SUCCESS, new BlufiVersionResponse(d[0] & 0xff, d[1] & 0xff));
                return;
            case DATA_WIFI_LIST:
                List<BlufiScanResult> list = new ArrayList<>();
                for (int i = 0; i + 1 < d.length; i += 1 + (d[i] & 0xff)) {
                    int l = Math.min(d[i] & 0xff, d.length - i - 1);
                    if (l < 1) break;
                    list.add(new BlufiScanResult(new String(d, i + 2, l - 1, StandardCharsets.UTF_8), d[i + 1]));
                }
                callback.onDeviceScanResult(this, BlufiCallback.STATUS_SUCCESS, list);
                return;
            case DATA_ERROR:
                callback.onError(this, d.length > 0 ? d[0] & 0xff : BlufiCallback.CODE_INVALID_DATA);
                return;
            case DATA_CUSTOM:
                callback.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, d);
                return;
            default:
                return;
        }
        callback.onError(this, BlufiCallback.CODE_INVALID_DATA);
    }
}
