/*
 * Pages through the canteen list in memory on top of BaseLazyFetchMemoryListRepository. fetch
 * requests the first page of limit items, and fetchMore requests the next page from the offset the
 * base class supplies. Each response tells the base class through allFetched whether it was the
 * last page.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.domain.entity.Canteen
import org.koin.core.component.inject

class CanteenListRepository : BaseLazyFetchMemoryListRepository<Canteen, CanteenJson>(CanteenMapper) {

    private val canteenApi: CanteenApi by inject()

    /**
     * Page size: each request asks for 5 canteens.
     */
    override val limit: Int = 5

    override fun fetch(): List<Canteen>? {
        var list: List<Canteen>? = null
        canteenApi.getCanteenList(limit = limit).fetch { canteenListResponse ->
            allFetched(canteenListResponse.paging?.is_last ?: true)
            list = canteenListResponse.canteens.mapNotNull { fromJson(it) }
        }
        return list
    }

    override fun fetchMore(): List<Canteen>? {
        var list: List<Canteen>? = null
        canteenApi.getCanteenList(offset = offset, limit = limit).fetch { canteenListResponse ->
            allFetched(canteenListResponse.paging?.is_last ?: true)
            list = canteenListResponse.canteens.mapNotNull { fromJson(it) }
        }
        return list
    }
}
