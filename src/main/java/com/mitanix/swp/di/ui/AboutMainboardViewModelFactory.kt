/*
 * Creates an AboutMainboardViewModel with no arguments, shaped as a function of scope and
 * definition parameters so it can serve as a container definition.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AboutMainboardViewModelFactory : Function2<Scope, DefinitionParameters, AboutMainboardViewModel> {
    companion object {
        val factory = AboutMainboardViewModelFactory()
    }

    /**
     * Scope and parameters go unused; each call builds a fresh view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AboutMainboardViewModel =
        AboutMainboardViewModel()
}
