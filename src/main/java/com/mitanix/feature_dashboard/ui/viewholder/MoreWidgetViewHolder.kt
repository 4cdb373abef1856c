/*
 * Holds a widget whose bind does nothing, so the item shows its inflated layout unchanged whatever
 * widget or data it receives.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget

class MoreWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {

    }
}
