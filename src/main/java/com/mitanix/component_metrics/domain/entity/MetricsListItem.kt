/*
 * Holds one metric entry of a list as a Serializable value, where only id is non-nullable.
 */
package com.mitanix.component_metrics.domain.entity

import java.io.Serializable

data class MetricsListItem(val id: Long,
                           val name: String?,
                           val value: String?,
                           val status: MetricsStatus?,
                           val description: String?,
                           val type: MetricsType?) : Serializable
