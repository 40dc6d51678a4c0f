package de.rallalor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Years;

public class DateUtils {
    /**
     * A null birthdate gives null. Only whole years count, so the day before a birthday still
     * gives the lower age.
     */
    public static Integer getAgeInYears(DateTime birthdate) {
        if (birthdate == null) {
            return null;
        }

        return Years.yearsBetween(birthdate, DateTime.now()).getYears();
    }

    /**
     * Splits only into years, days and time, with no months or weeks. An endDate already passed
     * yields negative fields.
     */
    public static Period getPeriodUntilBerlin(DateTime endDate) {
        DateTimeZone timeZone = DateTimeZone.forID("Europe/Berlin");
        return new Period(DateTime.now(timeZone), endDate, PeriodType.yearDayTime());
    }

    // Time since 29.09.1887 00:00 in London.
    public static Period getTimeSinceLondonOrigin() {
        // Both ends use the London zone, and the period is split into years, days and time.
        DateTimeZone startTimeZone = DateTimeZone.forID("Europe/London");
        DateTimeZone endTimeZone = DateTimeZone.forID("Europe/London");

        DateTime startDate = new DateTime(1887, 9, 29, 0, 0, startTimeZone);
        return new Period(startDate, DateTime.now(endTimeZone), PeriodType.yearDayTime());
    }

    /**
     * If end date is more than 23 hours away from start date, return false
     */
    public static boolean isWithin23Hours(DateTime startDate, DateTime endDate) {
        // Hours truncate toward zero, so 23h59m gives 23 and passes. An end 30 minutes before
        // start gives 0 and also passes.
        Duration duration = new Duration(startDate, endDate);
        return !(duration.getStandardHours() > 23 || duration.getStandardHours() < 0);
    }

    public static boolean isWithinPastDay(DateTime startDate, DateTime endDate) {
        // The end may lie up to 25h59m before start and up to 59 minutes after it, because of
        // truncation.
        Duration duration = new Duration(startDate, endDate);
        return !(duration.getStandardHours() < -25 || duration.getStandardHours() > 0);
    }

    /**
     * If end date is more than 48 hours away from now, return false
     */
    public static boolean isWithinLast48Hours(DateTime endDate) {
        // Same window against now: up to 48h59m back and under one hour ahead.
        DateTime startDate = DateTime.now();
        Duration duration = new Duration(startDate, endDate);
        return !(duration.getStandardHours() < -48 || duration.getStandardHours() > 0);
    }

    /**
     * If end date is more than 6 days away from start date, return false
     */
    public static boolean isWithin6Days(DateTime startDate, DateTime endDate) {
        // Days truncate, so 6 days and 23 hours still pass. An end a full day earlier fails.
        Duration duration = new Duration(startDate, endDate);
        return !(duration.getStandardDays() > 6 || duration.getStandardDays() < 0);
    }

    /**
     * Standard dateformat for dates within the app
     *
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat getGermanDateTimeFormat() {
        // A new instance per call because SimpleDateFormat is not thread-safe. Do not share one
        // across threads.
        return new SimpleDateFormat("dd. MMMM yyyy, HH:mm", Locale.GERMAN);
    }

    /**
     * Standard dateformat for dates within the app
     *
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat getGermanDayDateTimeFormat() {
        return new SimpleDateFormat("EEEE, dd.MM.yy - HH:mm", Locale.GERMAN);
    }

    /**
     * Short German dateformat for dates within the app
     *
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat getGermanDateFormat() {
        return new SimpleDateFormat("dd.MM.yy", Locale.GERMAN);
    }
}
