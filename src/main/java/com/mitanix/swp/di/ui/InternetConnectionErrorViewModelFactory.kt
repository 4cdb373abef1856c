/*
 * Returns a new InternetConnectionErrorViewModel each time Koin calls it; neither the scope nor
 * the parameters reach the constructor.
 */
package com.mitanix.swp.di.ui

import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class InternetConnectionErrorViewModelFactory : Function2<Scope, DefinitionParameters, InternetConnectionErrorViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) =
        InternetConnectionErrorViewModel()

    companion object {
        // A single instance is enough because invoke keeps no state between calls.
        val instance: Function2<Scope, DefinitionParameters, InternetConnectionErrorViewModel> =
            InternetConnectionErrorViewModelFactory()
    }
}
