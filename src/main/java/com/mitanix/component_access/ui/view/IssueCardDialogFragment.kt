/*
 * Shows a dialog that cannot be cancelled while an access card is issued. A bouncing download
 * arrow runs first. Six seconds later a view pager of tips appears, and a segmented progress bar
 * advances it. The progress bar listener swaps the tip text and logs each page as an analytics
 * screen. On the last page it reveals permission indicators over a blurred pager. When the bar
 * finishes, the card docks in, the tips hide, and the dialog becomes cancelable and closes itself.
 * An API error message from the view model dismisses the dialog at any time.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.IssueCardDialogFragmentBinding
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.UserMessage
import jp.wasabeef.blurry.Blurry
import org.jetbrains.anko.dimen
import pt.tornelas.segmentedprogressbar.SegmentedProgressBarListener
import com.mitanix.baseapp.domain.utils.ANIM_DURATION
import com.mitanix.baseapp.domain.utils.LONG_ANIM_DURATION

class IssueCardDialogFragment :
    BaseAccessCardDialogFragment<IssueCardDialogFragmentBinding>(R.layout.issue_card_dialog_fragment) {

    /**
     * Each Triple holds a pager image, an analytics screen name and a tip text resource, in page
     * order. The pager receives only the images, and the listener reads the other two by page
     * index, so the three must stay aligned. It is lazy, so the view model is first read when
     * onViewCreated builds the adapter.
     */
    private val featureList by lazy {
        if (viewModel.accessCardProvider == CardProvider.SALTO) {
            listOf(
                Triple(
                    R.drawable.empty_widget_salto,
                    "Generating_tutorial_salto",
                    R.string.access_issue_card_generating_tips_salto
                ),
                Triple(
                    R.drawable.empty_widget_access,
                    "Generating_tutorial_time",
                    R.string.access_issue_card_generating_tips_time
                ),
                Triple(
                    R.drawable.empty_widget_access,
                    "Generating_tutorial_permissions",
                    R.string.access_issue_card_generating_tips_permissions
                ),
            )
        } else {
            // Providers other than SALTO get four pages. The last page's text depends on whether
            // BLE and location permission are required; otherwise the NFC-only tip is used.
            listOf(
                Triple(
                    R.drawable.empty_widget_access,
                    "Generating_tutorial_open",
                    R.string.access_issue_card_generating_tips_open
                ),
                Triple(
                    R.drawable.empty_widget_access,
                    "Generating_tutorial_background",
                    R.string.access_issue_card_generating_tips_background
                ),
                Triple(
                    R.drawable.empty_widget_access,
                    "Generating_tutorial_time",
                    R.string.access_issue_card_generating_tips_time
                ),
                Triple(
                    R.drawable.empty_widget_access,
                    "Generating_tutorial_permissions",
                    if (viewModel.isBleLocationPermissionRequired()) R.string.access_issue_card_generating_tips_permissions
                    else R.string.access_issue_card_generating_tips_nfc_only
                ),
            )
        }
    }

    /**
     * Attached to the progress bar only after the six second delay in onViewCreated, so no page
     * callbacks arrive before then.
     */
    private val progressBarListener = object : SegmentedProgressBarListener {
        override fun onPage(oldPageIndex: Int, newPageIndex: Int) {
            // newPageIndex indexes featureList directly because the pager was filled from the same
            // list in the same order.
            binding.txtTipContent.setText(getString(featureList[newPageIndex].third))
            firebaseAnalytics.setCurrentScreen(
                requireActivity(),
                featureList[newPageIndex].second,
                null
            )
            // This branch runs only on the final page, for example index 3 of four pages. The
            // indicator layout and blur appear 1200 ms later.
            if (featureList.size - 1 == newPageIndex) {
                binding.layoutBleNfcActivity.postDelayed({
                    listOf<ImageView>(
                        binding.imgBle,
                        binding.imgBleIndicator,
                        binding.imgLocation,
                        binding.imgLocationIndicator
                    ).forEach {
                        // BLE and location icons are shown only when that permission is required;
                        // otherwise they are gone and take no space.
                        it.setVisibleOrGone(viewModel.isBleLocationPermissionRequired())
                    }
                    binding.layoutBleNfcActivity.setVisible()
                    Blurry.with(binding.layoutViewPager.context)
                        .radius(10)
                        .sampling(2)
                        .onto(binding.layoutViewPager)
                }, 1200L)
            } else {
                binding.layoutBleNfcActivity.setGone()
                Blurry.delete(binding.layoutViewPager)
            }
        }

        override fun onFinished() {
            firebaseAnalytics.setCurrentScreen(
                requireActivity(),
                "Generating_tutorial_generated",
                null
            )
            // Waits 1200 ms after the last segment completes before the card animates in.
            binding.accessCardView.postDelayed(
                { startFinalAnimation(binding.accessCardView) },
                1200L
            )
        }

        // Docks the card in from the right over LONG_ANIM_DURATION. The animation's end turns the
        // dialog into its finished state.
        private fun startFinalAnimation(view: AccessCardView) {
            binding.accessCardView.setVisible()
            val dockRightAnimation =
                AnimationUtils.loadAnimation(view.context, R.anim.dock_right_enter)
            dockRightAnimation.duration = LONG_ANIM_DURATION
            dockRightAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // These are set invisible rather than gone, so they keep their layout space
                    // and the surrounding views do not shift.
                    listOf(
                        binding.txtTipHeader,
                        binding.segmentedProgressBar,
                        binding.layoutViewPager,
                        binding.layoutBleNfcActivity
                    ).forEach {
                        it.setInvisible()
                    }
                    binding.txtTipContent.setText(getString(R.string.access_issue_card_generating_finished))
                    binding.toolbar.navigationIcon = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_close_white
                    )
                    binding.imgDownloadCard.setImageResource(R.drawable.ic_notif_request_circle)
                    binding.imgDownloadCardArrow.setGone()
                    binding.imgDownloadCardCheck.setVisible()
                    // The dialog becomes cancelable only here, undoing the isCancelable = false
                    // set in showDialogFragment.
                    this@IssueCardDialogFragment.isCancelable = true
                    // Closes the dialog 6 seconds after the finished state appears, unless the
                    // user closes it first.
                    view.postDelayed(
                        { dismiss() },
                        6000L
                    )
                }

                // Stops the endless arrow bounce started in startDownloadCardAnimation, since the
                // card now replaces the download state.
                override fun onAnimationStart(animation: Animation?) {
                    binding.imgDownloadCardArrow.setAnimation(null)
                    binding.imgDownloadCardArrow.clearAnimation()
                }

            })

            binding.accessCardView.startAnimation(dockRightAnimation)
        }
    }

    private fun dismissFromToolbar(view: View) {
        dismiss()
    }

    /**
     * Only ApiErrorUserMessage closes the dialog; null and every other message type are ignored.
     */
    private fun dismissOnApiError(message: UserMessage?) {
        when (message) {
            is UserMessage.ApiErrorUserMessage,
            -> {
                dismiss()
            }
            else -> {}
        }
    }

    private fun queueDownloadCardAnimation(imageView: ImageView) {
        // Posting delays the start until the view's message queue runs the runnable, after the
        // current pass that is building the view.
        imageView.post(
            {
                startDownloadCardAnimation(imageView)
            }
        )
    }

    // Bounces the arrow by alternating two top margin animations endlessly.
    private fun startDownloadCardAnimation(imageView: ImageView) {
        val animationDown = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?,
            ) {
                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The top margin grows from 0 to dimen_32 as interpolatedTime goes from 0 to
                    // 1. For a 32 px dimen, halfway gives 16 px. Reassigning layoutParams makes
                    // the change take effect.
                    topMargin = (interpolatedTime * requireActivity().dimen(R.dimen.dimen_32)).toInt()
                    imageView.layoutParams = this
                }
            }
        }

        val animationUp = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?,
            ) {
                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Mirror of the down leg: the margin shrinks from dimen_32 to 0. At
                    // interpolatedTime 0.25 with 32 px it is 24 px.
                    topMargin =
                        ((1 - interpolatedTime) * requireActivity().dimen(R.dimen.dimen_32))
                            .toInt()
                    imageView.layoutParams = this
                }
            }
        }

        // Each leg lasts ANIM_DURATION. fillAfter keeps the end state between legs, and each leg's
        // end listener starts the other, so the loop runs until the arrow's animation is cleared.
        animationUp.duration = ANIM_DURATION
        animationUp.fillAfter = true
        animationUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                imageView.startAnimation(animationDown)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        animationDown.duration = ANIM_DURATION
        animationDown.fillAfter = true
        animationDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                imageView.startAnimation(animationUp)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
        // Starts with the down leg, so the arrow first moves from margin 0 down to dimen_32.
        imageView.startAnimation(animationDown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics.setCurrentScreen(
            requireActivity(),
            "Generating_tutorial_initial",
            null
        )
        // The toolbar's navigation click dismisses the dialog.
        binding.toolbar.setNavigationOnClickListener { dismissFromToolbar(it) }

        queueDownloadCardAnimation(binding.imgDownloadCardArrow)
        // Swiping is disabled so that only the segmented progress bar moves between pages.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = IssueCardTipPagerAdapter().apply {
            submitList(
                featureList.map {
                    it.first
                }
            )
        }

        // After 6 seconds the card and arrow images grow to dimen_80 and dimen_64 and the tip UI
        // is revealed. The isAdded check skips this if the fragment was removed during the delay.
        binding.mainContent.postDelayed({
            if (isAdded) {
                (binding.imgDownloadCard.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = requireActivity().dimen(R.dimen.dimen_80)
                    binding.imgDownloadCard.layoutParams = this
                }
                (binding.imgDownloadCardArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = requireActivity().dimen(R.dimen.dimen_64)
                    binding.imgDownloadCardArrow.layoutParams = this
                }
                binding.layoutViewPager.setVisible()
                binding.txtTipHeader.setVisible()
                binding.segmentedProgressBar.setVisible()
                binding.segmentedProgressBar.apply {
                    // Linking the pager and then setting the listener starts the page callbacks
                    // that drive the tips.
                    setViewPager(binding.viewPager)
                    setListener(progressBarListener)
                }
            }
        }, 6000L)

        // Tied to the view lifecycle, so error messages stop dismissing the dialog once its view
        // is destroyed.
        viewModel.userMessage.observe(viewLifecycleOwner, ::dismissOnApiError)
    }

    companion object {
        /**
         * Creates a new instance with empty arguments and shows it under the tag
         * "accessCardIssuingDialog". It starts non-cancelable, so back presses and outside taps do
         * nothing until the final animation ends.
         */
        fun showDialogFragment(
            fragmentManager: FragmentManager,
        ) {
            IssueCardDialogFragment().apply {
                arguments = bundleOf()
                isCancelable = false
            }.show(
                fragmentManager,
                "accessCardIssuingDialog"
            )
        }
    }
}
