/*
 * Creates a DashboardRepository for the DashboardType that the caller passes as the first Koin
 * parameter. It is registered as a factory, so each lookup builds a fresh repository bound to that
 * type.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DashboardRepositoryFactory : (Scope, DefinitionParameters) -> DashboardRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardRepository {
        val type = parameters.elementAt<DashboardType>(0, DashboardType::class)
        return DashboardRepository(type)
    }
}
