/*
 * Koin definition that builds a PrivacyPolicyRepository from two Long values passed as definition
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_auth.data.repository.PrivacyPolicyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Callers must supply at least two parameters, both Long, at indices 0 and 1, and their order
 * matters because both share a type.
 */
internal object PrivacyPolicyDefinition : (Scope, DefinitionParameters) -> PrivacyPolicyRepository {
    // Parameters are the company id and the floor id
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PrivacyPolicyRepository =
        PrivacyPolicyRepository(parameters.elementAt(0, Long::class), parameters.elementAt(1, Long::class))
}
