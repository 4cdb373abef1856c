/*
 * Creates a PlacesRepository with no arguments and ignores the scope and parameters. It is
 * registered as a single, so one instance is shared.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.PlacesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlacesRepositoryFactory : (Scope, DefinitionParameters) -> PlacesRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlacesRepository {
        return PlacesRepository()
    }
}
