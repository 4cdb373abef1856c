/*
 * Koin definition that builds an AvailableCardsRepository through its empty constructor.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AvailableCardsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AvailableCardsDefinition : (Scope, DefinitionParameters) -> AvailableCardsRepository {
    /**
     * Each invocation allocates a separate repository, and the scope and parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AvailableCardsRepository =
        AvailableCardsRepository()
}
