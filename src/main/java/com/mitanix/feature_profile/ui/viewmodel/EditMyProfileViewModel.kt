/*
 * Backs a profile-editing screen by exposing the signed-in user, settings, company locations, the
 * elevator pre-call flag and notification permissions as LiveData, tracking edits to name,
 * building and floor, and saving them through EditProfileUseCase. Building selection drives floor
 * selection: when company details arrive, the user's building is selected, and each building
 * change looks up the user's floor among that building's children. Any edit that differs from the
 * stored user enables the action button. A successful save disables the button and then sends the
 * enabled state of each notification permission. Each resume refetches three repositories, whose
 * fetching flags, together with both use cases' progress, drive a blocking progress indicator.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase

import kotlin.math.abs

import org.koin.core.component.inject

class EditMyProfileViewModel : BaseSwpFragmentViewModel() {
    private val eventName = "ContentEvents"

    private val editProfileUseCase: EditProfileUseCase by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val companyDetailRepository: CompanyDetailRepository by inject()
    private val elevatorPreCallRepository: ElevatorPreCallRepository by inject()
    private val settingsRepository: SettingsRepository by inject()

    private val changeNotificationStatusUseCase: ChangeNotificationStatusUseCase by inject()
    private val notificationConfigRepository: NotificationConfigRepository by inject()
    val notificationPermissions = notificationConfigRepository.list
    /**
     * Runs only when both the signed-in user uuid and the permission uuid are non-null, through
     * safeLet; otherwise nothing is sent. Each call launches its own use case run, so a save with
     * several permissions triggers several independent requests.
     */
    private fun onNotificationPermissionChanged(notificationPermission: NotificationPermission) {
        safeLet(
            signedInUserRepository.signedUserUuid,
            notificationPermission.uuid
        ) { safeUserUuid, notificationPermissionUuid ->
            changeNotificationStatusUseCase.launch(
                input = ChangeNotificationStatusUseCase.Input(
                    userUuid = safeUserUuid,
                    notificationUuid = notificationPermissionUuid,
                    enabled = notificationPermission.enabled
                ),
                onResult = {
                    when (it) {
                        is ChangeNotificationStatusUseCase.Result.Success -> {
                            showSnack(R.string.profile_label_notification_changed_success)
                        }
                        is ChangeNotificationStatusUseCase.Result.ConnectionFailed -> {
                            // Refetches the notification config before reporting the failure, so
                            // the shown toggles are reloaded from the repository.
                            notificationConfigRepository.autoFetch()
                            showSnack(R.string.global_error_connectionError)
                        }
                        is ChangeNotificationStatusUseCase.Result.Error -> {
                            notificationConfigRepository.autoFetch()
                            // An Error whose exception has no message shows no snack at all.
                            it.exception.message?.let { errorMessage -> showSnack(errorMessage) }
                        }
                    }
                }
            )
        }
    }

    val user = signedInUserRepository.entity
    val settings = settingsRepository.entity
    /**
     * Passes the company detail through unchanged. As a side effect, it posts the location whose
     * id matches the user's buildingId into selectedBuilding, which starts the floor lookup in
     * init. It reads user.value at that moment, so a user that has not loaded yet selects nothing.
     * Because this is Transformations.map, it only runs while something observes
     * userCompanyDetail.
     */
    val userCompanyDetail =
        Transformations.map(companyDetailRepository.entity) companyDetail@{ detail: CompanyDetail? ->
            detail?.locations?.find {
                it.id == user.value?.buildingId
            }?.let { lo ->
                selectedBuilding.postValue(lo)
            }
            return@companyDetail detail
        }

    /**
     * Seeded once from whatever user is loaded at construction and afterwards only updated by
     * onInputNameTextChanged.
     */
    val inputUsername = MutableLiveData(user.value?.formattedUserTitle)
    val selectedFloor = MutableLiveData<Location>()
    val selectedBuilding = MutableLiveData<Location>()
    /**
     * Recomputed only when user emits; the settings flag is read at that moment, so a later
     * settings change alone does not update this value.
     */
    val showCallElevator = Transformations.map(user) {
        it?.permissions?.run { appElevatorsEnable } == true && settings.value?.elevatorsPrecallEnabled == true
    }
    /**
     * This is the repository's own entity, so the toggle below writes straight into the
     * repository's holder.
     */
    val enablePreCallElevators = elevatorPreCallRepository.entity

    val fullNameInputError = MutableLiveData<Int?>()

    fun onCheckedChangedEnablePreCallElevators(checked: Boolean) {
        enablePreCallElevators.postValue(checked)
        actionButtonEnabled.postValue(true)
    }

    fun onClickSaveProfile() {
        fullNameInputError.postValue(null)

        // Saving does nothing until the user is loaded. The elevator flag is sent only while the
        // option is visible; otherwise null is passed.
        user.value?.let { safeUser ->

            val input = EditProfileUseCase.Input(
                userId = safeUser.id,
                fullName = inputUsername.value.toString(),
                buildingId = selectedBuilding.value?.id,
                locationId = selectedFloor.value?.id,
                enablePreCallElevators = if (showCallElevator.value == true) enablePreCallElevators.value else null
            )

            editProfileUseCase.launch(input) { result ->
                when (result) {
                    is EditProfileUseCase.Result.Success -> {
                        showSnack(R.string.profile_label_saved)
                        actionButtonEnabled.postValue(false)
                        // Notification changes are sent only after the profile save succeeds, one
                        // launch per permission in the current list.
                        notificationPermissions.value?.forEach {
                            onNotificationPermissionChanged(it)
                        }
                    }
                    is EditProfileUseCase.Result.ErrorMessage -> {
                        // The toggle was posted into the repository locally, so it is refetched to
                        // drop the unsaved value.
                        elevatorPreCallRepository.autoFetch()
                        showSnack(result.errorMessage)
                    }
                    is EditProfileUseCase.Result.InvalidName -> {
                        fullNameInputError.postValue(R.string.registration_more_info_input_name_error)
                    }
                    is EditProfileUseCase.Result.EmptyName -> {
                        fullNameInputError.postValue(R.string.registration_more_info_input_message_error)
                    }
                    is EditProfileUseCase.Result.Failed -> {
                        elevatorPreCallRepository.autoFetch()
                        showSnack(R.string.global_error_connectionError)
                    }
                }
            }
        }
    }

    /**
     * For example, typing one character gives count 1 and before 0, which enables the button.
     * Pasting "abc" gives a difference of 3, and replacing one character with one other gives 0,
     * and neither of these enables it.
     */
    fun onInputNameTextChanged(username: CharSequence, start: Int, before: Int, count: Int) {
        fullNameInputError.postValue(null)
        // Only a single-character edit marks the form as changed
        if (abs(count - before) == 1) {
            actionButtonEnabled.postValue(true)
        }
        inputUsername.postValue(username.toString())
    }

    init {
        selectedFloor.observeForever {
            // Compared by id, so a floor equal to the stored location does not mark the form as
            // changed.
            if (it?.id != user.value?.locationId) {
                actionButtonEnabled.postValue(true)
            }
        }

        selectedBuilding.observeForever {
            if (it?.id != user.value?.buildingId) {
                actionButtonEnabled.postValue(true)
            }

            // Reads selectedBuilding.value rather than the emitted value. The matching floor is
            // posted, so it arrives after this observer returns and then runs the floor check
            // above.
            selectedBuilding.value?.children?.find { lo ->
                lo.id == user.value?.locationId
            }?.let { lo ->
                selectedFloor.postValue(lo)
            }
        }

        // Any of these five sources in progress blocks the screen.
        this.setBlockingProgressLiveData(
            editProfileUseCase.inProgress,
            changeNotificationStatusUseCase.inProgress,
            companyDetailRepository.fetching,
            notificationConfigRepository.fetching,
            elevatorPreCallRepository.fetching
        )
    }

    override val analyticsEventName: String get() {
        return eventName
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refetched on every resume, so returning to the screen reloads companies, the pre-call
        // flag and notification settings.
        companyDetailRepository.autoFetch()
        elevatorPreCallRepository.autoFetch()
        notificationConfigRepository.autoFetch()
    }
}
