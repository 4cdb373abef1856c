/*
 * Fills an invitation card from the first item of the list with its generated title and formatted
 * date interval; bind looks up the type text view but does not write to it.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.TextView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class InvitationViewHolder(
        val item: View
): BaseWidgetViewHolder<WidgetContent.InvitationItem>(item) {

    private val typeText: TextView = item.findViewById(R.id.txtType)
    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleText: TextView = item.findViewById(R.id.txtSubtitle)

    override fun bind(widget: Widget, data: List<WidgetContent.InvitationItem>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // Requires a non-empty list, since first() throws on an empty one; later items are not
        // shown.
        val dataItem = (data.first() as WidgetContent.InvitationItem).value
        titleText.text = dataItem.titleGenerated
        subtitleText.text = dataItem.dateIntervalFormatted
    }

}
