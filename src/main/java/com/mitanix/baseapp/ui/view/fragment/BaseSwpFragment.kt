/*
 * Supplies shared behaviour for the app's fragments: taking or picking a photo with optional
 * cropping, snackbars driven by view-model LiveData, an offline screen when the root view is an
 * OfflineScreenView, screen analytics and shared-element transitions. A photo request starts at
 * takePhoto or pickPhotoFromGallery, which store the request on the view model and may first ask
 * for a permission, whose callback re-enters the same method. The result then goes either through
 * UCrop, which comes back in onActivityResult, or straight to onImageReady. All state carried
 * between these steps lives on the view model: callback, photo URI, cache file, gallery flag and
 * profile mode.
 */
package com.mitanix.baseapp.ui.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.databinding.ViewDataBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.data.utils.RealFilePath
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.isCameraPermissionGranted
import com.mitanix.base.ui.extension.isWriteExternalStoragePermissionGranted
import com.mitanix.base.ui.view.BaseFragment
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.R
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.view.camera.CameraActivity
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.reflect.KClass
import org.jetbrains.anko.find
import org.koin.android.ext.android.inject
import com.mitanix.baseapp.domain.utils.SHORT_ANIM_DURATION

/**
 * Base class for all fragments of the app.
 * Takes care of common functionality:
 * - Handles the green visual style
 * - Handles taking pictures
 * - Retrieves the app's state
 */
