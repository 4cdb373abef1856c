package com.mitanix.baseapp.domain.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.R

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.windowManager

/**
 * This is width divided by height, about 1.778.
 */
const val ASPECT_RATIO_16_9 = 16f / 9f

/**
 * Downloads the image at the given url and decodes it into a bitmap
 *
 * @return The decoded bitmap, or null if an I/O error occurred
 */
@WorkerThread
fun downloadBitmap(imageUrl: String?): Bitmap? {
    // Stays null when the URL is null or malformed, the connection fails, or the stream cannot be
    // decoded as an image, so callers must handle a null bitmap.
    var image: Bitmap? = null
    try {
        val url = URL(imageUrl)
        val connection = url.openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val inputStream = connection.inputStream
        image = BitmapFactory.decodeStream(inputStream)
    } catch (e: IOException) {
        // Log exception
        e.printStackTrace()
    }
    return image
}

/**
 * @return The display height in pixels
 */
fun getDisplayHeight(context: Context): Int {
    val displayMetrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * @return The display width in pixels
 */
fun getDisplayWidth(context: Context): Int {
    val displayMetrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * @return The status bar height, taken from the top of the visible display frame
 */
fun Activity.getStatusBarHeight(): Int {
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)
    // The top of the visible display frame equals the status bar height only when this window is
    // laid out below a visible status bar.
    return rect.top
}

/**
 * Fades the current image out, sets the new image and fades it in
 *
 * @param newImage The bitmap to show
 */
fun ImageView.imageAnimationChange(newImage: Bitmap) {
    val fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    val fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // The bitmap is swapped only once the fade-out has finished, so the change happens
            // while the view is fully transparent.
            setImageBitmap(newImage)

            fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {}
            })

            // The fade-in starts from the end of the fade-out, so the two animations run one after
            // the other and never overlap.
            startAnimation(fadeInAnimation)
        }
    })

    startAnimation(fadeOutAnimation)
}

/**
 * Checks if context is valid for glide before load images on an image view
 *
 * @return True if context is valid, false otherwise
 */
fun Context.isValidGlideContext(): Boolean {
    return if (this is Activity) {
        // Glide cannot start a request for an Activity that is destroyed or finishing. Any other
        // Context, such as the application context, is accepted as is.
        !(isDestroyed || isFinishing)
    } else true
}

/**
 * Load media content and sets it into the image view
 *
 * @param thumbnailPattern Media image thumbnail pattern, see [ImageCropModes] for more info
 * @param mode Media image crop mode, see [ImageCropModes] for more info
 * @param widthDiv The desired screen width is calculated using screen size, this value lets you modify this width.
 * @param heightDiv The desired screen height is calculated using screen size, this value lets you modify this height
 * @param placeholder If provided, its view shows the placeholder icon when there is no image path, and is hidden otherwise
 * @param circleShape Whether to show the image as circle, default: false
 * @param onComplete Called when the image has loaded or failed to load
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(
    thumbnailPattern: String? = null,
    mode: ImageCropModes = ImageCropModes.RESIZE,
    widthDiv: Float = 1f,
    heightDiv: Float = 1f,
    placeholder: Pair<ImagePlaceholderType, ImageView?>? = Pair(
        ImagePlaceholderType.OTHER,
        null
    ),
    circleShape: Boolean = false,
    onComplete: (() -> Unit)? = null
) {
    // Check glide context, and if it's not valid, return
    if (!this.context.isValidGlideContext())
        return

    // Fill image pattern parameters and load it onto the view
    var finalPath = replaceThumbnailPatternParameters(
        getDisplayWidth(context),
        thumbnailPattern,
        mode,
        widthDiv,
        heightDiv
    )
    // A null thumbnailPattern yields a null path. The placeholder icon is then shown, and Glide
    // still runs with a null model, so the placeholder drawable set below stays in the view.
    if (finalPath == null) {
        // If current image path is null, then show the icon as placeholder
        placeholder?.second?.apply {
            setVisible()
            setImageResource(placeholder.first.drawableResId)
        }
        // Sets picture/photo placeholder
        if (listOf<ImagePlaceholderType?>(
                ImagePlaceholderType.USER,
                ImagePlaceholderType.PHOTO
            ).contains(placeholder?.first)
        ) {
            // Only USER and PHOTO placeholders get the primary background colour. Other types keep
            // whatever background the icon view already has.
            placeholder?.second?.setBackgroundColorResource(R.color.color_primary_4)
        }
    } else {
        // If image path is not null, then hide the icon
        placeholder?.second?.setGone()
    }

    // Load image into image view
    Glide.with(context)
        .load(finalPath)
        .transition(
            if (placeholder == null) DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            ) else DrawableTransitionOptions()
        ).apply(
            (if (circleShape)
                RequestOptions.circleCropTransform()
            else
                RequestOptions()).apply {
                // Height is derived from the display width, not the height. For example, width
                // 1080 with widthDiv 2 and heightDiv 1 gives <width> 540 and <height> 1080. Only
                // the first occurrence of each token is replaced.
                placeholder(
                    (if (placeholder == null) null else {
                        // With no placeholder pair, the view shows a transparent drawable while
                        // loading and the load cross-fades in. With a pair, the blurry splash
                        // bitmap is used, falling back to transparent when it is null. That case
                        // uses the default transition.
                        BaseApp.instance.blurrySplashBitmap
                    }) ?: ContextCompat.getDrawable(context, R.color.color_transparent)
                )
                // Failed loads always show the blurry splash bitmap, regardless of the placeholder
                // argument.
                error(BaseApp.instance.blurrySplashBitmap)
            }
        )
        .listener(
            if (onComplete == null) null
            else object : RequestListener<Drawable> {
                // On complete
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide still put the resource into the view. The
                    // callback runs alongside that, not instead of it.
                    onComplete()
                    return false
                }

                // On error when trying to load it
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false keeps Glide's own error handling, so the error drawable is
                    // still shown after onComplete runs.
                    onComplete()
                    return false
                }
            }).into(this)
}

/**
 * Replace thumbnails parameters taking into account screen size
 *
 * @param currentDisplayWidth Width of the image depending on the desired resolution
 * @param thumbnailPattern Media image thumbnail pattern, see [ImageCropModes] for more info
 * @param mode Media image crop mode, see [ImageCropModes] for more info
 * @param widthDiv The desired resolution is calculated using the width, this value lets you modify this
 * @param heightDiv The desired resolution is calculated using the width, this value lets you modify this
 */
fun replaceThumbnailPatternParameters(
    currentDisplayWidth: Int,
    thumbnailPattern: String?,
    mode: ImageCropModes = ImageCropModes.RESIZE,
    widthDiv: Float = 1f,
    heightDiv: Float = 1f
) = thumbnailPattern
    ?.replaceFirst("<mode>", mode.modeName)
    ?.replaceFirst("<width>", (currentDisplayWidth / widthDiv).toInt().toString())
    ?.replaceFirst("<height>", (currentDisplayWidth / heightDiv).toInt().toString())

/**
 * Rotated bitmap as many degrees as specified
 *
 * @param degree The number of degrees to rotate the bitmap
 */
fun Bitmap.rotateBitmap(degree: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree.toFloat())
    // Rotation uses the full bitmap bounds with filtering on, which gives a smoother result for
    // non-right angles. For 90 or 270 degrees the returned bitmap has width and height swapped.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
