/*
 * Base class for fragment view models that adds Firebase analytics, a Markwon markdown renderer
 * and an action-button enabled flag. Both services are looked up lazily through Koin on first
 * access. sendAnalytics builds a Bundle from its optional arguments, adding only the keys whose
 * values are non-null, and sends it under the subclass's analyticsEventName.
 */
package com.mitanix.baseapp.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.domain.analytics.ActionResultType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.noties.markwon.Markwon

/**
 * Main layout viewModel class. Defines main contract between viewModel and view of layout
 */

abstract class BaseSwpFragmentViewModel() : BaseFragmentViewModel(), KoinComponent {
    // ----------------------------------- Services and repositories ---------------------------
    private val firebaseAnalyticsLazy = inject<FirebaseAnalytics>()
    /**
     * The first read triggers the Koin lookup, and later reads reuse that instance.
     */
    val firebaseAnalytics
        get() = firebaseAnalyticsLazy.value

    private val markdownLazy = inject<Markwon>()
    val markdown
        get() = markdownLazy.value

    // ----------------------------------- View state ----------------------------------
    private val actionButtonEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Subclasses may return their own LiveData here; by default the button starts disabled.
     */
    open val actionButtonEnabled: MutableLiveData<Boolean>
        get() = actionButtonEnabledState

    // ----------------------------------- Analytics -------------------------------------------
    abstract val analyticsEventName: String?

    fun sendAnalytics(actionResultType: ActionResultType = ActionResultType.SUCCESS, itemId:String? = null, actionName: String? = null, actionContextName:String? = null, imageId: String? = null) {
        // For example, actionName "MenuItemTap" with context "profile" yields the keys action,
        // actionResult=success and context=profile.
        val bundle = Bundle()
        actionName?.let { bundle.putString("action", it) }
        // Every result type sets actionResult, and the two error types also add an errorReason.
        when(actionResultType) {
            ActionResultType.SUCCESS -> bundle.putString("actionResult", "success")
            ActionResultType.ERROR_INVALID_FORM -> {
                bundle.putString("actionResult", "error")
                bundle.putString("errorReason", "invalidForm")
            }
            ActionResultType.ERROR_NETWORK -> {
                bundle.putString("actionResult", "error")
                bundle.putString("errorReason", "networkError")
            }
        }
        actionContextName?.let { bundle.putString("context", it)}
        itemId?.let { bundle.putString("id", it) }
        imageId?.let { bundle.putString("image_id", it) }

        // When the event name is null, the bundle is built but nothing is sent.
        analyticsEventName?.let {name ->
            firebaseAnalytics.sendAnalytics(name, bundle)
        }
    }

}
