/*
 * Fetches the signed-in user's metric list from the injected API and maps each JSON entry through
 * the list mapper passed to the base class.
 */
package com.mitanix.component_metrics.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.mitanix.component_metrics.data.mapper.MetricsListMapper
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import org.koin.core.component.inject

class MetricsListDashboardRepository
    : BaseFetchMemoryListRepository<MetricsListItem, MetricsListItemJson>(MetricsListMapper) {

    private val api by inject<MetricsApi>()
    private val signedInUser by inject<SignedInUserRepository>()

    // Entries whose fromJson result is null are dropped by mapNotNull, so three entries with one
    // unmappable yield two items.
    override fun fetch(): List<MetricsListItem>? {
        var list: List<MetricsListItem>? = null
        // list stays null unless the callback given to fetch runs.
        api.getMetricsList().fetch(signedInUser.signedUserUuid) { metricsListResponse ->
            list = metricsListResponse.metrics.mapNotNull { fromJson(it) }
        }
        // An empty result is reported as no data
        return if (list.isNullOrEmpty()) null else list
    }
}
