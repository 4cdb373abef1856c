/*
 * Builds a new FakeRepository for the dashboard feature as a Koin definition, without reading the
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_dashboard.data.repository.FakeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class FakeRepositoryDefinition : Function2<Scope, DefinitionParameters, FakeRepository> {

    companion object {
        /**
         * Single reusable function object, since it keeps no state.
         */
        val instance = FakeRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): FakeRepository {
        return FakeRepository()
    }
}
