/*
 * Creates a CanteenRepository from the Long id at index 0 of the Koin parameters. As a factory, it
 * builds a separate repository for each id and each lookup.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_canteen.data.CanteenRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CanteenRepositoryFactory : (Scope, DefinitionParameters) -> CanteenRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenRepository {
        val id = parameters.elementAt<Long>(0, Long::class)
        return CanteenRepository(id)
    }
}
