package com.mitanix.swp.di.ui

import com.mitanix.component_public_transport.ui.viewmodel.PublicTransportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Öffentliche Verkehrsmittel – ohne Parameter.
 */
internal val PublicTransportViewModelDefinition: (Scope, DefinitionParameters) -> PublicTransportViewModel = { _, _ ->
    PublicTransportViewModel()
}
