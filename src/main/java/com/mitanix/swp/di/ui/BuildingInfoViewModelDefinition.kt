package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Gebäudeinfo – ohne Parameter.
 */
internal val BuildingInfoViewModelDefinition: (Scope, DefinitionParameters) -> BuildingInfoViewModel = { _, _ ->
    BuildingInfoViewModel()
}
