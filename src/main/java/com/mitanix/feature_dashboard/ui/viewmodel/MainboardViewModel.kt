/*
 * Backs a dashboard fragment whose kind (mainboard by default, or profile) comes from its
 * arguments and selects which dashboard and widget repositories are injected. Dashboard data flows
 * from dashboardRepository through dashboardItem, which also hands each new widget list to
 * dashboardWidgetRepository. Two MediatorLiveData flags merge the loading states of both
 * repositories into one spinner flag and one skeleton flag. Lifecycle callbacks drive fetching:
 * create refreshes, resume attaches widget sources and wakes the access flow, and pause detaches
 * them. Invitation bottom-sheet actions read selectedInvitationItem, which onItemClick sets and
 * onHideBottomSheet clears.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.entity.SelectedInvitationItem
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import eu.dralania.sharryaccess.DralaniaAccess
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MainboardViewModel(arguments : Bundle) : BaseSwpFragmentViewModel() {

    override val analyticsEventName : String? = null

    // region INJECTING & INITIALIZING SERVICES
    val dashboardType : DashboardType = arguments.getSerializable("dashboardType") as? DashboardType ?: DashboardType.MAINBOARD
    /**
     * Both repositories are resolved lazily with dashboardType as a parameter, so dashboardType
     * must already be set before either one is first read.
     */
    private val dashboardRepository : DashboardRepository by inject { parametersOf(this.dashboardType) }
    private val dashboardWidgetRepository : DashboardWidgetRepository by inject { parametersOf(this.dashboardType) }
    private val availableCardsRepository : AvailableCardsRepository by inject()
    private val signedInUserRepository : SignedInUserRepository by inject()
    private val appStateRepository : AppStateRepository by inject()
    private val dashboardNavigator : DashboardNavigator by inject()
    private val deleteInvitationUseCase : DeleteInvitationUseCase by inject()
    private val resendInvitationUseCase : ResendInvitationUseCase by inject()
    private val invitationRepository : InvitationRepository by inject()
    private val accessMessageRepository : AccessMessageRepository by inject()
    private val updateUserUseCase : UpdateUserUseCase by inject()
    // endregion

    // region EXPOSED VARIABLES
    val dashboardItem = Transformations.map(dashboardRepository.entity) { dashboard ->
        dashboard?.widgets?.let { widgets ->
            dashboardWidgetRepository.updateWidgets(widgets)
        }
        // The dashboard passes through unchanged. This mapping exists for the side effect above,
        // which forwards the widget list. Transformations.map only runs while dashboardItem has an
        // active observer, so widgets are forwarded only while the UI observes it.
        dashboard
    }
    val user = signedInUserRepository.entity
    /**
     * True while either the dashboard fetch or the widget-data fetch is running;
     * updateFetchingState recomputes it.
     */
    val fetchingWidgetData = MediatorLiveData<Boolean>()
    /**
     * True during the first dashboard fetch or any widget-data fetch, so a later dashboard refresh
     * on its own does not bring the skeleton back.
     */
    val skeletonStateVisible = MediatorLiveData<Boolean>()
    val widgetData = dashboardWidgetRepository.entity

    val openLicensePlateEvent = accessMessageRepository.openLicensePlateEvent

    val openLocationPermissionEvent = accessMessageRepository.openLocationPermissionEvent

    val redirectToSignInEvent = accessMessageRepository.redirectToSignInEvent
    // endregion

    // region BLOCK-BOTTOM-SHEET UI VARIABLES
    var selectedInvitationItem : SelectedInvitationItem? = null
    /**
     * Yields null, not false, when nothing is selected.
     */
    fun isSelectedItemMultiDayPass() = selectedInvitationItem?.invitation?.isMultiDayPass()
    // endregion

    val widgetScrollStates : MutableMap<String, Parcelable> = mutableMapOf()

    init {

        // Any of these three in-progress sources drives the blocking progress indicator.
        setBlockingProgressLiveData(
            resendInvitationUseCase.inProgress,
            deleteInvitationUseCase.inProgress,
            DralaniaAccess.isCardRevoking
        )

        // Each source re-reads both flags instead of using the emitted value, so whichever one
        // changes, the result reflects both.
        fetchingWidgetData.addSource(dashboardRepository.fetching) { updateFetchingState() }
        fetchingWidgetData.addSource(dashboardWidgetRepository.fetchingWidgetData) { updateFetchingState() }

        skeletonStateVisible.addSource(dashboardRepository.fetchingFirstTime) { updateSkeletonState() }
        skeletonStateVisible.addSource(dashboardWidgetRepository.fetchingWidgetData) { updateSkeletonState() }


    }

    override fun onCreate(owner : LifecycleOwner) {
        super.onCreate(owner)
        refreshDashboard()
    }

    override fun onResume(owner : LifecycleOwner) {
        super.onResume(owner)
        // Re-start observing all widget sources
        dashboardWidgetRepository.setupSources(owner)

        // Additionally also take action on the current Access process.
        accessMessageRepository.autoFetch()
    }

    override fun onPause(owner : LifecycleOwner) {
        super.onPause(owner)
        // Pairs with setupSources in onResume, so widget sources are observed only between resume
        // and pause.
        dashboardWidgetRepository.clearSources(owner)
    }

    // region VIEW INTERACTIONS
    fun onShowInvitationClicked() {
        // The show and edit actions differ only in the boolean passed here. A null position
        // becomes 0. Without an id nothing navigates, but the sheet still closes.
        this.selectedInvitationItem?.invitation?.id?.let { invitationId ->
            dashboardNavigator.actionFromDashboardToInvitationDetail(
                invitationId, this.selectedInvitationItem?.listName, this.selectedInvitationItem?.position ?: 0, true, this.selectedInvitationItem?.extras
            )
        }
        // Must come after navigation because hiding clears selectedInvitationItem.
        onHideBottomSheet()
    }

    fun onEditInvitationClicked() {
        this.selectedInvitationItem?.invitation?.id?.let { invitationId ->
            dashboardNavigator.actionFromDashboardToInvitationDetail(
                invitationId, this.selectedInvitationItem?.listName, this.selectedInvitationItem?.position ?: 0, false, this.selectedInvitationItem?.extras
            )
        }
        onHideBottomSheet()
    }

    fun onResendInvitationClicked() {
        // The invitation repository is cleared and then loaded with this invitation before the
        // resend, so the finished screen can read it.
        this.selectedInvitationItem?.invitation?.let { invitation ->
            invitationRepository.apply {
                clearData()
                bindEditedInvitation(invitation)
            }

            // The input is built now, before onHideBottomSheet clears the selection. Success opens
            // the finished screen, a connection failure shows a generic snack, an Error shows its
            // message only when it is non-null, and other results are ignored.
            resendInvitationUseCase.launch(ResendInvitationUseCase.Input(this.selectedInvitationItem?.invitation?.id ?: 0L)) {
                when (it) {
                    is ResendInvitationUseCase.Result.Success -> dashboardNavigator.actionFromDashboardToInviteFinished()
                    is ResendInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is ResendInvitationUseCase.Result.Error -> it.exception.message?.let { message -> showSnack(message) }
                    else -> {}
                }
            }

            // This sits inside the let, so the sheet stays open when no invitation is selected,
            // unlike the other actions.
            onHideBottomSheet()
        }
    }

    fun onDeleteInvitationClicked() {
        // With no selection the id falls back to 0L. On success the dashboard is refetched so the
        // deleted invitation disappears from it.
        deleteInvitationUseCase.launch(DeleteInvitationUseCase.Input(this.selectedInvitationItem?.invitation?.id ?: 0L)) {
            when (it) {
                is DeleteInvitationUseCase.Result.Success -> refreshDashboard()
                is DeleteInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                is DeleteInvitationUseCase.Result.Error -> it.exception.message?.let { message -> showSnack(message) }
                else -> {}
            }
        }
        onHideBottomSheet()
    }

    override fun onHideBottomSheet() {
        // The selection is cleared before the base class hides the sheet.
        selectedInvitationItem = null
        super.onHideBottomSheet()
    }
    // endregion

    // region REPOSITORY INTERACTIONS / POLICIES

    fun onItemClick(invitation: Invitation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        // The selection must be stored before the sheet opens, because every sheet action reads
        // it.
        this.selectedInvitationItem = SelectedInvitationItem(invitation, listName, position, extras)
        super.onShowBottomSheet()
    }

    /**
     * Posts a pair such as ("camera", true) to the shared app state.
     */
    fun permissionGranted(permissionName: String, permissionGranted: Boolean) = appStateRepository.permissionGranted.postValue(permissionName to permissionGranted)

    fun refreshDashboard() {

        when(this.dashboardType) {
            DashboardType.PROFILE -> {
                // For the profile dashboard the user is updated first, and the dashboard is
                // fetched in the callback whatever the update result was.
                updateUserUseCase.launch(null) {
                    dashboardRepository.autoFetch()
                }
            }
            else -> { dashboardRepository.autoFetch() }
        }

    }

    private fun updateFetchingState() {
        // A null value counts as false. For example, fetching true and widget data null posts
        // true, while both null posts false.
        fetchingWidgetData.postValue(dashboardRepository.fetching.value == true || dashboardWidgetRepository.fetchingWidgetData.value == true )
    }

    private fun updateSkeletonState() {
        // Here fetchingFirstTime replaces fetching, and null again counts as false.
        skeletonStateVisible.postValue( dashboardRepository.fetchingFirstTime.value == true || dashboardWidgetRepository.fetchingWidgetData.value == true )
    }

    // endregion

}
