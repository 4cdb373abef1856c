/*
 * Creates a MainboardViewModel from a Bundle at position zero of the definition parameters, as a
 * function of scope and parameters usable as a container definition.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MainboardViewModelFactory : Function2<Scope, DefinitionParameters, MainboardViewModel> {
    companion object {
        val factory = MainboardViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainboardViewModel {
        // Position zero is requested as a non-null Bundle, not as Bundle? like the event and
        // neighbour factories; any further parameters are ignored.
        val args = parameters.elementAt<Bundle>(0, Bundle::class)
        return MainboardViewModel(args)
    }
}
