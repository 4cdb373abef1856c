/*
 * Supplies Koin with a new PollListDashboardRepository that takes no arguments, so the scope and
 * parameters passed in go unused.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PollListDashboardRepositoryFactory : (Scope, DefinitionParameters) -> PollListDashboardRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PollListDashboardRepository =
        PollListDashboardRepository()
}
