/*
 * Copies a reception JSON entity field by field into the domain Reception, keeping created_at and
 * updated_at exactly as received with no date parsing; converting a Reception back to JSON throws
 * NotImplementedError.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.mitanix.component_invite.domain.entity.Reception

object ReceptionMapper : BaseMapper<Reception, ReceptionJson> {

    override fun fromJson(json: ReceptionJson): Reception {
        return Reception(
                id = json.id,
                uuid = json.uuid,
                createdAt = json.created_at,
                updatedAt = json.updated_at,
                name = json.name,
                isCompanyDefault = json.is_company_default
        )
    }

    override fun toJson(entity: Reception): ReceptionJson {
        throw NotImplementedError()
    }
}
