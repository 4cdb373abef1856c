/*
 * Converts a ContactJson into the domain Contact.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_about.data.json.entity.ContactJson
import com.mitanix.component_about.domain.entity.Contact

object ContactMapper : BaseMapper<Contact,ContactJson> {
    override fun fromJson(json: ContactJson): Contact {
        // id, name, description, profession, phone and email are copied as is; the image goes
        // through ImageMapper only when present, otherwise the contact gets a null image.
        return Contact(
            json.id,
            json.name,
            json.description,
            json.profession,
            json.phone,
            json.email,
            json.image?.let(ImageMapper::fromJson)
        )
    }

    override fun toJson(entity: Contact): ContactJson {
        TODO()
    }
}
