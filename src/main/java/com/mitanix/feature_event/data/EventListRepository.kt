/*
 * Loads pages of events for one list type from the event API into a lazily fetched in-memory list
 * repository. Both loading methods send the same filter and date range taken from the list type
 * and differ only in the offset. The response callback records whether the last page was reached,
 * then maps each JSON event through the mapper, dropping any that map to null.
 */
package com.mitanix.feature_event.data

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_event.data.api.EventApi
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.json.response.GetEventListResponseJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_event.domain.entity.EventListType
import org.koin.core.component.inject

class EventListRepository(private val listType: EventListType): BaseLazyFetchMemoryListRepository<Event, EventJson>(
    EventMapper
) {
    private val api: EventApi by inject()

    /**
     * Always starts from offset 0, while fetchMore continues from the base class's offset; the
     * result stays null unless the fetch callback assigns it before fetch returns.
     */
    override fun fetch(): List<Event>? {
        var result: List<Event>? = null
        api.getList(offset = 0,
            limit = limit,
            filter = listType.getFilter(),
            dateFrom = listType.getDateFrom(),
            dateTo = listType.getDateTo())
            .fetch<GetEventListResponseJson> { data ->
                allFetched(data.paging.is_last)
                result =  data.events.mapNotNull { fromJson(it) }
            }
        return result
    }

    override fun fetchMore(): List<Event>? {
        var result: List<Event>? = null
        api.getList(offset = offset,
            limit = limit,
            filter = listType.getFilter(),
            dateFrom = listType.getDateFrom(),
            dateTo = listType.getDateTo()
        )
            .fetch<GetEventListResponseJson> { data ->
            allFetched(data.paging.is_last)
            result = data.events.mapNotNull { fromJson(it) }
        }
        return result
    }
}
