/*
 * Fills a single reservation card from the first content item: the product thumbnail, its location
 * and name, and the formatted date interval of its frames. Bind reads only data.first(), so an
 * empty list throws NoSuchElementException, and an item of another WidgetContent subtype throws
 * ClassCastException.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_reservation.domain.entity.ReservationFrame.Companion.dateIntervalFormatted
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ReservationWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)
    private val photoView: ImageView = item.findViewById(R.id.imgPhoto)
    private val placeholderView: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        val reservationItem = data.first() as WidgetContent.ReservationItem
        val value = reservationItem.value
        // Null when the product, its image list or its first image is missing; it is still passed
        // to loadImage together with the placeholder view.
        val thumbnailPattern = value.reservationsProduct?.images?.firstOrNull()?.thumbnailPattern
        photoView.loadImage(
            thumbnailPattern = thumbnailPattern,
            heightDiv = 1.7777778f,
            placeholder = Pair(ImagePlaceholderType.OTHER, placeholderView),
        )
        // A null product leaves both the type and the title empty, since setting null text on a
        // TextView clears it.
        typeView.text = value.reservationsProduct?.location
        titleView.text = value.reservationsProduct?.name
        subtitleView.text = value.reservationsFrames.dateIntervalFormatted
    }
}
