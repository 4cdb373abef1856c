/*
 * Shows a horizontally paged image gallery: setting images loads the first image's thumbnail into
 * a fixed ImageView with Glide, and only when that load succeeds is the whole list given to the
 * pager's adapter and the dots indicator. A coroutine loop advances the pager every autoSlideDelay
 * milliseconds, wrapping from the last page to the first. Any touch on the pager cancels that loop
 * for good, and window attach and detach restart or cancel it.
 */
package com.mitanix.component_gallery.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.utils.getDisplayWidth
import com.mitanix.baseapp.domain.utils.replaceThumbnailPatternParameters
import com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator
import com.mitanix.component_gallery.R
import com.mitanix.component_gallery.ui.adapter.GalleryPagerAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class ImageGalleryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the clicked image and the navigator extras supplied by the adapter; while null,
     * page clicks do nothing.
     */
    var onImageClickListener: ((Image, FragmentNavigator.Extras) -> Unit)? = null

    var images: List<Image>? = null
        set(value) {
            // Only the first image's thumbnail is fetched here. A null or empty list, or a first
            // image without a thumbnailPattern, starts no load and leaves the adapter's list
            // unchanged.
            loadThumbnail(value)
            field = value
        }
    /**
     * Set from the dots_indicator_visible attribute (default true) and combined with the image
     * count in updateGallery.
     */
    private var dotsIndicatorVisible: Boolean = true
    /**
     * Milliseconds waited before each page advance.
     */
    private var autoSlideDelay = 5000L
    // Keeps sliding to the next image until the user touches the pager
    private var autoSlideStopped = false
    /**
     * Launched during construction, so the loop already runs before attach; onAttachedToWindow
     * only relaunches a job that is no longer active.
     */
    private var autoSlideJob = startAutoSlide()

    /**
     * Runs until cancelled; each pass suspends in galleryAutoSlide's delay, where cancellation
     * takes effect.
     */
    private fun startAutoSlide() = GlobalScope.launch {
        while (true) {
            galleryAutoSlide()
        }
    }
    internal lateinit var viewPager: ViewPager2
    private lateinit var photoView: ImageView
    private lateinit var dotsIndicator: SwpWormDotsIndicator

    init {
        LayoutInflater.from(context).inflate(R.layout.image_gallery_view, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.ImageGalleryView).apply {
            dotsIndicatorVisible = getBoolean(R.styleable.ImageGalleryView_dots_indicator_visible, true)
            recycle()
        }
        viewPager = findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter =
                GalleryPagerAdapter(GalleryPagerAdapter.Type.SMALL, null, { image: Image, extras: FragmentNavigator.Extras ->
                    onImageClickListener?.let { it(image, extras) }
                }, {
                        this.setVisible()
                })
            // The pager stays hidden until the adapter calls the second lambda above, which makes
            // it visible.
            setInvisible()
            // Touches on the pager's first child go through onTouch, which stops auto-sliding.
            this.getChildAt(0).setOnTouchListener { view, motionEvent -> onTouch(view, motionEvent) }
        }
        photoView = findViewById<ImageView>(R.id.imgPhoto)
        dotsIndicator = findViewById<SwpWormDotsIndicator>(R.id.dotsIndicator).apply {
            setViewPager2(viewPager)
            setGone()
        }
    }

    private suspend fun galleryAutoSlide() {
        delay(autoSlideDelay)
        // While images is null or holds one entry nothing moves, but the loop keeps waiting and
        // checking.
        images?.let {
            if (it.size > 1) {
                val lastImagePosition = it.size - 1
                val currentPosition = viewPager.currentItem
                // With 3 images, position 0 goes to 1, 1 goes to 2, and 2 wraps to 0.
                val nextPosition = if (lastImagePosition == currentPosition) 0 else currentPosition + 1
                uiWork {
                    viewPager.setCurrentItem(nextPosition)
                }
            }
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the pager still scrolls. Once
     * autoSlideStopped is set, nothing in this class clears it.
     */
    private fun onTouch(view: View?, event: MotionEvent?): Boolean {
        autoSlideStopped = true
        autoSlideJob.cancel()
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Relaunches after a detach-cancelled job, but never after a touch stopped sliding.
        if (!autoSlideStopped && !autoSlideJob.isActive) {
            autoSlideJob = startAutoSlide()
        }
    }

    /**
     * Cancelling here keeps page changes from running while the view is off-window.
     */
    override fun onDetachedFromWindow() {
        autoSlideJob.cancel()
        super.onDetachedFromWindow()
    }

    private fun loadThumbnail(imageList: List<Image>?) {
        imageList?.let {
            it.firstOrNull()?.let {
                it.thumbnailPattern?.let {
                    // The URL comes from the pattern, filled with the display width and a 16/9
                    // heightDiv.
                    Glide.with(context)
                        .load(
                            replaceThumbnailPatternParameters(
                                getDisplayWidth(context),
                                it,
                                heightDiv = 16f / 9f
                            )
                        )
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                System.out.println("##### onLoadFailed")
                                // The gallery is not filled on failure, so the pager stays hidden
                                // with its old list. Returning false lets Glide handle the failure
                                // itself.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                System.out.println("##### onResourceReady")
                                updateGallery(imageList)
                                // Returning false lets Glide still place the drawable into
                                // photoView.
                                return false
                            }
                        })
                        .into(photoView)
                }
            }
        }
    }

    /**
     * A null list becomes empty. Re-binding the indicator afterwards makes its dots match the new
     * page count.
     */
    private fun updateGallery(imageList: List<Image>?) {
        (viewPager.adapter as GalleryPagerAdapter).let {
            it.images = imageList.orEmpty()
            it.notifyDataSetChanged()
        }
        dotsIndicator.setViewPager2(viewPager)
        // One image hides the dots; three images with the attribute true show them.
        dotsIndicator.setVisibleOrGone((imageList?.size ?: 0) > 1 && dotsIndicatorVisible)
    }
}
