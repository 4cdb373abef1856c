/*
 * Exposes to the UI a LiveData list of event list tabs, which is rebuilt whenever the signed-in
 * flag in the app state changes. The data flows from appStateRepository.entity into isUserSignIn
 * and then into eventListTypes, and getEventListTypes returns the last of these.
 */
package com.mitanix.feature_event.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_event.domain.entity.EventListType
import org.koin.core.component.inject

class EventListsViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    private val appStateRepository by inject<AppStateRepository>()
    private val isUserSignIn: LiveData<Boolean> = Transformations.map(appStateRepository.entity) { it.toSignedIn() }
    private val eventListTypes: LiveData<List<EventListType>> = Transformations.map(isUserSignIn) { buildEventListTypes(it) }

    /**
     * Builds the list in a fixed order. For example, a signed-in user with the family flag false
     * gets EVENT_ALL, TODAY, THIS_WEEK, MY_COMPANY and MY_BUILDING, while a signed-out user with
     * the flag true gets only EVENT_ALL.
     */
    private fun buildEventListTypes(isUserSignIn: Boolean?): List<EventListType> {
        val eventsListsTypes = mutableListOf<EventListType>().apply {
            add(EventListType.EVENT_ALL)
            if (BuildingConfig.isSlGreenAppFamily.not()) addAll(listOf(EventListType.TODAY, EventListType.THIS_WEEK))
        }
        // A null value counts as signed out, so no personal tabs are added.
        if (isUserSignIn == true) {
            eventsListsTypes.add(EventListType.MY_COMPANY)
            if (BuildingConfig.isSlGreenAppFamily.not()) eventsListsTypes.add(EventListType.MY_BUILDING)
        }

        return eventsListsTypes

    }

    private fun AppState.toSignedIn() = authState.isSignedIn

    fun getEventListTypes() = eventListTypes
}
