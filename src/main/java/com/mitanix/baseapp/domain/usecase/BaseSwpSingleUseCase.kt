/*
 * Adds Firebase analytics reporting to a use case built on BaseSingleUseCase. Subclasses supply an
 * event name and may set action and context names. sendAnalytics combines those with a result
 * type, an optional item id and an optional context override into a Bundle. It logs the bundle
 * through the sendAnalytics extension on a Koin-provided FirebaseAnalytics.
 */
package com.mitanix.baseapp.domain.usecase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.analytics.ActionResultType
import org.koin.core.component.inject

abstract class BaseSwpSingleUseCase<INPUT, RESULT> : BaseSingleUseCase<INPUT, RESULT>() {

    open var analyticsActionName: String? = null
    open var analyticsActionContextName: String? = null
    /**
     * A null value makes sendAnalytics build the bundle and then skip sending it.
     */
    abstract val analyticsEventName: String?

    private val firebaseAnalyticsLazy = inject<FirebaseAnalytics>()
    /**
     * This is public, so subclasses and callers can log through the same instance, which Koin
     * resolves on first read.
     */
    val firebaseAnalytics: FirebaseAnalytics by firebaseAnalyticsLazy

    fun sendAnalytics(
        actionResultType: ActionResultType,
        itemId: String? = null,
        actionContextName: String? = null
    ) {

        // prepare bundle
        val bundle = Bundle()

        // action name
        this.analyticsActionName?.let {
            bundle.putString("action", it)
        }

        // action result
        when (actionResultType) {
            // Only these three result types write keys; any other value leaves actionResult and
            // errorReason out.
            ActionResultType.SUCCESS -> {
                bundle.putString("actionResult", "success")
            }
            ActionResultType.ERROR_INVALID_FORM -> {
                bundle.putString("actionResult", "error")
                bundle.putString("errorReason", "invalidForm")
            }
            ActionResultType.ERROR_NETWORK -> {
                bundle.putString("actionResult", "error")
                bundle.putString("errorReason", "networkError")
            }
            else -> { /* do nothing */ }
        }

        // action context name
        if (!actionContextName.isNullOrBlank()) {
            // A blank or null argument falls back to analyticsActionContextName; if both are
            // absent, the bundle has no context key.
            bundle.putString("context", actionContextName)
        } else {
            this.analyticsActionContextName?.let {
                bundle.putString("context", it)
            }
        }

        // optional argument: itemId
        itemId?.let {
            bundle.putString("id", it)
        }

        // send analytics event
        this.analyticsEventName?.let {
            firebaseAnalytics.sendAnalytics(it, bundle)
        }

    }

}
