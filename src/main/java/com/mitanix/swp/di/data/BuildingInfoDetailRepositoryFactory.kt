/*
 * Creates a BuildingInfoDetailRepository for Koin with no arguments and ignores both the scope and
 * the parameters. The module registers it as a single, shared instance.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BuildingInfoDetailRepositoryFactory : (Scope, DefinitionParameters) -> BuildingInfoDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuildingInfoDetailRepository {
        return BuildingInfoDetailRepository()
    }
}
