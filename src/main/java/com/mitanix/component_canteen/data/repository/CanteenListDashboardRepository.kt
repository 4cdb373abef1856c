/*
 * Loads the dashboard canteen list in random order for the signed-in user and maps the JSON
 * through CanteenMapper into the memory list of BaseFetchMemoryListRepository. The constructor
 * flag asks the server for opened canteens and also drops canteens without menus after mapping.
 */
package com.mitanix.component_canteen.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.domain.entity.Canteen
import org.koin.core.component.inject

class CanteenListDashboardRepository(private val filterEmptyMenus: Boolean) : BaseFetchMemoryListRepository<Canteen, CanteenJson>(
    CanteenMapper
) {

    private val canteenApi: CanteenApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): List<Canteen>? {
        var list: List<Canteen>? = null
        // takeIf turns the flag into true or null, so when filterEmptyMenus is false the nowOpened
        // parameter is passed as null rather than false.
        canteenApi.getCanteenListOrderByRandom(nowOpened = filterEmptyMenus.takeIf { it })
            .fetch(userUuid = signedInUserRepository.signedUserUuid) { canteenListResponse ->
                list = canteenListResponse.canteens.mapNotNull { fromJson(it) }
            }
        // If the fetch callback never ran, list is still null and is returned as null in both
        // branches.
        return if (filterEmptyMenus) {
            // Keep only canteens that offer a lunch menu today or a permanent menu
            list?.filter { !it.todayLunchMenus.isNullOrEmpty() || !it.permanentMenus.isNullOrEmpty() }
        } else {
            list
        }
    }
}
