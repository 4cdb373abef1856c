/*
 * Fixes the set of item arrangements a widget may declare; a layout name outside this set has no
 * constant.
 */
package com.mitanix.feature_dashboard.data.json.entity

/**
 * How a widget lays out its items, read from the "layout" field of a dashboard widget
 * (matched by upper-cased name in WidgetMapper).
 */
enum class WidgetLayoutJson {
    HORIZONTAL,
    HORIZONTAL_SMALL,
    HORIZONTAL_FULL,
    VERTICAL_FULL,
    GROUPED,
    CUSTOM
}
