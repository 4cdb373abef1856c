/*
 * Binds the empty-amenities widget, whose only behaviour is sending clicks on its open-maps button
 * to the header click callback.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.google.android.material.button.MaterialButton
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class AmenitiesEmptyViewHolder(
    val item: View
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val openMapsButton = item.findViewById<MaterialButton>(R.id.btnOpenMaps)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (location: WidgetTypeJson, pageId: Long?) -> Unit) {
        // The widget and data are ignored. A click reports AMENITIES_EMPTY with a null page id,
        // and each bind replaces the previous listener.
        openMapsButton.setOnClickListener {
            onHeaderClickListener.invoke(WidgetTypeJson.AMENITIES_EMPTY, null)
        }
    }

}
