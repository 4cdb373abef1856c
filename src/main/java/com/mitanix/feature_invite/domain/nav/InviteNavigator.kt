/*
 * Declares the moves out of the invite flow to sign-up, sign-in, add-guest, the finished screen
 * and my invitations.
 */
package com.mitanix.feature_invite.domain.nav

import androidx.navigation.fragment.FragmentNavigator

interface InviteNavigator {

    fun actionFromInviteToSignUp()

    fun actionFromInviteToAddGuest(extras: FragmentNavigator.Extras?)

    fun actionFromInviteToInviteFinished()

    fun actionFromInviteFinishedToMyInvitations()

    fun actionFromInviteToSignIn()
}
