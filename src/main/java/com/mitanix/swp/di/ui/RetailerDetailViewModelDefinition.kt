package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Händlerdetail – erzeugt mit Bundle als erstem Parameter.
 */
internal val RetailerDetailViewModelDefinition: (Scope, DefinitionParameters) -> RetailerDetailViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    RetailerDetailViewModel(bundle)
}
