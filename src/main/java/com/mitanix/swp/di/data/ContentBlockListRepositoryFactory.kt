/*
 * Creates a ContentBlockListRepository for the DashboardType passed as the first Koin parameter.
 * It is registered as a factory, so each lookup, and therefore each dashboard type, gets its own
 * list repository.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.repository.ContentBlockListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentBlockListRepositoryFactory : (Scope, DefinitionParameters) -> ContentBlockListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContentBlockListRepository {
        val type = parameters.elementAt<DashboardType>(0, DashboardType::class)
        return ContentBlockListRepository(type)
    }
}
