/*
 * Widget holder whose bind leaves its view as inflated, using none of the widget or content data.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class PendingUserViewHolder(val item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    /**
     * Also never calls onHeaderClickListener, so no header click is wired.
     */
    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
    }
}
