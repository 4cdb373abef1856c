/*
 * Creates a ReservationFramesRepository from the Long id at index 0 of the Koin parameters. It is
 * registered as a factory, so each lookup gets its own repository for that id.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_reservation.data.ReservationFramesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReservationFramesRepositoryFactory : (Scope, DefinitionParameters) -> ReservationFramesRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReservationFramesRepository {
        val id = parameters.elementAt<Long>(0, Long::class)
        return ReservationFramesRepository(id)
    }
}
