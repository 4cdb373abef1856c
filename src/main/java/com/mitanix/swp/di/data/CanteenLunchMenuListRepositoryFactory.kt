/*
 * Creates a CanteenLunchMenuListRepository from a Long id. The caller must pass that id as the
 * first Koin parameter. It is registered as a factory, so each lookup builds a new repository.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_canteen.data.repository.CanteenLunchMenuListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CanteenLunchMenuListRepositoryFactory : (Scope, DefinitionParameters) -> CanteenLunchMenuListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenLunchMenuListRepository {
        val id = parameters.elementAt<Long>(0, Long::class)
        return CanteenLunchMenuListRepository(id)
    }
}
