package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_dashboard.ui.viewmodel.CanteenItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class CanteenItemViewModelFactory : Function2<Scope, DefinitionParameters, CanteenItemViewModel> {
    companion object {
        /**
         * The factory holds no state, so one shared instance serves every request for a new view
         * model.
         */
        val factory = CanteenItemViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CanteenItemViewModel {
        // Only position zero is read, typed as a Bundle; further definition parameters
        // are ignored.
        val args = parameters.elementAt<Bundle>(0, Bundle::class)
        return CanteenItemViewModel(args)
    }
}
