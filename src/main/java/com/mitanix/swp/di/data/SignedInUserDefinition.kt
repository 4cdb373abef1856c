/*
 * Koin definition creating a SignedInUserRepository with no injected dependencies.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.SignedInUserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignedInUserDefinition : (Scope, DefinitionParameters) -> SignedInUserRepository {
    /**
     * Neither argument is read, and each invocation returns a freshly constructed repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignedInUserRepository =
        SignedInUserRepository()
}
