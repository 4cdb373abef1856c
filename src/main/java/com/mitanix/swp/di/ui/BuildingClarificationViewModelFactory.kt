/*
 * Builds a BuildingClarificationViewModel from the first definition parameter, read as an optional
 * Bundle, in the two-argument function shape a container definition takes.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BuildingClarificationViewModelFactory : Function2<Scope, DefinitionParameters, BuildingClarificationViewModel> {
    companion object {
        val factory = BuildingClarificationViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): BuildingClarificationViewModel {
        // Only position zero is read; the scope and any later parameters are ignored.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return BuildingClarificationViewModel(args)
    }
}
