/*
 * Koin definition producing an AboutRepository from its no-argument constructor.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.AboutRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AboutDefinition : (Scope, DefinitionParameters) -> AboutRepository {
    /**
     * Neither the scope nor any passed parameters affect the result, and each invocation returns a
     * new object.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AboutRepository =
        AboutRepository()
}
