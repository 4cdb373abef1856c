/*
 * Builds a new AccessCardDialogViewModel on each Koin call, using neither the scope nor the
 * definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AccessCardDialogViewModelFactory : Function2<Scope, DefinitionParameters, AccessCardDialogViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) =
        AccessCardDialogViewModel()

    companion object {
        // One stateless factory object is shared by every resolution, while each call still
        // returns a new view model.
        val instance: Function2<Scope, DefinitionParameters, AccessCardDialogViewModel> =
            AccessCardDialogViewModelFactory()
    }
}
