/*
 * Gives Koin a new SignInViewModel on each call; nothing from the scope or the parameters is used.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class SignInViewModelFactory : Function2<Scope, DefinitionParameters, SignInViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) =
        SignInViewModel()

    companion object {
        // Shared, stateless factory object.
        val instance: Function2<Scope, DefinitionParameters, SignInViewModel> =
            SignInViewModelFactory()
    }
}
