/*
 * Fills a canteen card from the first content item with its first image's thumbnail, its type and
 * its name. As in the other single-item holders, an empty data list or an item that is not a
 * CanteenItem makes bind throw.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class RestaurantWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val photoView: ImageView = item.findViewById(R.id.imgPhoto)
    private val placeholderView: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        val canteenItem = data.first() as WidgetContent.CanteenItem
        val value = canteenItem.value
        // Null when the canteen has no image list or the list is empty; loadImage is called anyway
        // with the placeholder view, whereas the retailer holder switches to an icon instead.
        val thumbnailPattern = value.images?.firstOrNull()?.thumbnailPattern
        photoView.loadImage(
            thumbnailPattern = thumbnailPattern,
            widthDiv = 2.0f,
            heightDiv = 3.5555556f,
            placeholder = Pair(ImagePlaceholderType.OTHER, placeholderView),
        )
        typeView.text = value.type
        titleView.text = value.name
    }
}
