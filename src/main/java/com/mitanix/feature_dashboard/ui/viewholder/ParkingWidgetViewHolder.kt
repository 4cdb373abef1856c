/*
 * Binds the parking widget from the first content item, which must be a parking item. It turns
 * free spaces over total spaces into a whole percentage and maps that to one of three statuses.
 * The status supplies the title, subtitle and value tint, and the value shows the raw free count.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.content.res.ColorStateList
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.jetbrains.anko.textResource

class ParkingWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val headerView: TextView = item.findViewById(R.id.txtWidgetHeader)
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)
    private val valueView: TextView = item.findViewById(R.id.txtValue)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Needs a non-empty list whose first item is a ParkingItem; an empty list or another
        // content type throws here.
        val parkingWidgetValue = (data.first() as WidgetContent.ParkingItem).value
        // Free share as a truncated percent, e.g. poolFree 30 of total 200 gives 0.15 × 100 = 15;
        // a null total or null poolFree gives 0, and with total 0 the float division yields NaN
        // (0) or Infinity (Int.MAX_VALUE).
        val occupancyPercentage =
            parkingWidgetValue.total?.let { total ->
                parkingWidgetValue.poolFree?.div(total.toFloat())?.times(100)?.toInt() ?: 0
            } ?: 0
        // 0 maps to ZERO, 1 to 24 (for example 15) to QUARTER, and 25 or more to AVAILABLE.
        val occupancyStatus =
            when {
                occupancyPercentage == 0 -> OccupancyStatus.ZERO
                occupancyPercentage < 25 -> OccupancyStatus.QUARTER
                else -> OccupancyStatus.AVAILABLE
            }
        headerView.text = itemView.context.getString(R.string.dashboard_label_parking)
        typeView.textResource = occupancyStatus.titleResId
        subtitleView.textResource = occupancyStatus.subtitleResId
        // Shows the free count itself rather than the percentage; a null count sets null text.
        valueView.text = parkingWidgetValue.poolFree?.toString()
        // Tints the value background with the status colour, resolved from its resource id against
        // the view's context.
        valueView.backgroundTintList = ColorStateList.valueOf(
            valueView.context.getColorCompat(
                occupancyStatus.backgroundColorResId
            )
        )
    }

    /**
     * Each status bundles the resource ids used by bind: title string, subtitle string and value
     * tint colour.
     */
    private enum class OccupancyStatus(
        @StringRes val titleResId: Int, @StringRes val subtitleResId: Int,
        @ColorRes val backgroundColorResId: Int
    ) {
        ZERO(
            R.string.parking_dashboard_widgetTitle_zero,
            R.string.parking_dashboard_widgetSubtitle_zero,
            R.color.color_parking_grey
        ),
        QUARTER(
            R.string.parking_dashboard_widgetTitle_quarter,
            R.string.parking_dashboard_widgetSubtitle_quarter,
            R.color.color_info_orange
        ),
        AVAILABLE(
            R.string.parking_dashboard_widgetTitle_available,
            R.string.parking_dashboard_widgetSubtitle_available,
            R.color.color_info_green
        )
    }
}
