/*
 * Koin definition that constructs a NotificationConfigRepository with no arguments.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores the scope and any parameters, and every call yields a distinct repository instance.
 */
internal object NotificationConfigDefinition :
    (Scope, DefinitionParameters) -> NotificationConfigRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationConfigRepository =
        NotificationConfigRepository()
}
