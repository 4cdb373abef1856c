/*
 * Holds the string constants that tag sign-up analytics: one event name, action names for the
 * registration steps and buttons, and a name for each registration screen. The nested objects hold
 * only compile-time constants, so callers refer to them as, for example,
 * AuthAnalytics.Action.ACTION_CONTINUE.
 */
package com.mitanix.feature_auth.analytics

object AuthAnalytics {

    object Event {
        const val EVENT_SIGN_UP = "SignupEvents"
    }

    object Action {
        const val ACTION_CONTINUE = "FirstStepContinue"
        const val ACTION_BUILDING_CONTINUE = "BuildingContinue"
        const val ACTION_MANUAL_VERIFICATION = "ManualVerification"
        const val ACTION_VERIFY_HIT = "VerifyHit"
        const val ACTION_VERIFIED_CONTINUE = "VerifiedContinue"
        const val ACTION_NOT_NOW_HIT = "NotNowHit"
        const val ACTION_PRIVACY_CONTINUE = "PrivacyContinue"
        const val ACTION_RESEND_VERIFICATION_CODE = "ResendVerificationCode"
    }

    object Screen {
        const val SCREEN_TERMS = "Registration_Terms"
        const val SCREEN_PRIVACY = "Registration_Privacy"
        const val SCREEN_FORBIDDEN_MAIL = "Registration_ForbiddenMail"
        const val SCREEN_VERIFICATION_CODE = "Registration_Verification"
        /**
         * The reported string is the value, so this screen is logged as Registration_FloorPicker
         * whatever the constant is called.
         */
        const val SCREEN_BUILDING_CLARIFICATION = "Registration_FloorPicker"
        const val SCREEN_VERIFICATION_REQUEST_SENT = "Registration_VerificationRequestSent"
        const val SCREEN_VERIFICATION_CONFIRMED = "Registration_VerificationConfirmed"
        const val SCREEN_SIGN_UP = "Registration_Message"
        const val SCREEN_SIGN_IN = "Registration_MailInput"
    }
}
