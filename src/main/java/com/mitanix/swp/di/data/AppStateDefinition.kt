/*
 * Koin definition for AppStateRepository, built directly with no injected dependencies.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.AppStateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppStateDefinition: (Scope, DefinitionParameters) -> AppStateRepository {
    /**
     * Ignores the scope and parameters, so any parameters passed at resolution are dropped.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppStateRepository =
        AppStateRepository()
}
