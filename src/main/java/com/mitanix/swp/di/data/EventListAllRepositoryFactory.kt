/*
 * Builds an EventListRepository fixed to EventListType.EVENT_ALL whenever Koin calls it, so
 * callers pass no parameters and the scope goes unused.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventListAllRepositoryFactory : (Scope, DefinitionParameters) -> EventListRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.EVENT_ALL)
}
