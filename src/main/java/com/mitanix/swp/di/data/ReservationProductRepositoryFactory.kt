/*
 * Creates a ReservationProductRepository from two positional Koin parameters: a Long id and then a
 * Boolean. A new instance is built on every lookup.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_reservation.data.ReservationProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReservationProductRepositoryFactory : (Scope, DefinitionParameters) -> ReservationProductRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReservationProductRepository {
        val id = parameters.elementAt<Long>(0, Long::class)
        // The flag must be passed second, after the id, for example parametersOf(12L, true).
        // Swapping the two values breaks the typed reads.
        val isMyReservation = parameters.elementAt<Boolean>(1, Boolean::class)
        return ReservationProductRepository(id, isMyReservation)
    }
}
