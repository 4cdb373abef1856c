/*
 * Builds the domain Invitation from its JSON form. The API date strings become a Joda Interval in
 * the building's time zone, and each nested guest is mapped through GuestMapper; toJson throws
 * NotImplementedError.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_invite.data.json.entity.InvitationJson
import com.mitanix.component_invite.domain.entity.Invitation
import org.joda.time.Interval

object InvitationMapper : BaseMapper<Invitation, InvitationJson> {
    /**
     * A null date_from or date_to reaches Interval as a null instant, which Joda reads as the
     * current time. If the end is earlier than the start, the constructor throws. A null guests
     * list stays null rather than becoming empty.
     */
    override fun fromJson(json: InvitationJson): Invitation {
        return Invitation(
                id = json.id,
                name = json.name,
                titleGenerated = json.title_generated,
                description = json.description,
                additionalInfoInvite = json.additional_info_invite,
                dateInterval = Interval(
                        json.date_from?.let { getDateTimeFromApiDateTimeString(it).withBuildingZone()},
                        json.date_to?.let { getDateTimeFromApiDateTimeString(it).withBuildingZone() }
                ),
                guests = json.guests?.map(GuestMapper::fromJson),
                receptionId = json.reception_id,
                parkingAllowed = json.parking_allowed,
        )
    }

    override fun toJson(entity: Invitation): InvitationJson {
        throw NotImplementedError()
    }

}
