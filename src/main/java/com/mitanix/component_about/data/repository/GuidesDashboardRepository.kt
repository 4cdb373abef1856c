/*
 * Loads the guides flagged for onboarding from AboutApi, maps each GuideJson through GuideMapper
 * and returns the resulting list from fetch to the memory-list base class.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.GuideJson
import com.mitanix.component_about.data.mapper.GuideMapper
import com.mitanix.component_about.domain.entity.Guide
import org.koin.core.component.inject

class GuidesDashboardRepository : BaseFetchMemoryListRepository<Guide, GuideJson>(GuideMapper) {
    private val api by inject<AboutApi>()

    override fun fetch(): List<Guide>? {
        // Stays null if the fetch callback never runs, so the caller gets null rather than an
        // empty list; items that fromJson maps to null are dropped.
        var data: List<Guide>? = null
        api
            .getGuides(onboarding = true)
            .fetch {
                data = it.guides.mapNotNull { item -> fromJson(item) }
            }
        return data
    }
}
