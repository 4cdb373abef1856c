package com.mitanix.swp.di.ui

import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Über die App – ohne Parameter.
 */
internal val AboutAppViewModelDefinition: (Scope, DefinitionParameters) -> AboutAppViewModel = { _, _ ->
    AboutAppViewModel()
}
