package com.mitanix.component_invite.domain.entity

import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.getFormattedTime
import org.joda.time.Interval

data class Invitation(
    var id: Long? = null,
    var name: String? = null,
    var titleGenerated: String? = null,
    var description: String? = null,
    var additionalInfoInvite: String? = null,
    var dateInterval: Interval? = null,
    var guests: List<Guest>? = null,
    var receptionId: String? = null,
    var parkingAllowed: Boolean? = false
) {
    /**
     * Checks if the invitation spans more than one day (end date is not the same day as the start date)
     *
     * @return True if the end date differs from the start date
     */
    fun isMultiDayPass(): Boolean {
        // A missing interval or missing end yields null, not false, so this returns false; only
        // two known, differing calendar dates count.
        return dateInterval?.end?.toLocalDate()?.isEqual(dateInterval?.start?.toLocalDate()) == false
    }

    /**
     * Builds the formatted date value of the invitation
     *
     * @return The formatted date
     */
    val dateIntervalFormatted: String
        get() = let {

            val formattedDateInitial = dateInterval?.start?.getFormattedDateWithYear()
            val formattedDateFinal = dateInterval?.end?.getFormattedDateWithYear()

            val formattedTimeInitial = dateInterval?.start?.getFormattedTime()
            val formattedTimeFinal = dateInterval?.end?.getFormattedTime()

            val dateVal =
                if (formattedTimeFinal != null) {
                    // Example: start Mar 1 09:00, end Mar 2 17:00 prints both dates; same-day ends
                    // print the end time only.
                    if (isMultiDayPass()) "$formattedDateInitial, $formattedTimeInitial - $formattedDateFinal, $formattedTimeFinal"
                    else "$formattedDateInitial, $formattedTimeInitial - $formattedTimeFinal"
                } else null

            // With no end time the result falls back to start only; if the interval is null both
            // parts print as the text "null".
            dateVal ?: "$formattedDateInitial, $formattedTimeInitial"
        }
}
