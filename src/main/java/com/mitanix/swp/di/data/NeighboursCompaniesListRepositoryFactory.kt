package com.mitanix.swp.di.data

import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unlike the other factories, the id here is an Int, not a Long; the neighbour screens pass their
 * Long location id and the dashboard an Int, so it is read as a Number. A Boolean follows at
 * index 1, and both are required.
 */
internal object NeighboursCompaniesListRepositoryFactory : (Scope, DefinitionParameters) -> NeighboursCompaniesListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighboursCompaniesListRepository {
        val id = parameters.elementAt<Number>(0, Number::class).toInt()
        val randomOrder = parameters.elementAt<Boolean>(1, Boolean::class)
        return NeighboursCompaniesListRepository(id, randomOrder)
    }
}
