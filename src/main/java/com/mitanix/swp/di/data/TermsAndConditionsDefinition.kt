/*
 * Koin definition that builds a TermsAndConditionsRepository from its empty constructor.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_auth.data.repository.TermsAndConditionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsDefinition :
    (Scope, DefinitionParameters) -> TermsAndConditionsRepository {
    /**
     * Scope and parameters are ignored, and a separate repository is created on every call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsRepository =
        TermsAndConditionsRepository()
}
