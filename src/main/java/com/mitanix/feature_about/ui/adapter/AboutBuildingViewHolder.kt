/*
 * Binds building details into a card row and, on tap, passes the photo, title and address views as
 * shared elements so the next screen can animate them. bind fills the texts, loads the gallery and
 * logo images, assigns transition names and sets the click listener. The click handler then builds
 * extras from the names assigned in the most recent bind. create inflates the row and wraps it.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_about.domain.entity.AboutBuilding
import com.mitanix.feature_about.R
import com.mitanix.feature_about.R.id as ViewIds
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType

import org.jetbrains.anko.backgroundResource

internal class AboutBuildingViewHolder(private val rootView: View,
                                       private val clickOnAboutBuilding: (AboutAdapterDataType, FragmentNavigator.Extras) -> Unit) :
    RecyclerView.ViewHolder(rootView) {

    private val buildingCard = rootView.findViewById<MaterialCardView>(ViewIds.cardView)
    private val titleText = rootView.findViewById<TextView>(ViewIds.txtTitle)
    private val typeText = rootView.findViewById<TextView>(ViewIds.txtType)
    private val photoView = rootView.findViewById<ImageView>(ViewIds.imgPhoto)
    private val iconView = rootView.findViewById<ImageView>(ViewIds.imageViewIcon)

    /**
     * The same three views serve as shared elements for every tap; the list is built on first
     * access.
     */
    private val sharedElements: List<View> by lazy {
        listOf(photoView, titleText, typeText)
    }

    fun bind(item: AboutBuilding) {
        titleText.text = item.name
        typeText.text = item.address
        // Uses the first gallery image's thumbnail; a null or empty gallery passes null to
        // loadImage.
        photoView.loadImage(item.gallery?.firstOrNull()?.thumbnailPattern, heightDiv = 1.7777778f)
        // Requests layout again once the logo loads, so the icon can be re-measured with the
        // loaded image.
        iconView.loadImage(
            thumbnailPattern = BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT),
            onComplete = { iconView.requestLayout() }
        )

        // Only for other buildings does the icon get dimen_6 padding on all sides and a rounded
        // background.
        if (!BuildingConfig.isOneVanderbilt()) {
            val padding = rootView.context.resources
                .getDimension(R.dimen.dimen_6)
                .toInt()

            iconView.setPadding(padding, padding, padding, padding)
            iconView.backgroundResource = R.drawable.bg_rounded_corners
        }

        // Names must be set before a tap, because handleBuildingClick reads them back from the
        // views.
        for (sharedElement in sharedElements) {
            BaseDiffListAdapter.setTransitionNameForView(sharedElement)
        }

        buildingCard.setOnClickListener { handleBuildingClick() }
    }

    val view: View
        get() = rootView

    companion object {
        fun create(
            parent: ViewGroup,
            clickOnAboutBuilding: (AboutAdapterDataType, FragmentNavigator.Extras) -> Unit
        ): AboutBuildingViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.about_building_list_item_view_old, parent, false)
            return AboutBuildingViewHolder(view, clickOnAboutBuilding)
        }
    }

    private fun handleBuildingClick() {
        // Built fresh for each tap; a view without a transition name is added under an empty
        // string.
        val sharedExtras = FragmentNavigator.Extras.Builder().apply {
            sharedElements.forEach { sharedElement ->
                addSharedElement(sharedElement, ViewCompat.getTransitionName(sharedElement) ?: "")
            }
        }.build()
        clickOnAboutBuilding.invoke(AboutAdapterDataType.ABOUT_BUILDING, sharedExtras)
    }

}
