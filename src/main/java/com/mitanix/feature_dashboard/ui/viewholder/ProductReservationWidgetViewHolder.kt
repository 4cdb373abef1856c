/*
 * Binds a reservation product card from the first content item: a 16:9 thumbnail with a
 * placeholder, location, name and status text. Asset products show an available-count line in
 * place of the subtitle.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.ImageView
import android.widget.TextView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent

class ProductReservationWidgetViewHolder(item: View) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val typeView: TextView = item.findViewById(R.id.txtType)
    private val titleView: TextView = item.findViewById(R.id.txtTitle)
    private val subtitleView: TextView = item.findViewById(R.id.txtSubtitle)

    private val photoView: ImageView = item.findViewById(R.id.imgPhoto)
    private val photoPlaceholderView: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)
    private val availableAssetView: TextView = item.findViewById(R.id.txtAvailableAsset)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Requires a non-empty list headed by a ReservationProductItem; otherwise the first() call
        // or the cast throws.
        val product = (data.first() as WidgetContent.ReservationProductItem).value
        // Only the first image's thumbnail pattern is used; a null image list or empty list passes
        // null, and the placeholder view goes along with the OTHER placeholder type.
        photoView.loadImage(
            product.images?.firstOrNull()?.thumbnailPattern,
            heightDiv = 16f / 9f,
            placeholder = ImagePlaceholderType.OTHER to photoPlaceholderView
        )

        typeView.text = product.location
        titleView.text = product.name
        // The weekly status wins when present, falling back to the plain status.
        subtitleView.text =
            product.weekStatus ?: product.status

        // A null count is formatted as "0".
        availableAssetView.text = availableAssetView.context.getString(
            R.string.reservations_detail_group_available_count,
            (product.count ?: 0).toString()
        )
        // For ASSET products the count is shown and the subtitle hidden; for every other type the
        // count is gone and the subtitle visible, so the two lines never show together.
        availableAssetView.setVisibleOrGone(product.type == ReservationAssetType.ASSET)
        subtitleView.setVisibleOrInvisible(product.type != ReservationAssetType.ASSET)
    }
}
