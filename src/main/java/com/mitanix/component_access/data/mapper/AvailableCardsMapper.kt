/*
 * Turns one company's card-allocation counts, as parsed from JSON, into the AvailableCards domain
 * entity by copying each field to the entity property of the same meaning.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.mitanix.component_access.domain.entity.AvailableCards

object AvailableCardsMapper : BaseMapper<AvailableCards, AvailableCardsJson> {

    override fun fromJson(json: AvailableCardsJson): AvailableCards {
        return AvailableCards(
            assignedPhysical = json.assigned_physical,
            assignedVirtual = json.assigned_virtual,
            availablePhysical = json.available_physical,
            availableVirtual = json.available_virtual ?: 0,
            companyName = json.company_name,
            companyUuid = json.company_uuid,
            delegatedPhysical = json.delegated_physical,
            delegatedVirtual = json.delegated_virtual,
            externalCompanyId = json.external_company_id
        )
    }

    override fun toJson(entity: AvailableCards): AvailableCardsJson = TODO()
}
