/*
 * Supplies a Koin definition function that ignores its scope and parameters and constructs a new
 * DocumentsRepository each time it is invoked.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.DocumentsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentsRepositoryFactory : (Scope, DefinitionParameters) -> DocumentsRepository {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentsRepository {
    return DocumentsRepository()
  }
}
