/*
 * Builds an AccessRepository for a Koin definition from the DashboardType that the caller passes
 * as the first definition parameter.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_access.data.repository.AccessRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AccessRepositoryDefinition : Function2<Scope, DefinitionParameters, AccessRepository> {

    companion object {
        val instance = AccessRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): AccessRepository {
        // Index 0 must hold a DashboardType; elementAt fails when it is absent or of another type.
        val type: DashboardType = params.elementAt(0, DashboardType::class)
        return AccessRepository(type)
    }
}