abstract class BaseSwpFragment<DATA_BINDING : ViewDataBinding, VIEW_MODEL : BaseFragmentViewModel>(
    classType: KClass<VIEW_MODEL>,
    layoutId: Int
) : BaseFragment<DATA_BINDING, VIEW_MODEL>(classType, layoutId) {
    /**
     * These five values are handed to OfflineScreenView.initView in onViewCreated and have no
     * effect when the root view is not an OfflineScreenView.
     */
    open val offlineScreenType: OfflineScreenView.ScreenType? = null
    open val offlineScreenModuleType: OfflineScreenModuleType? = null
    open val showOfflineScreenBottomPadding: Boolean = false
    open val onLoginClickedCallback: (() -> Unit)? = null
    open val onRequestVerificationClickedCallback: (() -> Unit)? = null
    /**
     * When null or empty, onResume reports no screen to FirebaseAnalytics.
     */
    abstract val analyticsScreenName: String?
    open val cropTakenImage: Boolean = true

    private val appStateRepository: AppStateRepository by inject()
    /**
     * Koin resolves this lazily on first access, which happens in onResume.
     */
    val firebaseAnalytics by inject<FirebaseAnalytics>()

    /**
     * Non-null only when the fragment's root view is itself an OfflineScreenView; every
     * offline-screen call below is skipped otherwise.
     */
    private val offlineScreenView: OfflineScreenView?
        get() = view as? OfflineScreenView

    /**
     * Results of the photo flows below are delivered through viewModel.onPhotoTakenOrPicked, not
     * through this hook.
     */
    open fun onPhotoTakenOrPicked(uri: Uri) {}

    ////////////////////////////////////////////////////////////////////////////
    ///////////////    TAKING AND PICKING PHOTOS
    ////////////////////////////////////////////////////////////////////////////

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { success -> onCameraPermissionResult(success) }
    /**
     * The launchers are registered while the fragment is constructed, as the activity-result API
     * requires registration before the fragment is created.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { success -> onStoragePermissionResult(success) }
    /**
     * A single launcher serves both the camera and the gallery picker; the handlers below tell
     * them apart by whether the returned intent carries a data URI.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> onImagePickerResult(activityResult) }

    private fun onImagePickerResult(result: ActivityResult) {
        // Cancelled results are dropped without a message, and the stored callback stays on the
        // view model until the next request replaces it.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // True routes the image through UCrop, whose result returns in onActivityResult; false
            // hands the file to onImageReady at once.
            if (cropTakenImage) cropTakenPicture(data) else handlePickedGalleryImage(data)
        }
    }

    /**
     * takePhoto saved its parameters on the view model before the prompt, so after a grant it is
     * re-entered with the same profile flag and callback. A refusal ends the flow silently.
     */
    private fun onCameraPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            viewModel.onPhotoTakenOrPicked?.let { onPhotoTakenOrPicked ->
                takePhoto(viewModel.takeProfilePhoto, onPhotoTakenOrPicked)
            }
        }
    }

    /**
     * As with the camera, a grant re-enters pickPhotoFromGallery with the saved callback, and a
     * refusal ends the flow without feedback.
     */
    private fun onStoragePermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            viewModel.onPhotoTakenOrPicked?.let { onPhotoTakenOrPicked ->
                pickPhotoFromGallery(onPhotoTakenOrPicked)
            }
        }
    }

    /**
     * Returns a File for a URI: the resolved filesystem path if RealFilePath.getPath succeeds,
     * otherwise, on any exception, a copy of the content stream in a new cache temp file.
     */
    private fun createFileFromUri(uri: Uri): File {
        // First try to get a path to the picture and return a File pointing to it.
        return try {
            val photoFilePathString = RealFilePath.getPath(requireContext(), uri)
            File(photoFilePathString)
        }
        // If isn't possible to get a path of the picture we will copy the file.
        catch (e: Exception) {
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            inputStream.use {
                val outputFile = File(createTempCacheFileUri().path)
                FileOutputStream(outputFile).use { output ->
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    var read = 0
                    // read changes only when the stream returns a count, and the loop ends at -1.
                    // Each pass writes just the bytes read, so a 10,000-byte image could be
                    // written as 4096, 4096 and 1808 bytes.
                    while (inputStream?.read(buffer).also { if (it != null) read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
                // The copy is returned instead of the original, so a later delete of this File
                // leaves the picked item untouched.
                outputFile
            }
        }
    }

    /**
     * Camera target: a random-UUID .jpg in a swp folder at the external storage root; mkdirs
     * creates the folder the first time and does nothing once it exists.
     */
    private fun createPhotoFileUri(): Uri {
        val mediaStorageDirPathString =
            "${Environment.getExternalStorageDirectory()}${File.separator}swp${File.separator}"
        val mediaStorageDir = File(mediaStorageDirPathString)
        mediaStorageDir.mkdirs()
        val photoFileName = "${UUID.randomUUID()}.jpg"
        val photoFile = File(mediaStorageDir, photoFileName)
        return photoFile.toUri()
    }

    private fun createTempCacheFile(): File {
        // createTempFile inserts a unique part between prefix and suffix, so repeated calls
        // produce distinct files.
        return File.createTempFile("image", ".jpg", requireContext().cacheDir)
    }

    private fun createTempCacheFileUri(): Uri {
        return createTempCacheFile().toUri()
    }

    /**
     * A camera capture returns no data URI, so the file behind the saved photoFileUri is cropped.
     * A gallery pick replaces it with the file for the returned URI and sets isImageFromGallery,
     * which stops onImageReady from deleting it.
     */
    private fun cropTakenPicture(data: Intent?) {
        viewModel.isImageFromGallery = false

        var originalFile: File? = null
        viewModel.photoFileUri?.let {
            RealFilePath.getPath(requireContext(), it)?.let { path ->
                originalFile = File(path)
            }
        }

        data?.data?.let { uri ->
            viewModel.photoFileUri = uri
            originalFile = createFileFromUri(uri)
            viewModel.isImageFromGallery = true
        }

        // Kept on the view model because onActivityResult reads it back as the crop result after
        // UCrop returns.
        viewModel.cacheFile = File(createTempCacheFileUri().path)

        val options = UCrop.Options()
        // Gestures are enabled only on the first tab, and the bottom controls for switching tabs
        // are hidden.
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.NONE)
        options.setHideBottomControls(true)
        options.setStatusBarColor(getColorCompat(R.color.color_black))
        options.setToolbarWidgetColor(getColorCompat(R.color.color_signature))
        options.setToolbarTitle(getString(R.string.activity_crop_your_image))

        // If either URI is missing, UCrop is not started and the flow ends silently. Profile
        // photos are cropped square and capped at 1080x1080; others use 16:9 and are capped at
        // 1920x1080.
        safeLet(originalFile?.toUri(), viewModel.cacheFile?.toUri()) { safeOriginalFile, safeCacheFile ->
            UCrop.of(safeOriginalFile, safeCacheFile)
                .withAspectRatio(
                    if (viewModel.takeProfilePhoto) 1F else 16F,
                    if (viewModel.takeProfilePhoto) 1F else 9F
                )
                .withOptions(options)
                .withMaxResultSize(
                    if (viewModel.takeProfilePhoto) 1080 else 1920,
                    1080
                )
                .start(requireContext(), this)
        }
    }

    /**
     * Same source selection as cropTakenPicture, but the chosen file goes straight to onImageReady
     * without cropping.
     */
    private fun handlePickedGalleryImage(data: Intent?) {
        viewModel.isImageFromGallery = false
        var resultImageFile: File? = null

        viewModel.photoFileUri?.let {
            val path = RealFilePath.getPath(requireContext(), it)
            if (path != null) {
                resultImageFile = File(path)
            }
        }

        data?.data?.let { uri ->
            viewModel.photoFileUri = uri
            resultImageFile = createFileFromUri(uri)
            viewModel.isImageFromGallery = true
        }

        onImageReady(resultImageFile)
    }

    /**
     * Shows the not-supported snack when either the file or the stored callback is null. The
     * callback must read the file before returning, because in the uncropped camera path the file
     * it receives is deleted right after.
     */
    private fun onImageReady(resultImageFile: File?) {
        var handled = false
        resultImageFile?.let {
            viewModel.onPhotoTakenOrPicked?.let { callback ->
                callback.invoke(it.toUri())
                handled = true
            }
        }

        if (!handled) viewModel.showSnack(R.string.global_error_notSupported)

        // Clean the taken photo.
        if (!viewModel.isImageFromGallery) {
            // Only a camera capture is removed. For a gallery pick photoFileUri points to the
            // user's picked item, so it is left in place.
            viewModel.photoFileUri?.let {
                val path = RealFilePath.getPath(requireContext(), it)
                File(path).delete()
            }
        }
    }

    /**
     * Creates a dialog to choose whether a picture should be taken or selected from the
     * phone's gallery.
     */
    val galleryBottomSheetDialog by lazy {
        // Built on first access and then reused, so the listeners below are attached only once.
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_take_picture, null)
        requireActivity().createBottomSheet(view).apply {
            find<View>(R.id.txtTakePhoto).setOnClickListener {
                // takenImageCallback is read when the result arrives, not when the sheet is built,
                // so a subclass may set it later.
                takePhoto { takenPhotoUri ->
                    takenImageCallback?.invoke(takenPhotoUri)
                }
                // The sheet closes right after the request starts, and the result arrives later
                // through the launchers.
                cancel()
            }
            find<View>(R.id.txtGallery).setOnClickListener {
                pickPhotoFromGallery { pickedPhotoUri ->
                    takenImageCallback?.invoke(pickedPhotoUri)
                }
                cancel()
            }
        }
    }

    /**
     * Receives results from galleryBottomSheetDialog; while null, those results are dropped.
     */
    open var takenImageCallback: ((Uri) -> Unit)? = null

    fun pickPhotoFromGallery(onPhotoTakenOrPicked: (Uri) -> Unit) {
        // Resetting the profile flag makes a later crop use 16:9 even if the previous request was
        // a profile photo.
        viewModel.takeProfilePhoto = false
        viewModel.onPhotoTakenOrPicked = onPhotoTakenOrPicked
        // Without the permission, the prompt runs first and onStoragePermissionResult calls this
        // method again.
        if (!isWriteExternalStoragePermissionGranted(this))
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else {
            val intent = Intent()
            intent.type = "image/*"
            // ACTION_GET_CONTENT puts the picked content URI in the result's data, which marks the
            // result as a gallery pick.
            intent.action = Intent.ACTION_GET_CONTENT
            activityResultLauncher.launch(intent)
        }
    }

    fun takePhoto(takeProfilePhoto: Boolean = false, onPhotoTakenOrPicked: (Uri) -> Unit) {
        viewModel.takeProfilePhoto = takeProfilePhoto
        viewModel.onPhotoTakenOrPicked = onPhotoTakenOrPicked
        if (!isCameraPermissionGranted(this)) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            val intent = Intent(activity, CameraActivity::class.java)
            // A new URI is made for every launch and kept on the view model, because the camera
            // writes to it and the result handlers read it back. The profile flag also asks
            // CameraActivity for the front camera.
            viewModel.photoFileUri = createPhotoFileUri()
            intent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.photoFileUri)
            intent.putExtra(CameraActivity.EXTRA_FORCE_FRONT_CAMERA, takeProfilePhoto)
            activityResultLauncher.launch(intent)
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////////////    END: TAKING AND PICKING PHOTOS
    ////////////////////////////////////////////////////////////////////////////

    private fun onLongSnackMessageResIdChanged(@StringRes stringRes: Int?) {
        // Posts the resolved text into longSnackMessage, then clears the id so the same id can
        // trigger again.
        stringRes?.let {
            viewModel.longSnackMessage.postValue(getString(it))
            viewModel.longSnackMessageResId.postValue(null)
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////////////    SNACKBAR MESSAGES OBSERVERS
    ////////////////////////////////////////////////////////////////////////////

    private fun observeSnackMessages() {
        // Bound to viewLifecycleOwner, so these observers are dropped with the view and added
        // again in each onViewCreated.
        viewModel.shortSnackMessage.observe(viewLifecycleOwner, ::showShortSnack)
        viewModel.shortSnackMessageResId.observe(viewLifecycleOwner, ::onShortSnackResIdChanged)
        viewModel.longSnackMessage.observe(viewLifecycleOwner, ::showLongSnack)
        viewModel.longSnackMessageResId.observe(viewLifecycleOwner, ::onLongSnackMessageResIdChanged)
    }

    private fun showShortSnack(message: String?) {
        if (message != null) {
            val snack = Snackbar.make(fragmentLayout, message, Snackbar.LENGTH_SHORT).apply {
                view.find<TextView>(R.id.snackbar_text).setTextColor(getColorCompat(R.color.color_text))
                view.setBackgroundColor(getColorCompat(R.color.color_background))
            }
            snack.show()
            // Resetting to null stops the message from reappearing when an observer attaches
            // again, since LiveData redelivers its last value.
            viewModel.shortSnackMessage.postValue(null)
        }
    }

    private fun onShortSnackResIdChanged(@StringRes stringRes: Int?) {
        stringRes?.let {
            viewModel.shortSnackMessage.postValue(getString(it))
            viewModel.shortSnackMessageResId.postValue(null)
        }
    }

    private fun showLongSnack(message: String?) {
        if (message != null) {
            val snack = Snackbar.make(fragmentLayout, message, Snackbar.LENGTH_LONG).apply {
                view.find<TextView>(R.id.snackbar_text).setTextColor(getColorCompat(R.color.color_text))
                view.setBackgroundColor(getColorCompat(R.color.color_background))
            }
            snack.show()
            viewModel.longSnackMessage.postValue(null)
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    ///////////////    END: SNACKBAR MESSAGES OBSERVERS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Changes the icon that appears in the top left corner to go back in an activity.
     * Uses the green back button when the green visual style is active.
     */
    protected fun changeNavigationIcon() {
        // Does nothing unless the view model reports the green style. The host activity must be an
        // AppCompatActivity, or the cast throws.
        if (viewModel.isSlGreenVisualStyle) {
            // If you're in (almost all) the green screens you will have a back button with a green theme.
            (requireActivity() as AppCompatActivity).supportActionBar?.run {
                setHomeAsUpIndicator(R.drawable.ic_sl_green_back_button)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the UCrop result is handled here, and a cancelled crop is ignored. The crop
            // output is the cache file that cropTakenPicture prepared.
            UCrop.REQUEST_CROP -> if (resultCode == Activity.RESULT_OK) onImageReady(viewModel.cacheFile)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        // The offline screen is torn down before BaseFragment handles its own view teardown.
        offlineScreenView?.destroyView()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the fragment records the screen again.
        if (!analyticsScreenName.isNullOrEmpty()) {
            firebaseAnalytics.setCurrentScreen(
                requireActivity(),
                analyticsScreenName,
                null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeSnackMessages()
        // Called after the snack observers, so the offline screen observes the same view
        // lifecycle.
        offlineScreenView?.initView(
            viewLifecycleOwner = viewLifecycleOwner,
            showBottomPaddingView = showOfflineScreenBottomPadding,
            offlineScreenType = offlineScreenType,
            offlineScreenModuleType = offlineScreenModuleType,
            onLoginClickedCallback = onLoginClickedCallback,
            onRequestVerificationClickedCallback = onRequestVerificationClickedCallback
        )
    }

    fun updateOfflineState(
        isOffline: Boolean,
        onRetryClickListener: (() -> Unit)? = null
    ) {
        offlineScreenView?.run {
            // The retry listener is passed only while offline, so switching back online clears it.
            updateOfflineState(
                isOffline,
                if (isOffline) onRetryClickListener else null
            )
        }
    }

    protected fun setupTransitionAnimation(
        transitionStartedListener: (() -> Unit)? = null,
        transitionEndedListener: (() -> Unit)? = null
    ) {
        // The same TransitionSet instance is used for enter and return, so both listeners fire in
        // both directions.
        val transition = TransitionSet()
            .addTransition(
                TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
            )
            .setDuration(SHORT_ANIM_DURATION)
            .setInterpolator(FastOutSlowInInterpolator())
            .addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    transitionEndedListener?.invoke()
                }

                override fun onTransitionStart(transition: Transition) {
                    transitionStartedListener?.invoke()
                }

                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
                override fun onTransitionCancel(transition: Transition) {}
            })
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
        // An enter (and so return) transition that animates nothing: when no shared element pairs
        // (a row without its photo, the detail's texts still hidden), the fragment library would
        // otherwise fade the whole container with its default AutoTransition, which copies the
        // hidden gallery pager's list of the removed screen back into the ViewPager2 (it throws).
        enterTransition = TransitionSet()
    }
}
