/*
 * Formats Instants as German-locale text in the device's default time zone. Each method builds a
 * new formatter on every call.
 */
package com.galvimex.andhambourg.common

import com.galvimex.andhambourg.extensions.customWeekDayDateTime
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

object TimeUtil {

   fun toFullDate(input: Instant): String {
       return DateTimeFormatter.ofPattern("dd. MMMM")
               .withLocale(Locale.GERMAN)
               .withZone(ZoneId.systemDefault())
               .format(input)

   }
  /**
   * HH.mm uses a dot, so 14:05 prints as "14.05", followed by " Uhr".
   */
  fun toFullDateTime(input: Instant): String {
    return DateTimeFormatter.ofPattern("dd. MMM, HH.mm")
      .withLocale(Locale.GERMAN)
      .withZone(ZoneId.systemDefault())
      .format(input) + " Uhr"
  }

  /**
   * The pattern holds a literal newline, so the weekday and date sit on the first line and the
   * time plus an upper-case " UHR" on the second.
   */
  fun toFullDateTimeWithLinebreak(input: Instant): String {
    return DateTimeFormatter.ofPattern("E dd.MM.yy\nHH.mm")
      .withLocale(Locale.GERMAN)
      .withZone(ZoneId.systemDefault())
      .format(input) + " UHR"
  }

  /**
   * Delegates to the customWeekDayDateTime extension, so its format and zone come from there.
   */
  fun toMatchCustomDateTimeWeekday(input: Instant): String {
    return input.customWeekDayDateTime()
  }

   fun toScheduleDate(input: Instant): String {
       return DateTimeFormatter.ofPattern("E, dd.MM.")
               .withLocale(Locale.GERMAN)
               .withZone(ZoneId.systemDefault())
               .format(input)
   }
}
