/*
 * Hands Koin a stateless object whose invoke builds an EditInviteUseCase with its no-argument
 * constructor.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_invite.domain.usecase.EditInviteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda; both the scope and the parameters are ignored, so the use case needs no
 * injected dependencies.
 */
internal object EditInviteUseCaseDefinition : (Scope, DefinitionParameters) -> EditInviteUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): EditInviteUseCase {
        // Each call builds a new instance; any reuse comes from how Koin registers this
        // definition.
        return EditInviteUseCase()
    }
}
