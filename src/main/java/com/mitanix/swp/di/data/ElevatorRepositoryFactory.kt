/*
 * Supplies a new ElevatorRepository each time Koin invokes this definition, without reading the
 * scope or any passed parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_elevators.data.repository.ElevatorRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ElevatorRepositoryFactory : (Scope, DefinitionParameters) -> ElevatorRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ElevatorRepository =
        ElevatorRepository()
}
