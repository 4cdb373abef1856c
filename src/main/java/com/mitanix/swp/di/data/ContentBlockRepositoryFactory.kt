/*
 * Creates a ContentBlockRepository from two positional Koin parameters: a DashboardType and then a
 * Long item id. A new instance is built on every lookup.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.ContentBlockRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentBlockRepositoryFactory : (Scope, DefinitionParameters) -> ContentBlockRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentBlockRepository {
        val type = parameters.elementAt<DashboardType>(0, DashboardType::class)
        // Order matters. The type must come first and the id second, and the id must be a Long,
        // for example parametersOf(type, 5L).
        val itemId = parameters.elementAt<Long>(1, Long::class)
        return ContentBlockRepository(type, itemId)
    }
}
