/*
 * Builds the state of a paged photo viewer from a JSON gallery passed in the arguments bundle
 * under "galleryJson". On creation it fills the image list and start position, builds the title
 * and reports the opened image for analytics. Later swipes go through updatePosition, which keeps
 * the title in step with the position. If the bundle or that key is absent, no LiveData receives a
 * value.
 */
package com.mitanix.component_gallery.ui.viewmodel

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan

import androidx.lifecycle.MutableLiveData

import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_gallery.data.mapper.GalleryMapper
import com.mitanix.component_gallery.domain.entity.Gallery

/**
 * ViewModel of the gallery component
 */
class GalleryViewModel(
    override val arguments: Bundle?
) : BaseSwpFragmentViewModel() {
    val position: MutableLiveData<Int> = MutableLiveData<Int>()
    val images: MutableLiveData<List<Image>> = MutableLiveData<List<Image>>()
    val title: MutableLiveData<SpannableString> = MutableLiveData<SpannableString>()

    init {
        arguments?.getString("galleryJson")?.let {
            applyGallery(GalleryMapper.fromJson(it))
        }
    }

    /**
     * Applies information sent by gallery component, this is, [gallery] object.
     */
    private fun applyGallery(gallery: Gallery) {
        images.value = gallery.images
        position.value = gallery.initialPosition
        updateTitle()

        val lastPosition = gallery.images.size - 1
        val currentPosition = gallery.initialPosition
        // Guards the index so a start position outside the list, or any position with an empty
        // list (lastPosition -1), sends no analytics instead of throwing.
        if (currentPosition in 0..lastPosition) {
            sendAnalytics(imageId = gallery.images[gallery.initialPosition].imageId?.toString())
        }
    }

    /**
     * Updates title (i / x)
     */
    private fun updateTitle() {
        // Does nothing until a position is set; if images has no value, the title shows "null" as
        // the count.
        position.value?.let { position ->
            val title = "${position + 1} / ${images.value?.size}"
            val spannablePosition = SpannableString(title)
            // For position 2 of 5 images the title is "3 / 5" and the bold span covers indices 0
            // to 2, that is "3 ".
            val lastIndexBold = title.indexOf("/")
            spannablePosition.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                lastIndexBold,
                0
            )
            this.title.value = spannablePosition
        }
    }

    /**
     * Updates [position] if this is changed by swiping pages.
     */
    fun updatePosition(newPosition: Int) {
        position.value = newPosition
        updateTitle()
    }

    override val analyticsEventName: String
        get() = "OpenPhotoGallery"
}
