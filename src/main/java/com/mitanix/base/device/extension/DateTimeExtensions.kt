/*
 * Date and time helpers built on Joda-Time: locale-aware display strings, API string formatting
 * and parsing, relative-day checks, quarter-hour rounding and conversion to the building's
 * timezone, which is read from BuildingConfig once.
 */
package com.mitanix.base.device.extension

import com.mitanix.base.domain.BuildingConfig

import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Resolved once when the file is first loaded; DateTimeZone.forID throws for an unknown ID.
 */
val buildingTimezone: DateTimeZone = DateTimeZone.forID(BuildingConfig.timezone)

/**
 * The Z letter matches offsets without a colon, such as +0000, which is what the parser below
 * expects.
 */
const val API_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
const val TIME_MINUTE_INTERVAL = 15

fun LocalDate.getFormattedDate(): String = DateTimeFormat.mediumDate().print(this)
fun LocalDate.getFormattedDateWithYear(): String = DateTimeFormat.longDate().print(this)
fun LocalTime.getFormattedTime(): String = DateTimeFormat.shortTime().print(this)

fun DateTime.getFormattedDate(): String = DateTimeFormat.mediumDate().print(this)
fun DateTime.getFormattedDateWithYear(): String = DateTimeFormat.longDate().print(this)
fun DateTime.getFormattedDateForApiRequest(): String = this.toString("yyyy-MM-dd")
fun DateTime.getFormattedTime(): String = DateTimeFormat.shortTime().print(this)
fun DateTime.getApiDateTimeStringFromDateTime(): String = ISODateTimeFormat.dateTimeNoMillis().print(this)
fun DateTime.getApiDateTimeStringFromDateTimeWithMillis(): String = ISODateTimeFormat.dateTime().print(this)
fun DateTime.getFormattedDateWithTime() = getFormattedDate() + " " + getFormattedTime()
fun DateTime.getFormattedDateWithYearAndTime() = getFormattedDateWithYear() + " " + getFormattedTime()
fun DateTime.getFormattedDateAtTheSameYear(dateTimeTo: DateTime) = getFormattedDate() + " - " + dateTimeTo.getFormattedDateWithYear()
fun DateTime.getFormattedDateAtDifferentYears(dateTimeTo: DateTime) = getFormattedDateWithYear() + " - " + dateTimeTo.getFormattedDateWithYear()
fun DateTime.getDayName(): String {
    val dayName: String = this.dayOfWeek().getAsText(Locale.getDefault())
    // Uppercases the first letter because some locales give lowercase day names, for example
    // "lundi" becomes "Lundi".
    return dayName.replaceFirst(dayName.first(), Character.toUpperCase(dayName.first()))
}
fun DateTime.getDayNameWithTime() = "${getDayName()} ${getFormattedTime()}"

fun DateTime.isThisWeek(): Boolean {
    val dateTimeFrom = this.withTimeAtStartOfDay()
    val currentDate = DateTime.now().withTimeAtStartOfDay()
    // Monday and Sunday of the current ISO week, both at midnight, so the inclusive comparison on
    // start-of-day values covers all seven days.
    val currentDateStarOfWeek = currentDate.withDayOfWeek(DateTimeConstants.MONDAY)
    val currentDateEndOfWeek = currentDate.withDayOfWeek(DateTimeConstants.SUNDAY)
    return (currentDateStarOfWeek.isBefore(dateTimeFrom) || currentDateStarOfWeek.isEqual(dateTimeFrom)) and (currentDateEndOfWeek.isAfter(dateTimeFrom) || currentDateEndOfWeek.isEqual(dateTimeFrom))
}

fun DateTime.isAtTheSameYear(dateTimeTo: DateTime) = this.year() == dateTimeTo.year()
fun DateTime.isAtTheSameDay(dateTimeTo: DateTime) = this.toLocalDate().isEqual(dateTimeTo.toLocalDate())

/**
 * LocalDate() is today in the default zone, while toLocalDate uses this DateTime's own zone.
 */
fun DateTime.isToday() = this.toLocalDate() == LocalDate()
fun DateTime.isTomorrow() = this.toLocalDate() == LocalDate().plusDays(1)
fun DateTime.isYesterday() = this.toLocalDate() == LocalDate().minusDays(1)

fun DateTime.isThisYear() = year() == DateTime.now().year()

fun LocalDate.isToday() = this == LocalDate()
fun LocalDate.isTomorrow() = this == LocalDate().plusDays(1)

fun getDateTimeFromApiDateTimeString(dateTimeString: String): DateTime = DateTimeFormat.forPattern(API_DATETIME_FORMAT).parseDateTime(dateTimeString) // 2017-11-05T08:00:00+0000

fun isUserInSameTimezoneAsBuilding(): Boolean {
    val offsetTime = buildingTimezone.toTimeZone().rawOffset
    // rawOffset ignores daylight saving, so zones with the same standard offset match even when
    // their current offsets differ.
    val offsetTimeUser = TimeZone.getDefault()!!.rawOffset
    return offsetTime == offsetTimeUser
}

fun DateTime.roundDateToNext15Minutes(): DateTime =
  // round to the nearest 15min
  this.hourOfDay().roundFloorCopy().run {
      // Floors to the hour, then rounds the elapsed minutes to the nearest multiple of 15: 10:37
      // gives 2.47, so 10:30; 10:38 gives 2.53, so 10:45.
      plusMinutes((Duration(this, this@roundDateToNext15Minutes).millis / 60000.0 / TIME_MINUTE_INTERVAL).roundToInt() * TIME_MINUTE_INTERVAL)
  }

fun roundToNear15Minutes(minutes: Int): Int {
    val reminder = minutes % TIME_MINUTE_INTERVAL
    // A remainder of 8 or more rounds up: 52 becomes 45, 53 becomes 60.
    val result = if (reminder >= 8) { // 8 is a half 15
        minutes + (TIME_MINUTE_INTERVAL - reminder)
    }
    else {
        minutes - reminder
    }
    // Folds 60 back to 0 without carrying an hour, so 53 returns 0.
    return result % 60 // 60 means one hour
}

/**
 * Keeps the same instant and changes only the zone its fields are read in.
 */
fun DateTime.withBuildingZone(): DateTime {
    return this.withZone(buildingTimezone)
}
