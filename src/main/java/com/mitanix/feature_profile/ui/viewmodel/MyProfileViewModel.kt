/*
 * Backs the signed-in user's profile screen. It exposes the user, settings, app state and
 * photo-upload progress from injected repositories and use cases. User actions launch use cases,
 * and their callbacks either record a newly uploaded photo locally or navigate to sign-in.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_profile.domain.EditProfilePhotoUseCase
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class MyProfileViewModel : BaseFragmentViewModel() {

    private val profileNavigator: ProfileNavigator by inject()

    private val signOutUseCase: SignOutUseCase by inject()
    private val editProfilePhotoUseCase: EditProfilePhotoUseCase by inject()
    private val editProfileUseCase: EditProfileUseCase by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val myReservationListRepository: MyReservationListRepository by inject()

    private val settingsLiveData = settingsRepository.entity
    private val userLiveData = signedInUserRepository.entity
    /**
     * Holds the photo URI from the last successful upload so the screen can show it before the
     * user entity carries the new image.
     */
    private val newUserPhotoData = MutableLiveData<Image>()
    /**
     * Re-evaluated only when userLiveData emits. A locally set newUserPhoto wins over the user's
     * stored image. Setting newUserPhoto on its own does not trigger a new emission.
     */
    private val userPhotoLiveData = Transformations.map(userLiveData) {
        newUserPhoto.value ?: it?.image
    }

    private val appStateLiveData: MutableLiveData<AppState> = appStateRepository.entity

    private val uploadingLiveData = editProfilePhotoUseCase.uploading

    init {
        // Blocking progress follows editProfileUseCase.inProgress, though nothing in this class
        // launches that use case.
        setBlockingProgressLiveData(editProfileUseCase.inProgress)
    }


    /**
     * Exposed as MutableLiveData, so observers can also overwrite the local photo override.
     */
    val newUserPhoto: MutableLiveData<Image>
        get() = newUserPhotoData
    val user: LiveData<User?>
        get() = userLiveData
    val userPhoto: LiveData<Image?>
        get() = userPhotoLiveData
    /**
     * Returned as the repository's own MutableLiveData, so writes through it reach
     * appStateRepository.entity.
     */
    val appState: MutableLiveData<AppState>
        get() = appStateLiveData
    val uploadingImageInProgress: LiveData<Boolean>
        get() = uploadingLiveData

    val settings: LiveData<Settings?>
        get() = settingsLiveData

    fun onChangeProfilePhoto(photoUri: String) = editProfilePhotoUseCase.launch(
        EditProfilePhotoUseCase.Input(photoUri)
    ) {
        // Only Success is handled; any other result leaves newUserPhoto unchanged.
        when (it) {
            is EditProfilePhotoUseCase.Result.Success -> {
                // postValue can be called from any thread. Only the second Image argument is
                // filled, with the picked URI; the other three are null.
                newUserPhotoData.postValue(
                    Image(
                        null,
                        photoUri,
                        null,
                        null
                    )
                )
            }
        }
    }

    fun onClickSignOut() = signOutUseCase.launch(null) {
        when (it) {
            is SignOutUseCase.Result.Success -> {
                // Navigation to sign-in happens only after sign-out succeeds.
                profileNavigator.actionFromMyProfileToSignIn()
            }
        }
    }

    /**
     * Only hides the bottom sheet; it changes neither the stored nor the local photo.
     */
    fun onDeletePhotoClicked() = onHideBottomSheet()
}
