/*
 * Resolves a GuidesRepository through Koin on every invoke, using the stored qualifier and
 * optional parameter factory. The value comes back as Any and needs a cast.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.component_about.data.repository.GuidesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class GuidesRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<Any> {
    override fun invoke(): Any {
        // A KoinScopeComponent answers from its own scope; other components fall back to the Koin
        // root scope.
        return (if ((this.component is KoinScopeComponent))
            this.component.scope
        else
            this.component.getKoin().scopeRegistry.rootScope
        ).get(GuidesRepository::class, qualifier = this.qualifier, parameters = this.parameters)
    }
}
