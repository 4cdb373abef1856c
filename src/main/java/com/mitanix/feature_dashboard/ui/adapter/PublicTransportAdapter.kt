/*
 * Feeds a RecyclerView with upcoming public transport departures: at most listItemLimit departure
 * rows, plus one summary row when entries beyond the limit leave within the hour. submitList and
 * updateTimes change the list and recompute soonDepartureCount, which the item count, the view
 * type and the summary holder all read.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import com.mitanix.component_public_transport.domain.entity.PublicTransportType
import com.mitanix.feature_dashboard.R
import org.jetbrains.anko.textColor
import org.joda.time.DateTime
import org.joda.time.Minutes
import kotlin.math.min

class PublicTransportAdapter(private val listItemLimit: Int) :
    RecyclerView.Adapter<PublicTransportAdapter.BasePublicTransportViewHolder>() {
    companion object {
        const val PUBLIC_TRANSPORT_NORMAL_TYPE = 1
        const val PUBLIC_TRANSPORT_AND_MORE_TYPE = 2
    }

    /**
     * Null until submitList is called; every reader treats null as an empty list.
     */
    private var transports: MutableList<PublicTransport>? = null
    /**
     * A non-zero value adds the summary row after the limited departure rows.
     */
    private var soonDepartureCount: Int = 0

    // Counts the entries beyond the list limit that depart within the next hour.
    private fun countSoonDepartures() {
        val now = DateTime.now()

        // Only the tail beyond the limit is checked: 8 entries with a limit of 5 examine the last
        // 3, while a list no longer than the limit takes 0 entries and counts 0.
        soonDepartureCount = transports?.takeLast(((transports?.size ?: 0) - listItemLimit).coerceAtLeast(0))?.count { item ->
            item.departureTime?.isBefore(now.plusHours(1)) == true
        } ?: 0
    }

    /**
     * With 8 entries, a limit of 5 and two soon departures this gives min(8, 6) = 6, and the sixth
     * row is the summary.
     */
    override fun getItemCount(): Int =
        min(transports?.size ?: 0, listItemLimit + if (soonDepartureCount > 0) 1 else 0)

    override fun getItemViewType(position: Int): Int =
        if (soonDepartureCount > 0 && position == itemCount - 1) {
            PUBLIC_TRANSPORT_AND_MORE_TYPE
        } else {
            PUBLIC_TRANSPORT_NORMAL_TYPE
        }

    fun submitList(itemList: List<PublicTransport>?) {
        // Copied into a mutable list because updateTimes removes departed entries in place.
        transports = itemList?.toMutableList()
        countSoonDepartures()
        notifyDataSetChanged()
    }

    fun updateTimes(forceUpdate: Boolean) {
        val currentTime = DateTime.now()
        // Full refresh every 20 seconds (except at the full minute) or when forced
        val shouldUpdate = (currentTime.secondOfMinute != 0 && DateTime.now().secondOfMinute % 20 == 0) || forceUpdate
        if (shouldUpdate) {
            val transportsIterator = transports?.iterator()
            if (transportsIterator != null) {
                // Stops at the first entry not yet departed, so only leading departed entries are
                // dropped.
                while (transportsIterator.hasNext()) {
                    if (transportsIterator.next().departureTime?.isBeforeNow == true) {
                        transportsIterator.remove()
                        notifyItemRemoved(0)
                    } else break
                }
            }

            countSoonDepartures()
            notifyDataSetChanged()
        } else {
            // Between full refreshes, at most the first entry is removed per call.
            if (transports?.firstOrNull()?.departureTime?.isBeforeNow != true) return
            countSoonDepartures()
            val oldItemCount = itemCount
            transports?.removeAt(0)
            // An unchanged count means an entry from beyond the limit moved up, so all rows are
            // rebound; otherwise only the top row's removal is animated.
            if (itemCount == oldItemCount) notifyDataSetChanged() else notifyItemRemoved(0)
        }
    }

    override fun onBindViewHolder(holder: BasePublicTransportViewHolder, position: Int) {
        holder.bind(transports?.get(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasePublicTransportViewHolder {
        return if (viewType == PUBLIC_TRANSPORT_AND_MORE_TYPE) {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_public_transport_more, parent, false)
            PublicTransportMoreOtherViewHolder(v)
        } else {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_public_transport, parent, false)
            PublicTransportViewHolder(v)
        }
    }

    inner class PublicTransportViewHolder(view: View) :
        BasePublicTransportViewHolder(view) {
        private val cardIcon: MaterialCardView = view.findViewById(R.id.cardTransportIcon)
        private val transportIcon: ImageView = view.findViewById(R.id.imgTransportIcon)
        private val transportNumberText: TextView = view.findViewById(R.id.txtTransportNumber)
        private val destinationText: TextView = view.findViewById(R.id.txtDestinationStation)
        private val departureText: TextView = view.findViewById(R.id.txtDepartureStation)
        private val departureTimerText: TextView = view.findViewById(R.id.txtDepartureTimer)

        @SuppressLint("SetTextI18n")
        override fun bind(item: PublicTransport?) {
            // Missing line colors fall back to theme colors, so the card background, the text and
            // the icon tint are always set.
            cardIcon.setCardBackgroundColor(
                item?.backgroundColor
                    ?: itemView.context.getColorCompat(R.color.color_signature)
            )
            val textColor = item?.textColor
                ?: itemView.context.getColorCompat(R.color.color_primary_5_background)
            transportNumberText.textColor = textColor
            transportIcon.imageTintList = ColorStateList.valueOf(textColor)

            // Without a type the icon is hidden, so a recycled row never keeps a stale image.
            item?.type?.let { type: PublicTransportType ->
                transportIcon.setImageResource(
                    type.transportIcon
                )
                transportIcon.setVisible()
            } ?: transportIcon.setGone()

            transportNumberText.text = item?.lineName
            destinationText.text = item?.destinationStation
            departureText.text = item?.departureStation

            // Whole minutes until departure: 90 seconds ahead gives 1, while a past time gives 0
            // or less and shows the departure-now label.
            val departureIn = Minutes.minutesBetween(DateTime.now(), item?.departureTime).minutes
            departureTimerText.text =
                if (departureIn <= 0) itemView.context.getString(R.string.public_transport_label_departureNow)
                else itemView.context.getString(R.string.public_transport_label_minutes, departureIn)
        }
    }

    inner class PublicTransportMoreOtherViewHolder(view: View) : BasePublicTransportViewHolder(view) {
        private val andMoreText: TextView = view.findViewById(R.id.txtAndMore)

        /**
         * The bound entry is ignored; the text shows the adapter's current soonDepartureCount.
         */
        override fun bind(item: PublicTransport?) {
            andMoreText.text =
                andMoreText.context.getString(R.string.public_transport_label_and_more, soonDepartureCount)
        }
    }

    /**
     * Lets the adapter bind either row type through one bind call with a possibly null entry.
     */
    abstract class BasePublicTransportViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: PublicTransport?)
    }
}
