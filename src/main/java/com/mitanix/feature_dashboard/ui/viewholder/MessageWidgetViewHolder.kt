/*
 * Shows one access message as a dashboard card by reading the first content item as a MessageItem.
 * The first MessageAction, if any, drives both the action button and the card tap. The optional
 * close action drives the close icon. The message state picks the background color and the text's
 * leading icon.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.Gravity
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_access.data.repository.AccessMessageRepository.ActionMessageState
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import org.jetbrains.anko.backgroundColorResource

class MessageWidgetViewHolder(val item: View) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val cardView = item as MaterialCardView
    private val backgroundLayout = item.findViewById<FrameLayout>(R.id.layoutBackground)
    private val messageText = item.findViewById<TextView>(R.id.txtMessage)
    private val actionButton = item.findViewById<MaterialButton>(R.id.txtAction)
    private val closeButton = item.findViewById<ImageView>(R.id.imgCloseButton)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Needs a non-empty list whose first element is a MessageItem: first() throws on an empty
        // list, and the cast throws for any other WidgetContent; later items are ignored.
        val messageItem = (data.first() as WidgetContent.MessageItem)
        val message = messageItem.value

        // Action area.
        actionButton.setVisibleOrGone(false)
        // Only the first action is used; with null or empty actions the button stays gone from the
        // line above.
        message.actions?.firstOrNull()?.let { action ->
            actionButton.setText(action.actionMessageResId)

            action.iconDrawableRes?.let { resId ->
                val icon = ContextCompat.getDrawable(actionButton.context, resId)
                // The icon goes into the start slot when iconGravity is Gravity.START and into the
                // end slot when it is Gravity.END; any other gravity leaves both slots null.
                actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icon.takeIf { action.iconGravity == Gravity.START },
                    null,
                    icon.takeIf { action.iconGravity == Gravity.END },
                    null
                )
            }
            // The button is shown only when there is an action.
            actionButton.setVisible()
            actionButton.setOnClickListener { onActionClick(action, it) }
        }
        // The close listener is set even when closeAction is null; the button is then gone, and
        // onCloseClick would invoke nothing.
        closeButton.setVisibleOrGone(message.closeAction != null)
        closeButton.setOnClickListener { onCloseClick(message, it) }
        // Clearing the listener first keeps a recycled card from firing the previous message's
        // action when this message has none.
        cardView.setOnClickListener(null)
        message.actions?.firstOrNull()?.let { action ->
            cardView.setOnClickListener { onCardClick(action, it) }
        }

        // Style of widget by state.
        backgroundLayout.backgroundColorResource =
            when (message.state) {
                // The when has no else, so it covers every ActionMessageState; a new state needs a
                // branch here and in the icon choice below.
                ActionMessageState.ERROR -> R.color.color_info_red
                ActionMessageState.WARNING -> R.color.color_info_orange
            }
        val stateIcon = ContextCompat.getDrawable(
            messageText.context,
            when (message.state) {
                ActionMessageState.ERROR -> R.drawable.ic_warning
                ActionMessageState.WARNING -> R.drawable.ic_community
            }
        )
        message.messageResId?.let { messageText.setText(it) }
        messageText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            stateIcon, null, null, null
        )
    }

    companion object {
        private fun onCardClick(action: MessageAction, view: View) {
            action.action.invoke()
        }

        private fun onCloseClick(message: Message, view: View) {
            message.closeAction?.invoke()
        }

        private fun onActionClick(action: MessageAction, view: View) {
            action.action.invoke()
        }
    }
}
