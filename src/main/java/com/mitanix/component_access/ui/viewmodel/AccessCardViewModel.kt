/*
 * Gives the access-card screen its state and actions. In init, most LiveData fields are set to the
 * same objects held by the injected repositories or the DralaniaAccess singleton, so the screen
 * observes shared state. Cancel, check and revoke go to DralaniaAccess with the card provider
 * chosen at construction. The photo lookup runs in bgWork, and the permission request runs through
 * a use case whose progress drives the base class's blocking progress.
 */
package com.mitanix.component_access.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.domain.entity.AvailableCards
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.usecase.AccessPermissionRequestUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import eu.dralania.sharryaccess.domain.entity.UserMessage
import org.koin.core.component.inject

class AccessCardViewModel : BaseFragmentViewModel() {

  private val signedInUserRepository: SignedInUserRepository by inject()
  private val appStateRepository: AppStateRepository by inject()
  private val settingsRepository: SettingsRepository by inject()
  private val acsUserPhotoRepository: AcsUserPhotoRepository by inject()
  private val availableCardsRepository: AvailableCardsRepository by inject()
  private val accessMessageRepository: AccessMessageRepository by inject()
  private val accessPermissionRequestUseCase: AccessPermissionRequestUseCase by inject()
  /**
   * Set once in init. The lazy accessCardState reads it on first access, so assigning a new
   * provider after that does not change which cardState is exposed.
   */
  var accessCardProvider: CardProvider

  val settings: MutableLiveData<Settings>
  val signedInUser: MutableLiveData<User>

  val permissionGranted: LiveEvent<Pair<String, Boolean>>
  /**
   * Resolved on first access, not in init, which only runs after accessCardProvider has been
   * assigned.
   */
  val accessCardState: MutableLiveData<CardState> by lazy { accessCardProvider.accessManager.cardState }
  val isNfcSupported: MutableLiveData<Boolean>
  val userMessage: SingleLiveEvent<UserMessage>
  val openingEvent: SingleLiveEvent<Boolean>
  /**
   * Computed once at construction: a null user or null permissions gives false, and later changes
   * to the signed-in user do not update it.
   */
  val isAccessCardPermissionGranted: Boolean
  val availableCards: MutableLiveData<AvailableCards>
  val accessErrorState: MutableLiveData<List<Message>>
  val nfcState: MutableLiveData<AccessMessageRepository.IndicatorState>
  val bluetoothState: MutableLiveData<AccessMessageRepository.IndicatorState>

  init {
    // Settings must be assigned before the provider line reads settings.value. If the value is
    // null or the provider list is empty, the !! throws and the view model cannot be created.
    settings = settingsRepository.entity
    // The first provider from the settings is required
    accessCardProvider = settings.value?.accessCardsProvider?.firstOrNull()!!
    signedInUser = signedInUserRepository.entity
    permissionGranted = appStateRepository.permissionGranted
    isNfcSupported = accessMessageRepository.nfcSupported
    userMessage = DralaniaAccess.userMessage
    openingEvent = DralaniaAccess.openingEvent
    isAccessCardPermissionGranted = signedInUserRepository.entity.value?.permissions?.virtualCardAccess ?: false
    availableCards = availableCardsRepository.entity
    accessErrorState = accessMessageRepository.list
    nfcState = accessMessageRepository.nfcState
    bluetoothState = accessMessageRepository.bluetoothState

    // Hands the use case's inProgress LiveData to the base class as its blocking-progress source.
    setBlockingProgressLiveData(accessPermissionRequestUseCase.inProgress)
  }

  fun cancelCard() {
    DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.CANCEL_CARD)
  }

  fun checkCard() {
    DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.CHECK_CARD)
  }

  fun isBleLocationPermissionRequired() = accessMessageRepository.isBleLocationPermissionRequired()

  fun loadAvailableCards() {
    availableCardsRepository.autoFetch()
  }

  /**
   * The fallback to the signed-in user's image runs only when fetch returns null or has no
   * thumbnailPattern, because let returns Unit, which is never null. Either way the placeholder
   * drawable is sent, and the string may still be null. The callback is invoked inside bgWork,
   * unlike the success callback below, which is wrapped in uiWork.
   */
  fun loadUserPhotoUrl(photoUrlCallback: (Pair<String?, Int>) -> Unit) {
    bgWork {
      acsUserPhotoRepository.fetch()?.thumbnailPattern
        ?.let { photoUrlCallback.invoke(Pair(it, R.drawable.ic_placeholder_user)) }
        ?: photoUrlCallback.invoke(
          Pair(signedInUser.value?.image?.thumbnailPattern, R.drawable.ic_placeholder_user)
        )
    }
  }

  fun revokeCard() {
    DralaniaAccess.performAccessAction(accessCardProvider, AccessActions.REVOKE_CARD)
    // Sets the state to Unknown right after requesting the revoke, without waiting for its
    // outcome. postValue is used, so this call also works off the main thread.
    accessCardState.postValue(CardState.Unknown)
  }

  fun sendAccessPermissionRequest(successCallback: () -> Unit) {
    // With no signed-in UUID nothing happens: no request, no callback and no snack. An Error shows
    // a snack only when the API supplies a user_message.
    signedInUserRepository.signedUserUuid?.let { userUuid ->
      accessPermissionRequestUseCase.launch(AccessPermissionRequestUseCase.Input(userUuid)) { result ->
        when (result) {
          is AccessPermissionRequestUseCase.Result.Success -> uiWork { successCallback.invoke() }
          is AccessPermissionRequestUseCase.Result.Error -> result.apiError.user_message?.let { showSnack(it) }
          is AccessPermissionRequestUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
        }
      }
    }
  }
}
