/*
 * Produces a PublicTransportDashboardRepository with no arguments whenever Koin resolves this
 * definition, and the given scope and parameters are not consulted.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_public_transport.data.repository.PublicTransportDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PublicTransportDashboardRepositoryFactory :
    (Scope, DefinitionParameters) -> PublicTransportDashboardRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PublicTransportDashboardRepository =
        PublicTransportDashboardRepository()
}
