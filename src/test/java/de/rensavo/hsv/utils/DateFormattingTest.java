/*
 * Checks JsonDateTimeDeserializer, registered on Gson for DateTime, against the API's date-time
 * and date-only forms and a form it must reject. It also checks the German output of the display
 * formatters from HSVDateTimeFormatterFactory.
 */
package de.rensavo.hsv.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import de.rensavo.hsv.network.deserializer.JsonDateTimeDeserializer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateFormattingTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer()).create();

    @Test
    public void apiDatesParseWithAndWithoutTime() {
        final DateTime kickOff = gson.fromJson("\"2019-08-17T15:30:00+0200\"", DateTime.class);
        // 15:30 at +0200 is 13:30 UTC; comparing millis keeps the check independent of the JVM's
        // default zone.
        assertEquals(new DateTime(2019, 8, 17, 13, 30, DateTimeZone.UTC).getMillis(), kickOff.getMillis());

        final DateTime day = gson.fromJson("\"2019-08-17\"", DateTime.class);
        assertEquals(17, day.getDayOfMonth());
        // A date without a time is expected to start at midnight.
        assertEquals(0, day.getHourOfDay());
    }

    @Test(expected = JsonParseException.class)
    public void otherTextIsRejected() {
        // A day-first dotted date is not an accepted form and must throw JsonParseException.
        gson.fromJson("\"17.08.2019\"", DateTime.class);
    }

    @Test
    public void displayFormatsAreGerman() {
        // Built in the default zone, so the formatters print 15:30 as given; 17 August 2019 was a
        // Saturday, hence "Samstag" and "Sa.".
        final DateTime kickOff = new DateTime(2019, 8, 17, 15, 30);
        assertEquals("Samstag, 17.08.2019", HSVDateTimeFormatterFactory.getDayDateFormatter().print(kickOff));
        assertEquals("15:30", HSVDateTimeFormatterFactory.getTimeFormatter().print(kickOff));
        assertEquals("Sa. 17.08.19 - 15:30", HSVDateTimeFormatterFactory.getDayTimeFormatter().print(kickOff));
        assertEquals("17. August 2019", HSVDateTimeFormatterFactory.getMediumDateFormatter().print(kickOff));
    }
}
