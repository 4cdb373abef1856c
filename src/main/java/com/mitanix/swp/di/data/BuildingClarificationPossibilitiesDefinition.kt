/*
 * Koin definition supplying a BuildingClarificationPossibilitiesRepository that needs no
 * constructor arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implements the two-argument definition function type, so Koin can call it with the resolving
 * scope and parameters.
 */
internal object BuildingClarificationPossibilitiesDefinition :
    (Scope, DefinitionParameters) -> BuildingClarificationPossibilitiesRepository {
    /**
     * Both arguments are ignored, and a new repository is constructed on each call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuildingClarificationPossibilitiesRepository =
        BuildingClarificationPossibilitiesRepository()
}
