package com.mitanix.baseapp.domain.utils

import com.mitanix.baseapp.domain.entity.AuthState

/**
 * Never signed in, or continued without an account.
 */
fun AuthState.needLogin(): Boolean = this == AuthState.DEFAULT || this == AuthState.ANONYMOUS

/**
 * Signed in, but the account still has to be verified.
 */
fun AuthState.notVerified(): Boolean =
    this == AuthState.NOT_VERIFIED || this == AuthState.MANUAL_VERIFICATION_REQUIRED

/**
 * Verification was requested and waits for the building's approval.
 */
fun AuthState.verificationWaiting(): Boolean = this == AuthState.MANUAL_VERIFICATION_WAITING
