/*
 * Koin definition that creates an AcsUserPhotoRepository without resolving anything from the
 * scope.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_access.data.repository.AcsUserPhotoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing the function type lets this object be handed to Koin wherever a definition lambda
 * is expected.
 */
internal object AcsUserPhotoDefinition : (Scope, DefinitionParameters) -> AcsUserPhotoRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AcsUserPhotoRepository =
        AcsUserPhotoRepository()
}
