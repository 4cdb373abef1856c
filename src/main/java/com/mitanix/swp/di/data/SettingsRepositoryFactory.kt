/*
 * Creates a SettingsRepository with no arguments for Koin, ignoring the scope and any definition
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_settings.data.repository.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsRepositoryFactory : (Scope, DefinitionParameters) -> SettingsRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SettingsRepository =
        SettingsRepository()

}
