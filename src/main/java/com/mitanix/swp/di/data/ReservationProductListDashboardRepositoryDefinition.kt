/*
 * Builds a new ReservationProductListDashboardRepository for a Koin definition on each invocation,
 * using neither the scope nor the parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ReservationProductListDashboardRepositoryDefinition : Function2<Scope, DefinitionParameters, ReservationProductListDashboardRepository> {

    companion object {
        /**
         * A single shared instance is enough, since invoking it changes no state.
         */
        val instance = ReservationProductListDashboardRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): ReservationProductListDashboardRepository {
        return ReservationProductListDashboardRepository()
    }
}
