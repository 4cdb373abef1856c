package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PollItemViewModel – erzeugt mit Bundle als erstem Parameter.
 */
internal val PollItemViewModelDefinition: (Scope, DefinitionParameters) -> PollItemViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    PollItemViewModel(bundle)
}
