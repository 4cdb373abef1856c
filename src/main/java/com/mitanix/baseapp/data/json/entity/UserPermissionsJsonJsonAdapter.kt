/*
 * Converts UserPermissionsJson to and from JSON with Moshi. Reading makes a single pass over the
 * object. Each key is matched against a fixed name table whose order must line up with the index
 * branches, the decoded flags are held in locals, and the data class is built at the end. Writing
 * emits the same fifteen keys in the same order, and both directions share one boxed Boolean
 * adapter.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * Takes the Moshi instance only to obtain the shared Boolean adapter below.
 */
class UserPermissionsJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPermissionsJson>() {

    /**
     * A name's position here is the index selectName returns, so app.community.access is 0 and
     * app.parking.access is 14. Inserting or reordering a name means renumbering the when branches
     * in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "app.community.access", "app.visitors.invite", "app.visitors.parking", "app.reports.fill", "reservations",
        "app.reservations.enable", "app.access", "app.card.virtual", "app.card.virtual.hid", "app.card.virtual.salto",
        "app.card.virtual.biostar", "app.card.virtual.show", "app.guestbook.trusted", "app.elevators.enable", "app.parking.access"
    )

    /**
     * One adapter serves all fifteen fields. Using the boxed type lets a JSON null decode to null,
     * and the string argument names the field in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "appCommunityAccess"
    )

    override fun toString(): String {
        // The capacity of 41 equals the length of the label assembled below, so the builder never
        // has to grow.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("UserPermissionsJson").append(')')
        }
    }

    /**
     * Flags absent from the input stay null, and a repeated key overwrites the earlier value.
     * Example: for {"app.access":true,"x":1}, app.access matches index 6 and sets appAccess to
     * true, "x" yields -1 and is skipped, and the other fourteen flags come back null.
     */
    override fun fromJson(reader: JsonReader): UserPermissionsJson {
        var appCommunityAccess: Boolean? = null
        var appVisitorsInvite: Boolean? = null
        var appVisitorsParking: Boolean? = null
        var appReportsFill: Boolean? = null
        var reservations: Boolean? = null
        var appReservations: Boolean? = null
        var appAccess: Boolean? = null
        var appCardVirtualAccess: Boolean? = null
        var appHidCardVirtualAccess: Boolean? = null
        var appSaltoCardVirtualAccess: Boolean? = null
        var appBiostarCardVirtualAccess: Boolean? = null
        var appCardVirtualShow: Boolean? = null
        var appGuestbookTrusted: Boolean? = null
        var appElevatorsEnable: Boolean? = null
        var appParkingAccessEnable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its entire value, nested or not, must be consumed
                    // so that the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appCommunityAccess = booleanAdapter.fromJson(reader)
                1 -> appVisitorsInvite = booleanAdapter.fromJson(reader)
                2 -> appVisitorsParking = booleanAdapter.fromJson(reader)
                3 -> appReportsFill = booleanAdapter.fromJson(reader)
                4 -> reservations = booleanAdapter.fromJson(reader)
                5 -> appReservations = booleanAdapter.fromJson(reader)
                6 -> appAccess = booleanAdapter.fromJson(reader)
                7 -> appCardVirtualAccess = booleanAdapter.fromJson(reader)
                8 -> appHidCardVirtualAccess = booleanAdapter.fromJson(reader)
                9 -> appSaltoCardVirtualAccess = booleanAdapter.fromJson(reader)
                10 -> appBiostarCardVirtualAccess = booleanAdapter.fromJson(reader)
                11 -> appCardVirtualShow = booleanAdapter.fromJson(reader)
                12 -> appGuestbookTrusted = booleanAdapter.fromJson(reader)
                13 -> appElevatorsEnable = booleanAdapter.fromJson(reader)
                14 -> appParkingAccessEnable = booleanAdapter.fromJson(reader)
            }
        }
        // Closing the object leaves the reader positioned after it for any enclosing structure.
        reader.endObject()

        return UserPermissionsJson(
            appCommunityAccess = appCommunityAccess,
            appVisitorsInvite = appVisitorsInvite,
            appVisitorsParking = appVisitorsParking,
            appReportsFill = appReportsFill,
            reservations = reservations,
            appReservations = appReservations,
            appAccess = appAccess,
            appCardVirtualAccess = appCardVirtualAccess,
            appHidCardVirtualAccess = appHidCardVirtualAccess,
            appSaltoCardVirtualAccess = appSaltoCardVirtualAccess,
            appBiostarCardVirtualAccess = appBiostarCardVirtualAccess,
            appCardVirtualShow = appCardVirtualShow,
            appGuestbookTrusted = appGuestbookTrusted,
            appElevatorsEnable = appElevatorsEnable,
            appParkingAccessEnable = appParkingAccessEnable,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserPermissionsJson?) {
        // A null value throws NullPointerException with this message, so callers that need null
        // support must wrap the adapter with nullSafe().
        val value = Objects.requireNonNull<UserPermissionsJson>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written in the options order, and null flags go out as JSON null. Whether
        // those keys actually appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("app.community.access")
        booleanAdapter.toJson(writer, value.appCommunityAccess)
        writer.name("app.visitors.invite")
        booleanAdapter.toJson(writer, value.appVisitorsInvite)
        writer.name("app.visitors.parking")
        booleanAdapter.toJson(writer, value.appVisitorsParking)
        writer.name("app.reports.fill")
        booleanAdapter.toJson(writer, value.appReportsFill)
        writer.name("reservations")
        booleanAdapter.toJson(writer, value.reservations)
        writer.name("app.reservations.enable")
        booleanAdapter.toJson(writer, value.appReservations)
        writer.name("app.access")
        booleanAdapter.toJson(writer, value.appAccess)
        writer.name("app.card.virtual")
        booleanAdapter.toJson(writer, value.appCardVirtualAccess)
        writer.name("app.card.virtual.hid")
        booleanAdapter.toJson(writer, value.appHidCardVirtualAccess)
        writer.name("app.card.virtual.salto")
        booleanAdapter.toJson(writer, value.appSaltoCardVirtualAccess)
        writer.name("app.card.virtual.biostar")
        booleanAdapter.toJson(writer, value.appBiostarCardVirtualAccess)
        writer.name("app.card.virtual.show")
        booleanAdapter.toJson(writer, value.appCardVirtualShow)
        writer.name("app.guestbook.trusted")
        booleanAdapter.toJson(writer, value.appGuestbookTrusted)
        writer.name("app.elevators.enable")
        booleanAdapter.toJson(writer, value.appElevatorsEnable)
        writer.name("app.parking.access")
        booleanAdapter.toJson(writer, value.appParkingAccessEnable)
        writer.endObject()
    }
}
