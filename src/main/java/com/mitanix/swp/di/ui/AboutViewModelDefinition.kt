package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.AboutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Über-Ansicht – ohne Parameter.
 */
internal val AboutViewModelDefinition: (Scope, DefinitionParameters) -> AboutViewModel = { _, _ ->
    AboutViewModel()
}
