/*
 * Shows the user's own profile screen: a tab pager holding the profile editor, the user's round
 * photo, and an options menu with a sign-out entry. Taps on the photo or its label go to the view
 * model, and the bottom sheet built in createBottomSheetDialog offers three actions: take a photo,
 * pick one from the gallery, or delete it. Each action hands its result back to the view model.
 * Photo changes come back through two LiveData streams that redraw the same image view. App state
 * changes rebuild the options menu.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.domain.utils.showLayoutRevealAnimation
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.MyProfileFragmentBinding
import com.mitanix.feature_profile.ui.adapter.MyProfilePagerAdapter
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel

class MyProfileFragment : BaseSwpViewPagerFragment<MyProfileFragmentBinding, MyProfileViewModel>(
    MyProfileViewModel::class,
    R.layout.my_profile_fragment
    ) {


    /**
     * Built on first read of pagerAdapter rather than at construction, when childFragmentManager
     * and string resources are not yet usable; the linked map keeps tab order, here a single
     * profile tab.
     */
    private val pagerAdapterLazy = lazy {
        MyProfilePagerAdapter(
            childFragmentManager,
            linkedMapOf(
                getString(R.string.profile_label_profile) to EditMyProfileFragment::class
            )
        )
    }

    override val pagerAdapter
        get() = pagerAdapterLazy.value

    override var offscreenPageAmount: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists.
        setupTransitionAnimation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_profile_menu, menu)
    }

    /**
     * Sign-out only opens a confirmation dialog; onClickSignOut runs only from its positive
     * button. The result always comes from super, whether or not the item was handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_my_profile_sign_out -> {
                activity?.createDialog(
                    getString(R.string.profile_action_logout),
                    getString(R.string.profile_label_logoutConfirm),
                    cancelable = true,
                    positiveButton = Triple(getString(R.string.profile_label_logoutConfirmYes), R.drawable.ic_done, {
                        viewModel.onClickSignOut()
                        it?.dismiss()
                    }),
                    negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close, {
                        it?.dismiss()
                    })
                )?.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the sign-out entry does not
        // appear.
        setHasOptionsMenu(true)

        // The image and the take-picture label both lead to the same view model call.
        binding.imgUser.setOnClickListener(this::onProfileImageClicked)
        binding.txtTakePicture.setOnClickListener(this::onTakePictureClicked)
        binding.txtTakePicture.showLayoutRevealAnimation()
    }

    override fun setupObservers() {
        viewModel.userPhoto.observe(viewLifecycleOwner) { photo ->
            bindUserPhoto(photo)
        }

        viewModel.newUserPhoto.observe(viewLifecycleOwner) { photo ->
            bindNewUserPhoto(photo)
        }

        // Each state change only invalidates the activity's options menu so it is rebuilt; the
        // state value itself is not read.
        viewModel.appState.observe(this, this::onAppStateChanged)
    }

    private fun onTakePhotoClicked(view: View?) {
        // The captured image reference is passed on as a string.
        takePhoto(true) {
            viewModel.onChangeProfilePhoto(it.toString())
        }
    }

    private fun onPickGalleryClicked(view: View?) {
        pickPhotoFromGallery {
            viewModel.onChangeProfilePhoto(it.toString())
        }
    }

    /**
     * Deletion needs a second confirmation in a bottom sheet; the negative button has an empty
     * action.
     */
    private fun onDeletePhotoClicked(view: View?) {
        activity?.createBottomSheetDialog(
            getString(R.string.profile_label_delete_profile_photo_confirmation),
            null,
            true,
            animationResId = R.raw.lottie_delete_anim,
            positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done, {
                viewModel.onDeletePhotoClicked()
            }),
            negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close, {})
        )?.show()
    }

    private fun onProfileImageClicked(view: View?) {
        viewModel.onShowBottomSheet()
    }

    private fun onTakePictureClicked(view: View?) {
        viewModel.onShowBottomSheet()
    }

    /**
     * Prefers thumbnailPattern and falls back to uri; a null photo passes a null source along with
     * the placeholder view.
     */
    private fun bindUserPhoto(photo: Image?) {
        binding.imgUser.loadImage(
            photo?.thumbnailPattern ?: photo?.uri, ImageCropModes.RESIZE, 4f, 4f,
            ImagePlaceholderType.PHOTO to binding.imgPhotoPlaceholder,
            circleShape = true
        )
    }

    /**
     * Draws into the same view as bindUserPhoto, so whichever stream emits last decides the image
     * shown.
     */
    private fun bindNewUserPhoto(photo: Image?) {
        binding.imgUser.loadImage(
            photo?.thumbnailPattern ?: photo?.uri, ImageCropModes.RESIZE, 4f, 4f,
            ImagePlaceholderType.PHOTO to binding.imgPhotoPlaceholder,
            circleShape = true
        )
    }

    private fun onAppStateChanged(appState: AppState) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The sheet layout is inflated with no parent. Each findViewById uses !!, so a layout lacking
     * any of the three ids throws. Returns null when the fragment has no activity.
     */
    override fun createBottomSheetDialog(): BottomSheetDialog? {
        return activity?.createBottomSheet(layoutInflater.inflate(R.layout.layout_bottom_sheet_change_profile_picture, null))?.also { sheet ->
            sheet.findViewById<View>(R.id.txtTakePhoto)!!.setOnClickListener(this::onTakePhotoClicked)
            sheet.findViewById<View>(R.id.txtGallery)!!.setOnClickListener(this::onPickGalleryClicked)
            sheet.findViewById<View>(R.id.txtDeletePhoto)!!.setOnClickListener(this::onDeletePhotoClicked)
        }
    }

    override val analyticsScreenName: String?
        get() = null

    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override val viewPager: ViewPager
        get() = binding.viewPager


}
