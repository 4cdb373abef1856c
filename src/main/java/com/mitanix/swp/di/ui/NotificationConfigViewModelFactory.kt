/*
 * Builds a NotificationConfigViewModel with no arguments, as a two-argument function of scope and
 * definition parameters that a container definition can take.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NotificationConfigViewModelFactory : Function2<Scope, DefinitionParameters, NotificationConfigViewModel> {
    companion object {
        /**
         * Shared stateless instance, reusable wherever this definition is needed.
         */
        val factory = NotificationConfigViewModelFactory()
    }

    /**
     * Scope and parameters are ignored, so each call returns a fresh view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationConfigViewModel =
        NotificationConfigViewModel()
}
