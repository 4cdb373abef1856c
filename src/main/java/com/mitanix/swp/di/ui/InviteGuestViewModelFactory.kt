/*
 * Builds an InviteGuestViewModel from the Bundle passed as the first Koin parameter, creating a
 * new view model on each resolution.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class InviteGuestViewModelFactory : Function2<Scope, DefinitionParameters, InviteGuestViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): InviteGuestViewModel {
        // The Bundle must be first in the parameters, and the others are not read.
        return InviteGuestViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance: Function2<Scope, DefinitionParameters, InviteGuestViewModel> =
            InviteGuestViewModelFactory()
    }
}
