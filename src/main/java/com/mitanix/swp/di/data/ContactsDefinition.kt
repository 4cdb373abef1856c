/*
 * Koin definition that creates a ContactsRepository with no dependencies.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.ContactsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactsDefinition : (Scope, DefinitionParameters) -> ContactsRepository {
    /**
     * The scope and parameters are unused, and each call returns a newly constructed repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactsRepository =
        ContactsRepository()
}
