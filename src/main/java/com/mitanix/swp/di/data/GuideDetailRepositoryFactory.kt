/*
 * Creates a GuideDetailRepository for one guide item. The item's Long id comes from index 0 of the
 * Koin parameters, and a new instance is built on each lookup.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.GuideDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GuideDetailRepositoryFactory : (Scope, DefinitionParameters) -> GuideDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GuideDetailRepository {
        val itemId = parameters.elementAt<Long>(0, Long::class)
        return GuideDetailRepository(itemId)
    }
}
