// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Kits {

    public static class NetWork {
        private static NetworkInfo active(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static boolean checkNetworkIfAvailable(Context context) {
            NetworkInfo info = active(context);
            return info != null && info.isConnected();
        }

        public static String getOperator(Context context) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        }

        public static String getNetworkTypeName(Context context) {
            NetworkInfo info = active(context);
            if (info == null || !info.isConnected()) return "disconnect";
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
            if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null
                    && !info.getSubtypeName().isEmpty()) return info.getSubtypeName();
            return info.getTypeName();
        }
    }

    public static class Empty {
        public static boolean check(Object obj) {
            if (obj == null) return true;
            if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
            if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
            if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
            return obj.getClass().isArray() && Array.getLength(obj) == 0;
        }

        public static boolean check(List<?> list) {
            return list == null || list.isEmpty();
        }

        public static boolean check(String str) {
            return str == null || str.isEmpty();
        }
    }

    public static class Date {
        private static final String FULL = "yyyy-MM-dd HH:mm:ss";

        private static String fmt(long t, String pattern) {
            return new SimpleDateFormat(pattern, Locale.US).format(new java.util.Date(t));
        }

        private static Calendar cal(long t) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(t);
            return c;
        }

        private static long dayStart(long t) {
            Calendar c = cal(t);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        private static long add(long t, int field, int amount) {
            Calendar c = cal(t);
            c.add(field, amount);
            return c.getTimeInMillis();
        }

        // Accepts getCurrentTime()'s "yyyy-MM-dd HH:mm:ss" or a millisecond count.
        private static long millis(String time) {
            if (time.matches("\\d+")) return Long.parseLong(time);
            try {
                return new SimpleDateFormat(FULL, Locale.US).parse(time).getTime();
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException(time, e);
            }
        }

        private static String firstLast(long first, long next) {
            return fmt(first, FULL) + "," + fmt(next - 1000, FULL);
        }

        public static String getCurrentTime() {
            return fmt(System.currentTimeMillis(), FULL);
        }

        public static String getYmdhm(long t) {
            return fmt(t, "yyyy-MM-dd HH:mm");
        }

        public static String getYmdhmChinese(long t) {
            return fmt(t, "yyyy年MM月dd日 HH:mm");
        }

        public static String getYmd(long t) {
            return fmt(t, "yyyy-MM-dd");
        }

        public static String getYmd(String time) {
            return getYmd(millis(time));
        }

        public static String getYmdDot(long t) {
            return fmt(t, "yyyy.MM.dd");
        }

        public static String getYm(long t) {
            return fmt(t, "yyyy-MM");
        }

        public static String getMd(long t) {
            return fmt(t, "MM-dd");
        }

        public static String getMd1(long t) {
            return fmt(t, "MM/dd");
        }

        public static String getMdhm(String time) {
            return fmt(millis(time), "MM月dd日 HH:mm");
        }

        public static String getMdhmLink(long t) {
            return fmt(t, "MM-dd HH:mm");
        }

        public static String getHm(long t) {
            return fmt(t, "HH:mm");
        }

        public static String getHm(String time) {
            return getHm(millis(time));
        }

        public static String getYyyy(String time) {
            return fmt(millis(time), "yyyy");
        }

        public static String getYy(long t) {
            return fmt(t, "yy");
        }

        public static String getM(long t) {
            return fmt(t, "M");
        }

        public static String getD(long t) {
            return fmt(t, "d");
        }

        public static int getYear(long t) {
            return cal(t).get(Calendar.YEAR);
        }

        // 0 = Sunday ... 6 = Saturday.
        public static int getWeek(long t) {
            return cal(t).get(Calendar.DAY_OF_WEEK) - 1;
        }

        public static long getDay(long t, boolean last) {
            return add(t, Calendar.DAY_OF_MONTH, last ? -1 : 1);
        }

        public static long getWeek(long t, boolean last) {
            return add(t, Calendar.DAY_OF_MONTH, last ? -7 : 7);
        }

        public static long getMonth(long t, boolean last) {
            return add(t, Calendar.MONTH, last ? -1 : 1);
        }

        public static long getOldDate(long t, int days) {
            return add(t, Calendar.DAY_OF_MONTH, days);
        }

        public static long getOldMonth(long t, int months) {
            return add(t, Calendar.MONTH, months);
        }

        public static boolean isSameDay(long t1, long t2) {
            return dayStart(t1) == dayStart(t2);
        }

        public static boolean isToday(long t) {
            return isSameDay(t, System.currentTimeMillis());
        }

        public static boolean isThisYear(long t) {
            return getYear(t) == getYear(System.currentTimeMillis());
        }

        public static int getDaysInMonth(long t) {
            return cal(t).getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        public static int getMonthDayCount(long t) {
            return getDaysInMonth(t);
        }

        // Weeks start on Monday.
        public static long getCurrTimeWeekFirst(long t) {
            return add(dayStart(t), Calendar.DAY_OF_MONTH, -((getWeek(t) + 6) % 7));
        }

        public static long getFirstOfMonth(long t) {
            Calendar c = cal(dayStart(t));
            c.set(Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        }

        public static String getDayFirstLast(long t) {
            long first = dayStart(t);
            return firstLast(first, add(first, Calendar.DAY_OF_MONTH, 1));
        }

        public static String getWeekFirstLast(long t) {
            long first = getCurrTimeWeekFirst(t);
            return firstLast(first, add(first, Calendar.DAY_OF_MONTH, 7));
        }

        public static String getMonthFirstLast(long t) {
            long first = getFirstOfMonth(t);
            return firstLast(first, add(first, Calendar.MONTH, 1));
        }

        public static String getWeekFirstAndLastDay(long t) {
            long first = getCurrTimeWeekFirst(t);
            return getMd1(first) + "-" + getMd1(add(first, Calendar.DAY_OF_MONTH, 6));
        }

        // "yyyyMMdd" of the count days of the day (1), week (7) or month (its day count) holding t.
        public static List<String> getDateList(long t, int count) {
            long first = count == 1 ? dayStart(t) : count == 7 ? getCurrTimeWeekFirst(t) : getFirstOfMonth(t);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < count; i++) list.add(fmt(add(first, Calendar.DAY_OF_MONTH, i), "yyyyMMdd"));
            return list;
        }

        // 1 if time1 ("HH:mm" or "HH:mm:ss") is later than time2, 0 if equal, -1 if earlier.
        public static int getTimeCompareSize(String time1, String time2) {
            int a = seconds(time1), b = seconds(time2);
            return a > b ? 1 : a == b ? 0 : -1;
        }

        private static int seconds(String time) {
            String[] p = time.trim().split(":");
            int s = 0;
            for (int i = 0; i < 3; i++) s = s * 60 + (i < p.length ? Integer.parseInt(p[i].trim()) : 0);
            return s;
        }

        public static float getTimeDifferenceMinute(long start, long end) {
            return (end - start) / 60000f;
        }
    }

    public static class AppInfo {
        public static String getDeviceId(Context context) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        public static String getPhoneBrand() {
            return Build.BRAND;
        }

        public static String getPhoneModel() {
            return Build.MODEL;
        }

        public static String getPhoneVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static class Package {
        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        public static String getAppName(Context context) {
            ApplicationInfo ai = context.getApplicationInfo();
            return ai == null ? "" : String.valueOf(ai.loadLabel(context.getPackageManager()));
        }

        public static String getAppMetaData(Context context, String key) {
            try {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object v = ai.metaData == null ? null : ai.metaData.get(key);
                return v == null ? null : String.valueOf(v);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    public static class File {
        public static boolean isFileExist(String path) {
            return path != null && new java.io.File(path).isFile();
        }

        public static boolean deleteFile(String path) {
            return path != null && new java.io.File(path).delete();
        }
    }

    public static class Dimens {
        public static int dpToPxInt(Context context, float dp) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics()));
        }
    }

    public static class Random {
        public static String getRandomNumbers(int len) {
            java.util.Random r = new java.util.Random();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) sb.append(r.nextInt(10));
            return sb.toString();
        }
    }
}
