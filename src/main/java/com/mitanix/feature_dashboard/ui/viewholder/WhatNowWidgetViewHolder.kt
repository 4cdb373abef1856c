/*
 * Sets the what-now widget's action label from the WhatNow value of the first content item.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.TextView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class WhatNowWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val actionView: TextView = item.findViewById(R.id.txtAction)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        val whatNowItem = data.first() as WidgetContent.WhatNowItem
        val value = whatNowItem.value
        when (value) {
            WhatNow.NAVIGATION -> {
                // Only NAVIGATION gets a formatted string, with the building's long name filled
                // into the placeholder of dashboard_action_navigateTo.
                actionView.text = actionView.context.getString(R.string.dashboard_action_navigateTo, BuildingConfig.longBuildingName)
            }
            else -> value.labelResId?.let { actionView.setText(it) }
        }
    }
}
