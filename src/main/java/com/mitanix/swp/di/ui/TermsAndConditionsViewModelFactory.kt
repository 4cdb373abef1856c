/*
 * Constructs a TermsAndConditionsViewModel for Koin from the Bundle passed as the first definition
 * parameter, making a new instance on every resolution.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class TermsAndConditionsViewModelFactory :
    Function2<Scope, DefinitionParameters, TermsAndConditionsViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): TermsAndConditionsViewModel {
        // Only position 0 is read, so the Bundle must lead the parameter list.
        return TermsAndConditionsViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance
                : Function2<Scope, DefinitionParameters, TermsAndConditionsViewModel> =
            TermsAndConditionsViewModelFactory()
    }
}
