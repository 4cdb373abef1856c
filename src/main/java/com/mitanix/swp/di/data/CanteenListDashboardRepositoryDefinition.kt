/*
 * Builds a CanteenListDashboardRepository for a Koin definition, passing on the Boolean the caller
 * gives as the first parameter.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_canteen.data.repository.CanteenListDashboardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CanteenListDashboardRepositoryDefinition : Function2<Scope, DefinitionParameters, CanteenListDashboardRepository> {

    companion object {
        val instance = CanteenListDashboardRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): CanteenListDashboardRepository {
        // Injection must supply the flag at index 0, for example parametersOf(true); without it
        // the lookup throws instead of falling back to a default.
        val filterEmptyMenus: Boolean = params.elementAt(0, Boolean::class)
        return CanteenListDashboardRepository(filterEmptyMenus)
    }
}
