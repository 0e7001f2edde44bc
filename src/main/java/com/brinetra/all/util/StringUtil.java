package com.brinetra.all.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtil {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Splits text into pieces of the given length; the last piece holds what is left.
     * "A1B2C" with 2 gives [A1, B2, C].
     */
    public static List<String> getStrList(String str, int length) {
        List<String> list = new ArrayList<>();
        if (str == null || length <= 0) {
            return list;
        }
        for (int i = 0; i < str.length(); i += length) {
            list.add(str.substring(i, Math.min(i + length, str.length())));
        }
        return list;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Number text without trailing zeros and at most two decimals: "35.0" gives "35", "0.056"
     * gives "0.06". Text that is no number is returned as it is.
     */
    public static String getDouble(String value) {
        try {
            return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /**
     * The eight bits of a byte, most significant first: 0x05 gives "00000101".
     */
    public static String byteToBit(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            sb.append((b >> i) & 0x1);
        }
        return sb.toString();
    }

    /**
     * A security code is 16 letters or digits.
     */
    public static boolean isSecurityCodeWithLength16(String code) {
        return code != null && code.matches("^[0-9A-Za-z]{16}$");
    }

    /**
     * Hides the middle of a phone number: "13812345678" gives "138****5678".
     */
    public static String changeMobileShow(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Hides the name part of an email after its first two characters: "abcdef@x.com" gives
     * "ab****@x.com".
     */
    public static String changeEmailShow(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        return email.substring(0, Math.min(2, at)) + "****" + email.substring(at);
    }
}
