package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Händlerliste – ohne Parameter.
 */
internal val RetailerListViewModelDefinition: (Scope, DefinitionParameters) -> RetailerListViewModel = { _, _ ->
    RetailerListViewModel()
}
