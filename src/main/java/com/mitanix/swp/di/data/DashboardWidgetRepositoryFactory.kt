/*
 * Creates a DashboardWidgetRepository for the DashboardType at index 0 of the Koin parameters.
 * Because it is registered as a factory, each lookup with a given type builds its own repository.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.DashboardWidgetRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DashboardWidgetRepositoryFactory : (Scope, DefinitionParameters) -> DashboardWidgetRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardWidgetRepository {
        val type = parameters.elementAt<DashboardType>(0, DashboardType::class)
        return DashboardWidgetRepository(type)
    }
}
