/*
 * Shows the same swipeable full-size gallery as a regular screen, driven by GalleryViewModel
 * images and position. The enter transition is postponed in onViewCreated and released once the
 * pager is about to draw after images arrive. Page swipes flow to viewModel.updatePosition, and
 * position updates flow back to the pager only when it shows a different page. The toolbar becomes
 * the activity's action bar, with its title read once from the view model.
 */
package com.mitanix.component_gallery.ui.view

import android.os.Bundle
import android.view.View

import androidx.core.view.doOnPreDraw
import androidx.viewpager2.widget.ViewPager2

import com.mitanix.base.ui.view.BaseActivity
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_gallery.R
import com.mitanix.component_gallery.databinding.GalleryFragmentBinding
import com.mitanix.component_gallery.ui.adapter.GalleryPagerAdapter
import com.mitanix.component_gallery.ui.viewmodel.GalleryViewModel

/**
 * View class for displaying a gallery of images.
 */
class GalleryFragment :
    BaseSwpFragment<GalleryFragmentBinding, GalleryViewModel>(
        GalleryViewModel::class,
        R.layout.gallery_fragment
    ) {

    override val analyticsScreenName: String? = null

    /**
     * Kept as a field so onDestroyView can unregister this exact instance.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.updatePosition(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransitionAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition() // Let's delay the transition until the images are bind to the [ViewPager] component.
        setupToolbar()
        observeViewModel()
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
        // Unlike the dialog, title is not observed here, so the toolbar title is not updated after
        // setup.
        viewModel.images.observe(viewLifecycleOwner, ::bindImages)
        viewModel.position.observe(viewLifecycleOwner, ::bindPosition)
    }

    /**
     * Bind [images] into [GalleryPagerAdapter] view pager component.
     */
    private fun bindImages(images: List<Image>?) {
        images?.let {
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
            // Skips the set when a swipe has already put the pager on this page. Passing false
            // jumps without a smooth scroll.
            if (binding.viewPager.currentItem != position)
                binding.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * This method will setup the toolbar component.
     */
    private fun setupToolbar() {
        val activity = requireActivity() as BaseActivity
        activity.setSupportActionBar(binding.toolbar)
        // Reads the title value at setup time only, so it is null if the view model has not set it
        // yet.
        activity.supportActionBar?.title = viewModel.title.value
        activity.setupToolbarWithNavController(binding.toolbar)
        // A Toolbar keeps a single navigation listener, and this one is set last, so the up arrow
        // calls onBackPressed.
        binding.toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

}
