/*
 * Koin definition that builds a new OfflineScreenViewModel on every call, ignoring both the scope
 * and the parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.baseapp.ui.viewmodel.OfflineScreenViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class OfflineScreenViewModelFactory : Function2<Scope, DefinitionParameters, OfflineScreenViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) =
        OfflineScreenViewModel()

    companion object {
        // One stateless factory serves every resolution.
        val instance: Function2<Scope, DefinitionParameters, OfflineScreenViewModel> =
            OfflineScreenViewModelFactory()
    }
}
