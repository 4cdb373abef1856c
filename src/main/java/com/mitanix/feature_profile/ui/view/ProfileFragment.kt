/*
 * Displays a User's photo and company logo from ProfileViewModel and lets the contacts card start
 * an email. After super.onViewCreated, the dashboard toolbar is set up and the profile LiveData is
 * observed. Each profile update reloads both images through loadImage. A click on the card reads
 * the email from the profile currently held and passes it to sendEmailIntent. Analytics gets a
 * fixed screen name.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.ProfileFragmentBinding
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel

class ProfileFragment : BaseSwpToolbarFragment<ProfileFragmentBinding, ProfileViewModel>(
    ProfileViewModel::class,
    R.layout.profile_fragment
) {
    /* -------------------------------------------------------------------------------------------*
     | VIEW
     * -------------------------------------------------------------------------------------------*/
    override val toolbarTitleResId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwpDashboardToolbar()

        viewModel.profile.observe(viewLifecycleOwner) {
            bindProfile(it)
        }

        binding.cardViewContacts.setOnClickListener {
            onContactsClicked(it)
        }
    }

    /*Data binding*/
    private fun bindProfile(user: User?) {
        // The user may be null, so both thumbnail patterns are read with safe calls and can reach
        // loadImage as null; the user image also pairs the USER placeholder type with
        // imgPhotoPlaceholder.
        binding.imgUser.loadImage(
            thumbnailPattern = user?.image?.thumbnailPattern,
            mode = ImageCropModes.RESIZE,
            widthDiv = 4f,
            heightDiv = 4f,
            placeholder = ImagePlaceholderType.USER to binding.imgPhotoPlaceholder,
            true
        )

        (view?.findViewById<View>(R.id.imgCompanyLogo) as ImageView).loadImage(
            thumbnailPattern = user?.company?.image?.thumbnailPattern,
            heightDiv = 16 / 9f
        )
    }

    private fun onContactsClicked(view: View) {
        // This reads the LiveData's current value instead of observing it, so if no profile has
        // arrived yet or it has no email, the click does nothing.
        viewModel.profile.value?.email?.let {
            requireContext().sendEmailIntent(it)
        }
    }

    /* -------------------------------------------------------------------------------------------*
     | ANALYTICS
     * -------------------------------------------------------------------------------------------*/
    override val analyticsScreenName get() = screenName
    /**
     * The constant name that analyticsScreenName returns to analytics.
     */
    private val screenName = "People_Profile"
}
