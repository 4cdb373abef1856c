/*
 * Models a time slot with a mutable status and optional reservations. Frames are compared by their
 * start and end instants only. The companion extension turns a list of frames into one readable
 * date range for display.
 */
package com.mitanix.component_reservation.domain.entity

import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.device.extension.isAtTheSameDay
import java.io.Serializable
import org.joda.time.DateTime

data class ReservationFrame(
    val from: DateTime,
    val to: DateTime,
    var status: ReservationStatusType,
    val reservations: List<Reservation>?
) : Serializable {
    companion object {
        /**
         * The range runs from the earliest start to the end of the frame with the latest start, so
         * a longer, earlier frame does not extend it. An empty list yields an empty string.
         */
        val List<ReservationFrame>.dateIntervalFormatted: String
            get() {
                val sortedFrames = sortedBy { it.from }
                val frameFrom = sortedFrames.firstOrNull()?.from
                val frameTo = sortedFrames.lastOrNull()?.to

                return safeLet(frameFrom, frameTo) { safeDateFrom, safeDateTo ->
                    val formattedDateFrom = safeDateFrom.getFormattedDateWithYear()
                    val formattedDateTo = safeDateTo.getFormattedDateWithYear()

                    val formattedTimeFrom = safeDateFrom.getFormattedTime()
                    val formattedTimeTo = safeDateTo.getFormattedTime()

                    // For example, 1 May 10:00 to 1 May 12:00 shows the date once, while a range
                    // crossing midnight shows both dates.
                    if (!safeDateFrom.isAtTheSameDay(safeDateTo)) {
                        "$formattedDateFrom, $formattedTimeFrom - $formattedDateTo, $formattedTimeTo"
                    } else {
                        "$formattedDateFrom, $formattedTimeFrom - $formattedTimeTo"
                    }
                } ?: ""
            }
    }

    /**
     * Status and reservations are ignored. Comparing millis lets two DateTimes for the same
     * instant in different zones count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ReservationFrame && from.millis == other.from.millis &&
                to.millis == other.to.millis
    }

    /**
     * Hashes the same millis fields that equals uses, so equal frames share a hash code.
     */
    override fun hashCode(): Int {
        var result = from.millis.hashCode()
        result = 31 * result + to.millis.hashCode()
        return result
    }
}
