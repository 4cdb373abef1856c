/*
 * Hands Koin a stateless object whose invoke builds a SignUpUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.SignUpUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object SignUpUseCaseDefinition : (Scope, DefinitionParameters) -> SignUpUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): SignUpUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return SignUpUseCase()
    }
}
