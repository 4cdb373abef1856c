/*
 * Contract for every dashboard widget holder: bind receives the widget, its content list and a
 * header click callback taking a location and an optional page id.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.koin.core.component.KoinComponent

abstract class BaseWidgetViewHolder<WIDGET_CONTENT: WidgetContent>(
    item: View
) : RecyclerView.ViewHolder(item), KoinComponent {

    abstract fun bind(widget: Widget, data: List<WIDGET_CONTENT>, onHeaderClickListener: (location: WidgetTypeJson, pageId: Long?) -> Unit)

    /**
     * No-op by default; override to detach whatever bind attached.
     */
    open fun recycle() {  }
}
