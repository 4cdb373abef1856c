/*
 * Builds a new MyReservationListRepository for a Koin definition on every call, with nothing read
 * from the scope or the parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MyReservationListRepositoryDefinition : Function2<Scope, DefinitionParameters, MyReservationListRepository> {

    companion object {
        /**
         * Single stateless instance for registering the definition.
         */
        val instance = MyReservationListRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): MyReservationListRepository {
        return MyReservationListRepository()
    }
}
