/*
 * Shows access items as full-page card views in a pager, picking the card view by each item's
 * type. getItemViewType turns every item into its AccessCardType ordinal, and onCreateViewHolder
 * turns that ordinal back into an AccessCardView or ParkingCardView holder. onBindViewHolder runs
 * the base binding, then sends the card's two button callbacks to the shared action listener.
 * Items come from the base class's data list and must all be AccessCardType values.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.ui.view.AccessCardView
import com.mitanix.component_access.ui.view.ParkingCardView
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import java.io.Serializable

class AccessCardWidgetPagerAdapter(
    widgetType: WidgetTypeJson,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetPagerAdapter<Serializable, AccessCardWidgetPagerAdapter.BaseCardWidgetPagerViewHolder>() {

    override var listName: String? = widgetType.name
    /**
     * One LayoutParams object is given to every card this adapter creates, so each card fills its
     * page in both directions.
     */
    private val cardLayoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    /**
     * For example, an ACCESS item returns ACCESS.ordinal, which onCreateViewHolder matches back; a
     * null list or a missing position throws NullPointerException instead.
     */
    override fun getItemViewType(position: Int): Int {
        data?.getOrNull(position)?.let { it as AccessRepository.Companion.AccessCardType }?.also { accessCard ->
            return accessCard.ordinal
        }
        throw NullPointerException()
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseCardWidgetPagerViewHolder, position: Int) {
        // The base call sets the view tag, transition names and click listener that base click
        // handling relies on.
        super.onBindViewHolder(holder, position)

        holder.bind(data?.getOrNull(position) as AccessRepository.Companion.AccessCardType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardWidgetPagerViewHolder {
        return when (viewType) {
            // These branches must use the same ordinals that getItemViewType returns; any other
            // value throws UnsupportedOperationException.
            AccessRepository.Companion.AccessCardType.ACCESS.ordinal -> {
                AccessCardWidgetPagerViewHolder(AccessCardView(parent.context).apply { layoutParams = cardLayoutParams })
            }

            AccessRepository.Companion.AccessCardType.PARKING.ordinal -> {
                ParkingCardWidgetPagerViewHolder(ParkingCardView(parent.context).apply { layoutParams = cardLayoutParams })
            }

            else -> throw UnsupportedOperationException()
        }
    }

    abstract class BaseCardWidgetPagerViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        abstract fun bind(accessItem: AccessRepository.Companion.AccessCardType)
    }

    inner class AccessCardWidgetPagerViewHolder(item: View) : BaseCardWidgetPagerViewHolder(item) {
        val item = item
        /**
         * Safe cast: if the view is not an AccessCardView, bind sets no callbacks.
         */
        private val accessCardView = item as? AccessCardView

        override fun bind(accessItem: AccessRepository.Companion.AccessCardType) {
            // accessItem is not read; binding only routes the card's buttons to the listener.
            accessCardView?.onGeneratedCardClicked = { onActionClickListener.onGeneratedCardClicked() }
            accessCardView?.onIssueCardClicked = { onActionClickListener.onIssueCardClicked() }
        }
    }

    inner class ParkingCardWidgetPagerViewHolder(item: View) : BaseCardWidgetPagerViewHolder(item) {
        val item = item
        private val parkingCardView = (item as ParkingCardView)
        override fun bind(accessItem: AccessRepository.Companion.AccessCardType) {
            // On the parking card, the generated-card callback maps to onParkingCardClicked and
            // the issue-card callback maps to onAddLicensePlateClicked.
            parkingCardView.onGeneratedCardClicked = { onActionClickListener.onParkingCardClicked() }
            parkingCardView.onIssueCardClicked = { onActionClickListener.onAddLicensePlateClicked() }
        }
    }
}
