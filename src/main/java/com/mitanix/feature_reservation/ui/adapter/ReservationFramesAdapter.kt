/*
 * Shows reservation frames in a RecyclerView, each wrapped with optional minutes and a
 * first-or-last flag. Every row is bound together with the single reservationProduct set on the
 * adapter. List updates are diffed by DiffCallback, which matches rows by the frame's from value.
 */
package com.mitanix.feature_reservation.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.ui.viewholder.ReservationFramesViewHolder

class ReservationFramesAdapter : BaseDiffListAdapter<ReservationFramesAdapter.AdapterReservationFrame, ReservationFramesViewHolder>(
        DiffCallback) {

    /**
     * Read on each bind, so set it before items are bound; changing it later does not rebind rows
     * already shown.
     */
    var reservationProduct: ReservationProduct? = null

    data class AdapterReservationFrame(
            val reservationFrame: ReservationFrame,
            val minutes: Long? = null,
            var firstOrLastItem: Boolean? = null
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationFramesViewHolder {
        return ReservationFramesViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_reservation_frame, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReservationFramesViewHolder, position: Int) {
        // The base adapter's bind logic runs first, then the holder receives the item and the
        // shared product.
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.bind(item, reservationProduct)
    }

    object DiffCallback : DiffUtil.ItemCallback<AdapterReservationFrame>() {
        override fun areItemsTheSame(oldItem: AdapterReservationFrame, newItem: AdapterReservationFrame): Boolean {
            // Rows are identified by from alone, so a frame whose other fields change keeps its
            // row and is only rebound.
            return oldItem.reservationFrame.from == newItem.reservationFrame.from
        }

        override fun areContentsTheSame(oldItem: AdapterReservationFrame, newItem: AdapterReservationFrame): Boolean {
            // Data class equality compares the frame, minutes and firstOrLastItem, so a change in
            // the flag or in minutes triggers a rebind.
            return oldItem == newItem
        }

    }
}
