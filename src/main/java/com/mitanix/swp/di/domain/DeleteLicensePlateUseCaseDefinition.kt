/*
 * Hands Koin a stateless object whose invoke builds a DeleteLicensePlateUseCase with its
 * no-argument constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.component_access.domain.usecase.DeleteLicensePlateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object DeleteLicensePlateUseCaseDefinition : (Scope, DefinitionParameters) -> DeleteLicensePlateUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): DeleteLicensePlateUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return DeleteLicensePlateUseCase()
    }
}
