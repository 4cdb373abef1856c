/*
 * Koin definition that returns a new AccessCardViewModel on each call; the scope and parameters go
 * unused.
 */
package com.mitanix.swp.di.ui

import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AccessCardViewModelFactory : Function2<Scope, DefinitionParameters, AccessCardViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) =
        AccessCardViewModel()

    companion object {
        // The factory holds no state, so one object serves all callers.
        val instance: Function2<Scope, DefinitionParameters, AccessCardViewModel> =
            AccessCardViewModelFactory()
    }
}
