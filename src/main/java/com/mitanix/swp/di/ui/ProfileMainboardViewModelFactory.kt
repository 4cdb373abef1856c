/*
 * Produces a ProfileMainboardViewModel with no arguments, shaped as a function of scope and
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_dashboard.ui.viewmodel.ProfileMainboardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ProfileMainboardViewModelFactory : Function2<Scope, DefinitionParameters, ProfileMainboardViewModel> {
    companion object {
        /**
         * A single instance is kept here and reused, since the function holds no state.
         */
        val factory = ProfileMainboardViewModelFactory()
    }

    /**
     * Neither input is read; each call returns a new view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileMainboardViewModel =
        ProfileMainboardViewModel()
}
