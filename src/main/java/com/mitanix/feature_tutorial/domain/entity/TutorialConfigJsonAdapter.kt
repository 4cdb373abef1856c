/*
 * Converts TutorialConfig to and from JSON objects with the keys featureName and enabled. Reading
 * collects each known field by its index in the options list and skips unknown keys. It builds the
 * object only after the closing brace is consumed. Writing emits both keys in that order.
 */
package com.mitanix.feature_tutorial.domain.entity

import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TutorialConfigJsonAdapter (
    moshi: Moshi
) : JsonAdapter<TutorialConfig>() {

    /**
     * Order matters: selectName returns 0 for featureName and 1 for enabled, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("featureName", "enabled")

    private val featureNameAdapter: JsonAdapter<TutorialFeature?> =
        moshi.adapter(
            TutorialFeature::class.java,
            emptySet(),
            "featureName"
        )

    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "enabled"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TutorialConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): TutorialConfig {
        reader.beginObject()
        var featureName: TutorialFeature? = null
        // Nullable so a missing enabled key can be told apart from false; for example,
        // {"featureName": null} with no enabled key throws missingProperty.
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // featureName may end up null, both when the key is absent and when its value is
                // null.
                0 -> featureName = featureNameAdapter.fromJson(reader)
                1 -> {
                    enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabled",
                        "enabled",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TutorialConfig(
            featureName = featureName,
            enabled = enabled ?: throw Util.missingProperty(
                "enabled",
                "enabled",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: TutorialConfig?) {

        // A null config is rejected rather than written as JSON null.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("featureName")
        featureNameAdapter.toJson(writer, value.featureName)
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
