/*
 * Koin definition building an ElevatorPreCallRepository from its no-argument constructor.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_profile.data.repository.ElevatorPreCallRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ElevatorPreCallDefinition : (Scope, DefinitionParameters) -> ElevatorPreCallRepository {
    /**
     * Nothing is resolved from the scope and any definition parameters are ignored, so callers
     * need not pass any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ElevatorPreCallRepository =
        ElevatorPreCallRepository()
}
