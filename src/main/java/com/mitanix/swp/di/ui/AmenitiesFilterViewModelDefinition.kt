package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Annehmlichkeiten-Filter – ohne Parameter.
 */
internal val AmenitiesFilterViewModelDefinition: (Scope, DefinitionParameters) -> AmenitiesFilterViewModel = { _, _ ->
    AmenitiesFilterViewModel()
}
