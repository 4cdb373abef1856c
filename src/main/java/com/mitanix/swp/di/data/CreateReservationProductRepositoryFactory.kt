/*
 * Creates a CreateReservationProductRepository with no arguments and ignores the scope and
 * parameters. It is registered as a single, so every lookup shares one instance.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateReservationProductRepositoryFactory : (Scope, DefinitionParameters) -> CreateReservationProductRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateReservationProductRepository {
        return CreateReservationProductRepository()
    }
}
