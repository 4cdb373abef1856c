/*
 * Shows license plates in a RecyclerView, one row per plate, with the plate text, the building
 * logo and a check mark on the default plate. The base list adapter holds the current list. When a
 * new list is submitted, DiffCallback lets it work out which rows changed. Rows are built in
 * onCreateViewHolder and filled by the view holder's bind.
 */
package com.mitanix.component_access.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_access.R
import com.mitanix.component_access.domain.entity.LicensePlate

class LicensePlateAdapter(onLicensePlateClicked: ((LicensePlate) -> Unit)? = null) :
    BaseSwpDiffListAdapter<LicensePlate>(DiffCallback) {

    /**
     * Click callback taken from the constructor and handed to the base adapter through its
     * overridable property; it may be null.
     */
    override var onItemClickListener: ((LicensePlate) -> Unit)? = onLicensePlateClicked

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicensePlateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_license_plate, parent, false)
        return LicensePlateViewHolder(view)
    }

    /**
     * Rows are matched by uuid, so a plate whose text changed keeps its row and is only rebound.
     * Full equality then decides whether that rebind is needed.
     */
    object DiffCallback : DiffUtil.ItemCallback<LicensePlate>() {
        override fun areItemsTheSame(oldItem: LicensePlate, newItem: LicensePlate) =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: LicensePlate, newItem: LicensePlate) =
            oldItem == newItem
    }

    inner class LicensePlateViewHolder(view: View) : BaseViewHolder<LicensePlate>(view) {
        private val licensePlateText: TextView = view.findViewById(R.id.txtLicensePlate)
        internal val buildingIcon: ImageView = view.findViewById(R.id.imgBuildingIcon)
        private val defaultCheckIcon: ImageView = view.findViewById(R.id.imgCheckDefault)

        override fun bind(data: LicensePlate) {
            // Every row loads the same building logo URL. Layout is requested again once loading
            // completes so the row can re-measure around the loaded image.
            buildingIcon.loadImage(
                BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT),
                onComplete = { buildingIcon.requestLayout() },
            )
            licensePlateText.text = data.licensePlate
            // The default flag is nullable, so null counts as not default and hides the check
            // icon.
            defaultCheckIcon.setVisibleOrGone(data.default == true)
        }
    }
}
