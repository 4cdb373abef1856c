/*
 * Hands Koin a stateless object whose invoke builds a CallElevatorUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.component_elevators.domain.usecase.CallElevatorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object CallElevatorUseCaseDefinition : (Scope, DefinitionParameters) -> CallElevatorUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): CallElevatorUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return CallElevatorUseCase()
    }
}
