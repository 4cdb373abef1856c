/*
 * Holds the about-app row. Tapping the card reports ABOUT_APP with shared-element extras, and
 * tapping the feedback button calls a separate callback. Both listeners are attached once at
 * construction, and the holder has no bind step.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.R.id as ViewIds
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType

internal class AboutAppViewHolder(
    private val rootView: View,
    private val onClickAboutApp: (AboutAdapterDataType, FragmentNavigator.Extras) -> Unit,
    private val onClickSendFeedback: () -> Unit
) :
    RecyclerView.ViewHolder(rootView) {

    private val mainCard = rootView.findViewById<MaterialCardView>(ViewIds.mainLayout)
    private val sendFeedbackButton = rootView.findViewById<Button>(ViewIds.btnSendFeedback)

    /**
     * Built once at construction, so it relies on sendFeedbackButton being initialized above. The
     * feedback button is the only shared element; its transition name is read at that moment, and
     * an empty string is used when it has none.
     */
    private val sharedExtras = FragmentNavigator.Extras.Builder()
        .apply {
            sendFeedbackButton.run {
                addSharedElement(sendFeedbackButton, ViewCompat.getTransitionName(this) ?: "")
            }
        }
        .build()

    init {
        mainCard.setOnClickListener { handleAboutAppClick() }
        sendFeedbackButton.setOnClickListener { handleSendFeedbackClick() }
    }

    private fun handleAboutAppClick() {
        onClickAboutApp.invoke(AboutAdapterDataType.ABOUT_APP, sharedExtras)
    }

    private fun handleSendFeedbackClick() {
        onClickSendFeedback.invoke()
    }

    val view: View
        get() = rootView

    companion object {
        fun create(parent: ViewGroup,
                   onClickAboutApp: (AboutAdapterDataType, FragmentNavigator.Extras) -> Unit,
                   onClickSendFeedback: () -> Unit): AboutAppViewHolder {
            // attachToRoot is false, so the RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.about_app_list_item_view_old, parent, false)
            return AboutAppViewHolder(view, onClickAboutApp, onClickSendFeedback)
        }
    }
}
