/*
 * Date and time helpers built on SimpleDateFormat and Calendar. Formatting and parsing use the
 * default locale and time zone. Each method creates its own formatter, so no formatter state is
 * shared between calls or threads. Parse failures are printed through ThrowableExtension instead
 * of being passed to the caller as ParseException.
 */
package com.cybevex.net.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static long now() {
        return currentTimeMillis();
    }

    /**
     * Formats the current time with the given pattern and parses it back,
     * so that fields the pattern leaves out are dropped.
     *
     * @return the round-tripped timestamp, or the current time if parsing fails
     */
    public static long roundTripMillis(final String dateFormatPattern) {
        SimpleDateFormat locDateFormat = new SimpleDateFormat(dateFormatPattern);
        // Captured before formatting, so a failed parse falls back to the moment of the call.
        long defaultValue = System.currentTimeMillis();
        try {
            // For example, pattern yyyy-MM-dd formats today's date, and parsing it back gives that
            // day's local midnight, which drops the time of day.
            String dateString = locDateFormat.format(new Date());
            Date parsedDate = locDateFormat.parse(dateString);
            return parsedDate.getTime();
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return defaultValue;
    }

    /**
     * 格式化间隔时间
     *
     * @param interval 间隔时间
     * @return 格式化后的间隔时间
     */
    public static String formatDuration(final Long interval) {
        // For example, 90061000 ms splits as 86400000 for 1 day, then 3661000 leaves 1 hour, 61000
        // leaves 1 minute and 1000 leaves 1 second, giving 1天1小时1分钟1秒. Units that come to zero are
        // omitted, so an interval under one second produces no text.
        long d = (interval / (1000 * 60 * 60 * 24));//天
        long h = ((interval % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));//小时
        long m = (((interval % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60));//分钟
        long s = ((((interval % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000);//秒
        return (d == 0 ? "" : d + "天") +
                (h == 0 ? "" : h + "小时") +
                (m == 0 ? "" : m + "分钟") +
                (s == 0 ? "" : s + "秒");
    }

    /**
     * Formats a timestamp with the given pattern.
     *
     * @param milliseconds a <tt>Long</tt> object number representing a date down the millisecond
     * @param dateFormatPattern      a <tt>String</tt> holding the date format pattern
     * @return the formatted date, or an empty String if the timestamp is null
     */
    public static String formatDate(final Long milliseconds, final String dateFormatPattern) {
        if (milliseconds == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
        // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds, so the
        // Long is formatted directly.
        return sdf.format(milliseconds);
    }

    public static String formatDate(final Date date, final String dateFormatPattern) {
        if (date == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
        return sdf.format(date);
    }

    public static Date parseDate(String dateString, String dateFormatPattern) {
        // Null or empty input returns null without parsing, and so does input the pattern can't
        // parse.
        if (dateString != null && !"".equals(dateString)) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
            try {
                return sdf.parse(dateString);
            } catch (ParseException e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        } else {
            return null;
        }
    }

    public static String nowCompact() {
        // Digits only, from year down to milliseconds. ErrorLogStore names its log files with this
        // and parses the names back with the same pattern.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return fmt.format(new Date());
    }

    public static String nowWithMillis() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return fmt.format(new Date());
    }

    public static String nowFormatted(String dateFormatPattern) {
        SimpleDateFormat fmt = new SimpleDateFormat(dateFormatPattern);
        return fmt.format(new Date());
    }

    public static String nowString() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(new Date());
    }

    public static Calendar parseCalendar(String dateString) {
        Calendar calendar = new GregorianCalendar();
        Date date = null;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Expects yyyy-MM-dd, so the resulting calendar holds that day's local midnight.
            date = fmt.parse(dateString);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        calendar.setTime(date);

        return calendar;
    }

    public static Long startOfToday() {
        Calendar c = Calendar.getInstance();
        // Zeroing every time field on the current calendar gives local midnight at the start of
        // today.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime().getTime();
    }

    public static Long endOfToday() {
        Calendar c = Calendar.getInstance();
        // Sets the last millisecond of the current local day, so the range from startOfToday to
        // endOfToday covers the whole day inclusively.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime().getTime();
    }

}
