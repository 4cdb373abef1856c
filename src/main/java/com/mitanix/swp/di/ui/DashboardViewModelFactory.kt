/*
 * Creates a DashboardViewModel with no arguments, shaped as a function of scope and definition
 * parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DashboardViewModelFactory : Function2<Scope, DefinitionParameters, DashboardViewModel> {
    companion object {
        /**
         * One stateless instance is enough, because invoke keeps no state between calls.
         */
        val factory = DashboardViewModelFactory()
    }

    /**
     * Neither argument is read, so every call yields a new, argument-free view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardViewModel =
        DashboardViewModel()
}
