/*
 * Three constants in a fixed order: GREEN has ordinal 0, ORANGE 1 and RED 2.
 */
package com.mitanix.component_metrics.domain.entity

/**
 * Traffic-light state of a metric, read from its "status" case-insensitively; it picks the colour
 * and icon of the metrics widget.
 */
enum class MetricsStatus {
    GREEN,
    ORANGE,
    RED
}
