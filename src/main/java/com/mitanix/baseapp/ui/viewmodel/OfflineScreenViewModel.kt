/*
 * Decides which state an offline screen overlay shows: a login or verification prompt, missing
 * module permission, no connection, or hidden. Network status comes in through isOffline, and the
 * module permission is derived from the signed-in user into permission. The two mediators only
 * trigger the update functions, and MediatorLiveData listens to its sources only while it has an
 * active observer, so callers must observe both mediators for showOfflineScreenType to be kept
 * current.
 */
package com.mitanix.baseapp.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.utils.needLogin
import com.mitanix.baseapp.domain.utils.notVerified
import com.mitanix.baseapp.domain.utils.verificationWaiting
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import org.koin.core.component.inject

class OfflineScreenViewModel() : BaseFragmentViewModel() {

    /**
     * Koin resolves each repository on first use of its getter: signedInUserRepository during
     * init, and appStateRepository on the first call of updateOfflineScreenType.
     */
    private val appStateRepositoryLazy = inject<AppStateRepository>()
    private val appStateRepository: AppStateRepository
        get() = appStateRepositoryLazy.value

    private val signedInUserRepositoryLazy = inject<SignedInUserRepository>()
    private val signedInUserRepository: SignedInUserRepository
        get() = signedInUserRepositoryLazy.value

    val isOffline = MutableLiveData(false)

    var onLoginClickedCallback: (() -> Unit)? = null

    var onRequestVerificationClickedCallback: (() -> Unit)? = null

    val offlineScreenTypeMediator = MediatorLiveData<OfflineScreenType>()

    val permissionMediator = MediatorLiveData<Boolean>()

    val offlineScreenModuleType = MutableLiveData<OfflineScreenModuleType>()

    val permission = MutableLiveData<Boolean>()

    val offlineScreenType = MutableLiveData(OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN)

    val showOfflineScreenType = MutableLiveData(OfflineScreenType.HIDDEN_OFFLINE_SCREEN)


    /**
     * The sources are chosen once, from offlineScreenType's value at construction, which is
     * ONLY_OFFLINE_SCREEN, so the second block wires isOffline and permission; setting
     * offlineScreenType later does not rewire them.
     */
    init {
        if (offlineScreenType.value == OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
            || offlineScreenType.value == OfflineScreenView.ScreenType.ONLY_AUTH_STATE_SCREEN ) {
            offlineScreenTypeMediator.addSource(appStateRepository.entity) { updateOfflineScreenType() }
            offlineScreenTypeMediator.addSource(permission) { updateOfflineScreenType()  }
        }
        if (offlineScreenType.value == OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
            || offlineScreenType.value == OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN ) {
            offlineScreenTypeMediator.addSource(isOffline) { updateOfflineScreenType() }
            offlineScreenTypeMediator.addSource(permission) { updateOfflineScreenType() }
        }

        // Neither mediator is ever given a value of its own; observing it only makes these
        // callbacks run.
        permissionMediator.addSource(offlineScreenType){ updatePermission()}
        permissionMediator.addSource(signedInUserRepository.entity) { updatePermission() }
    }

    /**
     * Leaves permission unchanged when there is no signed-in user entity or it has no permissions;
     * an unset or unlisted module type counts as allowed.
     */
    private fun updatePermission() {
        signedInUserRepository.entity.value?.permissions?.let {signedInUser ->
            permission.value =  when (offlineScreenModuleType.value) {
                OfflineScreenModuleType.FORUM -> signedInUser.forumAccess
                OfflineScreenModuleType.INVITATIONS -> signedInUser.inviteVisitorsAccess
                OfflineScreenModuleType.REPORT -> signedInUser.reportAccess
                OfflineScreenModuleType.RESERVATION -> signedInUser.reservationsAccess
                else -> true
            }
        }
   }

    private fun updateOfflineScreenType(){
        // The first match wins, so auth prompts beat denied permission, which beats being offline;
        // offline with permission false gives NO_PERMISSION. Auth states apply only when
        // onLoginClickedCallback is set, and a permission still null is not treated as denied.
        showOfflineScreenType.value = when {
            appStateRepository.appState.authState.needLogin() && onLoginClickedCallback!=null -> OfflineScreenType.NEED_LOGIN
            appStateRepository.appState.authState.verificationWaiting() && onLoginClickedCallback!=null -> OfflineScreenType.VERIFY_WAITING
            appStateRepository.appState.authState.notVerified() && onLoginClickedCallback!=null -> OfflineScreenType.NEED_VERIFY
            permission.value == false -> OfflineScreenType.NO_PERMISSION
            isOffline.value == true -> OfflineScreenType.IS_OFFLINE
            else -> OfflineScreenType.HIDDEN_OFFLINE_SCREEN
        }
    }

}
