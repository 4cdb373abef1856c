package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Annehmlichkeiten-Karte – erzeugt mit Bundle als erstem Parameter.
 */
internal val AmenitiesMapViewModelDefinition: (Scope, DefinitionParameters) -> AmenitiesMapViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    AmenitiesMapViewModel(bundle)
}
