/*
 * Loads one content block's detail from the dashboard API and maps it to a domain entity. Until
 * that loads, it offers the matching block from the list repository for the same dashboard type.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.mitanix.feature_dashboard.data.mapper.ContentBlockMapper
import com.mitanix.feature_dashboard.domain.entity.ContentBlock
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Fetches the full content of a single content block.
 */
class ContentBlockRepository(
    private val dashboardType: DashboardType,
    private val contentBlockId: Long
) : BaseFetchMemoryRepository<ContentBlock, ContentBlockJson>(ContentBlockMapper) {

    private val dashboardApi: DashboardApi by inject()
    /**
     * Resolved with the same dashboardType, so the fallback lookup searches that dashboard's list.
     */
    private val contentBlockListRepository: ContentBlockListRepository by inject {
        parametersOf(dashboardType)
    }

    /**
     * Read once at construction, so later list updates are not seen; null if the list is unset or
     * has no block with contentBlockId.
     */
    private val initialContentBlock =
        contentBlockListRepository.list.value?.firstOrNull { it.id == contentBlockId }

    override fun fetch(): ContentBlock? {

        var contentBlock: ContentBlock? = null

        // Returns whatever the callback last assigned; stays null if the callback never runs.
        dashboardApi.getContentBlockDetail(contentBlockId).fetch {

            // A response without content_block gives null rather than a mapped entity.
            if (it.content_block != null) {
                contentBlock = fromJson(it.content_block)
            } else {
                contentBlock = null
            }
        }

        return contentBlock

    }

    override val defaultEntity: ContentBlock? get() {
        return initialContentBlock
    }
}
