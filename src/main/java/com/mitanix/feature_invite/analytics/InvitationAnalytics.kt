/*
 * String names for invitation analytics, grouped as event, screen, context and action constants.
 * CreateInviteUseCase reads the content event and the invite-tap action from here.
 */
package com.mitanix.feature_invite.analytics

object InvitationAnalytics {

    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

    object Screen {
        const val SCREEN_ADD_GUEST = "Invitation_AddGuest"
        const val SCREEN_CREATE = "Invitation_Create"
        const val SCREEN_INVITATION_SENT = "Invitation_InvitationSent"
        const val SCREEN_NOT_VERIFIED = "Invitation_NotVerified"
        const val SCREEN_NOT_LOGGED_IN = "Invitation_NotLoggedIn"
    }

    object Context {
        const val CONTEXT_INVITATION = "invitation"
    }

    /**
     * Each action is a plain string constant, so changing a value changes the name analytics
     * receives for that tap.
     */
    object Action {
        const val ACTION_INVITE_TAP = "InviteTap"
        const val ACTION_CONTACT_TAP = "ContactTap"
        const val ACTION_ADD_GUEST_TAP = "AddGuestTap"
        const val ACTION_VERIFY_TAP = "VerifyTap"
        const val ACTION_LOGIN_TAP = "LoginTap"
    }
}
