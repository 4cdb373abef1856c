/*
 * Builds a new EventListDashboardRepository for a Koin definition on every invocation, reading
 * neither scope nor parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.data.repository.EventListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EventListDashboardRepositoryDefinition : Function2<Scope, DefinitionParameters, EventListDashboardRepository> {

    companion object {
        /**
         * Shared stateless instance that a module can register directly as the factory function.
         */
        val instance = EventListDashboardRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): EventListDashboardRepository {
        return EventListDashboardRepository()
    }
}
