/*
 * Creates a new UpdatedAppViewModel each time Koin invokes this definition, with no arguments from
 * the scope or the parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class UpdatedAppViewModelFactory : Function2<Scope, DefinitionParameters, UpdatedAppViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): UpdatedAppViewModel {

        return UpdatedAppViewModel()
    }

    companion object {
        /**
         * A single factory object backs every resolution, since it keeps no state.
         */
        val instance: Function2<Scope, DefinitionParameters, UpdatedAppViewModel> =
            UpdatedAppViewModelFactory()
    }
}
