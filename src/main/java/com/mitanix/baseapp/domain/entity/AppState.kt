/*
 * Holds mutable app-wide state, including auth and tutorial state, the signed-in user id, tokens
 * and a developer-mode flag, each with a default.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppState(
    var authState: AuthState = AuthState.DEFAULT,
    var tutorialState: TutorialState = TutorialState.DEFAULT,
    var signedInUserId: Long? = null,
    var apiToken: Token? = null,
    var firebaseToken: String? = null,
    var developerModeOn: Boolean = false
)
