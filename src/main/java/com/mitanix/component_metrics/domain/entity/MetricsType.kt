/*
 * Three constants with no fields of their own; behaviour for each lives in the code that branches
 * on them, and their ordinals run from 0 to 2.
 */
package com.mitanix.component_metrics.domain.entity

/**
 * How a metric is shown, read from its "type" case-insensitively; unknown types become EMPTY.
 * NUMBER_ONLY shows the bare value, NUMBER_WITH_STATUS shows it in its status colour, EMPTY shows
 * a dash.
 */
enum class MetricsType {
    NUMBER_ONLY,
    NUMBER_WITH_STATUS,
    EMPTY
}
