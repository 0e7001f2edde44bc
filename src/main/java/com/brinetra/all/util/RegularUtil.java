package com.brinetra.all.util;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegularUtil {

    private static final String HTTP_URL = "https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+";

    /**
     * Checks a phone number against the regular expression the server configured for the
     * region. An empty or broken expression matches nothing.
     */
    public static boolean isUnitedPhone(String regular, String phone) {
        if (regular == null || regular.isEmpty() || phone == null) {
            return false;
        }
        try {
            return Pattern.matches(regular, phone);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");
    }

    /**
     * Nicknames take letters of any script, digits, "_", "-" and spaces, so emoji and symbols are
     * refused. Empty text passes, as the input filters test each inserted piece.
     */
    public static boolean isNickName(String name) {
        return name != null && name.matches("^[\\p{L}\\p{N}_\\- ]*$");
    }

    public static boolean isNumber(String str) {
        return str != null && str.matches("^\\d+$");
    }

    /**
     * Password characters: visible ASCII only (no spaces, no CJK, no emoji). Empty text passes.
     */
    public static boolean isPassword(String pwd) {
        return pwd != null && pwd.matches("^[\\x21-\\x7E]*$");
    }

    /**
     * A password of allowed length made of visible ASCII that holds at least one digit and one
     * letter.
     */
    public static boolean isPasswordNumberAndChar(String pwd) {
        return pwd != null && pwd.length() >= ConfigUtil.PASSWORD_MIN_LENGTH && pwd.length() <= ConfigUtil.PASSWORD_MAX_LENGTH
                && pwd.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7E]+$");
    }

    /**
     * Every place where either marker occurs in the text, as start offset to the marker, in
     * offset order.
     */
    public static Map<Integer, String> getStringToPosition(String text, String first, String second) {
        Map<Integer, String> map = new TreeMap<>();
        addPositions(map, text, first);
        addPositions(map, text, second);
        return map;
    }

    private static void addPositions(Map<Integer, String> map, String text, String marker) {
        if (text == null || marker == null || marker.isEmpty()) {
            return;
        }
        for (int i = text.indexOf(marker); i >= 0; i = text.indexOf(marker, i + marker.length())) {
            map.put(i, marker);
        }
    }

    /**
     * The last path segment of a URL without its query: ".../v/intro.mp4?x=1" gives "intro.mp4".
     */
    public static String getHttpsFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isHttpUrl(String str) {
        return str != null && str.matches("^" + HTTP_URL + "$");
    }

    /**
     * Links and digit runs of at least minDigits digits in the text, as start offset to the
     * matched text. Digits inside a link belong to the link.
     */
    public static Map<Integer, String> findLinksAndNumbers(String content, int minDigits) {
        Map<Integer, String> map = new TreeMap<>();
        if (content == null) {
            return map;
        }
        Matcher m = Pattern.compile("(" + HTTP_URL + ")|(\\d{" + Math.max(1, minDigits) + ",})").matcher(content);
        while (m.find()) {
            map.put(m.start(), m.group());
        }
        return map;
    }
}
