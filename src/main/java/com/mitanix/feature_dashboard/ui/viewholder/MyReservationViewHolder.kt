/*
 * Binds the dashboard widget that lists the user's reservations, in the same shape as the
 * invitations widget. The header carries the widget name plus a count, and reports MY_RESERVATIONS
 * with id 0 when tapped. The body switches between a card with a nested list and an empty view.
 * Taps on a reservation or on the empty view go to the shared action listener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.underlineText
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.MyReservationAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class MyReservationViewHolder(item: View, private val actionListener: WidgetAdapter.OnWidgetActionClickListener) : BaseWidgetViewHolder<WidgetContent>(item) {
    /**
     * Kept so bind can reach the context to resolve the widget's name resource.
     */
    private val itemRoot = item
    private val headerText = item.findViewById<TextView>(R.id.txtWidgetHeader)
    private val reservationList = item.findViewById<RecyclerView>(R.id.recyclerViewMyReservation)
    private val emptyLayout = item.findViewById<LinearLayout>(R.id.layoutEmptyView)
    private val contentCard = item.findViewById<MaterialCardView>(R.id.cardView)
    private val actionLabel = item.findViewById<TextView>(R.id.txtActionLabel)

    @SuppressLint("SetTextI18n")
    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // Each element must be a ReservationItem; any other content type makes the cast throw.
        val reservations = data.map { (it as WidgetContent.ReservationItem).value }
        // Built fresh from the widget name on every bind, so the count never stacks. For example,
        // three reservations give the resolved name followed by (3).
        headerText.text = "${widget.name.nameResId?.let { itemRoot.context.getString(it) }} (${data.size})"
        headerText.setOnClickListener { onHeaderClickListener(WidgetTypeJson.MY_RESERVATIONS, 0L) }

        if (data.isNotEmpty()) {
            emptyLayout.setGone()
            contentCard.setVisible()
            // A new adapter replaces the old one on each bind and receives the unwrapped
            // reservations.
            reservationList.adapter = MyReservationAdapter { reservation ->
                actionListener.onMyReservationClicked(reservation)
            }.apply {
                submitList(reservations)
            }
        } else {
            emptyLayout.setVisible()
            // Wired only in the empty case, so tapping anywhere on the empty view starts a new
            // reservation.
            emptyLayout.setOnClickListener { actionListener.onCreateReservationClicked() }
            contentCard.setGone()
            actionLabel.underlineText()
        }
    }
}
