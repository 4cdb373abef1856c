/*
 * Fills one dashboard event card from the first item of the bound list. The first image's
 * thumbnail pattern goes to the photo view with an event placeholder. The place name, event name
 * and humanized date go to the three text rows. The author slot shows the source's icon resource
 * or, when there is none, the building logo drawn as a circle.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class EventWidgetViewHolder(
        item: View
): BaseWidgetViewHolder<WidgetContent.EventItem>(item) {

    private val typeText: TextView = item.findViewById(R.id.txtType)
    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleText: TextView = item.findViewById(R.id.txtSubtitle)
    private val authorImage: ImageView = item.findViewById(R.id.imgEventAuthor)
    private val photoImage: ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholderImage: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(widget: Widget, data: List<WidgetContent.EventItem>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // The list must hold at least one item, since first() throws NoSuchElementException on an
        // empty list; any items after the first are ignored.
        val dataEvent = (data.first() as WidgetContent.EventItem).value

        val imageWidth = dataEvent.images?.firstOrNull()?.thumbnailPattern
        // 16 / 9f is Float division, about 1.78, because the Float 9f promotes the integer 16.
        photoImage.loadImage(imageWidth,
                placeholder = ImagePlaceholderType.EVENT to photoPlaceholderImage,
                heightDiv = 16 / 9f)

        typeText.text = dataEvent.placeName
        titleText.text = dataEvent.name
        subtitleText.text = dataEvent.dateHumanized

        val authorIconDrawableResId = dataEvent.source.iconDrawableResId
        if (authorIconDrawableResId != null) {
            // Every bind sets either a resource or a loaded image, so a recycled holder never
            // keeps the previous author picture.
            authorImage.setImageResource(authorIconDrawableResId)
        } else {
            // Fall back to the building logo when the source has no icon
            authorImage.loadImage(BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT),
                    circleShape = true)
        }
    }
}
