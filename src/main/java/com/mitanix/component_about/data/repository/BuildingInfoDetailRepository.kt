/*
 * Fetches the same About payload as AboutRepository, but takes its default value from that
 * repository's current entity.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.AboutJson
import com.mitanix.component_about.data.mapper.AboutMapper
import com.mitanix.component_about.domain.entity.About
import org.koin.core.component.inject

class BuildingInfoDetailRepository : BaseFetchMemoryRepository<About, AboutJson>(AboutMapper) {
    private val api by inject<AboutApi>()

    private val aboutRepository by inject<AboutRepository>()

    /**
     * This is read once, on first access, so later updates to AboutRepository are not reflected;
     * it is null if that repository held no value then.
     */
    override val defaultEntity: About? by lazy {aboutRepository.entity.value}

    override fun fetch(): About? {
        // This stays null unless the fetch callback assigns it before the return.
        var entity: About? = null
        api.getAbout().fetch {
            entity = fromJson(it.about)
        }
        return entity
    }
}
