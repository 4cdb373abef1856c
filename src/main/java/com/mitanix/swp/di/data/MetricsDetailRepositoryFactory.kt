/*
 * Creates a MetricsDetailRepository for a single id that the injection site passes through Koin
 * definition parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_metrics.data.repository.MetricsDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MetricsDetailRepositoryFactory :
    (Scope, DefinitionParameters) -> MetricsDetailRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MetricsDetailRepository {
        // The id must be the first parameter, as in parametersOf(7L), because it is read from
        // index 0.
        val id: Long = p2.elementAt(0, Long::class)
        return MetricsDetailRepository(id)
    }
}
