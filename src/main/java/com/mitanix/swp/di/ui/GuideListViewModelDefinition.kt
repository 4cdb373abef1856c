package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Anleitungsliste – ohne Parameter.
 */
internal val GuideListViewModelDefinition: (Scope, DefinitionParameters) -> GuideListViewModel = { _, _ ->
    GuideListViewModel()
}
