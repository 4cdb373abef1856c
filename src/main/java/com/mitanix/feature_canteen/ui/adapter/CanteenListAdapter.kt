/*
 * Shows a list of canteens in a RecyclerView, diffing updates through DiffCallback. Each row's
 * layout id also serves as its view type: getItemViewType picks it, onCreateViewHolder inflates it
 * and chooses the holder. CanteenViewHolder fills text and a thumbnail, then sets an order flag
 * from the canteen's online-order link or phone. sharedElementsIds lists the views in a canteen
 * row that take part in shared-element transitions.
 */
package com.mitanix.feature_canteen.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.R

class CanteenListAdapter : BaseSwpDiffListAdapter<Canteen>(DiffCallback) {

    /**
     * Only the row at itemCount - 1 gets the extra layout: with 5 items, position 4 is the bottom
     * extra row and positions 0 to 3 are canteens.
     */
    override fun getItemViewType(position: Int) =
        if (itemCount == position + 1) R.layout.list_item_view_extra
        else R.layout.canteen_list_item_view

    /**
     * Each id names a view that CanteenViewHolder binds, so a canteen row can provide all of them.
     */
    override var sharedElementsIds: List<Int>? =
        listOf(
            R.id.txtTitle,
            R.id.txtLocationName,
            R.id.imgPhoto,
            R.id.txtType
        )

    /**
     * viewType is a layout id, so it is inflated directly; any id other than these two throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            R.layout.canteen_list_item_view -> CanteenViewHolder(inflateLayout(parent, viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(inflateLayout(parent, viewType))
            else -> throw Throwable("unknown viewType")
        }

    inner class CanteenViewHolder(
        view: View
    ) : BaseViewHolder<Canteen>(view) {

        private val typeView: TextView = view.findViewById(R.id.txtType)
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val locationView: TextView = view.findViewById(R.id.txtLocationName)
        private val availableAssetView: TextView = view.findViewById(R.id.txtAvailableAsset)
        private val photoView: ImageView = view.findViewById(R.id.imgPhoto)

        override fun bind(data: Canteen) {
            typeView.text = data.type
            titleView.text = data.name
            locationView.text = data.location
            // The first image's thumbnail is loaded with a 16:9 height ratio; with no images, null
            // is passed.
            photoView.loadImage(data.images?.firstOrNull()?.thumbnailPattern, heightDiv = 16f / 9f)

            // An online-order link takes priority over a phone number; a canteen with both shows
            // the green online flag.
            val (textResource, colorResource, isOrderAvailable) = when {
                // check for online order availability
                !data.linkOrders.isNullOrBlank() -> {
                    Triple(
                        R.string.canteens_action_order_onlineOrder,
                        R.drawable.bg_order_green_flag,
                        true
                    )
                }
                !data.phone.isNullOrBlank() -> {
                    Triple(
                        R.string.canteens_action_order_phoneOrder,
                        R.drawable.bg_order_flag,
                        true
                    )
                }
                else -> {
                    // no actions available
                    Triple(null, R.drawable.bg_order_flag, false)
                }
            }

            // With no action the text is left as it was, but the view is hidden below, so stale
            // text from a recycled row is not shown.
            textResource?.let { availableAssetView.setText(it) }
            availableAssetView.setBackgroundResource(colorResource)
            availableAssetView.setVisibleOrGone(isOrderAvailable)
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Canteen>() {
        /**
         * Rows are matched by name, so two canteens sharing a name count as the same item; content
         * changes are found with equals.
         */
        override fun areItemsTheSame(oldItem: Canteen, newItem: Canteen) =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: Canteen, newItem: Canteen) =
            oldItem == newItem
    }

}
