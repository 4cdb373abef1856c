/*
 * Builds a MenuViewModel with no arguments, as a function of scope and definition parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.swp.ui.viewmodel.MenuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MenuViewModelFactory : Function2<Scope, DefinitionParameters, MenuViewModel> {
    companion object {
        val factory = MenuViewModelFactory()
    }

    /**
     * The scope and parameters are never read; each invocation returns a fresh instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuViewModel =
        MenuViewModel()
}
