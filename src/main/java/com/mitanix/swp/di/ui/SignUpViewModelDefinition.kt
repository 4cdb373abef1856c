/*
 * Koin definition producing a new SignUpViewModel on every invocation; the scope and definition
 * parameters are not consulted.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpViewModelDefinition : (Scope, DefinitionParameters) -> SignUpViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SignUpViewModel {
        return SignUpViewModel()
    }
}
