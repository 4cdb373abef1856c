/*
 * A plain enum whose only logic is the signed-in test.
 */
package com.mitanix.baseapp.domain.entity

/**
 * DEFAULT is a user who never signed in, ANONYMOUS one who continued without an account or lost
 * it; every other state belongs to a signed-in user at some step of verification.
 */
enum class AuthState {
    DEFAULT,
    ANONYMOUS,
    SIGNED_IN,
    NOT_VERIFIED,
    MANUAL_VERIFICATION_REQUIRED,
    MANUAL_VERIFICATION_WAITING,
    VERIFIED;

    val isSignedIn: Boolean
        /**
         * Every state except DEFAULT and ANONYMOUS counts, so a new constant counts as signed in
         * unless it is added to this check.
         */
        @JvmName("signedIn") get() = this != DEFAULT && this != ANONYMOUS

    /**
     * The property's getter would otherwise share this function's JVM name; the JvmName renames it
     * to signedIn() so both can exist.
     */
    fun isSignedIn(): Boolean = isSignedIn
}
