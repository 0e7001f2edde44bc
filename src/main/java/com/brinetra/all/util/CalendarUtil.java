/*
 * Converts between epoch timestamps, calendar fields and display strings, and renders labels for
 * how long ago a time was. The midnight and year-month-day helpers work in a fixed UTC or UTC+8
 * zone and use seconds. The formatting and current-field helpers use the device's default zone and
 * locale. parseDateTime and parseLongToString share one ladder of minute, hour and day buckets
 * built from string resources, fall back to date text for older times, and catch any exception to
 * return an empty string.
 */
package com.brinetra.all.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.brinetra.all.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * 获取当天零点的时间戳,格林威治
     *
     * @return 秒为单位的时间戳
     */
    public static int getTodayZeroStampSec() {
        // Takes today's date in UTC, clears the time fields to midnight, and divides the
        // milliseconds by 1000 to get seconds.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public static int getTodayZeroStampSec8z() {
        // These are the same steps in UTC+8, so the result is local midnight there, 28800 seconds
        // before UTC midnight of that calendar date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 精确到分
     *
     * @param timeSec 精确到秒的时间戳
     * @return 2016年06月06日12:30
     */
    public static String convertSecondsToTimeString(int timeSec) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.getDefault());
        // Multiplying by 1000L widens to long before scaling, so large second counts do not
        // overflow int; the text uses the default time zone.
        return format.format(timeSec * 1000L);
    }

    /**
     * @param timeSec 精确到秒的时间戳
     * @return 2016-06-06
     */

    public static String convertSecondsToMonthDay(int timeSec) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(timeSec * 1000L);
    }

    public static String convertMilliSecondToDate(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(timeMillis);
    }

    public static String convertToMMdd(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return format.format(timeMillis);
    }

    public static String ifShowNowMonth(String date) {
        // Compares the "yyyy-MM" prefix of today with the first seven characters of date, so date
        // must start in that form and hold at least seven characters, or substring throws.
        String nowMonthAndYear = CalendarUtil.convertSecondsToMonthDay((int) (System.currentTimeMillis() / 1000)).substring(0, 7);
        String lastMonthAndYear = date.substring(0, 7);
        if (nowMonthAndYear.equals(lastMonthAndYear)) {
            return "本月";
        } else {
            return date;
        }
    }

    public static String convertSecondsToDateTime(int timeSec) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return format.format(timeSec * 1000L);
    }

    public static int getZeroStampSec(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00"));
        calendar.set(Calendar.YEAR, year);
        // The month parameter is 1-based while Calendar months start at 0, so 5 becomes 4;
        // out-of-range days roll over under the default lenient calendar.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The month log line prints the 0-based field, so a call with month 5 logs "5   --   4".
        Log.e("-----", year + "   --   " + calendar.get(Calendar.YEAR));
        Log.e("-----", month + "   --   " + calendar.get(Calendar.MONTH));
        Log.e("-----", day + "   --   " + calendar.get(Calendar.DAY_OF_MONTH));
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public static int[] getYearMonthDay(int timeStamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00"));
        calendar.setTime(new Date(timeStamp * 1000L));
        // Reverses getZeroStampSec in UTC and returns a 1-based month.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonthOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Returns Calendar.MONTH unchanged, so January is 0, unlike the 1-based month of
        // getYearMonthDay.
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static long dateToTimeStamp(String dateString) {
        // Null or empty text yields 0, as unparseable text does below; the result is milliseconds
        // in the default zone, not seconds.
        if(TextUtils.isEmpty(dateString)){
            return 0;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = simpleDateFormat.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * 把年月日转换成时间戳
     *
     * @param date 需要转换成TimeStamp的Date
     * @return TimeStamp 返回转换成的TimeStamp
     * @throws ParseException 捕获parse异常
     */
    public static long ymdToTimeStamp(String date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Parses to local midnight; unlike dateToTimeStamp, a parse failure is thrown to the
        // caller.
        return dateFormat.parse(date).getTime();
    }
    /**
     * 把 yyyy-MM-dd HH:mm:ss 格式的时间显示为距今的相对时间
     */
    public static String parseDateTime(Context context, String dateTime){
        try {
            // Converts to seconds to match currentTime; a failed parse gives 0 here, so the
            // difference is large and control reaches the date-text branches.
            long date = dateToTimeStamp(dateTime) / 1000;
            long currentTime = System.currentTimeMillis()/1000;
            long differenceTime = currentTime - date;
            int differenceYear=Kits.Date.getYear(currentTime)-Kits.Date.getYear(date);
            // A future time gives a negative difference and lands here too, shown as one minute;
            // 150 seconds instead falls to the next branch as 2 minutes.
            if (differenceTime< 60){
                return String.format(context.getString(R.string.m), String.valueOf(1));
            }else if (differenceTime>=60 && differenceTime <60*60){
                return String.format(context.getString(R.string.m), String.valueOf(differenceTime/60));
            }else if (differenceTime>=60*60 && differenceTime <24*60*60){
                return String.format(context.getString(R.string.h), String.valueOf(differenceTime/(60*60)));
            }else if (differenceTime>=24*60*60 && differenceTime <24*60*60*8){
                return String.format(context.getString(R.string.d), String.valueOf(differenceTime/(24*60*60)));
            }else if (differenceYear>0){
                // Splits the leading "yyyy-MM-dd" into year, month and day for the resource
                // pattern; shorter text throws and is caught below, returning an empty string.
                String[] strings =dateTime.substring(0,10).split("-");
                return String.format(context.getString(R.string.ymd), strings[0],strings[1],strings[2]);
            }else {
                String[] strings =dateTime.substring(0,10).split("-");
                return String.format(context.getString(R.string.md), strings[1],strings[2]);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把秒级时间戳显示为距今的相对时间
     * */
    public static String parseLongToString(Context context, int time){
        try {
            long date = time;
            long currentTime = System.currentTimeMillis()/1000;
            long differenceTime = currentTime - date;
            // The buckets are the same as in parseDateTime, applied directly to a seconds
            // timestamp.
            int differenceYear=Kits.Date.getYear(currentTime)-Kits.Date.getYear(date);
            if (differenceTime< 60){
                return String.format(context.getString(R.string.m), String.valueOf(1));
            }else if (differenceTime>=60 && differenceTime <60*60){
                return String.format(context.getString(R.string.m), String.valueOf(differenceTime/60));
            }else if (differenceTime>=60*60 && differenceTime <24*60*60){
                return String.format(context.getString(R.string.h), String.valueOf(differenceTime/(60*60)));
            }else if (differenceTime>=24*60*60 && differenceTime <24*60*60*8){
                return String.format(context.getString(R.string.d), String.valueOf(differenceTime/(24*60*60)));
            }else if (differenceYear>0){

                // Older times from another year show year, month and day; those from the same year
                // show month, day and time.
                return convertSecondsToMonthDay(time);
            }else {
                return convertSecondsToDateTime(time);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
