/*
 * Returns a fresh MetricsListDashboardRepository each time Koin asks, and it needs no parameters
 * and ignores the scope.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_metrics.data.repository.MetricsListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MetricsListDashboardRepositoryFactory :
    (Scope, DefinitionParameters) -> MetricsListDashboardRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MetricsListDashboardRepository =
        MetricsListDashboardRepository()
}
