/*
 * Builds a ProfileViewModel from an optional Bundle at position zero of the definition parameters,
 * as a function of scope and parameters that a container definition can use.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ProfileViewModelFactory : Function2<Scope, DefinitionParameters, ProfileViewModel> {
    companion object {
        val factory = ProfileViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel {
        // The element is typed as a nullable Bundle; the scope and later parameters are ignored.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return ProfileViewModel(args)
    }
}
