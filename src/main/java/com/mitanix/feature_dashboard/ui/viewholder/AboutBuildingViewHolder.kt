/*
 * Binds the building summary card. The name, address and first gallery thumbnail come from the
 * first content item's building, and the logo comes from BuildingConfig. Bind gives each shared
 * view a transition name, and a later tap reads those names to build navigation extras for a
 * shared-element transition through the action listener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.widget.ImageView
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.TextView
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class AboutBuildingViewHolder(
    val item: View,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val buildingCard: MaterialCardView = item.findViewById(R.id.cardView)
    private val titleText: TextView = item.findViewById(R.id.txtTitle)
    private val addressText: TextView = item.findViewById(R.id.txtType)
    private val photoView: ImageView = item.findViewById(R.id.imgPhoto)
    private val iconView: ImageView = item.findViewById(R.id.imageViewIcon)

    /**
     * The same three views are given transition names in bind and added as shared elements on
     * click.
     */
    private val sharedElements: List<View> by lazy { listOf(photoView, titleText, addressText) }

    private val onBuildingCardClick = { view: View ->
        val extras = FragmentNavigator.Extras.Builder().apply {
            // Extras are rebuilt on each click, so they use the transition names set by the latest
            // bind. A view without a name is added with an empty one.
            sharedElements.forEach {
                addSharedElement(
                    it,
                    (ViewCompat.getTransitionName(it) ?: "")
                )
            }
        }.build()
        onActionClickListener.onAboutBuildingClicked(extras)
    }

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        val aboutBuildingItem = data.firstOrNull() as WidgetContent.AboutBuildingItem?
        val building = aboutBuildingItem?.value?.building

        titleText.text = building?.name
        addressText.text = building?.address
        // A missing building or an empty gallery passes a null thumbnail pattern.
        photoView.loadImage(thumbnailPattern = building?.gallery?.firstOrNull()?.thumbnailPattern, heightDiv = 16f / 9f)

        iconView.loadImage(
            BuildingConfig.getBuildingImageUrl(
                BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT
            )
        ) {
            // Runs as the callback given to loadImage and requests a new layout pass for the icon.
            iconView.requestLayout()
        }

        // For every building except the one flagged by isOneVanderbilt, the logo gets a rounded
        // background and the same dimen_6 padding on all four sides.
        if (!BuildingConfig.isOneVanderbilt) {
            val size = item.context.resources.getDimension(R.dimen.dimen_6).toInt()
            iconView.setPadding(size, size, size, size)
            iconView.setBackgroundResource(R.drawable.bg_rounded_corners)
        }

        sharedElements.forEach { BaseDiffListAdapter.setTransitionNameForView(it) }
        buildingCard.setOnClickListener(onBuildingCardClick)
    }
}
