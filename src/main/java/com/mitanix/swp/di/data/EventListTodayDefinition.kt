/*
 * Koin definition that builds an EventListRepository locked to the TODAY list type.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The TODAY constant is passed directly, and any parameters or scope supplied by Koin are ignored
 * on every call.
 */
internal object EventListTodayDefinition : (Scope, DefinitionParameters) -> EventListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.TODAY)
}
