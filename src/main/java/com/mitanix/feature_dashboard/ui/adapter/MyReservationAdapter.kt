/*
 * Shows the user's reservations in a diff-based list, each row with the product name and the start
 * time. The click callback passed to the constructor is exposed as onItemClickListener for the
 * base adapter. DiffCallback compares reservations by id and then by full equality, so updates
 * change only the rows that differ.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.feature_dashboard.R

/**
 * Adapter with action listener for reservations
 */
internal class MyReservationAdapter(
    onMyReservationClicked: ((Reservation) -> Unit)? = null
) : BaseSwpDiffListAdapter<Reservation>(DiffCallback) {

    override var onItemClickListener = onMyReservationClicked

    /**
     * The count is the size of the list last submitted to the diffing base adapter.
     */
    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyReservationViewHolder {
        return MyReservationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_reservation, parent, false)
        )
    }

    object DiffCallback : DiffUtil.ItemCallback<Reservation>() {

        override fun areItemsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
            // Matching on id lets a changed reservation be updated in its own row and not removed
            // and inserted again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
            // Equality of the whole object decides whether a matched row must be bound again.
            return oldItem == newItem
        }
    }

    inner class MyReservationViewHolder(view: View) : BaseViewHolder<Reservation>(view) {

        private val productNameText: TextView = view.findViewById(R.id.txtProductName)
        private val dateFromText: TextView = view.findViewById(R.id.txtDateFrom)

        override fun bind(data: Reservation) {
            // A reservation without a product shows an empty name.
            productNameText.text = data.reservationsProduct?.name
            // Unlike the invitation row, the start value is formatted directly, so its own time of
            // day is shown.
            dateFromText.text = data.from.getFormattedDateWithTime()
        }
    }
}
