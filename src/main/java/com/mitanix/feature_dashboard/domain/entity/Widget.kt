/*
 * Widget built from data-layer JSON types with an optional layout; order (default 0) and isLast
 * (default false) stay mutable.
 */
package com.mitanix.feature_dashboard.domain.entity

import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson

data class Widget(
    val name: WidgetTypeJson,
    val layout: WidgetLayoutJson?,
    var order: Int = 0,
    var isLast: Boolean = false
)
