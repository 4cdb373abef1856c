/*
 * Koin definition for DeveloperModeViewModel: every invocation constructs a new instance with no
 * arguments, ignoring the scope and the parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DeveloperModeViewModelFactory : Function2<Scope, DefinitionParameters, DeveloperModeViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): DeveloperModeViewModel {

        return DeveloperModeViewModel()
    }

    companion object {
        /**
         * The factory is stateless, so this single object can back the definition for the whole
         * app.
         */
        val instance: Function2<Scope, DefinitionParameters, DeveloperModeViewModel> =
            DeveloperModeViewModelFactory()
    }
}
