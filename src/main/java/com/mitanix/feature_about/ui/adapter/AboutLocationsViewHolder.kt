/*
 * Builds and wires the list row for the locations entry: create inflates the row layout, the
 * constructor finds its card, and a tap on that card reports AboutAdapterDataType.LOCATIONS to the
 * caller's callback with no navigator extras.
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

class AboutLocationsViewHolder(
    val view: View,
    private val clickOnAboutLocations: (AboutAdapterDataType, FragmentNavigator.Extras?) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val cardView: MaterialCardView = view.findViewById(R.id.cardView)

    init {
        // The listener is set once per holder, since every tap reports the same fixed type and
        // does not depend on any bound data.
        cardView.setOnClickListener { onLocationsClicked() }
    }

    private fun onLocationsClicked() {
        clickOnAboutLocations.invoke(AboutAdapterDataType.LOCATIONS, null)
    }

    companion object {
        fun create(parent: ViewGroup, clickOnAboutLocations: (AboutAdapterDataType, FragmentNavigator.Extras?) -> Unit): AboutLocationsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.about_locations_list_item_view, parent, false)

            return AboutLocationsViewHolder(view, clickOnAboutLocations)
        }
    }
}
