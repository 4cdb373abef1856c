/*
 * Koin definition that builds a fresh ForbiddenEmailViewModel each time it is invoked, taking
 * nothing from the scope and ignoring any parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForbiddenEmailViewModelDefinition : (Scope, DefinitionParameters) -> ForbiddenEmailViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ForbiddenEmailViewModel {
        return ForbiddenEmailViewModel()
    }
}
