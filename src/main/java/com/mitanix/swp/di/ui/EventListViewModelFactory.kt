/*
 * Creates an EventListViewModel from the first definition parameter, taken as a nullable Bundle,
 * as a function of scope and parameters that a container definition can use.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EventListViewModelFactory : Function2<Scope, DefinitionParameters, EventListViewModel> {
    companion object {
        val factory = EventListViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListViewModel {
        // Later parameters and the scope play no part in the result.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return EventListViewModel(args)
    }
}
