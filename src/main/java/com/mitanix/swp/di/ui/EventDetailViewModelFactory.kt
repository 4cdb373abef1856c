/*
 * Produces an EventDetailViewModel from an optional Bundle passed as the first definition
 * parameter, as a function of scope and parameters usable as a container definition.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EventDetailViewModelFactory : Function2<Scope, DefinitionParameters, EventDetailViewModel> {
    companion object {
        val factory = EventDetailViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventDetailViewModel {
        // The Bundle is typed as nullable here, and only index zero is consulted.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return EventDetailViewModel(args)
    }
}
