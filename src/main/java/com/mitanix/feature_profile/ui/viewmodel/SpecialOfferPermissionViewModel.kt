/*
 * Asks the user to opt in to special-offer notifications and saves that choice. A checkbox writes
 * into enableSpecialOffers, and Continue sends that value for the first notification config
 * through ChangeNotificationStatusUseCase. handleResult then routes by outcome: to sign-up or the
 * dashboard, or to an error snack. onResume fetches the notification configs that Continue depends
 * on and records that this screen has been shown.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class SpecialOfferPermissionViewModel: BaseFragmentViewModel() {
    private val navigator: ProfileNavigator by inject()
    private val notificationConfigRepository: NotificationConfigRepository by inject()
    private val changeNotificationStatusUseCase: ChangeNotificationStatusUseCase by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()

    private fun onNotificationPermissionChanged(
        notificationPermission: NotificationPermission,
        enabled: Boolean
    ) {
        // Both the signed-in user uuid and the permission uuid are handed to safeLet, which wraps
        // the use case launch.
        val safeUserUuid = signedInUserRepository.signedUserUuid; val notificationPermissionUuid = notificationPermission.uuid
        safeLet(safeUserUuid, notificationPermissionUuid) { user, uuid ->
            changeNotificationStatusUseCase.launch(
                ChangeNotificationStatusUseCase.Input(
                    user,
                    uuid,
                    enabled
                )
            ) { result ->
                handleResult(result)
            }
        }
    }

    private fun handleResult(result: ChangeNotificationStatusUseCase.Result) {
        when (result) {
            is ChangeNotificationStatusUseCase.Result.Success -> {
                // On success the next screen depends on the auth state. Only
                // MANUAL_VERIFICATION_REQUIRED goes to sign-up, and every other state goes to the
                // dashboard.
                when(appStateRepository.appState.authState) {
                    AuthState.MANUAL_VERIFICATION_REQUIRED -> {
                        navigator.actionFromSpecialOfferPermissionToSignUp()
                    }
                    else -> {
                        navigator.actionFromSpecialOfferPermissionToDashboard()
                    }
                }
            }
            is ChangeNotificationStatusUseCase.Result.ConnectionFailed -> {
                showSnack(R.string.global_error_connectionError)
            }
            is ChangeNotificationStatusUseCase.Result.Error -> {
                val message = result.exception.message
                // An error without a message shows no feedback at all.
                if (message != null) {
                    showSnack(message)
                }
            }
        }
    }

    /**
     * Starts as false, so pressing Continue without touching the checkbox sends enabled = false.
     */
    val enableSpecialOffers: MutableLiveData<Boolean> = MutableLiveData(false)

    fun onCheckedChangedSpecialOffers(checked: Boolean) {
        // postValue queues the update onto the main thread instead of setting it immediately.
        enableSpecialOffers.postValue(checked)
    }

    fun onClickContinue() {
        // Only the first notification config is used. If the list has not been fetched yet, or is
        // empty, a connection-error snack is shown instead.
        notificationConfigRepository.list.value?.firstOrNull()?.let {
            // A null checkbox value is sent as false.
            onNotificationPermissionChanged(it, enableSpecialOffers.value ?: false)
        } ?: run {
            showSnack(R.string.global_error_connectionError)
        }
    }

    fun onClickLater() {
        // Leaves without sending any notification choice.
        navigator.actionFromSpecialOfferPermissionToDashboard()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so the configs are fetched again and the shown flag is written
        // each time the screen returns to the foreground.
        notificationConfigRepository.autoFetch()
        appStateRepository.savePreference(PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN, true)
    }
}
