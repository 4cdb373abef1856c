/*
 * Adds Firebase analytics reporting to a use case built on BaseMultipleUseCase. Subclasses supply
 * an event name and may set action and context names. Calling sendAnalytics builds a Bundle from
 * those properties plus a result type, an optional item id and an optional context override. It
 * then logs the bundle through the sendAnalytics extension on FirebaseAnalytics, whose instance is
 * obtained from Koin.
 */
package com.mitanix.baseapp.domain.usecase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.domain.BaseMultipleUseCase
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.analytics.ActionResultType
import org.koin.core.component.inject

abstract class BaseSwpMultipleUseCase<INPUT, RESULT> : BaseMultipleUseCase<INPUT, RESULT>() {

    open var analyticsActionName: String? = null
    open var analyticsActionContextName: String? = null
    /**
     * When null, sendAnalytics still builds the bundle but sends nothing.
     */
    abstract val analyticsEventName: String?

    private val firebaseAnalyticsLazy = inject<FirebaseAnalytics>()
    /**
     * Koin resolves this lazily on first read, which only happens once an event name is set.
     */
    private val firebaseAnalytics: FirebaseAnalytics by firebaseAnalyticsLazy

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
            // Any other result type falls to the else branch and adds neither an actionResult nor
            // an errorReason key.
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
            // A non-blank argument overrides the property. For example, passing "  " falls back to
            // analyticsActionContextName, and if that is also null no context key is added.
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
