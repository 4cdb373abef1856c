/*
 * Shows an intro screen with a blurred splash image and a hidden bottom sheet; tapping start sets
 * up the feature pager and expands the sheet. Pages come from the view model's featureList
 * LiveData. A null list while offline opens a connection error dialog, and its result asks the
 * view model to refresh. Each page scroll updates analytics, the previous/next buttons and the
 * splash image, which crossfades to the current feature's picture. Tapping next on the last page,
 * or tapping the log-in link, calls onClickFinishTutorial.
 */
package com.mitanix.feature_tutorial.ui.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mitanix.base.device.extension.isDeviceConnected
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.InternetConnectionErrorDialogFragment
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.databinding.SwpTutorialFragmentBinding
import com.mitanix.feature_tutorial.ui.adapter.SwpTutorialPagerAdapter
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import jp.wasabeef.blurry.Blurry
import org.jetbrains.anko.support.v4.onPageChangeListener
import kotlin.math.roundToInt

/**
 * Displays the tutorial pages of the SWP app.
 */
class SwpTutorialFragment :
    BaseSwpFragment<SwpTutorialFragmentBinding, TutorialViewModel>(
        TutorialViewModel::class,
        R.layout.swp_tutorial_fragment
    ) {

    /**
     * Null here because setupViewPager sends one screen name per page.
     */
    override val analyticsScreenName: String?
        get() = null

    /**
     * Lazy so binding.bottomSheet is read only from onViewCreated onward.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    /**
     * The same adapter instance gets featureList from onFeatureListChanged, whether setupViewPager
     * has run yet or not.
     */
    private val pagerAdapter: SwpTutorialPagerAdapter by lazy {
        SwpTutorialPagerAdapter(requireContext())
    }

    private fun setupViewPager() {
        binding.viewPager.run {
            offscreenPageLimit = 2 // To set the max pages which it keeps in memory
            adapter = pagerAdapter
            binding.dotsIndicatorTutorial.setViewPager(this)
            onPageChangeListener {
                onPageScrolled { position, _, _ ->
                    val screenName = "$FRAGMENT_PREFIX_NAME$position"
                    firebaseAnalytics.setCurrentScreen(requireActivity(), screenName, null)
                    // Hides the previous button on page 0, where onPreviousClick would do nothing
                    // anyway.
                    binding.btnPreviousPage.setVisibleOrGone(position > 0)
                    binding.btnNextPage.text = getString(
                        if (pagerAdapter.count == position + 1) {
                            R.string.tutorial_button_letsstart
                        } else {
                            R.string.tutorial_button_next
                        }
                    )
                    // Indexes featureList by the scrolled position, so the list must hold an entry
                    // for every page the pager shows.
                    Glide.with(requireContext())
                        .load(pagerAdapter.featureList[position].imageResId)
                        .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .into(binding.imgSplash)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isHideable is set before the state so that the hidden state can be applied; the sheet
        // stays hidden until startTutorial.
        bottomSheetBehavior.apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Blurs bg_splash with radius 10 after downsampling by 2, off the main thread. Page
        // scrolls later replace this image through Glide.
        Blurry.with(requireContext())
            .radius(10)
            .sampling(2)
            .async()
            .from(BitmapFactory.decodeResource(requireContext().resources, R.drawable.bg_splash))
            .into(binding.imgSplash)

        // Puts BuildingConfig.buildingName into the initial question text.
        binding.txtTutorialLabel.text = getString(R.string.tutorial_initial_question, BuildingConfig.buildingName)
        binding.txtLogIn.setOnClickListener { onLogInClick(it) }
        binding.btnStartTutorial.setOnClickListener { onStartTutorialClick(it) }
        binding.btnPreviousPage.setOnClickListener { onPreviousClick(it) }
        binding.btnNextPage.setOnClickListener { onNextClick(it) }
        // Observe feature list
        viewModel.featureList.observe(viewLifecycleOwner) { onFeatureListChanged(it) }
    }

    private fun onLogInClick(view: View) = viewModel.onClickFinishTutorial()

    private fun onFeatureListChanged(list: List<TutorialFeature>?) {
        // Any non-null list, even an empty one, replaces the adapter's list. Null is handled only
        // when the device is offline.
        if (list != null) {
            pagerAdapter.featureList = list
        } else {
            // Without a feature list and without a connection, show the connection error dialog once
            if (!isDeviceConnected()) {
                // A child fragment already carrying the dialog tag means the dialog is showing, so
                // repeated null emissions do not stack dialogs.
                val showingDialog = childFragmentManager.fragments.find { it.tag == INTERNET_CONNECTION_ERROR_DIALOG_TAG }
                if (showingDialog == null) {
                    InternetConnectionErrorDialogFragment.showDialogFragment(childFragmentManager).apply {
                        // Any result under this key, whatever its bundle, calls refreshTutorial,
                        // which can lead to a new list emission.
                        setFragmentResultListener(INTERNET_CONNECTION_ERROR_DIALOG_TAG) { _, _ ->
                            this@SwpTutorialFragment.viewModel.refreshTutorial()
                        }
                    }
                }
            }
        }
    }

    private fun onStartTutorialClick(view: View) = startTutorial()

    private fun onPreviousClick(view: View) {
        with(binding.viewPager) {
            val previousPosition = currentItem - 1
            // On page 0 the previous position is -1, so the tap is ignored.
            if (previousPosition >= 0) {
                currentItem -= 1
            }
        }
    }

    private fun onNextClick(view: View) {
        with(binding.viewPager) {
            val nextPosition = currentItem + 1
            // Same rule as the SLG tutorial: on the last page, next finishes instead of moving.
            // With no adapter set, count is null and the pager only advances.
            if (nextPosition == adapter?.count) {
                viewModel.onClickFinishTutorial()
            } else {
                currentItem += 1
            }
        }
    }

    private fun startTutorial() {
        // Setup tutorial
        setupViewPager()
        // Update visibilities
        binding.txtLogIn.setVisible()
        // Bottom padding is the collapsing toolbar height minus dimen_32, in pixels and rounded;
        // for example, 200.4 − 32.0 gives 168. context!! throws if the fragment is detached.
        binding.imgSplash.setPadding(0, 0, 0, (context!!.resources.getDimension(R.dimen.swp_collapsing_toolbar_height) - context!!.resources.getDimension(R.dimen.dimen_32)).roundToInt())
        binding.layoutImprove.setGone()
        // Show bottom sheet
        bottomSheetBehavior.apply {
            // Once the sheet reaches the expanded state it can no longer be hidden, so the user
            // cannot swipe the pager away.
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.isHideable = false
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    /* no op */
                }
            })
            // Expanding after the callback is added lets the callback see this transition.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        private const val FRAGMENT_PREFIX_NAME = "Tutorial_Intro"
        /**
         * Serves both as the tag searched in childFragmentManager and as the fragment result key
         * for the refresh.
         */
        const val INTERNET_CONNECTION_ERROR_DIALOG_TAG = "internetConnectionErrorDialog"
    }
}
