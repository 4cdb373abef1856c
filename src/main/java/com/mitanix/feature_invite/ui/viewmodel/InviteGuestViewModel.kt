/*
 * Holds the state of the guest-invitation screen, most of it kept in InvitationRepository and
 * exposed here as LiveData, and sends switch changes back into that repository. onCreate must run
 * first: it resets the draft, sets default times, may bind an existing invitation looked up by id,
 * and starts the fetches. Permission and settings flags are read once, from the repository values
 * present at construction. Sending checks the guests and the date, then edits or creates the
 * invitation through a use case, and either navigates on or shows a snackbar.
 */
package com.mitanix.feature_invite.ui.viewmodel

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.device.extension.buildingTimezone
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.entity.Reception
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.domain.nav.InviteNavigator
import com.mitanix.feature_invite.domain.usecase.CreateInviteUseCase
import com.mitanix.feature_invite.domain.usecase.EditInviteUseCase
import org.joda.time.DateTime
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The arguments Bundle is read for the showOnlyMode and invitationId keys.
 */
class InviteGuestViewModel(override val arguments: Bundle?) :
        BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    private val inviteNavigator: InviteNavigator by inject()
    private val createInviteUseCase: CreateInviteUseCase by inject()
    private val editInviteUseCase: EditInviteUseCase by inject()
    private val invitationRepository: InvitationRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val myInvitationListRepository: MyInvitationListRepository by inject()

    // Get the company settings
    private val companySettingsAllAsVipsRepository: CompanySettingsAllAsVipsRepository by inject {
        // The company uuid is read when the repository is first resolved, which happens while
        // companySettingsAllAsVips is initialised during construction; with no signed-in user,
        // null is passed.
        parametersOf(signedInUserRepository.entity.value?.company?.uuid)
    }

    fun onClickLogInNow() {
        sendAnalytics(actionName = "LoginTap")
        inviteNavigator.actionFromInviteToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(actionName = "VerifyTap")
        inviteNavigator.actionFromInviteToSignUp()
    }

    val isInvitationInEnglish: LiveData<Boolean> = invitationRepository.isInvitationInEnglish
    val isBypassReception: LiveData<Boolean> = invitationRepository.isBypassReception
    val isAllowParking: LiveData<Boolean> = invitationRepository.isAllowParking

    /**
     * The mapping also updates actionButtonEnabled on every guest emission. Like any
     * Transformations.map, it only runs, and guestList.value is only filled, while guestList has
     * an active observer.
     */
    val guestList: LiveData<List<Guest>> = Transformations.map(invitationRepository.guests) { updateActionButtonEnabled(it) }
    val selectedDate = invitationRepository.selectedDate
    val appState = appStateRepository.entity

    /**
     * Holds the invitation being edited; a null value or a null id puts onSendInvitationClicked
     * into create mode.
     */
    val isEditMode: MutableLiveData<Invitation> = invitationRepository.editedInvitation

    val isUserInSameTimezoneAsBuilding: Boolean = com.mitanix.base.device.extension.isUserInSameTimezoneAsBuilding()
    val selectedReceptionUuid = invitationRepository.selectedReceptionUuid

    val companySettingsAllAsVips = companySettingsAllAsVipsRepository.entity

    /**
     * Bundle.getBoolean returns false for a missing key, so a null Bundle and an absent key both
     * give false.
     */
    val showOnlyMode: Boolean = arguments?.getBoolean("showOnlyMode") ?: false

    val switchAllowParkingEnabled: LiveData<Boolean> = invitationRepository.switchAllowParkingEnabled

    /**
     * Details are shown only for SIGNED_IN or VERIFIED users who also hold invite permission; for
     * example, VERIFIED without inviteVisitorsAccess gives false.
     */
    private fun computeShowDetail(state: AppState): Boolean {
        return when (state.authState) {
            AuthState.SIGNED_IN,
            AuthState.VERIFIED -> userInvitePermission
            else -> false
        }
    }

    /**
     * This is a snapshot taken at construction; a null user or null permissions gives false.
     */
    val userInvitePermission: Boolean =
        signedInUserRepository.entity.value.let { (it?.permissions?.inviteVisitorsAccess ?: false) }
    val showDetail: LiveData<Boolean> = Transformations.map(appState) { computeShowDetail(it) }

    val invitationDescriptionRead: MutableLiveData<Boolean> = MutableLiveData(true)

    val companySettingsAllAsVipsAlreadySeen: MutableLiveData<Boolean> = MutableLiveData(
        appStateRepository.loadPreference(
            PreferenceKey.COMPANY_SETTINGS_ALL_AS_VIPS_DIALOG_SEEN
        )
    )

    /**
     * The language switch appears only when the building supports at least two languages.
     */
    val showSendInvitationInEnglishField = BuildingConfig.supportedLanguages.size > 1
    /**
     * This stays null when there is no signed-in user or permissions object, so callers must treat
     * null apart from false.
     */
    val showBypassReceptionField: Boolean? = signedInUserRepository.entity.value.let { it?.permissions?.appGuestbookTrusted }
    /**
     * All three checks must be true: the user's parking permission, parking enabled, and guest
     * parking invitations. A missing user or missing settings makes it false.
     */
    val showAllowParkingField: Boolean =
            (signedInUserRepository.entity.value.let {
                it?.permissions?.parkingVisitorsAccess == true
            }) && (settingsRepository.entity.value.let {
                it?.parkingEnabled == true
            }) && (settingsRepository.entity.value.let {
                it?.parkingGuestInvitation == true
            })
    val receptionList: MutableLiveData<List<Reception>> = invitationRepository.list

    init {
        // The blocking progress indicator is tied to both use cases, so it shows while either one
        // is in progress.
        setBlockingProgressLiveData(createInviteUseCase.inProgress, editInviteUseCase.inProgress)
    }

    /* user interation */
    fun onCheckedChangedBypassReception(checked: Boolean) = invitationRepository.isBypassReception.postValue(checked)

    /**
     * postValue delivers on the main thread later, so reading isAllowParking.value straight after
     * may still give the old value.
     */
    fun onCheckedChangedAllowParking(checked: Boolean) = invitationRepository.isAllowParking.postValue(checked)

    fun onCheckedChangedIsInvitationInEnglish(checked: Boolean) = invitationRepository.isInvitationInEnglish.postValue(checked)

    /**
     * The choice is saved first so it outlasts this ViewModel; the LiveData update then lets
     * current observers react.
     */
    fun onClickAllAsVipsDialogSeen() {
        appStateRepository.savePreference(
            PreferenceKey.COMPANY_SETTINGS_ALL_AS_VIPS_DIALOG_SEEN,
            true
        )
        companySettingsAllAsVipsAlreadySeen.postValue(true)
    }

    /**
     * Persists the read flag and updates the LiveData that starts as true.
     */
    fun onClickDescriptionRead() {
        appStateRepository.savePreference(
            PreferenceKey.INVITATION_DESCRIPTION_READ,
            true
        )
        invitationDescriptionRead.postValue(true)
    }

    /* lifecycle */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The previous draft is cleared before defaults are set; binding an edited invitation
        // comes after, so it is applied on top of the defaults.
        invitationRepository.clearData()
        invitationRepository.setDefaultTimeValues()
        // In show-only mode the parking switch is disabled.
        if (arguments?.getBoolean("showOnlyMode") == true) {
            invitationRepository.switchAllowParkingEnabled.postValue(false)
        }

        // getLong returns 0 for a missing key, so only positive ids are looked up, and only in the
        // invitation list already held in memory. If nothing matches, nothing is bound and sending
        // creates a new invitation.
        arguments?.let { args ->
            val invitationId = args.getLong("invitationId")
            if (invitationId > 0) {
                myInvitationListRepository.list.value?.firstOrNull { it.id == invitationId }
            } else
                null
        }?.let { editedInvitation ->
            invitationRepository.bindEditedInvitation(editedInvitation)
        }

        // Fetches start only after the reset and binding above.
        invitationRepository.autoFetch()

        companySettingsAllAsVipsRepository.autoFetch()
    }

    /* functions */
    fun onSendInvitationClicked() {
        // A null guest list (for example, when guestList is not being observed) is treated as
        // empty.
        if (guestList.value.isNullOrEmpty()) {
            showSnack(R.string.invitations_label_noGuests)
        } else {
            // The start counts as past only if it is more than 15 minutes before now, in the
            // building's zone. At 10:00, a 9:50 start passes and a 9:40 start is rejected. A
            // missing date never counts as past.
            val isDateInPast =
                    selectedDate.value?.start?.toDateTime(buildingTimezone)?.isBefore(DateTime.now().withBuildingZone().minusMinutes(15)) ?: false

            if (isDateInPast) {
                showSnack(R.string.invitations_error_dateInPast)
            } else {
                // The edit path is taken only when the bound invitation has an id; otherwise the
                // ?: falls through to createInvitation.
                isEditMode.value?.id?.let { invitationId ->
                    editInvitation(invitationId)
                } ?: createInvitation()
            }
        }
    }

    /**
     * Each view becomes a shared element under its transition name; a view without one is added
     * with an empty name.
     */
    fun redirectToAddGuestFragment(sharedElementsList: List<View>) {
        val extras = FragmentNavigator.Extras.Builder().apply {
            sharedElementsList.forEach {
                addSharedElement(it, ViewCompat.getTransitionName(it) ?: "")
            }
        }.build()

        inviteNavigator.actionFromInviteToAddGuest(extras)
    }
    /* data */

    private fun createInvitation() {
        // The !! operators rely on onSendInvitationClicked having checked guests first;
        // selectedDate must also be set, which setDefaultTimeValues in onCreate is expected to do.
        // Local start and end times are interpreted in the building's timezone.
        val input = CreateInviteUseCase.Input(
                selectedDate.value!!.start.toDateTime(buildingTimezone),
                selectedDate.value!!.end.toDateTime(buildingTimezone),
                guestList.value!!,
                if (isInvitationInEnglish.value == true)
                    CreateInviteUseCase.InvitationSupportedLanguages.EN
                else
                    CreateInviteUseCase.InvitationSupportedLanguages.DEFAULT,
                invitationRepository.isBypassReception.value ?: false,
                invitationRepository.isAllowParking.value ?: false,
                receptionUuid = invitationRepository.selectedReceptionUuid.value
        )

        // On success the flow moves to the finished screen. An Error whose exception message is
        // null shows nothing.
        createInviteUseCase.launch(input) { result ->
            when (result) {
                is CreateInviteUseCase.Result.Success -> this.inviteNavigator.actionFromInviteToInviteFinished()
                is CreateInviteUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is CreateInviteUseCase.Result.Error -> result.exception.message?.also { showSnack(it) }
            }
        }
    }

    /**
     * Builds the same input as createInvitation, plus the id of the invitation being edited, and
     * handles results the same way.
     */
    private fun editInvitation(invitationId: Long) {
        val input = EditInviteUseCase.Input(
                invitationId,
                selectedDate.value!!.start.toDateTime(buildingTimezone),
                selectedDate.value!!.end.toDateTime(buildingTimezone),
                guestList.value!!,
                if (isInvitationInEnglish.value == true)
                    EditInviteUseCase.InvitationSupportedLanguages.EN
                else
                    EditInviteUseCase.InvitationSupportedLanguages.DEFAULT,
                invitationRepository.isBypassReception.value ?: false,
                invitationRepository.isAllowParking.value ?: false,
                receptionUuid = invitationRepository.selectedReceptionUuid.value
        )

        editInviteUseCase.launch(input) { result ->
            when (result) {
                is EditInviteUseCase.Result.Success -> inviteNavigator.actionFromInviteToInviteFinished()
                is EditInviteUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is EditInviteUseCase.Result.Error -> result.exception.message?.also { showSnack(it) }
            }
        }
    }

    fun removeGuest(guest: Guest) = invitationRepository.removeGuest(guest)

    /**
     * Passes the list through unchanged, so the map keeps the guests and only adds the side effect
     * on actionButtonEnabled. The button is enabled only when there is at least one guest.
     */
    private fun updateActionButtonEnabled(guests: List<Guest>?): List<Guest>? {
        actionButtonEnabled.postValue(!guests.isNullOrEmpty())
        return guests
    }
}
