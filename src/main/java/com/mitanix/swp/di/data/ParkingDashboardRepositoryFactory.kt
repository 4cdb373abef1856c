/*
 * Builds a ParkingDashboardRepository with no arguments on each Koin call, without reading the
 * scope or the definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.ParkingDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParkingDashboardRepositoryFactory: (Scope, DefinitionParameters) -> ParkingDashboardRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ParkingDashboardRepository =
        ParkingDashboardRepository()
}
