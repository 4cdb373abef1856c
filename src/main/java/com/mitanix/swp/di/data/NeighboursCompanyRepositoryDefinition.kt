/*
 * Builds a NeighboursCompanyRepository for a Koin definition from two Long parameters: an id at
 * index 0 and a location id at index 1.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_neighbours.data.NeighboursCompanyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NeighboursCompanyRepositoryDefinition : Function2<Scope, DefinitionParameters, NeighboursCompanyRepository> {

    companion object {
        val instance = NeighboursCompanyRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): NeighboursCompanyRepository {
        // Both values are Long, so swapped arguments pass the casts and reach the constructor
        // reversed.
        val id: Long = params.elementAt(0, Long::class)
        val locationId: Long = params.elementAt(1, Long::class)
        return NeighboursCompanyRepository(id, locationId)
    }
}
