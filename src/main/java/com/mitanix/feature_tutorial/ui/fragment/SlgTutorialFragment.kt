/*
 * Shows the tutorial as pages in a ViewPager with a dots indicator and one button that moves to
 * the next page, or on the last page asks the view model to finish the tutorial. onViewCreated
 * sets up the pager before it attaches the button handler. While the user scrolls, the page
 * listener reports the page as an analytics screen and, for the SL green app family, changes the
 * button label depending on whether the first page is current.
 */
package com.mitanix.feature_tutorial.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.databinding.SlgTutorialFragmentBinding
import com.mitanix.feature_tutorial.ui.adapter.SlgTutorialPagerAdapter
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.jetbrains.anko.support.v4.onPageChangeListener

/**
 * Displays the tutorial pages of the SLG app.
 */
class SlgTutorialFragment :
    BaseSwpFragment<SlgTutorialFragmentBinding, TutorialViewModel>(
        TutorialViewModel::class,
        R.layout.slg_tutorial_fragment
    ) {

    /**
     * Null here; screen names are sent by hand from the page listener, one for each tutorial page.
     */
    override val analyticsScreenName: String?
        get() = null

    /**
     * Lazy so that requireContext runs only on first use in setupViewPager, when the fragment is
     * attached.
     */
    private val pagerAdapter: SlgTutorialPagerAdapter by lazy {
        SlgTutorialPagerAdapter(requireContext())
    }

    private fun setupViewPager() {
        binding.viewPager.run {
            offscreenPageLimit = 2 // To set the max pages which it keeps in memory
            adapter = pagerAdapter
            binding.dotsIndicatorTutorial.setViewPager(this)
            onPageChangeListener {
                // ViewPager calls onPageScrolled many times during a drag, and position is the
                // leftmost visible page, so the same screen name can be sent many times.
                onPageScrolled { position, _, _ ->
                    val screenName = "$FRAGMENT_PREFIX_NAME$position"
                    firebaseAnalytics.setCurrentScreen(requireActivity(), screenName, null)
                    if (BuildingConfig.isSlGreenAppFamily()) {
                        // Reads currentItem rather than the scrolled position: page 0 shows "get
                        // started" and any later page shows "continue".
                        binding.btnFinishTutorial.setText(if (currentItem == 0) R.string.tutorial_action_getStarted else R.string.tutorial_action_continue)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        binding.btnFinishTutorial.setOnClickListener { onNextClick(it) }
    }

    private fun onNextClick(view: View) {
        with(binding.viewPager) {
            val nextPosition = currentItem + 1
            // With 3 pages, a tap on page 2 gives nextPosition 3, which equals count, so the
            // tutorial finishes. A null adapter never matches, so the pager just advances.
            if (nextPosition == adapter?.count) {
                viewModel.onClickFinishTutorial()
            } else {
                currentItem += 1
            }
        }
    }

    companion object {
        private const val FRAGMENT_PREFIX_NAME = "Tutorial_Intro"
    }
}
