/*
 * Shows images full size in a dialog that the user can swipe between. GalleryViewModel LiveData
 * supplies the image list, the current page and the title. Swipes go back to the view model
 * through updatePosition. The position LiveData then drives the pager, and a guard stops it
 * re-setting the page it is already on. Orientation is free while the dialog is resumed and forced
 * to portrait on pause. showGalleryDialog stores the images and the start index as JSON under the
 * "galleryJson" argument.
 */
package com.mitanix.component_gallery.ui.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableString
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_gallery.R
import com.mitanix.component_gallery.data.mapper.GalleryMapper
import com.mitanix.component_gallery.databinding.FragmentGalleryDialogBinding
import com.mitanix.component_gallery.domain.entity.Gallery
import com.mitanix.component_gallery.ui.adapter.GalleryPagerAdapter
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel

/**
 * Dialog for displaying a gallery of images.
 */
class GalleryDialogFragment :
    BaseDialogFragment<FragmentGalleryDialogBinding, GalleryViewModel>(
        GalleryViewModel::class,
        R.layout.fragment_gallery_dialog
    ) {

    override val backgroundColorResId: Int = R.color.color_gallery_dialog_background

    /**
     * Held in a field so the same instance can be unregistered in onDestroyView.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.updatePosition(position)
        }
    }

    /**
     * onPause and onResume form a pair, so rotation is allowed only while this dialog is in the
     * foreground.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onPause() {
        super.onPause()
        // Lock to portrait when leaving the dialog.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // Allow any orientation while the dialog is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Observe [GalleryViewModel] model data.
     */
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel.images.observe(viewLifecycleOwner, ::bindImages)
        viewModel.position.observe(viewLifecycleOwner, ::bindPosition)
        viewModel.title.observe(viewLifecycleOwner, ::bindTitle)
    }

    /**
     * Bind [images] into [GalleryPagerAdapter] view pager component.
     */
    private fun bindImages(images: List<Image>?) {
        images?.let {
            // A new adapter replaces the old one on each non-null emission. A null list keeps
            // whatever adapter is already set.
            binding.viewPager.adapter = GalleryPagerAdapter(
                type = GalleryPagerAdapter.Type.LARGE,
                images = it
            )
        }
        (binding.viewPager).doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    /**
     * Bind [position] into [ViewPager2] view component.
     */
    private fun bindPosition(position: Int?) {
        position?.let {
            // Stops the loop from a swipe. For example, a swipe to page 3 calls updatePosition(3),
            // position emits 3, currentItem is already 3, and nothing is set. Passing false jumps
            // without a smooth scroll.
            if (binding.viewPager.currentItem != position)
                binding.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Bind [title] into [TextView] view component.
     */
    private fun bindTitle(title: SpannableString?) {
        // A null title clears the page label.
        binding.txtPage.text = title
    }

    companion object {

        /**
         * Show the gallery as the dialog.
         *
         * @param image The image is being clicked from the adapter.
         * @param imageList The images to show; when null or empty only [image] is shown.
         */
        fun showGalleryDialog(
            fragmentManager: FragmentManager,
            image: Image,
            imageList: List<Image>?
        ) {
            val fragment = GalleryDialogFragment()
            // When imageList is non-empty but does not contain image, indexOf gives -1 as
            // initialPosition.
            val images = if (imageList.isNullOrEmpty()) listOf(image) else imageList
            fragment.arguments = bundleOf(
                "galleryJson" to GalleryMapper.toJson(
                    Gallery(
                        images = images,
                        initialPosition = images.indexOf(image)
                    )
                )
            )
            // Shown under the tag "galleryDialog", which can be used to find it in the fragment
            // manager.
            fragment.show(fragmentManager, "galleryDialog")
        }
    }
}
