/*
 * Builds a new CanteenListRepository for a Koin definition each time it is invoked, reading no
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_canteen.data.repository.CanteenListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CanteenListRepositoryDefinition : Function2<Scope, DefinitionParameters, CanteenListRepository> {

    companion object {
        /**
         * Keeps no state, so one shared instance is enough for registration.
         */
        val instance = CanteenListRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): CanteenListRepository {
        return CanteenListRepository()
    }
}
