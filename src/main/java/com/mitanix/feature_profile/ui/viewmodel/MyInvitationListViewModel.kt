/*
 * Drives a list of the user's invitations where tapping a card opens a bottom sheet of actions for
 * that invitation. onItemClick stores the tapped card as selectedInvitationItem and shows the
 * sheet. Each action handler reads that selection and then hides the sheet, which clears it, so
 * the selection must be read before the hide. Viewing and editing go to the detail screen.
 * Deleting and resending run use cases whose progress blocks the UI and whose results refresh the
 * list, move to the next screen or show a snackbar.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.component_invite.data.repository.MyInvitationListRepository
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.entity.SelectedInvitationItem
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class MyInvitationListViewModel : BaseSwpListFragmentViewModel<MyInvitationListRepository>() {
    private val invitationRepository by inject<InvitationRepository>()
    private val profileNavigator by inject<ProfileNavigator>()
    private val deleteInvitationUseCase by inject<DeleteInvitationUseCase>()
    private val resendInvitationUseCase by inject<ResendInvitationUseCase>()
    private val myInvitationListRepository by inject<MyInvitationListRepository>()

    /**
     * Set only by onItemClick and reset to null by onHideBottomSheet, so it is non-null only while
     * the action sheet is open.
     */
    var selectedInvitationItem: SelectedInvitationItem? = null
    override val analyticsEventName = "ContentEvents"
    override val analyticsContext = "reservation"
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore: String? = null

    /**
     * Shows blocking progress while either the resend or the delete request is running, so the
     * user can't start another action meanwhile.
     */
    init {
        setBlockingProgressLiveData(
            resendInvitationUseCase.inProgress,
            deleteInvitationUseCase.inProgress
        )
    }

    override val listRepository: MyInvitationListRepository get() = myInvitationListRepository

    fun onCreateInvitationClicked() {
        profileNavigator.actionFromMyInvitationListToCreateInvitation()
    }

    /**
     * Yields null rather than false when nothing is selected, so callers must handle three states.
     */
    val isSelectedItemMultiDayPass
        get(): Boolean? {
            return selectedInvitationItem?.invitation?.isMultiDayPass()
        }

    fun onItemClick(invitation: Invitation, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        selectedInvitationItem = SelectedInvitationItem(invitation, listName, position, extras)

        super.onShowBottomSheet()
    }

    override fun onHideBottomSheet() {
        selectedInvitationItem = null
        super.onHideBottomSheet()
    }

    /**
     * Opens the detail screen read-only. With no selection or no id it only hides the sheet, and a
     * missing position falls back to 0.
     */
    fun onShowInvitationClicked() {
        selectedInvitationItem?.invitation?.id?.also {
            sendAnalytics(itemId = it.toString(), actionName = "CardTap", actionContextName = "invitation")
            profileNavigator.actionFromMyInvitationListToInvitationDetail(
                    invitationId = it,
                    listName = selectedInvitationItem?.listName,
                    position = selectedInvitationItem?.position ?: 0,
                    isReadOnly = true,
                    extras = selectedInvitationItem?.extras
            )
        }

        onHideBottomSheet()
    }

    /**
     * Same as onShowInvitationClicked except that isReadOnly is false, so the detail screen opens
     * for editing.
     */
    fun onEditInvitationClicked() {
        selectedInvitationItem?.invitation?.id?.also {
            sendAnalytics(itemId = it.toString(), actionName = "CardTap", actionContextName = "invitation")
            profileNavigator.actionFromMyInvitationListToInvitationDetail(
                    invitationId = it,
                    listName = selectedInvitationItem?.listName,
                    position = selectedInvitationItem?.position ?: 0,
                    isReadOnly = false,
                    extras = selectedInvitationItem?.extras
            )
        }

        onHideBottomSheet()
    }

    /**
     * The request is launched before the sheet is hidden, so the id is read while the selection
     * still exists. On success the list reloads through pullToRefresh. An error whose message is
     * null shows nothing.
     */
    fun onDeleteInvitationClicked() {
        deleteInvitationUseCase.launch(
                DeleteInvitationUseCase.Input(selectedInvitationItem?.invitation?.id ?: 0),
                {
                    when (it) {
                        is DeleteInvitationUseCase.Result.Success -> pullToRefresh()
                        is DeleteInvitationUseCase.Result.Error -> it.exception.message?.also(this::showSnack)
                        is DeleteInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    }
                }
        )

        onHideBottomSheet()
    }

    /**
     * Closes any open sheet and drops the selection whenever the screen resumes, for example after
     * returning from the detail screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        onHideBottomSheet()
    }

    /**
     * The invitation repository is cleared and then loaded with the selected invitation before the
     * resend starts. Unlike the other handlers, this one hides the sheet only when an invitation
     * is selected.
     */
    fun onResendInvitationClicked() {
        selectedInvitationItem?.invitation?.also {
            invitationRepository.clearData()
            invitationRepository.bindEditedInvitation(it)

            resendInvitationUseCase.launch(
                ResendInvitationUseCase.Input(selectedInvitationItem?.invitation?.id ?: 0),
                { result ->
                    when (result) {
                        is ResendInvitationUseCase.Result.Success -> profileNavigator.actionFromMyInvitationListToInviteFinished()
                        is ResendInvitationUseCase.Result.Error -> result.exception.message?.also(this::showSnack)
                        is ResendInvitationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    }
                }
            )

            onHideBottomSheet()
        }
    }
}
