/*
 * Constructs a GuidesDashboardRepository with no arguments for Koin, leaving the supplied scope
 * and definition parameters unused.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.GuidesDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GuidesDashboardRepositoryFactory: (Scope, DefinitionParameters) -> GuidesDashboardRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GuidesDashboardRepository =
        GuidesDashboardRepository()
}
