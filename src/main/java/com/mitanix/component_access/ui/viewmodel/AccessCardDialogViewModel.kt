/*
 * Backs the access card dialog by exposing settings, the signed-in user, card state and the
 * DralaniaAccess events as LiveData. User actions such as checking or revoking a card, or opening
 * Bluetooth or NFC settings, are forwarded to DralaniaAccess or to the access message repository.
 * Permission results travel through appStateRepository.permissionGranted: permissionGranted posts
 * a pair, and while the owner is resumed, onPermissionGranted receives it and refreshes the
 * location state. The card provider comes lazily from settings, so settings must hold a value
 * before accessCardProvider, accessCardState, recheckCard or revokeCard is used.
 */
package com.mitanix.component_access.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import org.koin.core.component.inject

class AccessCardDialogViewModel : BaseFragmentViewModel() {

    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val acsUserPhotoRepository: AcsUserPhotoRepository by inject()
    private val accessMessageRepository: AccessMessageRepository by inject()


    /**
     * On first access this takes the first provider in the current settings, and it stays fixed
     * afterwards. It throws if settings is null or the provider list is empty.
     */
    val accessCardProvider: CardProvider by lazy {
        settings.value?.accessCardsProvider?.firstOrNull()!!
    }
    /**
     * Returns the card state LiveData held by the provider's access manager, so revokeCard posts
     * into that same object.
     */
    val accessCardState: MutableLiveData<CardState> by lazy { accessCardProvider.accessManager.cardState }

    val settings: MutableLiveData<Settings> = settingsRepository.entity
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity
    val userMessage: SingleLiveEvent<UserMessage> = DralaniaAccess.userMessage
    val openingEvent: SingleLiveEvent<Boolean> = DralaniaAccess.openingEvent

    /**
     * Read once at construction from the user value at that moment, so later changes to the user
     * are not reflected. It is false when no user or permissions are loaded.
     */
    val isAccessCardPermissionGranted =
        signedInUserRepository.entity.value?.permissions?.virtualCardAccess == true

    val locationState = accessMessageRepository.locationState
    val bluetoothState = accessMessageRepository.bluetoothState
    val nfcState = accessMessageRepository.nfcState

    init {
        // The blocking progress follows the revoking flag from DralaniaAccess while a card is being
        // revoked.
        setBlockingProgressLiveData(DralaniaAccess.isCardRevoking)
    }

    /**
     * The name and result in the pair are not used, so every posted grant refreshes the location
     * state.
     */
    private fun onPermissionGranted(permission: Pair<String, Boolean>) {
        accessMessageRepository.refreshLocationState()
    }

    fun isBleBackgroundLocationPermissionRequired() =
        accessMessageRepository.isBleBackgroundLocationPermissionRequired()

    fun isBleLocationPermissionRequired() =
        accessMessageRepository.isBleLocationPermissionRequired()

    /**
     * If the access-system photo has a thumbnail, let returns the callback's Unit, which is
     * non-null, so the fallback is skipped. Otherwise the callback receives the user's thumbnail,
     * or null, always paired with the placeholder drawable.
     */
    fun loadUserPhotoUrl(photoUrlCallback: (Pair<String?, Int>) -> Unit) {
        bgWork {
            // Prefer the access-system photo, fall back to the signed-in user's image
            acsUserPhotoRepository.fetch()?.thumbnailPattern?.let {
                photoUrlCallback(Pair(it, R.drawable.ic_placeholder_user))
            } ?: run {
                photoUrlCallback(
                    Pair(
                        signedInUser.value?.image?.thumbnailPattern,
                        R.drawable.ic_placeholder_user
                    )
                )
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Removes every observer registered for this owner, so pairing this with onResume leaves
        // at most one observer per resume.
        appStateRepository.permissionGranted.removeObservers(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        appStateRepository.permissionGranted.observe(owner, ::onPermissionGranted)
    }

    fun openBluetoothSettings() {
        accessMessageRepository.openBluetoothSettings()
    }

    fun openNfcSettings() {
        accessMessageRepository.openNfcSettings()
    }

    fun permissionGranted(permissionName: String, permissionGranted: Boolean) {
        // postValue delivers the pair on the main thread later, and LiveData may merge several
        // quick posts so that only the last one arrives.
        appStateRepository.permissionGranted.postValue(Pair(permissionName, permissionGranted))
    }

    fun recheckCard() {
        DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.CHECK_CARD)
    }

    fun revokeCard() {
        DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.REVOKE_CARD)
        // Observers see Unknown from this point until the access manager posts a new state.
        accessCardState.postValue(CardState.Unknown)
    }
}
