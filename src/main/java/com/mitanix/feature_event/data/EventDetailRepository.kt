/*
 * Loads a single event identified by itemId. Before any request, defaultEntity offers a copy found
 * in the dashboard list or in one of five typed event lists already in memory. fetch then asks
 * EventApi for the entity and turns the returned event JSON into an Event through the base class's
 * fromJson with EventMapper.
 */
package com.mitanix.feature_event.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.data.repository.EventListDashboardRepository
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class EventDetailRepository(
    private val itemId: Long
) : BaseFetchMemoryRepository<Event, EventJson>(
    mapper = EventMapper
) {
    private val api: EventApi by inject()

    private val dashboardRepository: EventListDashboardRepository by inject()

    /**
     * Each typed list repository is resolved through Koin by its EventListType name as qualifier,
     * so the registrations must use the same names.
     */
    private val eventAllRepository: EventListRepository by inject(
        qualifier = named(EventListType.EVENT_ALL.name)
    )

    private val todayRepository: EventListRepository by inject(
        qualifier = named(EventListType.TODAY.name)
    )

    private val thisWeekRepository: EventListRepository by inject(
        qualifier = named(EventListType.THIS_WEEK.name)
    )

    private val myCompanyRepository: EventListRepository by inject(
        qualifier = named(EventListType.MY_COMPANY.name)
    )

    private val myBuildingRepository: EventListRepository by inject(
        qualifier = named(EventListType.MY_BUILDING.name)
    )

    // Takes the event from the first already loaded list that contains it.
    override val defaultEntity: Event? by lazy {
        // Evaluated once, on first access, so lists loaded later are not searched again. If an id
        // appears in several lists, the dashboard copy wins.
        dashboardRepository.list.value?.firstOrNull { it.id == itemId } ?:
        eventAllRepository.list.value?.firstOrNull { it.id == itemId } ?:
        todayRepository.list.value?.firstOrNull { it.id == itemId } ?:
        thisWeekRepository.list.value?.firstOrNull { it.id == itemId } ?:
        myCompanyRepository.list.value?.firstOrNull { it.id == itemId } ?:
        myBuildingRepository.list.value?.firstOrNull { it.id == itemId }
    }

    override fun fetch(): Event? {
        // Stays null unless the fetch block runs, so a null return means no event was delivered.
        var result: Event? = null
        api.getEntity(itemId).fetch {
            result = fromJson(it.event)
        }
        return result
    }
}
