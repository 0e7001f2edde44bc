package com.brinetra.all.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String getFormatTimeFromTimestamp(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Parses a "yyyy-MM-dd" date (the date pickers' form) to epoch millis at local midnight.
     * Text that does not parse gives 0.
     */
    public static long getLongTime(String date) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Current time as "yyyyMMddHHmmss", used to make saved file names unique.
     */
    public static String getTime() {
        return getFormatTimeFromTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    /**
     * Birth dates come as epoch millis text and are shown as "yyyy-MM-dd". Text already in that
     * form is returned as it is.
     */
    public static String format(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        try {
            return getFormatTimeFromTimestamp(Long.parseLong(time.trim()), DAY_PATTERN);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * A duration in millis as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String generateTime(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Message time relative to now: under a minute "刚刚", under an hour "N分钟前", today "HH:mm",
     * yesterday "昨天 HH:mm", this year "MM-dd HH:mm", older "yyyy-MM-dd".
     */
    public static String getDescriptionTimeFromTimestampTwo(long timestamp) {
        long now = System.currentTimeMillis();
        long diff = now - timestamp;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        if (timestamp >= dayStart && timestamp < dayStart + 24 * 60 * 60 * 1000L) {
            return getFormatTimeFromTimestamp(timestamp, "HH:mm");
        }
        if (timestamp >= dayStart - 24 * 60 * 60 * 1000L && timestamp < dayStart) {
            return "昨天 " + getFormatTimeFromTimestamp(timestamp, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return getFormatTimeFromTimestamp(timestamp, "MM-dd HH:mm");
        }
        return getFormatTimeFromTimestamp(timestamp, DAY_PATTERN);
    }
}
