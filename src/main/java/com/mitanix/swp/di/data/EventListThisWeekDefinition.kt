/*
 * Koin definition for the EventListRepository variant set to the THIS_WEEK list type.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * No parameters are read, so the list type cannot be changed at resolution, and each call builds a
 * new THIS_WEEK repository.
 */
internal object EventListThisWeekDefinition : (Scope, DefinitionParameters) -> EventListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.THIS_WEEK)
}
