package de.rensavo.hsv.utils;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Locale;

/**
 * The Joda formatters of the app: API parsing and the German display formats.
 */
public final class HSVDateTimeFormatterFactory {

    private HSVDateTimeFormatterFactory() {
    }

    /** API date-time, e.g. 2019-08-17T15:30:00+02:00 (zone optional, millis optional). */
    public static DateTimeFormatter getApiDateTimeFormatter() {
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed();
    }

    /** API date only, e.g. 2019-08-17. */
    public static DateTimeFormatter getIsoDateFormatter() {
        return ISODateTimeFormat.yearMonthDay();
    }

    /** e.g. "Samstag, 17.08.2019" */
    public static DateTimeFormatter getDayDateFormatter() {
        return DateTimeFormat.forPattern("EEEE, dd.MM.yyyy").withLocale(Locale.GERMAN);
    }

    /** e.g. "15:30" */
    public static DateTimeFormatter getTimeFormatter() {
        return DateTimeFormat.forPattern("HH:mm").withLocale(Locale.GERMAN);
    }

    /** e.g. "Sa. 17.08.19 - 15:30" */
    public static DateTimeFormatter getDayTimeFormatter() {
        return DateTimeFormat.forPattern("E dd.MM.yy - HH:mm").withLocale(Locale.GERMAN);
    }

    /** e.g. "17. August 1990" */
    public static DateTimeFormatter getMediumDateFormatter() {
        return DateTimeFormat.forPattern("dd. MMMM yyyy").withLocale(Locale.GERMAN);
    }
}
