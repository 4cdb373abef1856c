/*
 * Reads and writes a TutorialSettingsModule as a JSON object whose only recognised key is
 * "tutorialFeatures". The list inside that key is handled by a List<TutorialFeature> adapter that
 * is built once from the supplied Moshi instance. fromJson walks the object's keys and ignores any
 * it does not recognise. toJson always writes the key, passing the list through unchanged even
 * when it is null.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

public class TutorialSettingsModuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TutorialSettingsModule>() {
  /**
   * selectName returns 0 for this single name and -1 for any name not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tutorialFeatures")

  private val tutorialFeaturesAdapter: JsonAdapter<List<TutorialFeature>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TutorialFeature::class.java),
      emptySet(), "tutorialFeatures")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TutorialSettingsModule").append(')') }

  public override fun fromJson(reader: JsonReader): TutorialSettingsModule {
    // Stays null when the key is absent, so the module is built with a null list; if the key
    // repeats, the last value wins.
    var tutorialFeatures: List<TutorialFeature>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tutorialFeatures = tutorialFeaturesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TutorialSettingsModule(
        tutorialFeatures = tutorialFeatures
    )
  }

  /**
   * A null module is rejected outright, while a null list inside a non-null module goes straight
   * to the list adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: TutorialSettingsModule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tutorialFeatures")
    tutorialFeaturesAdapter.toJson(writer, value_.tutorialFeatures)
    writer.endObject()
  }
}
