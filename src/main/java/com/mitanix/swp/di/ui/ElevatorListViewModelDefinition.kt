package com.mitanix.swp.di.ui

import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Aufzugsliste – ohne Parameter.
 */
internal val ElevatorListViewModelDefinition: (Scope, DefinitionParameters) -> ElevatorListViewModel = { _, _ ->
    ElevatorListViewModel()
}
