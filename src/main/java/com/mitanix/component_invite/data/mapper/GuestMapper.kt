/*
 * Maps guest records between API JSON and the domain Guest. fromJson turns the status string into
 * the enum and fills in defaults; toJson sends back the id, name, surname and email plus the
 * trusted flag, and leaves fullname null.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_invite.data.json.entity.GuestJson
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.GuestStatusType

object GuestMapper : BaseMapper<Guest, GuestJson> {
    override fun fromJson(json: GuestJson): Guest {
        // Status is upper-cased and checked against the GuestStatusType names before valueOf runs,
        // so null or unknown text gives a null status instead of an IllegalArgumentException. A
        // missing is_trusted_path becomes false.
        return Guest(
                id = json.id,
                name = json.name,
                surname = json.surname,
                fullname = json.fullname,
                email = json.email,
                status = GuestStatusType
                    .values()
                    .firstOrNull { it.name == json.status?.uppercase() }
                    ?.let { json.status?.uppercase()?.let(GuestStatusType::valueOf) },
                thumbnailUri = null,
                language = json.language,
                trusted = json.is_trusted_path ?: false
        )
    }

    /**
     * Status, language and thumbnail are not written back to the JSON.
     */
    override fun toJson(entity: Guest): GuestJson {
        return GuestJson(
                id = entity.id,
                name = entity.name,
                surname = entity.surname,
                fullname = null,
                email = entity.email,
                is_trusted_path = entity.trusted
        )
    }


}
