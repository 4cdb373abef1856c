package com.mitanix.swp.di.ui

import com.mitanix.component_elevators.ui.viewmodel.ElevatorEditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Aufzug bearbeiten – ohne Parameter.
 */
internal val ElevatorEditViewModelDefinition: (Scope, DefinitionParameters) -> ElevatorEditViewModel = { _, _ ->
    ElevatorEditViewModel()
}
