/*
 * Shows ElevatorFloor items in a RecyclerView, inflating every row from the layout of the single
 * ElevatorAdapterType passed in. STANDARD and STANDARD_BUTTON expose onElevatorClicked as
 * onItemClickListener for whole-row taps. FEATURE leaves that listener null and instead draws a
 * star on each row and sends taps on the star to onElevatorClicked. DiffCallback decides which
 * rows are rebound when a new list is submitted.
 */
package com.mitanix.component_elevators.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import org.jetbrains.anko.imageResource

class ElevatorAdapter(
    private val adapterType: ElevatorAdapterType,
    private val onElevatorClicked:((ElevatorFloor)->Unit)? = null
) : BaseDiffListAdapter<ElevatorFloor, ElevatorAdapter.ElevatorViewHolder>(DiffCallback) {

    /**
     * Each type carries the row layout that onCreateViewHolder inflates, so one adapter instance
     * uses a single layout and ignores viewType.
     */
    enum class ElevatorAdapterType(@LayoutRes val itemLayoutResId: Int) {
        STANDARD(R.layout.item_elevator),
        STANDARD_BUTTON(R.layout.item_elevator_button),
        FEATURE(R.layout.item_elevator_feature)
    }

    /**
     * Row clicks are only forwarded for the standard adapter types
     */
    override var onItemClickListener: (( ElevatorFloor)->Unit)? =
        if (adapterType !in listOf(ElevatorAdapterType.STANDARD, ElevatorAdapterType.STANDARD_BUTTON)) null else onElevatorClicked

    inner class ElevatorViewHolder(view: View) : BaseViewHolder<ElevatorFloor>(view){
        private val nameView: TextView = view.findViewById(R.id.txtElevatorName)
        /**
         * The safe cast gives null when the inflated layout has no featureIcon view or it is not
         * an ImageView, so the icon calls below are skipped.
         */
        private val featureIconView : ImageView? = view.findViewById<View>(R.id.featureIcon) as? ImageView

        override fun bind(data: ElevatorFloor) {
            nameView.text = data.name
            // Holders are recycled, so the star is set on every bind: a filled star for a featured
            // floor, a bordered star otherwise.
            if (adapterType in listOf(ElevatorAdapterType.FEATURE)){
                featureIconView?.imageResource = if (data.isFeatured) R.drawable.ic_star else R.drawable.ic_star_border
            }
            if (adapterType in listOf(ElevatorAdapterType.FEATURE)) {
                // A new listener is set on each bind, capturing this bind's data, so a recycled
                // holder reports the floor it currently shows.
                featureIconView?.setOnClickListener {
                    onElevatorClicked?.invoke(data)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ElevatorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Binds the item at this position in the list most recently passed to submitList.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElevatorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(adapterType.itemLayoutResId, parent, false)
        return ElevatorViewHolder(view)
    }

    /**
     * Rows match by id; contents also compare name and isFeatured, so toggling the featured flag
     * rebinds that row and refreshes its star.
     */
    object DiffCallback : DiffUtil.ItemCallback<ElevatorFloor>() {
        override fun areItemsTheSame(oldItem: ElevatorFloor, newItem: ElevatorFloor): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ElevatorFloor, newItem: ElevatorFloor): Boolean =
            oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.isFeatured == newItem.isFeatured
    }
}
