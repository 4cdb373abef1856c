/*
 * Builds a CompanySettingsAllAsVipsRepository for a Koin definition, tied to the company UUID
 * string passed as the first definition parameter.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_invite.data.repository.CompanySettingsAllAsVipsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CompanySettingsAllAsVipsRepositoryDefinition : Function2<Scope, DefinitionParameters, CompanySettingsAllAsVipsRepository> {

    companion object {
        val instance = CompanySettingsAllAsVipsRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): CompanySettingsAllAsVipsRepository {
        // The type argument and the class both name String; index 0 must hold one or the lookup
        // fails.
        val companyUuid = params.elementAt<String>(0, String::class)
        return CompanySettingsAllAsVipsRepository(companyUuid)
    }
}
