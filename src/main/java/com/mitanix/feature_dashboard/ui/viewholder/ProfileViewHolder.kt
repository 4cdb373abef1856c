/*
 * Shows either the signed-in profile card or the sign-in prompt, depending on whether the first
 * content item carries a user. It loads the building logo and the user's thumbnail into image
 * views. Taps go to the shared action listener: the profile tap passes navigation extras that
 * carry the photo as a shared element.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class ProfileViewHolder(
    item: View,
    private val actionListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val profileLayout = item.findViewById<LinearLayout>(R.id.layoutMyProfile)
    private val userPhotoView = item.findViewById<ImageView>(R.id.imgUserPhoto)
    private val photoPlaceholderView = item.findViewById<ImageView>(R.id.imgPhotoPlaceholder)
    private val uploadProgressBar = item.findViewById<ProgressBar>(R.id.progressBarUploading)
    private val userTitleView = item.findViewById<TextView>(R.id.txtUserTitle)
    private val userSubtitleView = item.findViewById<TextView>(R.id.txtUserSubtitle)
    private val signInLayout = item.findViewById<LinearLayout>(R.id.layoutSignIn)

    private val buildingIconView = item.findViewById<ImageView>(R.id.imgBuildingIcon)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit
    ) {
        // Safe cast and firstOrNull: an empty list or non-profile first item leaves user null,
        // which selects the sign-in state.
        val profileWidgetContentItem = data.firstOrNull() as? WidgetContent.ProfileItem
        val user = profileWidgetContentItem?.value
        // Listeners are set on every bind, and the two visibility calls keep exactly one of the
        // profile and sign-in layouts visible.
        profileLayout.setOnClickListener(::openMyProfile)
        profileLayout.setVisibleOrGone(user != null)
        userTitleView.text = user?.formattedUserTitle
        userSubtitleView.text = user?.company?.name
        signInLayout.setOnClickListener(::signIn)
        signInLayout.setVisibleOrGone(user == null)

        // The same logo URL goes to both the user photo and the building icon, each with a circle
        // shape.
        val logoUrl = BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT)
        userPhotoView.loadImage(logoUrl, circleShape = true)

        buildingIconView.loadImage(logoUrl, circleShape = true)

        // Issued after the logo request on the same view, asking for the user's thumbnail with
        // RESIZE, 4f, 4f, the PHOTO placeholder view and true; a null user or image passes null.
        userPhotoView.loadImage(user?.image?.thumbnailPattern, ImageCropModes.RESIZE,
            4f, 4f, ImagePlaceholderType.PHOTO to photoPlaceholderView,
            true)
    }

    /**
     * Registers the user photo as a shared element under its transition name, or an empty name if
     * it has none, so the profile screen can animate from it.
     */
    private fun openMyProfile(view: View) {
        val extras = FragmentNavigator.Extras.Builder()
            .apply {
                addSharedElement(userPhotoView, ViewCompat.getTransitionName(userPhotoView) ?: "")
            }.build()
        actionListener.onMyProfileClicked(extras)
    }

    /**
     * Sign-in only forwards the tap; the clicked view is not used.
     */
    private fun signIn(view: View) {
        actionListener.onSignInClicked()
    }
}
