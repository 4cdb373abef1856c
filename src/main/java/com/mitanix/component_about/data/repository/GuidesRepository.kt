/*
 * Pages through guides from AboutApi in groups of limit: fetch loads the first page, and fetchMore
 * loads each later one starting at the base class's offset. Both map GuideJson items through
 * GuideMapper, drop null results and pass the server's is_last flag to allFetched.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.data.mapper.GuideMapper
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject

class GuidesRepository : BaseLazyFetchMemoryListRepository<Guide, GuideJson>(GuideMapper) {
    private val api by inject<AboutApi>()

    override val limit: Int = 3

    override fun fetch(): List<Guide>? {
        var data: List<Guide>? = null
        api
            .getGuides(limit = limit)
            .fetch {
                // Reported before mapping, so the base class learns that paging has ended even
                // when mapping drops every item on the page.
                allFetched(it.paging.is_last)
                data = it.guides.mapNotNull { item -> fromJson(item) }
            }
        return data
    }

    override fun fetchMore(): List<Guide>? {
        // Returns null when the callback does not run, matching fetch.
        var data: List<Guide>? = null
        api
            .getGuides(offset = offset, limit = limit)
            .fetch {
                allFetched(it.paging.is_last)
                data = it.guides.mapNotNull { item -> fromJson(item) }
            }
        return data
    }
}
