/*
 * Koin definition producing a ParkingRepository through its parameterless constructor.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingDefinition : (Scope, DefinitionParameters) -> ParkingRepository {
    /**
     * No scope lookups or parameters are involved, and each call builds a new repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParkingRepository =
        ParkingRepository()
}
