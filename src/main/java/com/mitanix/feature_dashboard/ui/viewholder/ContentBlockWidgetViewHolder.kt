/*
 * Shows one content block as a card with a 16:9 photo, title, category and perex. Only the first
 * element of the bound data is used. Taps on the title and on the card both send the same four
 * values to the optional listener: that item, listName, the holder's current position and
 * navigator extras built from sharedElementsIds and the card view. bind must run before any tap,
 * because each bind attaches new click listeners that hold on to that bind's data.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.FragmentNavigator

import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.view.BaseDiffListAdapter.Companion.getFragmentNavigatorExtras
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ContentBlockWidgetViewHolder(
    item: View,
    private val onItemTranslateClickListener: ((WidgetContent, String?, Int, FragmentNavigator.Extras?) -> Unit)?,
    private val listName: String?,
    private val sharedElementsIds: List<Int>?
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val cardView: MaterialCardView = item.findViewById(R.id.cardView)
    private val categoryText: TextView = item.findViewById(R.id.txtType)
    private val perexText: TextView = item.findViewById(R.id.txtPerex)
    private val photoImage: ImageView = item.findViewById(R.id.imgPhoto)
    private val placeholderImage: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    /**
     * layoutPosition is read when the tap happens, not at bind time, so the position reflects
     * where the holder sits now. The extras are null when sharedElementsIds is null, and nothing
     * is sent when the listener itself is null.
     */
    private fun onTitleClicked(data: List<WidgetContent>, view: View) {
        onItemTranslateClickListener?.invoke(data.first(), listName, layoutPosition,
            sharedElementsIds?.getFragmentNavigatorExtras(cardView))
    }

    private fun onCardClicked(data: List<WidgetContent>, view: View) {
        onItemTranslateClickListener?.invoke(data.first(), listName, layoutPosition,
            sharedElementsIds?.getFragmentNavigatorExtras(cardView))
    }

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // Precondition: data must be non-empty, and its first element must be a ContentBlockItem,
        // or the cast throws. Any later elements are ignored.
        val value = (data.first() as WidgetContent.ContentBlockItem).value
        // 16:9 aspect ratio
        photoImage.loadImage(value.photos?.firstOrNull()?.thumbnailPattern, heightDiv = 1.7777778f, placeholder = ImagePlaceholderType.OTHER to placeholderImage)
        // The listeners are replaced on every bind, so a recycled holder reports the data from its
        // latest bind.
        titleText.setOnClickListener { onTitleClicked(data, it) }
        cardView.setOnClickListener { onCardClicked(data, it) }
        titleText.text = value.title
        categoryText.text = value.category
        perexText.text = value.perex
    }
}
