/*
 * Builds a new AccessMessageRepository on each call, as a Koin definition function that takes
 * nothing from the scope or the parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AccessMessageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AccessMessageRepositoryDefinition : Function2<Scope, DefinitionParameters, AccessMessageRepository> {

    companion object {
        /**
         * Holds no state, so one shared instance can serve every registration.
         */
        val instance = AccessMessageRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): AccessMessageRepository {
        return AccessMessageRepository()
    }
}
