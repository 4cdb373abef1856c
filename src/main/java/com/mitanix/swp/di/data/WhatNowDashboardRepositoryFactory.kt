/*
 * Builds a WhatNowDashboardRepository with no arguments on each Koin call, and the scope and
 * definition parameters are left unread.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WhatNowDashboardRepositoryFactory: (Scope, DefinitionParameters) -> WhatNowDashboardRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): WhatNowDashboardRepository =
        WhatNowDashboardRepository()
}
