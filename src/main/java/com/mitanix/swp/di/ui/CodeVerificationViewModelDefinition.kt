package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Viewmodel für die Code-Verifikation – erzeugt mit Bundle als erstem Parameter.
 */
internal val CodeVerificationViewModelDefinition: (Scope, DefinitionParameters) -> CodeVerificationViewModel = { _, parameters: DefinitionParameters ->
    val bundle: Bundle = parameters.elementAt(0, Bundle::class)
    CodeVerificationViewModel(bundle)
}
