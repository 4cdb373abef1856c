/*
 * Holds the images to show and the index to open on, which defaults to 0.
 */
package com.mitanix.component_gallery.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gallery(
    val images: List<Image>,
    val initialPosition: Int = 0,
)
