/*
 * Declares the moves out of the profile screens as plain calls. A fragment of this module can
 * trigger navigation without referring to the destination screens, and whatever implements the
 * interface decides how each move is carried out.
 */
package com.mitanix.feature_profile.ui

import androidx.navigation.fragment.FragmentNavigator

/**
 * Each method leaves a profile screen (my profile, my invitations, my reservations, public profile,
 * special-offer permission) for another screen of the app.
 */
interface ProfileNavigator {
    fun actionFromMyProfileToSignIn()
    /**
     * Only the company id is passed, so any lookup of the company is left to the destination.
     */
    fun actionFromProfileToNeighbourDetail(companyId: Long)
    /**
     * Both special-offer permission moves start from the same screen and differ only in
     * destination: sign-up or the dashboard.
     */
    fun actionFromSpecialOfferPermissionToSignUp()
    fun actionFromSpecialOfferPermissionToDashboard()
    fun actionFromMyInvitationListToCreateInvitation()
    /**
     * This call carries no data, unlike the move to the invitation detail.
     */
    fun actionFromMyInvitationListToInviteFinished()

    /**
     * Opens the invitation; with isReadOnly it is only shown, otherwise it is opened for editing.
     */
    fun actionFromMyInvitationListToInvitationDetail(
        invitationId: Long,
        listName: String?,
        position: Int,
        isReadOnly: Boolean,
        extras: FragmentNavigator.Extras?
    )

    fun actionFromMyReservationListProductList()

    /**
     * Opens the reservation for editing with its product, its frames as JSON strings and the list
     * position it was picked from.
     */
    fun actionFromMyReservationListToEditReservation(
        productUuid: Long,
        reservationId: Long,
        reservationsFramesJson: Array<String>?,
        listName: String?,
        listPosition: Int,
        extras: FragmentNavigator.Extras?
    )
}
