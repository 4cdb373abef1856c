/*
 * Koin definition that builds an AboutAppRepository with no dependencies or parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.AboutAppRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AboutAppDefinition : (Scope, DefinitionParameters) -> AboutAppRepository {
    /**
     * Scope and parameters go unused, and every call constructs a fresh repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AboutAppRepository =
        AboutAppRepository()
}
