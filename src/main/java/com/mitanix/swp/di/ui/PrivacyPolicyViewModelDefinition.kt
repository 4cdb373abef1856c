package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Datenschutzerklärung – erzeugt mit Bundle als erstem Parameter.
 */
internal val PrivacyPolicyViewModelDefinition: (Scope, DefinitionParameters) -> PrivacyPolicyViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    PrivacyPolicyViewModel(bundle)
}
