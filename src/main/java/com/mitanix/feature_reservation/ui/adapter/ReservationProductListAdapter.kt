/*
 * Shows reservation products in a RecyclerView, where every position except the last is drawn as a
 * product card and the last uses an extra bottom progress layout. Layout resource ids serve as
 * view types, so onCreateViewHolder inflates the layout named by the type. Cards show the
 * location, name, first image, count and status, with visibility switched by asset type, and
 * updates are diffed by product id.
 */
package com.mitanix.feature_reservation.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.base.ui.extension.setVisibleOrInvisible
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R

class ReservationProductListAdapter : BaseSwpDiffListAdapter<ReservationProduct>(DiffCallback) {
    /**
     * Each id names a view that MyReservationViewHolder finds in the card layout.
     */
    override var sharedElementsIds: List<Int>? = listOf(
        R.id.txtType,
        R.id.txtTitle,
        R.id.txtSubtitle,
        R.id.imgPhoto
    )

    override fun getItemViewType(position: Int): Int {
        // With itemCount 5, positions 0 to 3 get the product card and position 4 gets the extra
        // layout, whatever item sits there.
        return if (itemCount - 1 == position) {
            R.layout.list_item_view_extra
        } else R.layout.reservation_product_item_view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ReservationProduct> {
        // Any view type other than these two layout ids throws a Throwable.
        return when (viewType) {
            R.layout.reservation_product_item_view -> MyReservationViewHolder(
                inflateLayout(parent, viewType)
            )
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(
                inflateLayout(parent, viewType)
            )
            else -> throw Throwable("unknown viewType")
        }
    }

    class MyReservationViewHolder(view: View) : BaseViewHolder<ReservationProduct>(view) {
        private val typeView = view.findViewById<TextView>(R.id.txtType)
        private val titleView = view.findViewById<TextView>(R.id.txtTitle)
        private val subtitleView = view.findViewById<TextView>(R.id.txtSubtitle)
        private val photoView = view.findViewById<ImageView>(R.id.imgPhoto)
        private val photoPlaceholderView = view.findViewById<ImageView>(R.id.imgPhotoPlaceholder)
        private val availableAssetView = view.findViewById<TextView>(R.id.txtAvailableAsset)

        override fun bind(data: ReservationProduct) {
            typeView.text = data.location
            titleView.text = data.name
            // 16:9 thumbnail
            photoView.loadImage(
                thumbnailPattern = data.images?.firstOrNull()?.thumbnailPattern,
                heightDiv = 1.7777778f
            )
            // The count fills the string resource's placeholder, and a null count shows as 0.
            availableAssetView.text = availableAssetView.context.getString(
                R.string.reservations_detail_group_available_count,
                (data.count ?: 0).toString()
            )
            subtitleView.text = data.status
            // Asset products show the available count and make the subtitle invisible, which keeps
            // its space; other types remove the count with gone and show the status.
            availableAssetView.setVisibleOrGone(data.type == ReservationAssetType.ASSET)
            subtitleView.setVisibleOrInvisible(data.type != ReservationAssetType.ASSET)
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ReservationProduct>() {
        override fun areItemsTheSame(oldItem: ReservationProduct, newItem: ReservationProduct): Boolean {
            // Rows match by id, so a product whose fields change keeps its row and is rebound when
            // equality differs.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ReservationProduct, newItem: ReservationProduct): Boolean {
            return oldItem == newItem
        }

    }

}
