/*
 * Lists the notification permissions and lets the signed-in user switch each one on or off. The
 * list shown is the repository's own LiveData, and autoFetch reloads it on every resume. A toggle
 * starts ChangeNotificationStatusUseCase, and its inProgress state drives the blocking progress
 * set up in onCreate. Success shows a confirmation snack; a connection failure or an error reloads
 * the list and shows an error snack.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.extension.safeLet
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_profile.domain.entity.NotificationPermission
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import org.koin.core.component.inject

class NotificationConfigViewModel : BaseSwpFragmentViewModel() {
    override var analyticsEventName: String? = null
    private val repository: NotificationConfigRepository  by inject()
    private val changeStatusUseCase: ChangeNotificationStatusUseCase by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * This holds the repository's LiveData object itself, so anything autoFetch posts to it
     * reaches observers of this field with no extra copying.
     */
    val notificationPermissions: MutableLiveData<List<NotificationPermission>> = repository.list

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The progress source is set up at creation, so every later toggle blocks the screen while
        // the use case runs.
        setBlockingProgressLiveData(changeStatusUseCase.inProgress)
    }

    fun onNotificationPermissionChanged(
        notificationPermission: NotificationPermission,
        enabled: Boolean
    ) {
        safeLet(
            signedInUserRepository.signedUserUuid,
            notificationPermission.uuid
        ) { safeUserUuid, notificationPermissionUuid ->
            changeStatusUseCase.launch(
                ChangeNotificationStatusUseCase.Input(
                    safeUserUuid,
                    notificationPermissionUuid,
                    enabled
                )
            ) { result ->
                when (result) {
                    is ChangeNotificationStatusUseCase.Result.Success -> {
                        showSnack(R.string.profile_label_notification_changed_success)
                    }
                    is ChangeNotificationStatusUseCase.Result.ConnectionFailed -> {
                        // Reloading after a failure replaces the switch state the user just
                        // changed with the state the repository holds.
                        repository.autoFetch()
                        showSnack(R.string.global_error_connectionError)
                    }
                    is ChangeNotificationStatusUseCase.Result.Error -> {
                        repository.autoFetch()
                        // An exception with no message still reloads the list, but shows no snack.
                        result.exception.message?.let {
                            showSnack(it)
                        }
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Fetching on each resume picks up changes made while the screen was away, not only on
        // first display.
        repository.autoFetch()
    }
}
