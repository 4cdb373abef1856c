/*
 * Binds one forum card for a post, market listing, special offer or news item, using the first
 * item of the list. The thumbnail pattern of the nested forum item's first image is loaded into
 * the photo view, with a placeholder chosen from the item type. The type label, title and subtitle
 * are then filled, and the subtitle is hidden once the item is marked ended.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ForumWidgetViewHolder(
        item: View
): BaseWidgetViewHolder<WidgetContent.ForumItem>(item) {

    private val typeText: TextView = item.findViewById(R.id.txtType)
    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleText: TextView = item.findViewById(R.id.txtSubtitle)
    private val photoImage: ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholderImage: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(widget: Widget, data: List<WidgetContent.ForumItem>,
                      onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // first() throws on an empty list, so at least one item is required.
        val dataItem = data.first().value

        val imageWidth = dataItem.forumItem
                ?.images?.firstOrNull()?.image?.thumbnailPattern
        photoImage.loadImage(imageWidth,
                placeholder = (when(dataItem.itemType) {
                    ForumItemType.MARKET -> ImagePlaceholderType.MARKET
                    ForumItemType.SPECIAL_OFFER -> ImagePlaceholderType.SPECIAL_OFFER
                    ForumItemType.POST -> ImagePlaceholderType.FORUM
                    ForumItemType.NEWS -> ImagePlaceholderType.NEWS
                    else -> ImagePlaceholderType.OTHER
                } to photoPlaceholderImage),
                heightDiv = 16 / 9f)

        // A null itemType sets the label to null, which a TextView shows as empty text.
        typeText.text = dataItem.itemType?.let {
            itemView.context.getString(it.typeNameResId)
        }
        titleText.text = dataItem.forumItem?.title
        subtitleText.text = dataItem.getSubtitle(itemView.context)
        // Passes false only when isEnded is true. A null forumItem or a null isEnded yields true
        // through the elvis, so the subtitle stays visible.
        subtitleText.setVisibleOrInvisible(dataItem.forumItem?.isEnded?.not() ?: true)
    }
}
