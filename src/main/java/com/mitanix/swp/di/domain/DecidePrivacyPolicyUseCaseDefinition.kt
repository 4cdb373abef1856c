/*
 * Builds a DecidePrivacyPolicyUseCase for Koin as a function of scope and definition parameters,
 * neither of which it reads.
 */
package com.mitanix.swp.di.domain

import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DecidePrivacyPolicyUseCaseDefinition : (Scope, DefinitionParameters) -> DecidePrivacyPolicyUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): DecidePrivacyPolicyUseCase {
        // Each call returns a new instance and resolves no dependencies from the scope.
        return DecidePrivacyPolicyUseCase()
    }
}
