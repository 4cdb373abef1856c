/*
 * Shows the placeholder widget for a user who has not signed in: a gallery of three bundled
 * preview images and a login button, both forwarding to the action listener. The widget and
 * content passed to bind are not read, so every bind shows the same set.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.google.android.material.button.MaterialButton
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getResourceUriById
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class NotSignedUserViewHolder(
    item: View,
    private val actionListener: WidgetAdapter.OnWidgetActionClickListener,
) : BaseWidgetViewHolder<WidgetContent>(item) {
    private val imageGallery = item.findViewById<ImageGalleryView>(R.id.imageGallery)
    private val loginButton = item.findViewById<MaterialButton>(R.id.btnLogin)

    override fun bind(widget: Widget, data: List<WidgetContent>, onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit) {
        // The images point at drawable resource URIs. Only the third depends on the build: it
        // shows the club image when BuildingConfig.isOneVanderbilt is true and the meeting room
        // image otherwise.
        imageGallery.images = listOf(
            Image(url = itemView.context.getResourceUriById(R.drawable.empty_widget_access)),
            Image(url = itemView.context.getResourceUriById(R.drawable.empty_widget_canteen)),
            Image(
                url = itemView.context.getResourceUriById(
                    if (BuildingConfig.isOneVanderbilt) {
                        R.drawable.empty_widget_vandy_club
                    } else {
                        R.drawable.empty_widget_meeting_room
                    },
                ),
            ),
        )
        // The listener gets the tapped image together with the full list read from the gallery at
        // click time; the image index is ignored.
        imageGallery.onImageClickListener = { image, _ ->
            actionListener.onShowGallery(image, imageGallery.images)
        }
        loginButton.setOnClickListener { actionListener.onSignInClicked() }
    }
}
