/*
 * Koin factory for InviteGuestFinishedViewModel that constructs a fresh instance on every call,
 * with no arguments taken from the scope or the parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class InviteGuestFinishedViewModelFactory : Function2<Scope, DefinitionParameters, InviteGuestFinishedViewModel> {

    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): InviteGuestFinishedViewModel {

        return InviteGuestFinishedViewModel()
    }

    companion object {
        /**
         * This object is shared, but each call to it still yields a distinct view model.
         */
        val instance: Function2<Scope, DefinitionParameters, InviteGuestFinishedViewModel> =
            InviteGuestFinishedViewModelFactory()
    }
}
