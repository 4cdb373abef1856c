/*
 * Loads the dashboard's newest events in one request: the first `limit` (5) events from offset 0
 * in DESC order, sent with the signed-in user's uuid. Each JSON event becomes an Event through the
 * base repository's fromJson with EventMapper.
 */
package com.mitanix.component_event.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.domain.entity.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventListDashboardRepository : BaseLazyFetchMemoryListRepository<Event, EventJson>(mapper = EventMapper),
    KoinComponent {

    private val eventApi by inject<EventApi>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    override val limit: Int = 5

    override fun fetch(): List<Event>? {
        var list: List<Event>? = null
        eventApi.getDashboardList(
            limit = limit,
            offset = 0,
            orderBy = "DESC"
        ).fetch(signedInUserRepository.signedUserUuid) { response ->
            list = response.events.mapNotNull { fromJson(it) }
            // Hands the server's is_last paging flag to the base repository's allFetched.
            allFetched(response.paging.is_last)
        }
        // list is set only inside the fetch callback, so null comes back if that callback has not
        // run by this point.
        return list
    }

    override fun fetchMore(): List<Event>? = null
}
