package ru.tinkoff.tisdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the insurance code. Dates travel to the gateway as dd.MM.yyyy unless a caller
 * names another format.
 */
public final class DateUtils {

    private static final String DATE_FORMAT = "dd.MM.yyyy";

    private DateUtils() {
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** null for a null date. */
    public static String formatDate(Date date) {
        return formatDate(date, DATE_FORMAT);
    }

    public static String formatDate(Date date, String format) {
        return date == null ? null : new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** null for a null or unreadable text. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date addYears(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static int getYear(Date date) {
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /** Whole years from one date to the other (a birthday not yet reached this year does not count). */
    public static int yearsBetween(Date from, Date to) {
        Calendar start = getCalendar();
        start.setTime(from);
        Calendar end = getCalendar();
        end.setTime(to);
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        if (end.get(Calendar.MONTH) < start.get(Calendar.MONTH)
                || end.get(Calendar.MONTH) == start.get(Calendar.MONTH)
                && end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return years;
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
