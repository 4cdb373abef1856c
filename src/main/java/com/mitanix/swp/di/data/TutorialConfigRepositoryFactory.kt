/*
 * Returns a new TutorialConfigRepository each time Koin invokes this factory, and it needs nothing
 * from the scope or parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_tutorial.data.repository.TutorialConfigRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TutorialConfigRepositoryFactory :
    (Scope, DefinitionParameters) -> TutorialConfigRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TutorialConfigRepository =
        TutorialConfigRepository()
}
