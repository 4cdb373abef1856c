/*
 * Shows a fixed guides card that has no data to bind. A tap on the card always reports GUIDES to
 * clickOnAboutGuides, with no navigator extras.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType

class AboutGuidesViewHolder(
    val view: View,
    private val clickOnAboutGuides: (AboutAdapterDataType, FragmentNavigator.Extras?) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(
            parent: ViewGroup,
            clickOnAboutGuides: (AboutAdapterDataType, FragmentNavigator.Extras?) -> Unit
        ) =
            AboutGuidesViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.about_guides_list_item_view,
                    parent,
                    false
                ), clickOnAboutGuides
            )
    }

    private val cardView: MaterialCardView = view.findViewById(R.id.cardView)

    /**
     * The listener is set once at creation because nothing about the card changes between items,
     * so recycling needs no rebinding.
     */
    init {
        cardView.setOnClickListener { view -> handleCardClick(view) }
    }

    /**
     * The tapped view is not used and extras are always null, so the callback gets no navigator
     * extras from this card.
     */
    private fun handleCardClick(view: View) {
        clickOnAboutGuides(AboutAdapterDataType.GUIDES, null)
    }
}
