/*
 * Builds a new GuestRepository as a Koin definition, with no input from the scope or the
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.GuestRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class GuestRepositoryDefinition : Function2<Scope, DefinitionParameters, GuestRepository> {

    companion object {
        /**
         * Holds no state, so this one instance can be reused.
         */
        val instance = GuestRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): GuestRepository {
        return GuestRepository()
    }
}
