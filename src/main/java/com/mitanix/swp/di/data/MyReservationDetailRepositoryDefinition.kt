/*
 * Builds a MyReservationDetailRepository for a Koin definition, keyed by the Long id passed as the
 * first parameter.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_reservation.data.repository.MyReservationDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MyReservationDetailRepositoryDefinition : Function2<Scope, DefinitionParameters, MyReservationDetailRepository> {

    companion object {
        val instance = MyReservationDetailRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): MyReservationDetailRepository {
        // A Long must sit at index 0; an Int literal such as parametersOf(5) boxes to Integer and
        // fails the cast here.
        val id: Long = params.elementAt(0, Long::class)
        return MyReservationDetailRepository(id)
    }
}
