/*
 * Loads one guide by id from the about API, and uses the matching guide from the loaded guide list
 * as the default entity.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.data.mapper.GuideMapper
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject

class GuideDetailRepository(private val itemId: Long): BaseFetchMemoryRepository<Guide, GuideJson>(GuideMapper) {
    private val api: AboutApi by inject()
    private val guidesRepository: GuidesRepository by inject()

    override fun fetch(): Guide? {
        var guide: Guide? = null
        // Guide stays null unless this callback has run by the time fetch returns.
        api.getGuideDetail(itemId).fetch { response ->
            guide = fromJson(response.guide)
        }
        return guide
    }

    // Falls back to the guide already loaded in the list, if any
    override val defaultEntity: Guide? by lazy { guidesRepository.list.value?.find { it.id == itemId } }
}
