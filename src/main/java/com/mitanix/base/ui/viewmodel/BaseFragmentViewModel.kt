package com.mitanix.base.ui.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.domain.AppFamily
import com.mitanix.base.domain.BuildingConfig
import java.io.File
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Base ViewModel class for safety and simplicity
 */

abstract class BaseFragmentViewModel: ViewModel(), KoinComponent, DefaultLifecycleObserver {

    /**
     * To be passed when creating the view model through [koin]
     */
    open val arguments: Bundle? = null

    var photoFileUri: Uri? = null
    var onPhotoTakenOrPicked: ((Uri)->Unit)? = null
    // Indicate in the viewModel that the current image comes from Gallery
    var isImageFromGallery = false
    var cacheFile: File? = null
    var takeProfilePhoto = false

    val blockingProgressVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The combined flag turns on as soon as any source is true, and turns off only when no source
     * still holds true. Sources are observed forever and never removed here.
     */
    fun setBlockingProgressLiveData(vararg progressLiveDataArgs: LiveData<out Boolean?>) {
        progressLiveDataArgs.forEach {
            it.observeForever { value ->
                value?.let {
                    if (value){
                        blockingProgressVisible.postValue(value)
                    } else if (progressLiveDataArgs.find { liveData -> liveData.value == true } == null) {
                        blockingProgressVisible.postValue(value)
                    }
                }
            }
        }
    }

    // Green visual style, enabled by default for the SLG app family
    var isSlGreenVisualStyle: Boolean = (BuildingConfig.appFamily == AppFamily.SLG)
    set(value) {
        field = value
    }

    // Helper property to distinguish between the first time the viewModel is created and when the app returns to foreground
    // Do not use on SavedStateHandle
    var isViewModelJustCreated = true

    /**
     * After the first pause, later resumes can tell the view model was not freshly created.
     */
    override fun onPause (owner: LifecycleOwner){
        super.onPause(owner)
        isViewModelJustCreated = false
    }


    /**
     * Shown and hidden by the fragment's observer; only fragments supplying a dialog react.
     */
    val bottomSheetVisible: LiveEvent<Boolean> = LiveEvent()

    open fun onShowBottomSheet(){
        bottomSheetVisible.value = true
    }

    /**
     * Posted rather than set, so it may be called from any thread.
     */
    open fun onHideBottomSheet(){
        bottomSheetVisible.postValue(false)
    }

    /**
     * Every resume hides the bottom sheet, including the first one.
     */
    override fun onResume (owner: LifecycleOwner){
        super.onResume(owner)

        onHideBottomSheet()
    }

    /**
     * Fragments read these to show snackbars; values are posted, so callers may be off the main
     * thread.
     */
    val shortSnackMessage = MutableLiveData<String>()   // To show Snackbar with SHORT duration
    val shortSnackMessageResId = MutableLiveData<Int>()
    val longSnackMessage = MutableLiveData<String>()    // To show Snackbar with LONG duration
    val longSnackMessageResId = MutableLiveData<Int>()

    fun showLongSnack(message: String) {
        longSnackMessage.postValue(message)
    }

    fun showSnack(message: String) {
        shortSnackMessage.postValue(message)
    }

    // Overloaded methods for Resource Strings
    fun showLongSnack(@StringRes stringResId: Int) {
        longSnackMessageResId.postValue(stringResId)
    }

    fun showSnack(@StringRes stringResId: Int) {
        shortSnackMessageResId.postValue(stringResId)
    }
}
