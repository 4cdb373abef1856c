/*
 * Converts a decoded MetricsListItemJson into the domain MetricsListItem. It copies plain fields
 * and turns the status and type strings into enum constants by upper-casing them and matching enum
 * names.
 */
package com.mitanix.component_metrics.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.mitanix.component_metrics.domain.entity.MetricsListItem
import com.mitanix.component_metrics.domain.entity.MetricsStatus
import com.mitanix.component_metrics.domain.entity.MetricsType

object MetricsListMapper : BaseMapper<MetricsListItem, MetricsListItemJson>  {

	override fun fromJson(json: MetricsListItemJson): MetricsListItem =
		MetricsListItem(
			id = json.id,
			name = json.name,
			value = json.value,
			status = json.status?.uppercase()?.let { MetricsStatus.values().find { enum ->
				enum.name == it
			} },
			description = json.description,
			// unknown or missing types fall back to EMPTY
			type = json.type?.uppercase()?.let { MetricsType.values().find { enum ->
				enum.name == it
			} } ?: MetricsType.EMPTY
		)

	override fun toJson(entity: MetricsListItem): MetricsListItemJson {
		TODO()
	}
}
