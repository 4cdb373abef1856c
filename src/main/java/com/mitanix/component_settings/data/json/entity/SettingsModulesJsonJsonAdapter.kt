/*
 * Converts SettingsModulesJson to and from a JSON object with Moshi. The constructor asks Moshi
 * once for an adapter per nested type, and both directions hand each field's value to these.
 * fromJson reads keys in any order into local variables, matching them by index against the
 * options list, then builds the data class at the end. toJson writes all twelve keys in a fixed
 * order. The options list, the when branches and the field names must stay in step.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SettingsModulesJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsModulesJson>() {

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson. Inserting a key before "parking" would send parking's value into the
     * wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access",
            "community",
            "events",
            "facility_reports",
            "forums_and_market",
            "guestbook",
            "news",
            "parking",
            "reservations",
            "special_offers",
            "transport",
            "tutorial"
        )

    private val accessAdapter: JsonAdapter<AccessSettingsModuleJson?> =
        moshi.adapter(AccessSettingsModuleJson::class.java, emptySet(), "access")

    private val communityAdapter: JsonAdapter<CommunitySettingsModuleJson?> =
        moshi.adapter(CommunitySettingsModuleJson::class.java, emptySet(), "community")

    /**
     * One adapter serves all seven fields typed BaseSettingsModuleJson, since the adapter depends
     * only on the type.
     */
    private val baseModuleAdapter: JsonAdapter<BaseSettingsModuleJson?> =
        moshi.adapter(BaseSettingsModuleJson::class.java, emptySet(), "events")

    private val guestbookAdapter: JsonAdapter<GuestbookSettingsModuleJson?> =
        moshi.adapter(GuestbookSettingsModuleJson::class.java, emptySet(), "guestbook")

    private val parkingAdapter: JsonAdapter<ParkingSettingsModuleJson?> =
        moshi.adapter(ParkingSettingsModuleJson::class.java, emptySet(), "parking")

    /**
     * Builds the type Map<String, Boolean>. javaObjectType gives the boxed Boolean class, because
     * a primitive cannot be a type argument.
     */
    private val tutorialAdapter: JsonAdapter<Map<String, Boolean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Boolean::class.javaObjectType
            ),
            emptySet(),
            "tutorial"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SettingsModulesJson)"

    /**
     * A key missing from the input leaves its field null, and a key that appears twice keeps the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): SettingsModulesJson {
        var access: AccessSettingsModuleJson? = null
        var community: CommunitySettingsModuleJson? = null
        var events: BaseSettingsModuleJson? = null
        var facilityReports: BaseSettingsModuleJson? = null
        var forumsAndMarket: BaseSettingsModuleJson? = null
        var guestbook: GuestbookSettingsModuleJson? = null
        var news: BaseSettingsModuleJson? = null
        var parking: ParkingSettingsModuleJson? = null
        var reservations: BaseSettingsModuleJson? = null
        var specialOffers: BaseSettingsModuleJson? = null
        var transport: BaseSettingsModuleJson? = null
        var tutorial: Map<String, Boolean>? = null

        // Fails unless the next token starts an object, so an array at this spot cannot be read.
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> access = accessAdapter.fromJson(reader)
                1 -> community = communityAdapter.fromJson(reader)
                2 -> events = baseModuleAdapter.fromJson(reader)
                3 -> facilityReports = baseModuleAdapter.fromJson(reader)
                4 -> forumsAndMarket = baseModuleAdapter.fromJson(reader)
                5 -> guestbook = guestbookAdapter.fromJson(reader)
                6 -> news = baseModuleAdapter.fromJson(reader)
                7 -> parking = parkingAdapter.fromJson(reader)
                8 -> reservations = baseModuleAdapter.fromJson(reader)
                9 -> specialOffers = baseModuleAdapter.fromJson(reader)
                10 -> transport = baseModuleAdapter.fromJson(reader)
                11 -> tutorial = tutorialAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name is still unread, so the name is skipped and then its value,
                    // whatever its shape. This lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SettingsModulesJson(
            access = access,
            community = community,
            events = events,
            facility_reports = facilityReports,
            forums_and_market = forumsAndMarket,
            guestbook = guestbook,
            news = news,
            parking = parking,
            reservations = reservations,
            special_offers = specialOffers,
            transport = transport,
            tutorial = tutorial
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsModulesJson?) {
        // This adapter cannot write null itself; wrapping it in nullSafe() handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each name is written before its value even when that value is null, and the writer and
        // nested adapter decide what such a pair produces.
        writer.name("access")
        accessAdapter.toJson(writer, value_.access)

        writer.name("community")
        communityAdapter.toJson(writer, value_.community)

        writer.name("events")
        baseModuleAdapter.toJson(writer, value_.events)

        writer.name("facility_reports")
        baseModuleAdapter.toJson(writer, value_.facility_reports)

        writer.name("forums_and_market")
        baseModuleAdapter.toJson(writer, value_.forums_and_market)

        writer.name("guestbook")
        guestbookAdapter.toJson(writer, value_.guestbook)

        writer.name("news")
        baseModuleAdapter.toJson(writer, value_.news)

        writer.name("parking")
        parkingAdapter.toJson(writer, value_.parking)

        writer.name("reservations")
        baseModuleAdapter.toJson(writer, value_.reservations)

        writer.name("special_offers")
        baseModuleAdapter.toJson(writer, value_.special_offers)

        writer.name("transport")
        baseModuleAdapter.toJson(writer, value_.transport)

        writer.name("tutorial")
        tutorialAdapter.toJson(writer, value_.tutorial)

        writer.endObject()
    }
}
