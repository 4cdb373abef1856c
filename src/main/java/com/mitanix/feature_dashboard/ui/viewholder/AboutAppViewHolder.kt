/*
 * Binds the dashboard card pair for app information and feedback. Each bind attaches click
 * handlers that pass taps to the adapter's action listener; the about-app tap also passes a
 * shared, prebuilt navigation extras object.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.card.MaterialCardView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class AboutAppViewHolder(
    val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val aboutAppCard: MaterialCardView = item.findViewById(R.id.cardAboutApplication)
    private val sendFeedbackCard: MaterialCardView = item.findViewById(R.id.cardSendFeedback)

    /**
     * Built once with no shared elements, so navigating to the about-app screen uses no
     * shared-element transition.
     */
    private val extras: FragmentNavigator.Extras = FragmentNavigator.Extras.Builder().build()

    private val onAboutAppClick = { view: View ->
        onActionClickListener.onAboutAppClicked(extras)
    }

    private val onSendFeedbackClick = { view: View ->
        onActionClickListener.onSendFeedbackClicked()
    }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // The cast throws if the first entry is a different WidgetContent subtype, while an empty
        // list gives null.
        val aboutAppItem = data.firstOrNull() as WidgetContent.AboutAppItem?
        aboutAppItem?.value

        aboutAppCard.setOnClickListener(onAboutAppClick)
        sendFeedbackCard.setOnClickListener(onSendFeedbackClick)
    }
}
