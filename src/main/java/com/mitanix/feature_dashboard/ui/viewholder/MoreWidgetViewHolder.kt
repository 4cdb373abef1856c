package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.domain.entity.Widget

/**
 * The More widget binds nothing; its layout is static.
 */
class MoreWidgetViewHolder(item: View) : BaseWidgetViewHolder(item) {

    override fun bind(
        widget: Widget,
        data: List<Any>,
        onHeaderClickListener: (Any, Any?) -> Unit
    ) {

    }
}
