/*
 * Converts GetCompanySettingsAllAsVipsResponseJson to and from JSON with Moshi. fromJson walks the
 * object once and matches each name against a one-entry options table. It hands the
 * company-setting value to the nested adapter and skips every other name. toJson writes that same
 * single field back. The options table and nested adapter are built once, when the adapter is
 * constructed, and reused on every call.
 */
package com.mitanix.component_invite.data.json.response

import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GetCompanySettingsAllAsVipsResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetCompanySettingsAllAsVipsResponseJson>() {
    /**
     * Capacity 61 is the exact length: 21 for the prefix, 39 for the type name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("GetCompanySettingsAllAsVipsResponseJson")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("company-setting")

    private val companySettingAdapter: JsonAdapter<CompanySettingsAllAsVipsJson?> =
            moshi.adapter<CompanySettingsAllAsVipsJson?>(CompanySettingsAllAsVipsJson::class.java, emptySet(),
            "company_setting")

    public override fun fromJson(reader: JsonReader): GetCompanySettingsAllAsVipsResponseJson {
        var company_setting: CompanySettingsAllAsVipsJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a JSON null or an absent key
                // both leave the field null.
                0 -> company_setting = companySettingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCompanySettingsAllAsVipsResponseJson(
            company_setting = company_setting,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetCompanySettingsAllAsVipsResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("company-setting")
        companySettingAdapter.toJson(writer, value_.company_setting)
        writer.endObject()
    }
}
