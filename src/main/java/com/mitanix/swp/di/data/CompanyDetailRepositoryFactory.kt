/*
 * Creates a CompanyDetailRepository with no arguments and ignores the scope and parameters. It is
 * registered as a single, so every lookup shares one instance.
 */
package com.mitanix.swp.di.data

import com.mitanix.baseapp.data.repository.CompanyDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CompanyDetailRepositoryFactory : (Scope, DefinitionParameters) -> CompanyDetailRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CompanyDetailRepository {
        return CompanyDetailRepository()
    }
}
