/*
 * Shows an item's images through an ImageGalleryView and turns an image tap into a
 * clickOnAboutGallery call tagged GALLERY. The holder keeps no data of its own, and each bind
 * gives the view both the list and the listener.
 */
package com.mitanix.feature_about.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType

internal class AboutGalleryViewHolder(
    val view: View,
    private val clickOnAboutGallery: (AboutAdapterDataType, Image, List<Image>, FragmentNavigator.Extras) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(
            parent: ViewGroup,
            clickOnAboutGallery: (AboutAdapterDataType, Image, List<Image>, FragmentNavigator.Extras) -> Unit
        ) =
            AboutGalleryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.about_gallery_list_item_view_old,
                    parent,
                    false
                ), clickOnAboutGallery
            )
    }

    private val imageGallery: ImageGalleryView = view.findViewById(R.id.imageGallery)

    fun bind(data: List<Image>) {
        imageGallery.images = data
        // The listener is replaced on every bind and captures this bind's list, so a recycled
        // holder reports taps with the images it currently shows.
        imageGallery.onImageClickListener = { image, extras ->
            clickOnAboutGallery(AboutAdapterDataType.GALLERY, image, data, extras)
        }
    }
}
