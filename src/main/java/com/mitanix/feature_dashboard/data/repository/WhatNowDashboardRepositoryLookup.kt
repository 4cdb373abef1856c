/*
 * Resolves a WhatNowDashboardRepository through Koin each time it is invoked, serving as a
 * deferred () -> Any provider. The stored qualifier and optional parameter factory are forwarded
 * unchanged, and the untyped result must be cast by callers.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.component_what_now.data.repository.WhatNowDashboardRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class WhatNowDashboardRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<Any> {
    override fun invoke(): Any {
        // A KoinScopeComponent resolves in its own scope; other components use the global root
        // scope.
        return (if ((this.component is KoinScopeComponent))
            this.component.scope
        else
            this.component.getKoin().scopeRegistry.rootScope
        ).get(
            WhatNowDashboardRepository::class,
            qualifier = this.qualifier,
            parameters = this.parameters
        )
    }
}
