package com.telvano.bingmofang.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Everything uses the device's default time zone; patterns are SimpleDateFormat
 * patterns such as "yyyy-MM-dd" or "yyyy年MM月dd日". Times returned as long are milliseconds.
 */
public class CalendarUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";
    public static final String MONTH = "yyyy-MM";

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatStringWithDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateTimeWithDate(Date date) {
        return formatStringWithDate(date, DATE_TIME);
    }

    /**
     * Parses the start of the text with the pattern, so a longer text still parses ("2024-05-03
     * 10:00:00" with "yyyy-MM" gives 1 May 2024 00:00). Unparsable or null text gives the current
     * time.
     */
    public static Calendar transformStringToCalendar(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (text == null) {
            return calendar;
        }
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException e) {
            Logger.e("transformStringToCalendar: cannot parse \"" + text + "\" as " + pattern);
        }
        return calendar;
    }

    /**
     * A "yyyy-MM-dd" text as a Calendar at 00:00 of that day.
     */
    public static Calendar transformStringDataToCalendar(String text) {
        return transformStringToCalendar(text, DATE);
    }

    /**
     * The weekday of a "yyyy-MM-dd" text, with a leading space so it can follow a date directly:
     * "2024-05-03" gives " 周五". Empty for a blank text.
     */
    public static String getWeekByDateStr(Context context, String dateStr) {
        if (!StringUtil.isNotBlank(dateStr)) {
            return "";
        }
        Calendar calendar = transformStringToCalendar(dateStr, DATE);
        return " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * Whether a "yyyy-MM-dd" (or longer) text is today.
     */
    public static boolean isToday(String dateStr) {
        if (!StringUtil.isNotBlank(dateStr)) {
            return false;
        }
        return formatStringWithDate(new Date(), DATE).equals(
                formatStringWithDate(transformStringToCalendar(dateStr, DATE).getTime(), DATE));
    }

    /**
     * Whether a "yyyy-MM" (or longer) text is the current month.
     */
    public static boolean isCurrentMonth(String dateStr) {
        if (!StringUtil.isNotBlank(dateStr)) {
            return false;
        }
        return formatStringWithDate(new Date(), MONTH).equals(
                formatStringWithDate(transformStringToCalendar(dateStr, MONTH).getTime(), MONTH));
    }

    /**
     * Today 00:00:00.000
     */
    public static long getTodayBeginTime() {
        return startOfDay(Calendar.getInstance()).getTimeInMillis();
    }

    /**
     * Today 23:59:59.999
     */
    public static long getTodayEndTime() {
        return endOfDay(Calendar.getInstance()).getTimeInMillis();
    }

    /**
     * Yesterday 23:59:59.999
     */
    public static long getYesterdayEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return endOfDay(calendar).getTimeInMillis();
    }

    /**
     * 00:00:00 of the day that many days before today, e.g. 6 gives the start of a 7-day range
     * ending today.
     */
    public static Date getDayBeforeStartTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return startOfDay(calendar).getTime();
    }

    /**
     * The device time zone id sent as "time_zone", e.g. "Asia/Shanghai".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }
}
