package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Anleitungsdetail – erzeugt mit Bundle als erstem Parameter.
 */
internal val GuideDetailViewModelDefinition: (Scope, DefinitionParameters) -> GuideDetailViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    GuideDetailViewModel(bundle)
}
