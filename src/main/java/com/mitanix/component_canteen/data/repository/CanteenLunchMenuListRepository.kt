/*
 * Fetches all lunch menus of the canteen given by canteenId in one request. It maps them through
 * LunchMenuMapper into the memory list of BaseFetchMemoryListRepository.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.LunchMenuJson
import com.mitanix.component_canteen.data.mapper.LunchMenuMapper
import com.mitanix.component_canteen.domain.entity.LunchMenu
import org.koin.core.component.inject

class CanteenLunchMenuListRepository(private val canteenId: Long) : BaseFetchMemoryListRepository<LunchMenu, LunchMenuJson>(
    LunchMenuMapper
) {

    private val canteenApi: CanteenApi by inject()

    override val limit: Int = 5

    /**
     * Returns null when the fetch callback is not invoked, because list is only assigned inside
     * it. mapNotNull drops entries that fromJson cannot map.
     */
    override fun fetch(): List<LunchMenu>? {
        var list: List<LunchMenu>? = null
        canteenApi.getCanteenLunchMenu(canteenId).fetch { lunchMenuListResponse ->
            list = lunchMenuListResponse.lunch_menus.mapNotNull { fromJson(it) }
        }
        return list
    }
}
