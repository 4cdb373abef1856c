/*
 * Shows one metric as a dashboard card. bind takes the first content item as a MetricsItem and
 * fills the title, value and subtitle. applyStatusStyle then derives one color and an optional
 * icon from the metric's type and status. That single color tints the value, the subtitle and the
 * state icon together.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.content.res.ColorStateList
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import com.mitanix.component_metrics.domain.entity.MetricsStatus
import com.mitanix.component_metrics.domain.entity.MetricsType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class MetricsWidgetViewHolder(private val item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val titleText = item.findViewById<TextView>(R.id.txtTitle)
    private val valueText = item.findViewById<TextView>(R.id.txtValue)
    private val subtitleText = item.findViewById<TextView>(R.id.txtSubtitle)
    private val stateImage = item.findViewById<ImageView>(R.id.imgState)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // Throws on an empty list or when the first item is not a MetricsItem; any later items are
        // ignored.
        val metricsItem = (data.first() as WidgetContent.MetricsItem).value

        titleText.text = metricsItem.name
        valueText.text = if (metricsItem.type != MetricsType.EMPTY) metricsItem.value else "-"
        subtitleText.text = metricsItem.description
        // The value text and state image are exclusive, decided by a blank value and not by type:
        // "12" shows the text and hides the image, while a blank value hides the text, even a "-"
        // set for EMPTY.
        valueText.setVisibleOrGone(!metricsItem.value.isNullOrBlank())
        stateImage.setVisibleOrGone(metricsItem.value.isNullOrBlank())
        applyStatusStyle(metricsItem)
    }

    private fun applyStatusStyle(item: MetricsListItem) {
        // Branch order matters: NUMBER_ONLY and EMPTY get the plain text color and no icon
        // whatever their status, so a RED NUMBER_ONLY metric is not colored red.
        val (colorRes, iconRes) = when {
            item.type in listOf(MetricsType.NUMBER_ONLY, MetricsType.EMPTY) ->
                R.color.color_text to null

            item.status == MetricsStatus.RED ->
                R.color.color_info_red to R.drawable.ic_access_error

            item.status == MetricsStatus.ORANGE ->
                R.color.color_info_orange to R.drawable.ic_access_warning

            item.status == MetricsStatus.GREEN ->
                R.color.color_info_green to R.drawable.ic_access_success

            else ->
                R.color.color_text to null
        }

        val tint = itemView.context.getColorCompat(colorRes)

        valueText.setTextColor(tint)
        subtitleText.setTextColor(tint)

        if (iconRes != null) {
            stateImage.setImageResource(iconRes)
            stateImage.imageTintList = ColorStateList.valueOf(tint)
        } else {
            // Clearing the drawable stops a recycled holder from keeping the previous metric's
            // icon.
            stateImage.setImageDrawable(null)
        }
    }
}
