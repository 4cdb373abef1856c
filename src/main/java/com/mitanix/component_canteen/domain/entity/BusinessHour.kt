/*
 * Holds one day's opening hours and turns its open/close intervals into display text, one interval
 * per line. If nothing gets printed, it shows the closed label instead.
 */
package com.mitanix.component_canteen.domain.entity

import android.content.Context
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.component_canteen.R
import java.io.Serializable
import org.joda.time.LocalTime

data class BusinessHour(
    val dayLabel: String?,
    val isToday: Boolean?,
    val intervals: List<BusinessHourInterval>?
) : Serializable {
    fun getTimeLabel(context: Context): String {
        val sb = StringBuilder()
        intervals?.forEach {
            if (sb.isNotEmpty()) {
                sb.appendLine()
            }
            it.open?.apply {
                // The hour is the first two characters and the minute the last two, so "09:30" and
                // "0930" both give 9:30. A non-numeric string throws NumberFormatException.
                val firstPart = take(2).toInt()
                val lastPart = takeLast(2).toInt()
                sb.append(LocalTime(firstPart, lastPart).getFormattedTime())
            }
            it.close?.apply {
                val firstPart = take(2).toInt()
                val lastPart = takeLast(2).toInt()
                // The check looks at the whole builder. So a close-only interval on a later line
                // still gets " - " before it.
                if (sb.isNotEmpty()) {
                    sb.append(" - ")
                }
                sb.append(LocalTime(firstPart, lastPart).getFormattedTime())
            }
        }
        return if (sb.isEmpty()) {
            context.getString(R.string.openinghour_lbl_closed)
        } else {
            sb.toString()
        }
    }
}
