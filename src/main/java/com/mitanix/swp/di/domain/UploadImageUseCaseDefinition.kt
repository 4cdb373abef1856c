/*
 * Hands Koin a stateless object whose invoke builds an UploadImageUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object UploadImageUseCaseDefinition : (Scope, DefinitionParameters) -> UploadImageUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): UploadImageUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return UploadImageUseCase()
    }
}
