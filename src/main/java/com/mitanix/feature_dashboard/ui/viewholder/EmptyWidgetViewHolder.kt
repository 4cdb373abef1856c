/*
 * Holds a widget item without binding anything. The widget, its content and the header listener
 * are ignored, so the item view shows only its inflated layout.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class EmptyWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {}
}
