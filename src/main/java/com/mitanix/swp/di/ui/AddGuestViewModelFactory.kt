/*
 * Creates a new AddGuestViewModel each time Koin invokes it, taking nothing from the scope or the
 * parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AddGuestViewModelFactory : Function2<Scope, DefinitionParameters, AddGuestViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): AddGuestViewModel {
        return AddGuestViewModel()
    }

    companion object {
        /**
         * One object is reused by all registrations, since the factory itself holds no state.
         */
        val instance: Function2<Scope, DefinitionParameters, AddGuestViewModel> =
            AddGuestViewModelFactory()
    }
}
