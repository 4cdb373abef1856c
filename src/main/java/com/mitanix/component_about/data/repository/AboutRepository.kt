/*
 * Loads the About payload from AboutApi, maps its about field with AboutMapper, and returns the
 * result to the base fetch-memory repository.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.AboutJson
import com.mitanix.component_about.data.mapper.AboutMapper
import com.mitanix.component_about.domain.entity.About
import org.koin.core.component.inject

class AboutRepository : BaseFetchMemoryRepository<About,AboutJson>(AboutMapper) {
    private val api by inject<AboutApi>()

    override fun fetch(): About? {
        // This stays null unless the fetch callback runs before the return, so a failed or skipped
        // call yields null.
        var entity: About? = null
        api.getAbout().fetch {
            entity = fromJson(it.about)
        }
        return entity
    }
}
