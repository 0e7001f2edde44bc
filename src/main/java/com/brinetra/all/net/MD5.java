package com.brinetra.all.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes; null is hashed as "".
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The MD5 of the password in the "key" preference. That preference holds the MD5, 32 characters,
     * longer than any password; a shorter value is a password kept by an earlier version, and is
     * hashed here.
     */
    public static String getStoredMD5(String stored) {
        return stored.length() == 32 ? stored : getMD5(stored);
    }
}
