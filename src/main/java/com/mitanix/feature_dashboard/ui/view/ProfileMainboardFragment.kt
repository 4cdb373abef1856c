/*
 * Shows the "me" dashboard screen: a one-page view pager holding the PROFILE dashboard, plus a
 * profile card bound directly from the view model's signed-in user. onViewCreated runs the base
 * setup, may set up the toolbar, then reads the current user once and either hides the profile
 * layout or binds it through ProfileViewHolder. Clicks from that card come back through
 * onWidgetActionClickListener. It navigates through the injected DashboardNavigator or opens
 * access and parking dialogs in this fragment's child fragment manager, and most other callbacks
 * do nothing here.
 */
package com.mitanix.feature_dashboard.ui.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setGone
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.component_access.ui.view.AccessCardDialogFragment
import com.mitanix.component_access.ui.view.AddLicensePlateDialogFragment
import com.mitanix.component_access.ui.view.IssueCardDialogFragment
import com.mitanix.component_access.ui.view.LicensePlateDialogFragment
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.component_what_now.domain.entity.WhatNow
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.databinding.ProfileMainboardFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.adapter.DashboardPagerAdapter
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.viewholder.ProfileViewHolder
import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel
import org.koin.android.ext.android.inject

class ProfileMainboardFragment
    : BaseSwpViewPagerFragment<ProfileMainboardFragmentBinding, ProfileMainboardViewModel>(
    ProfileMainboardViewModel::class, R.layout.profile_mainboard_fragment
) {

    override val analyticsScreenName: String? = null

    override val toolbarTitleResId = R.string.dashboard_toolbar_button_me

    override val tabLayout: TabLayout?
        get() = null

    override val showBackButton: Boolean = false

    // Lazy because requireContext() throws until the fragment is attached, so the adapter is built
    // on first access; its page list holds only DashboardType.PROFILE.
    override val pagerAdapter: DashboardPagerAdapter by lazy {
        DashboardPagerAdapter(
            requireContext(),
            childFragmentManager, mutableListOf(DashboardType.PROFILE)
        )
    }

    override var offscreenPageAmount: Int = 1

    private val navigator: DashboardNavigator by inject()

    // Looked up on every access rather than cached; it is null before the view exists, after it is
    // destroyed, or if the found view is not a ViewPager, thanks to the safe cast.
    override val viewPager: ViewPager?
        get() = view?.findViewById<View>(R.id.viewPagerDashboard) as? ViewPager

    // Left empty, so this fragment itself observes nothing and the profile card is not rebound
    // here when signedInUser changes.
    override fun setupObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The SWP dashboard toolbar is set up only outside that app family; otherwise the toolbar
        // is left as the base class configured it.
        if (!BuildingConfig.isSlGreenAppFamily()) {
            setupSwpDashboardToolbar()
        }

        // A one-time snapshot of the signed-in user: null hides the profile layout entirely, any
        // user binds the card.
        val signInUser = viewModel.signedInUser.value
        if (signInUser == null) binding.layoutMyProfile.setGone()
        else bindProfileItem(signInUser)
    }

    // Builds a standalone PROFILE widget with HORIZONTAL layout and a single ProfileItem so the
    // shared ProfileViewHolder can render outside a widget list; the trailing lambda ignores both
    // of its arguments.
    private fun bindProfileItem(signInUser: User) {
        ProfileViewHolder(
            binding.layoutMyProfile, onWidgetActionClickListener
        ).bind(
            Widget(
                WidgetTypeJson.PROFILE,
                WidgetLayoutJson.HORIZONTAL,
                Int.MAX_VALUE
            ),
            listOf(WidgetContent.ProfileItem(signInUser)),
        ) { _, _ ->
        }
    }

    // Only the profile, sign-in and access card actions are handled on this screen.
    val onWidgetActionClickListener: WidgetAdapter.OnWidgetActionClickListener =
        object : WidgetAdapter.OnWidgetActionClickListener {
            // Empty callbacks swallow the event silently, including onErrorAppeared, so errors
            // raised by the card are not shown on this screen.
            override fun onDashboardProfileClicked() {
            }

            override fun onErrorAppeared(errorMessage: String) {
            }

            override fun onAboutBuildingClicked(extras: FragmentNavigator.Extras) {
            }

            override fun onAboutAppClicked(extras: FragmentNavigator.Extras?) {
            }

            override fun onElevatorWidgetClicked() {
            }

            override fun onCreateReservationClicked() {
            }

            override fun onCreateInvitationClicked() {
            }

            override fun onSignInClicked() {
                // Navigation goes through the injected DashboardNavigator, resolved lazily by Koin
                // on first use.
                navigator.actionFromDashboardToSignIn()
            }

            override fun onMyProfileClicked(extras: FragmentNavigator.Extras) {
                // Logs a ContentEvents event with action "CallTap" and context "profile" before
                // navigating, so the event is sent even if navigation then fails.
                firebaseAnalytics.sendAnalytics(
                    "ContentEvents",
                    bundleOf(
                        "action" to "CallTap",
                        "context" to "profile"
                    )
                )
                // The shared-element extras from the card are passed through unchanged so the
                // profile screen transition can use them.
                this@ProfileMainboardFragment.navigator.actionFromDashboardToMyProfile(
                    extras
                )
            }

            override fun onIssueCardClicked() {
                // Dialogs are shown in the child fragment manager, so they belong to this fragment
                // rather than the activity.
                IssueCardDialogFragment.showDialogFragment(this@ProfileMainboardFragment.childFragmentManager)
            }

            override fun onGeneratedCardClicked() {
                AccessCardDialogFragment.showDialogFragment(this@ProfileMainboardFragment.childFragmentManager)
            }

            // Adding a plate opens AddLicensePlateDialogFragment, while tapping an existing
            // parking card opens LicensePlateDialogFragment.
            override fun onAddLicensePlateClicked() {
                AddLicensePlateDialogFragment.showDialogFragment(this@ProfileMainboardFragment.childFragmentManager)
            }

            override fun onParkingCardClicked() {
                LicensePlateDialogFragment.showDialogFragment(this@ProfileMainboardFragment.childFragmentManager)
            }

            // List-item callbacks such as this one carry listName and position, but nothing here
            // reads them.
            override fun onContentBlockClicked(
                contentBlock: ContentBlock,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onContactEmailClicked(email: String) {
            }

            override fun onContactCallClicked(phone: String) {
            }

            override fun onWhatNowClicked(whatNow: WhatNow) {
            }

            override fun onShowGallery(selectedImage: Image, images: List<Image>?) {
            }

            override fun onRetailerClicked(
                retailerId: Long,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onPlaceClicked(
                placeId: Long,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onMyReservationClicked(reservation: Reservation) {
            }

            override fun onMyInvitationClicked(
                invitation: Invitation,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onGuideItemClicked(
                guideId: Long,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onElevatorClicked(elevatorFloor: ElevatorFloor) {
            }

            override fun onDownloadFileClicked(documentUrl: String) {
            }

            override fun onCompanyItemClicked(
                companyId: Long,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            // The photo callback is never invoked here, so any caller waiting for a taken photo
            // URI receives nothing.
            override fun onCanteenTakeOrPickPhoto(takenPhotoUriCallback: (Uri) -> Unit) {
            }

            override fun onCanteenClicked(
                canteenId: Long,
                listName: String?,
                position: Int,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onAboutPlaceClicked(
                placeId: Long,
                listName: String?,
                position: Int?,
                extras: FragmentNavigator.Extras?
            ) {
            }

            override fun onAddForumItemClicked() {
            }

            // Feedback taps end here with no action, like the other callbacks this screen does not
            // handle.
            override fun onSendFeedbackClicked() {
            }
        }
}
