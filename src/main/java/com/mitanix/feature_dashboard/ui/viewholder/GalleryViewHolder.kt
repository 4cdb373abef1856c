/*
 * Shows the files of the first gallery item in an image gallery view and forwards an image tap,
 * together with the whole file list, to the adapter listener.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class GalleryViewHolder(
        item: View,
        private val listener: WidgetAdapter.OnWidgetActionClickListener
): BaseWidgetViewHolder<WidgetContent.GalleryItem>(item) {

    private val imageGallery: ImageGalleryView = item.findViewById(R.id.imageGallery)

    override fun bind(widget: Widget, data: List<WidgetContent.GalleryItem>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // firstOrNull makes an empty list harmless: galleryData and files both become null, and
        // the gallery receives null.
        val galleryData = (data.firstOrNull() as WidgetContent.GalleryItem?)?.value
        // Entries without a file are dropped, so the tapped image and the list passed on contain
        // only present files.
        val files = galleryData?.mapNotNull { it.file }

        imageGallery.images = files
        // The lambda captures this bind's files, so each rebind replaces it with one that reports
        // the current list.
        imageGallery.onImageClickListener = { image, _ ->
            listener.onShowGallery(image, files)
        }
    }
}
