/*
 * Koin definition for the EventListRepository variant fixed to the MY_BUILDING list type.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.data.EventListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The list type is fixed here, not taken from parameters, and only this constant distinguishes it
 * from the other EventListRepository definitions.
 */
internal object EventListMyBuildingDefinition : (Scope, DefinitionParameters) -> EventListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListRepository =
        EventListRepository(EventListType.MY_BUILDING)
}
