package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Content-Block-Detail – erzeugt mit Bundle als erstem Parameter.
 */
internal val ContentBlockDetailViewModelDefinition: (Scope, DefinitionParameters) -> ContentBlockDetailViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    ContentBlockDetailViewModel(bundle)
}
