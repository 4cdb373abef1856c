/*
 * Copies a shared AddressJson into this component's domain Address field for field: street,
 * descnumber, orientnumber, city, zip and country.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.component_about.domain.entity.Address

object AddressMapper: BaseMapper<Address, AddressJson> {
    override fun fromJson(json: AddressJson): Address {
        // Arguments are positional, so reordering Address's constructor parameters could silently
        // swap fields of the same type.
        return Address(
            json.street,
            json.descnumber,
            json.orientnumber,
            json.city,
            json.zip,
            json.country
        )
    }

    override fun toJson(entity: Address): AddressJson {
        TODO()
    }
}
