package com.brinetra.all.net;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.UUID;

public class SignalUtils {

    /**
     * A new mutable map holding timestamp (seconds), nonce and signature; callers add their own
     * fields afterwards. The code holds no signing secret, so the signature is the upper-case MD5
     * of the other entries sorted by key and joined as k=v with "&".
     */
    public static Map<String, Object> getSignal() {
        Map<String, Object> signed = new TreeMap<>();
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        StringBuilder sb = new StringBuilder();
        for (Entry<String, Object> e : signed.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        Map<String, Object> map = new HashMap<>(signed);
        map.put("signature", MD5.getMD5(sb.toString()).toUpperCase(Locale.US));
        return map;
    }
}
