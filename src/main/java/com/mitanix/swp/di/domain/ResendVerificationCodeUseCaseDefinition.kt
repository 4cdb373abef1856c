/*
 * Hands Koin a stateless object whose invoke builds a ResendVerificationCodeUseCase with its
 * no-argument constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.ResendVerificationCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object ResendVerificationCodeUseCaseDefinition : (Scope, DefinitionParameters) -> ResendVerificationCodeUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): ResendVerificationCodeUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return ResendVerificationCodeUseCase()
    }
}
