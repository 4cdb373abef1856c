/*
 * Plays a staged tutorial intro and then an interactive feature carousel. startIntroAnimation
 * resets the views and runs three stages in sequence: the header fades in while the key image
 * narrows, the subheaders and phone fade in, and then these are swapped out for the feature texts.
 * When the feature header finishes fading in, the finish button appears. If the view model's
 * feature list is non-empty, icons are placed in five fixed slots and a Timer rotates the active
 * icon every three seconds. Each swap posts the new active icon, and its observer updates the
 * header text and the blurred background.
 */
package com.mitanix.feature_tutorial.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.utils.getDisplayWidth
import com.mitanix.baseapp.domain.utils.imageAnimationChange
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_tutorial.R
import com.mitanix.feature_tutorial.databinding.NewTutorialFragmentBinding
import com.mitanix.feature_tutorial.ui.viewmodel.NewTutorialViewModel
import java.util.Timer
import java.util.TimerTask
import jp.wasabeef.glide.transformations.BlurTransformation
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import com.mitanix.baseapp.domain.utils.ANIM_DURATION
import com.mitanix.baseapp.domain.utils.LONG_ANIM_DURATION
import com.mitanix.baseapp.domain.utils.SHORT_ANIM_DURATION

class NewTutorialFragment : BaseSwpFragment<NewTutorialFragmentBinding, NewTutorialViewModel>(
    classType = NewTutorialViewModel::class,
    layoutId = R.layout.new_tutorial_fragment
) {
    /**
     * Created in setupFeatureLayout, with a first tick after 3000 ms and then one every 3000 ms;
     * onDestroyView cancels it.
     */
    private var timer: Timer? = null
    /**
     * The running intro sequence. onDestroyView cancels it so its listeners stop touching the
     * binding after the view is gone.
     */
    private var introAnimator: AnimatorSet? = null
    /**
     * Set by a click. The next timer tick resets it to false instead of advancing, so a chosen
     * icon stays active for one to two tick periods.
     */
    private var skipAutoAdvance = false
    override val analyticsScreenName: String?
        get() = null

    /**
     * Exchanges the stored slot coordinates of the clicked or next icon and the current active
     * icon, then animates each view into the other's slot. The new one grows to full scale and the
     * old one shrinks to half. The model coordinates are swapped before animating so that later
     * swaps read the updated slots.
     */
    private fun swapFeatureIcon(newActiveIcon: NewTutorialViewModel.FeatureIcon, newActiveView: ImageView) {
        val activeIcon = viewModel.activeFeatureIcon.value
        // Choosing the icon that is already active, or any icon before an active one exists, does
        // nothing.
        if (newActiveIcon != activeIcon && activeIcon != null) {
            val activeIconView = binding.featureLayout
                .children
                .find { v -> v.tag == viewModel.activeFeatureIcon.value?.let { viewModel.featureList.value?.indexOf(it) } }

            val newActivePosX = newActiveIcon.xPos
            val newActivePosY = newActiveIcon.yPos

            val oldActivePosX = activeIcon.xPos
            val oldActivePosY = activeIcon.yPos

            newActiveIcon.xPos = oldActivePosX
            newActiveIcon.yPos = oldActivePosY

            activeIcon.xPos = newActivePosX
            activeIcon.yPos = newActivePosY

            newActiveView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .x(oldActivePosX)
                .y(oldActivePosY)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(ANIM_DURATION)
                .start()

            activeIconView!!.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .x(newActivePosX)
                .y(newActivePosY)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(ANIM_DURATION)
                .start()

            // postValue applies asynchronously, so activeFeatureIcon.value and the
            // updateFeatureHeader observer change only when the posted update runs on the main
            // thread.
            viewModel.activeFeatureIcon.postValue(newActiveIcon)
        }
    }

    /**
     * Fades a view's alpha from 0 to 1, optionally sliding it up from a third of its height. For
     * example, a 90 px tall view starts 30 px lower. A null view gets no offset.
     */
    private fun createFadeInSet(view: View?, moveUpAnimation: Boolean = false, animDuration: Long = SHORT_ANIM_DURATION): AnimatorSet {
        val y = if (view == null) {
            0f
        } else {
            (view.height / 3).toFloat()
        }
        return AnimatorSet().apply {
            val animList = mutableListOf<Animator>()
            animList.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
            if (moveUpAnimation) {
                animList.add(ObjectAnimator.ofFloat(view, "translationY", y, 0f))
            }
            playTogether(animList)
            duration = animDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Making the view visible at start lets views that hideAllViews left gone or
                    // invisible appear as their alpha ramps up.
                    view?.setVisible()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    /**
     * Fades out and then marks the view invisible, so it keeps its layout space; createFadeOutGone
     * below releases that space instead.
     */
    private fun createFadeOutInvisible(view: View?, animDuration: Long = SHORT_ANIM_DURATION) =
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = animDuration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    view?.setInvisible()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

    private fun createFadeOutGone(view: View?, animDuration: Long = SHORT_ANIM_DURATION) =
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            .apply {
                duration = animDuration
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        view?.setGone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }

    /**
     * After a 300 ms delay, first fades out the phone, key and both subheaders, then fades in the
     * three feature texts together over ANIM_DURATION.
     */
    private fun createFeaturesAnimation() =
        AnimatorSet().apply {
            startDelay = 300
            playSequentially(
                AnimatorSet().apply {
                    playTogether(
                        createFadeOutInvisible(binding.imgPhone),
                        createFadeOutInvisible(binding.imgKey),
                        createFadeOutGone(binding.txtSubheader),
                        createFadeOutGone(binding.txtSubheaderSecond),
                    )
                },
                AnimatorSet().apply {
                    playTogether(
                        createFadeInSet(binding.txtSubheaderFeatures, animDuration = ANIM_DURATION),
                        createFadeInSet(binding.txtSubheaderFeaturesSecond, animDuration = ANIM_DURATION),
                        createFadeInSet(binding.txtFeatureHeader, animDuration = ANIM_DURATION).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                // Runs only after the feature header is fully shown. hideAllViews
                                // left featureLayout invisible rather than gone, so it has a
                                // measured size when computeIconPositions reads it.
                                override fun onAnimationEnd(animation: Animator) {
                                    val btnFinishTutorial = binding.btnFinishTutorial
                                    btnFinishTutorial.setVisible()
                                    // With a null or empty list, no icons are added and no timer
                                    // is started.
                                    if (viewModel.featureList.value?.isNotEmpty() == true) {
                                        setupFeatureLayout()
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                        }
                    )
                }
            )
        }

    /**
     * Drives the key image width from 300 dp down to 100 dp over 2400 ms, played together with the
     * header fade-in.
     */
    private fun createKeyWidthAnimator() =
        ValueAnimator.ofInt(requireActivity().dip(300), requireActivity().dip(100))
            .apply {
                addUpdateListener { updateKeyWidth(animation = it) }
                duration = 2_400
            }

    private fun updateKeyWidth(animation: ValueAnimator) {
        val imgKey = binding.imgKey
        val layoutParams = binding.imgKey.layoutParams
        layoutParams?.width = animation.animatedValue as Int
        // Reassigning layoutParams makes the view lay out again at the new width; changing the
        // width field alone would not.
        imgKey.layoutParams = layoutParams
    }

    /**
     * Each icon view is sized to half the display width, and inactive icons are scaled to 0.5,
     * which equals the quarter width used for slot spacing. For example, on a 1080 px display a
     * view is 540 px and an inactive icon shows at 270 px.
     */
    private fun setupFeatureLayout(): FrameLayout {
        val featureLayout = binding.featureLayout
        featureLayout.setVisible()

        val displayWidth = getDisplayWidth(binding.featureLayout.context)

        val activeFeatureIconSize = displayWidth * 0.5f
        val inactiveFeatureIconSize = displayWidth * 0.25f

        val rectangles: Map<Int, Pair<Float, Float>?> =
            computeIconPositions(inactiveFeatureIconSize)

        // setValue is synchronous here, so the scale check below already sees the first icon as
        // active.
        viewModel.featureList.value?.firstOrNull()?.let {
            viewModel.activeFeatureIcon.value = it
        }

        viewModel.featureList.value?.forEachIndexed { i, featureIcon ->
            featureIcon.xPos = rectangles[i]?.first?.minus(inactiveFeatureIconSize / 2) ?: 0f
            featureIcon.yPos = rectangles[i]?.second?.minus(inactiveFeatureIconSize / 2) ?: 0f

            val tutorialFeatureIcon = ImageView(featureLayout.context).apply {
                tag = i
                x = featureIcon.xPos
                y = featureIcon.yPos
                // Starting at scale 0 makes every icon pop in to its target scale of 1 for the
                // active icon or 0.5 for the others.
                scaleX = 0f
                scaleY = 0f
                layoutParams = FrameLayout.LayoutParams(
                    activeFeatureIconSize.toInt(),
                    activeFeatureIconSize.toInt()
                )

                Glide
                    .with(this)
                    .load(featureIcon.tutorialFeature.imageResId)
                    .transition(
                        DrawableTransitionOptions.withCrossFade(
                            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                        )
                    )
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
            }

            val scale = if (featureIcon == viewModel.activeFeatureIcon.value) 1f else 0.5f
            tutorialFeatureIcon.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(ANIM_DURATION)
                .start()

            tutorialFeatureIcon.setOnClickListener {
                onFeatureIconClicked(featureIcon, it as ImageView)
            }

            featureLayout.addView(tutorialFeatureIcon)
        }
        // TimerTask runs on a background thread, so the swap is posted to the UI thread.
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        if (!skipAutoAdvance) {
                            val fragment = this@NewTutorialFragment
                            fragment.requireActivity().runOnUiThread {
                                viewModel.featureList.value?.let { featureList ->
                                    val index =
                                        (featureList.indexOf(viewModel.activeFeatureIcon.value) + 1) % featureList.size
                                    val featureIcon = featureList[index]
                                    val imgView = fragment.binding.featureLayout
                                        .children
                                        .find { v -> v.tag == viewModel.featureList.value?.indexOf(featureIcon) } as ImageView

                                    swapFeatureIcon(featureIcon, imgView)
                                }
                            }
                        } else {
                            skipAutoAdvance = false
                        }
                    }
                },
                3000,
                3000
            )
        }

        return binding.featureLayout
    }

    /**
     * A manual choice swaps immediately and makes the next timer tick skip.
     */
    private fun onFeatureIconClicked(
        featureIcon: NewTutorialViewModel.FeatureIcon,
        view: View,
    ) {
        skipAutoAdvance = true
        val imageView = view as ImageView
        swapFeatureIcon(featureIcon, imageView)
    }

    /**
     * After 300 ms, slides and fades in the header while the key image narrows.
     */
    private fun createHeaderAnimation() =
        AnimatorSet().apply {
            startDelay = 300
            playTogether(createFadeInSet(binding.txtHeader, true, ANIM_DURATION), createKeyWidthAnimator())
        }

    /**
     * Observer of activeFeatureIcon. It sets the header label from the feature and loads the same
     * image, blurred with radius 25 and sampling 25, as a bitmap into the background view through
     * imageAnimationChange.
     */
    private fun updateFeatureHeader(featureIcon: NewTutorialViewModel.FeatureIcon?) {
        featureIcon?.tutorialFeature?.let {
            binding.txtFeatureHeader.setText(it.tutorialLabelResId)
        }

        Glide.with(this)
            .asBitmap()
            .load(featureIcon?.tutorialFeature?.imageResId)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 25)))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val imgView = binding.imgBackgroundBlur
                    imgView.imageAnimationChange(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * After 300 ms, slides in both subheaders over LONG_ANIM_DURATION and fades in the phone image
     * over ANIM_DURATION.
     */
    private fun createSubheaderAnimation() =
        AnimatorSet().apply {
            startDelay = 300
            playTogether(
                createFadeInSet(binding.txtSubheader, true, LONG_ANIM_DURATION),
                createFadeInSet(binding.txtSubheaderSecond, true, LONG_ANIM_DURATION),
                createFadeInSet(binding.imgPhone, animDuration = ANIM_DURATION),
            )
        }

    /**
     * Returns five positions keyed by icon index, derived from featureLayout's measured size and
     * the inactive icon size. For example, a 1000 × 800 layout with an inactive size of 250 gives
     * a center of (375, 275), a top-right of (750, 0) and a bottom-left of (0, 550). The top-left
     * and bottom-right slots are inset by the margin. setupFeatureLayout subtracts another half
     * icon size from each slot.
     */
    private fun computeIconPositions(inactiveFeatureIconSize: Float): Map<Int, Pair<Float, Float>?> {
        val viewWidth = binding.featureLayout.measuredWidth
        val viewHeight = binding.featureLayout.measuredHeight
        val horizontalCenter = (viewWidth / 2).toFloat()
        val verticalCenter = ((viewHeight / 2) - inactiveFeatureIconSize / 2)

        val topRightX = viewWidth - inactiveFeatureIconSize
        val topRightY = 0f

        val bottomRightX = viewWidth - inactiveFeatureIconSize
        val bottomRightY = viewHeight - inactiveFeatureIconSize

        // The margin is the dimen_16 resource converted to pixels.
        val margin = requireActivity().dimen(R.dimen.dimen_16).toFloat()

        val topLeftX = 0f + margin
        val topLeftY = 0f + margin

        val bottomLeftX = 0f
        val bottomLeftY = viewHeight - inactiveFeatureIconSize

        return mapOf(
            //center
            0 to ((horizontalCenter - inactiveFeatureIconSize / 2) to verticalCenter),
            //top-left
            1 to (topLeftX to topLeftY),
            //bottom-right
            2 to (bottomRightX - margin to bottomRightY - margin),
            //top-right
            3 to (topRightX to topRightY),
            //bottom-left
            4 to (bottomLeftX to bottomLeftY),
        )
    }

    /**
     * Puts every animated view into its pre-intro state. The key width is set to 300 dp to match
     * the start of createKeyWidthAnimator.
     */
    private fun hideAllViews() {
        //key image
        binding.imgKey.setVisible()
        val layoutParams = binding.imgKey.layoutParams
        layoutParams.width = requireActivity().dip(300)
        binding.imgKey.layoutParams = layoutParams

        // Invisible rather than gone, so these views keep their layout space and measured size.
        listOf(
            binding.btnFinishTutorial,
            binding.featureLayout,
            binding.imgPhone
        ).forEach { it.setInvisible() }

        //texts alpha = 0
        listOf(
            binding.txtHeader,
            binding.txtSubheader,
            binding.txtSubheaderSecond,
        ).forEach { it.alpha = 0f }

        //feature texts gone
        listOf(
            binding.txtSubheaderFeatures,
            binding.txtSubheaderFeaturesSecond,
            binding.txtFeatureHeader
        ).forEach {
            // Feature texts take no space until their fade-in makes them visible again.
            it.alpha = 0f
            it.setGone()
        }
    }

    /**
     * Plays header, subheader and features stages one after another. The set is kept so
     * onDestroyView can cancel it.
     */
    private fun startIntroAnimation() {
        hideAllViews()

        introAnimator = AnimatorSet()
            .apply {
                playSequentially(
                    createHeaderAnimation(),
                    createSubheaderAnimation(),
                    createFeaturesAnimation()
                )
                interpolator = AccelerateDecelerateInterpolator()
            }
            .also { it.start() }
    }

    /**
     * Cancelling the timer stops further ticks from posting swaps to the UI thread.
     */
    override fun onDestroyView() {
        introAnimator?.cancel()
        introAnimator = null
        super.onDestroyView()
        timer?.cancel()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgKey.setInvisible()

        startIntroAnimation()

        // Both observers are tied to viewLifecycleOwner, so LiveData stops delivering to them once
        // the view is destroyed.
        viewModel.featureList.observe(viewLifecycleOwner, this::onFeatureListChanged)
        viewModel.activeFeatureIcon.observe(viewLifecycleOwner, this::updateFeatureHeader)
    }

    private fun onFeatureListChanged(value: List<NewTutorialViewModel.FeatureIcon>?) {
    }
}
