/*
 * Loads one canteen's detail by id from the API and turns the JSON into a Canteen through
 * CanteenMapper, via the base class's fromJson. The base memory repository also gets a fallback
 * entity, taken from the canteen list already held by CanteenListRepository. Both dependencies
 * come from Koin's lazy inject.
 */
package com.mitanix.feature_canteen.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_canteen.data.api.CanteenApi
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.data.mapper.CanteenMapper
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import org.koin.core.component.inject

class CanteenRepository(private val canteenId: Long) :
    BaseFetchMemoryRepository<Canteen, CanteenJson>(CanteenMapper) {

    private val canteenApi by inject<CanteenApi>()
    private val canteenListRepository by inject<CanteenListRepository>()
    /**
     * Evaluated once at construction, which forces the list repository to be injected then; it is
     * a snapshot that stays null if the list is not loaded yet or holds no canteen with this id.
     */
    private val defaultCanteen: Canteen? = canteenListRepository.list.value?.find { it.id == canteenId }

    override fun fetch(): Canteen? {
        var canteen: Canteen? = null
        // The result is set only inside the fetch block, so fetch returns null whenever that block
        // does not run.
        canteenApi.getCanteenDetail(canteenId).fetch {
            canteen = fromJson(it.canteen)
        }
        return canteen
    }

    /**
     * Returns the construction-time snapshot and does not re-read the list.
     */
    override val defaultEntity get() = defaultCanteen
}
