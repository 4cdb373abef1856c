/*
 * Koin definition that builds an EventDetailRepository for one item, taking its id from the
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_event.data.EventDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Callers must pass at least one parameter, a Long at index 0, and any later parameters are
 * ignored.
 */
internal object EventDetailDefinition : (Scope, DefinitionParameters) -> EventDetailRepository {
    // First parameter is the event item id
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventDetailRepository =
        EventDetailRepository(parameters.elementAt(0, Long::class))
}
