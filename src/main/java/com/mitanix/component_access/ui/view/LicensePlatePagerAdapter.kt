/*
 * Adapter that renders one license plate per page: the plate text, a fixed owner label, and a
 * radio button marking the default plate. Lists are diffed with DiffCallback. Tapping the plate
 * text passes that page's plate to the constructor's callback.
 */
package com.mitanix.component_access.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.mitanix.component_access.R
import com.mitanix.component_access.domain.entity.LicensePlate

class LicensePlatePagerAdapter(
    private val carOwnerUsername: String?,
    private val onLicensePlateClickCallback: (LicensePlate) -> Unit
) : ListAdapter<LicensePlate, LicensePlatePagerAdapter.LicensePlatePagerViewHolder>(
    DiffCallback
) {

    override fun onBindViewHolder(holder: LicensePlatePagerViewHolder, position: Int) =
        holder.bind(currentList[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LicensePlatePagerViewHolder = LicensePlatePagerViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_license_plate_page, parent, false
        )
    )

    inner class LicensePlatePagerViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val usernameText: TextView = item.findViewById(R.id.txtUsername)
        private val licensePlateText: TextView = item.findViewById(R.id.txtLicensePlate)
        private val radioButtonActive: MaterialRadioButton = item.findViewById(R.id.radioButtonActive)

        fun getItem(): View = itemView

        private fun onItemClick(licensePlate: LicensePlate, view: View) {
            onLicensePlateClickCallback(licensePlate)
        }

        // Sets every field on each bind, so a recycled holder shows none of its previous plate.
        // The click listener is replaced too, so it always captures the plate currently bound.
        fun bind(licensePlate: LicensePlate) {
            usernameText.setText(R.string.parking_card_car_owner)
            licensePlateText.text = licensePlate.licensePlate
            licensePlateText.setOnClickListener{ onItemClick(licensePlate, it) }

            // A null default counts as not default, and both the checked state and the label come
            // from the same test.
            radioButtonActive.isChecked = licensePlate.default == true
            radioButtonActive.text = if (licensePlate.default == true)
                radioButtonActive.context.getString(R.string.parking_card_detail_active_plate_label)
            else
                radioButtonActive.context.getString(R.string.parking_card_detail_non_active_plate_label)
        }
    }

    /**
     * Pages are matched by uuid, so a plate whose fields change keeps its page and is rebound in
     * place. Contents are compared with equals, so any differing field triggers a rebind.
     */
    object DiffCallback : DiffUtil.ItemCallback<LicensePlate>() {
        override fun areItemsTheSame(oldItem: LicensePlate, newItem: LicensePlate): Boolean =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: LicensePlate, newItem: LicensePlate): Boolean =
            oldItem == newItem
    }
}
