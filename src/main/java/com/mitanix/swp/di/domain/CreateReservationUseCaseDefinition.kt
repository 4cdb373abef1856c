/*
 * Hands Koin a stateless object whose invoke builds a CreateReservationUseCase with its
 * no-argument constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object CreateReservationUseCaseDefinition : (Scope, DefinitionParameters) -> CreateReservationUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): CreateReservationUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return CreateReservationUseCase()
    }
}
