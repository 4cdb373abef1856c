/*
 * Builds an EventListsViewModel that takes no arguments, as a function of scope and definition
 * parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_event.ui.viewmodel.EventListsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EventListsViewModelFactory : Function2<Scope, DefinitionParameters, EventListsViewModel> {
    companion object {
        /**
         * A single shared instance is reused, since this function holds no state.
         */
        val factory = EventListsViewModelFactory()
    }

    /**
     * Both inputs are ignored; a new view model comes back on each call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventListsViewModel =
        EventListsViewModel()
}
