/*
 * Declares one method per navigation move between the sign-in, sign-up, verification, legal,
 * building clarification, special offer and forbidden email screens, plus the moves out to the
 * dashboard. It holds no state, so the order of moves is set by the callers.
 */
package com.mitanix.feature_auth.ui

interface AuthNavigator {
    fun actionFromSignUpToSignUpSuccess()
    fun actionFromSignUpSuccessToDashboard()
    fun actionFromSignInToDashboard()
    fun actionFromCodeVerificationToSignUp()
    fun actionFromSignUpToDashboard()
    fun actionFromSignInToTermsAndConditions()
    fun actionFromTermsAndConditionsToSignIn()
    fun actionFromTermsAndConditionsToDashboard()
    /**
     * The four moves into code verification or building clarification take the user's email as an
     * argument; every other move takes none.
     */
    fun actionFromSignInToCodeVerification(userEmail: String)
    fun actionFromCodeVerificationToDashboard()
    fun actionFromSignInToPrivacyPolicy()
    fun actionFromPrivacyPolicyToSignIn()
    fun actionFromPrivacyPolicyToDashboard()
    fun actionFromPrivacyPolicyToCodeVerification(userEmail: String)
    fun actionFromSignInToBuildingClarification(userEmail: String)
    fun actionFromBuildingClarificationToDashboard()
    fun actionFromCodeVerificationToSpecialOfferPermission()
    fun actionFromSpecialOfferPermissionToSignUp()
    fun actionFromSignInToForbiddenEmail()
    fun actionFromForbiddenEmailToSignIn()
    fun actionFromBuildingClarificationToCodeVerification(userEmail: String)
}
