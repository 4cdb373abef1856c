/*
 * Binds the dashboard widget that lists the user's invitations. The header shows a count and opens
 * the full list when tapped. The body is either a card holding a nested list or an empty view that
 * starts creating an invitation. Every tap is forwarded to the shared action listener, so this
 * holder only wires views and never acts on an invitation itself.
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
import com.mitanix.feature_dashboard.ui.adapter.MyInvitationAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class MyInvitationViewHolder(
    item: View,
    private val actionListener: WidgetAdapter.OnWidgetActionClickListener,
) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val headerText = item.findViewById<TextView>(R.id.txtWidgetHeader)
    private val invitationList = item.findViewById<RecyclerView>(R.id.recyclerViewMyInvitation)
    private val emptyLayout = item.findViewById<LinearLayout>(R.id.layoutEmptyView)
    private val contentCard = item.findViewById<MaterialCardView>(R.id.cardView)
    private val actionLabel = item.findViewById<TextView>(R.id.txtActionLabel)
    /**
     * Read once from the inflated layout, before any bind rewrites the header, so it always holds
     * the bare title.
     */
    private val headerTitle: CharSequence = headerText.text

    @SuppressLint("SetTextI18n")
    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // Every element must be an InvitationItem; any other WidgetContent makes this cast throw
        // ClassCastException.
        val invitations = data.map { (it as WidgetContent.InvitationItem).value }
        // The count is appended to the header's original title, so a rebind shows a single "(n)"
        // suffix, e.g. "Invites (2)".
        headerText.text = "$headerTitle (${data.size})"
        headerText.setOnClickListener { onHeaderClickListener(WidgetTypeJson.MY_INVITATIONS, 0L) }

        if (data.isNotEmpty()) {
            emptyLayout.setGone()
            contentCard.setVisible()
            // A fresh adapter is attached on every bind. A tapped invitation goes to the listener
            // with null, 0 and null for the remaining arguments.
            invitationList.adapter = MyInvitationAdapter { invitation ->
                actionListener.onMyInvitationClicked(invitation, null, 0, null)
            }.apply {
                submitList(invitations)
            }
        } else {
            emptyLayout.setVisible()
            // Set only while the list is empty. For example, zero items hides the card and makes
            // the whole empty layout a create-invitation button, with its label underlined.
            emptyLayout.setOnClickListener { actionListener.onCreateInvitationClicked() }
            contentCard.setGone()
            actionLabel.underlineText()
        }
    }
}
