/*
 * Builds a new ReservationProductListRepository for a Koin definition each time it is called; the
 * scope and parameters are not used.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ReservationProductListRepositoryDefinition : Function2<Scope, DefinitionParameters, ReservationProductListRepository> {

    companion object {
        /**
         * Keeps no state, so one shared factory instance suffices.
         */
        val instance = ReservationProductListRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): ReservationProductListRepository {
        return ReservationProductListRepository()
    }
}
