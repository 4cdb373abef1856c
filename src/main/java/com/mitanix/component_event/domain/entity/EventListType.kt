/*
 * Event list categories, each with a label resource, an analytics context and a screen name. Each
 * category also yields its request parameters. TODAY and THIS_WEEK give a date range formatted by
 * getApiDateTimeStringFromDateTime, MY_COMPANY and MY_BUILDING give a filter string, and EVENT_ALL
 * gives neither.
 */
package com.mitanix.component_event.domain.entity

import androidx.annotation.StringRes
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.component_event.R
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

enum class EventListType(
    @StringRes val typeNameResId: Int?,
    val analyticsContext: String?,
    val screenName: String?
) {
    EVENT_ALL(
        typeNameResId = R.string.events_category_label_all,
        analyticsContext = "event",
        screenName = "Events_AllEvents"
    ),
    TODAY(
        typeNameResId = R.string.events_category_label_today,
        analyticsContext = "event",
        screenName = "Events_Today"
    ),
    THIS_WEEK(
        typeNameResId = R.string.events_category_label_this_week,
        analyticsContext = "event",
        screenName = "Events_ThisWeek"
    ),
    MY_COMPANY(
        typeNameResId = R.string.events_category_label_my_company,
        analyticsContext = "event",
        screenName = "Events_MyCompany"
    ),
    MY_BUILDING(
        typeNameResId = R.string.events_category_label_my_building,
        analyticsContext = "event",
        screenName = "Events_MyBuilding"
    );

    /**
     * Range start at midnight: today for TODAY, or the Monday of the current Monday-to-Sunday week
     * for THIS_WEEK (from a Wednesday, two days back). Any other type yields an empty string.
     */
    private fun getFormattedDateStringFrom(type: EventListType) = when (type) {
        TODAY -> DateTime.now().withMillisOfDay(0)
        THIS_WEEK -> DateTime.now().withDayOfWeek(DateTimeConstants.MONDAY).withMillisOfDay(0)
        else -> null
    }?.getApiDateTimeStringFromDateTime().orEmpty()

    /**
     * Range end at 23:59:59 with the current milliseconds kept: today, or that week's Sunday (from
     * a Wednesday, four days on).
     */
    private fun getFormattedDateStringTo(type: EventListType) = when (type) {
        TODAY -> DateTime.now().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59)
        THIS_WEEK -> DateTime.now().withDayOfWeek(DateTimeConstants.SUNDAY).withHourOfDay(23).withMinuteOfHour(59)
            .withSecondOfMinute(59)
        else -> null
    }?.getApiDateTimeStringFromDateTime().orEmpty()

    /**
     * Non-null only for TODAY and THIS_WEEK, so the empty-string branch above is never returned
     * from here.
     */
    fun getDateFrom(): String? {
        return when (this) {
            TODAY, THIS_WEEK -> getFormattedDateStringFrom(this)
            EVENT_ALL, MY_COMPANY, MY_BUILDING -> null
        }
    }

    fun getDateTo(): String? {
        return when (this) {
            TODAY, THIS_WEEK -> getFormattedDateStringTo(this)
            EVENT_ALL, MY_COMPANY, MY_BUILDING -> null
        }
    }

    /**
     * The filter value is sent as a lowercase word; the date-based and all-events types send none.
     */
    fun getFilter(): String? {
        return when (this) {
            EVENT_ALL, TODAY, THIS_WEEK -> null
            MY_COMPANY -> "company"
            MY_BUILDING -> "building"
        }
    }
}
