/*
 * Loads content blocks from DashboardApi for the signed-in user and keeps only those whose
 * dashboard value equals the apiType of the DashboardType given at construction.
 * ContentBlockMapper is handed to the base repository as its mapper. The API and the user
 * repository are injected lazily through Koin.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.data.api.DashboardApi
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.mitanix.feature_dashboard.data.mapper.ContentBlockMapper
import com.mitanix.feature_dashboard.domain.entity.ContentBlock

import org.koin.core.component.inject

internal class ContentBlockListRepository(
    private val dashboardType: DashboardType,
) : BaseFetchMemoryListRepository<ContentBlock, ContentBlockJson>(
    mapper = ContentBlockMapper
) {

    private val dashboardApi: DashboardApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * The callback writes to list, and fetch returns whatever was assigned by the time the fetch
     * call ends, which is null if the callback never ran.
     */
    override fun fetch(): List<ContentBlock>? {
        var list: List<ContentBlock>? = null
        dashboardApi.getContentBlocksList(limit = limit).fetch(
            userUuid = signedInUserRepository.signedUserUuid
        ) { response ->
            list = response.content_blocks?.filter {
                // A missing content_blocks array produces an empty list through orEmpty rather
                // than null.
                it.dashboard == dashboardType.apiType
            }?.mapNotNull(this::fromJson).orEmpty()
        }
        return list
    }

}
