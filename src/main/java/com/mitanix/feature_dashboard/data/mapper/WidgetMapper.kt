/*
 * Maps one widget JSON entry to a domain Widget, or to null when its name matches no
 * WidgetTypeJson constant. Names are matched without regard to case by upper-casing them and
 * comparing against the enum constant names. Layout strings are matched the same way, except for
 * metrics and about widgets, which get a fixed layout. FORUM can also be renamed depending on the
 * build.
 */
package com.mitanix.feature_dashboard.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.feature_dashboard.data.json.entity.WidgetJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget

/**
 * Widget? as the domain type is what lets fromJson return null for unknown names.
 */
internal object WidgetMapper : BaseMapper<Widget?, WidgetJson> {

    // Metrics and about widgets always use the full vertical layout
    private fun WidgetJson.resolveLayout(widgetType: WidgetTypeJson): WidgetLayoutJson? =
        if (widgetType in listOf(
                WidgetTypeJson.METRICS,
                WidgetTypeJson.ABOUT_CONTACTS,
                WidgetTypeJson.ABOUT_DOCUMENTS
            )
        ) {
            WidgetLayoutJson.VERTICAL_FULL
        } else {
            // For any other type the JSON layout string decides, so "vertical_full" becomes
            // VERTICAL_FULL, while a null or unmatched string gives a null layout.
            WidgetLayoutJson
                .values()
                .find { layout -> layout.name == this.layout?.uppercase() }
                ?.let {
                    // This is reached only after find has matched, so layout is non-null here and
                    // valueOf finds the constant.
                    WidgetLayoutJson
                        .valueOf(layout!!.uppercase())
                }
        }

    override fun fromJson(json: WidgetJson): Widget? = with(json) {
        // "forum" and "Forum" both match FORUM, while an unmatched name leaves widgetType null and
        // yields no widget.
        val widgetType = WidgetTypeJson.values().find {
            it.name == name.uppercase()
        }

        widgetType?.let {
            Widget(
                name = if (it == WidgetTypeJson.FORUM && !BuildingConfig.isSlGreenAppFamily()) {
                    WidgetTypeJson.COMMUNITY
                } else {
                    it
                },
                layout = resolveLayout(it)
            )
        }
    }

    override fun toJson(entity: Widget?): WidgetJson = TODO()
}
