/*
 * Logs a Firebase Analytics event after adding the signed-in user's company details to it and,
 * when a stored preference allows it, the installation ID. sendAnalytics fetches its dependencies
 * from Koin on every call and writes each company value twice, once as a user property and once as
 * a bundle entry. It then either logs at once or hands off to logEventWithPseudoId when the
 * installation ID task succeeds.
 */
package com.mitanix.baseapp.analytics

import android.os.Bundle
import androidx.annotation.Size
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import org.koin.java.KoinJavaComponent

/**
 * Analytics keys for ease of firing multiple Analytics call from single calles
 */
const val ANALYTICS_ACTION_KEY = "action"
const val ANALYTICS_ACTION_RESULT_KEY = "actionResult"
const val ANALYTICS_CONTEXT_KEY = "context"
const val ANALYTICS_ERROR_REASON_KEY = "errorReason"
const val ANALYTICS_ITEM_IMAGE_ID_KEY = "image_id"
const val ANALYTICS_ITEM_ID_KEY = "id"

/**
 * Wrapper around FirebaseAnalytics that adds additional user properties to each event.
 */
fun FirebaseAnalytics.sendAnalytics(@Size(min = 1L, max = 40L) eventName: String, bundle: Bundle) {
    // Both lookups use Koin's global container, so Koin must be started with these types
    // registered before any event is sent.
    val encryptedPreferences = KoinJavaComponent.get<EncryptedSharedPreferences>(EncryptedSharedPreferences::class.java)
    val signedInUserRepository = KoinJavaComponent.get<SignedInUserRepository>(SignedInUserRepository::class.java)

    // With no signed-in user or no company, nothing is added and the event goes out with the
    // caller's bundle as given.
    signedInUserRepository.entity.value?.let {
        it.company?.let { company ->
            company.uuid?.also { tenantId ->
                this.setUserProperty(AppAnalytics.Key.KEY_USER_TENANT, tenantId)
                // The caller's bundle is changed in place; with KEY_USER_TENANT the entry key
                // becomes user_properties_user_tenant.
                bundle.putString("user_properties_${AppAnalytics.Key.KEY_USER_TENANT}", tenantId)
            }
            val companyName = company.name
            this.setUserProperty(AppAnalytics.Key.KEY_USER_COMPANY, companyName)
            bundle.putString("user_properties_${AppAnalytics.Key.KEY_USER_COMPANY}", companyName)
        }
    }

    if (encryptedPreferences.getBoolean(PreferenceKey.USER_PSEUDO_ID_ENABLED.key, false)) {
        // get user_pseudo_id and add to Analytics bundle
        val installationIdTask = FirebaseInstallations.getInstance().id
        // Logging happens only inside the success callback, so the event is sent after the ID
        // arrives, not before this function returns.
        installationIdTask.addOnSuccessListener {
            logEventWithPseudoId(this, eventName, bundle, it)
        }
    } else {
        logEvent(eventName, bundle)
    }
}

/**
 * Adds given user_pseudo_id to analytics call.
 * It is logged without the `user_properties_` prefix.
 */
private fun logEventWithPseudoId(firebaseAnalytics: FirebaseAnalytics, eventName: String, bundle: Bundle, userPseudoId: String?) {
    bundle.putString("user_pseudo_id", userPseudoId)
    firebaseAnalytics.logEvent(eventName, bundle)
}
