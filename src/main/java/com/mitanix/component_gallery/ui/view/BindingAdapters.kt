/*
 * Lets layouts bind an "image_url" attribute that loads the URL into an ImageView.
 */
package com.mitanix.component_gallery.ui.view

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.mitanix.baseapp.domain.utils.loadImage

/**
 * Databinding adapters.
 */
@BindingAdapter("image_url", requireAll = true)
fun setImageUrl(imageView: ImageView, imageUrl: String) {
    imageView.loadImage(thumbnailPattern = imageUrl)
}
