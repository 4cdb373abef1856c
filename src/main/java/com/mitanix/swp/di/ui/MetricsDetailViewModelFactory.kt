/*
 * Creates a MetricsDetailViewModel on each Koin call, passing it the Bundle found at index 0 of
 * the definition parameters; the scope is unused.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle

import com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class MetricsDetailViewModelFactory : Function2<Scope, DefinitionParameters, MetricsDetailViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): MetricsDetailViewModel {

        // Callers that resolve this view model must supply the Bundle as the first parameter.
        return MetricsDetailViewModel(p2.elementAt<Bundle>(0, Bundle::class))
    }

    companion object {
        val instance: Function2<Scope, DefinitionParameters, MetricsDetailViewModel> =
            MetricsDetailViewModelFactory()
    }
}
