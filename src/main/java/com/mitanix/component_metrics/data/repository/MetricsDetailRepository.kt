/*
 * Loads one metric's detail by its id from the injected API and turns the response's metric field
 * into a domain item via the mapper passed to the base class.
 */
package com.mitanix.component_metrics.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_metrics.data.api.MetricsApi
import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.mitanix.component_metrics.data.mapper.MetricsDetailMapper
import com.mitanix.component_metrics.domain.entity.MetricsDetailItem
import org.koin.core.component.inject

class MetricsDetailRepository(private val itemId: Long)
    : BaseFetchMemoryRepository<MetricsDetailItem, MetricsDetailItemJson>(MetricsDetailMapper) {

    private val api by inject<MetricsApi>()

    override fun fetch(): MetricsDetailItem? {
        var entity: MetricsDetailItem? = null
        // entity changes only inside the callback; if fetch never calls it, null is returned.
        api.getMetricsDetail(itemId).fetch { response -> entity = fromJson(response.metric) }
        return entity
    }
}
