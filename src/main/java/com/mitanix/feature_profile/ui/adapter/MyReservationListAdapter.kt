/*
 * Lists Reservation rows the same way the invitation list does. The last position becomes the
 * extra row, the other positions use the reservation layout, and ReservationViewHolder writes the
 * product name and the time span. DiffCallback identifies rows by id and rebinds a row when equals
 * reports a change.
 */
package com.mitanix.feature_profile.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.feature_profile.R

/**
 * The signed-in user's reservations: product name and time span per row, with the loading row
 * of the list at the end.
 */
class MyReservationListAdapter : BaseSwpDiffListAdapter<Reservation>(DiffCallback) {

    /**
     * These are the ids the base adapter is given as shared elements. Both ids are looked up in
     * the reservation row layout below.
     */
    override var sharedElementsIds: List<Int>? = listOf(R.id.txtTitle, R.id.txtSubtitle)

    override fun getItemViewType(position: Int): Int =
        when {
            // The last position is the bottom progress row, as in the app's other lists.
            itemCount == position + 1 -> R.layout.list_item_view_extra
            else -> R.layout.my_reservation_list_item_view
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Reservation> =
        when (viewType) {
            // The view type is the layout id itself, so it is passed on unchanged to
            // inflateLayout.
            R.layout.my_reservation_list_item_view -> ReservationViewHolder(parent.inflateLayout(viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
            else -> throw Throwable("unknown viewType")
        }

    inner class ReservationViewHolder(view: View) : BaseViewHolder<Reservation>(view) {

        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleView: TextView = view.findViewById(R.id.txtSubtitle)

        override fun bind(data: Reservation) {
            // A reservation without a product gets null text, which leaves the title blank.
            titleView.text = data.reservationsProduct?.name
            // The start shows its date and time and the end only its time, joined by " - ". An end
            // on a later day therefore shows no date of its own.
            subtitleView.text = data.from.getFormattedDateWithTime() + " - " + data.to.getFormattedTime()
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Reservation>() {
        override fun areItemsTheSame(oldItem: Reservation, newItem: Reservation) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Reservation, newItem: Reservation) =
            oldItem == newItem
    }
}
