/*
 * Fills a place card from the first content item, choosing between a photo and an icon. With a
 * thumbnail, the photo is loaded and shown and the icon is hidden; otherwise the place's icon
 * resource is set and shown and the photo is hidden. Both branches set the visibility of both
 * views, so a recycled holder does not keep the visibility from its previous bind.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class RetailerWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val photoView: ImageView = item.findViewById(R.id.imgPhoto)
    private val placeholderView: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)
    private val iconView: ImageView = item.findViewById(R.id.imgIcon)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        val placeItem = data.first() as WidgetContent.PlaceItem
        val value = placeItem.value
        val thumbnailPattern = value.images?.firstOrNull()?.thumbnailPattern
        // Example: a place whose images are null or an empty list takes the else branch and shows
        // the icon.
        if (thumbnailPattern != null) {
            photoView.loadImage(
                thumbnailPattern = thumbnailPattern,
                widthDiv = 2.0f,
                heightDiv = 3.5555556f,
                placeholder = Pair(ImagePlaceholderType.OTHER, placeholderView),
            )
            iconView.setInvisible()
            photoView.setVisible()
        } else {
            value.icon.iconResId?.let { iconView.setImageResource(it) }
            iconView.setVisible()
            photoView.setInvisible()
        }
        // joinToString's default separator is ", ", so categories A and B show as "A, B", and no
        // categories gives an empty string.
        typeView.text = value.categories.joinToString { it.name }
        titleView.text = value.name
    }
}
