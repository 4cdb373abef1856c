/*
 * Loads the contact list from the about API and turns each JSON entry into a Contact with the
 * mapper given to the base repository.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.ContactJson
import com.mitanix.component_about.data.mapper.ContactMapper
import com.mitanix.component_about.domain.entity.Contact
import org.koin.core.component.inject

class ContactsRepository: BaseFetchMemoryListRepository<Contact, ContactJson>(ContactMapper) {
    private val api: AboutApi by inject()

    override fun fetch(): List<Contact>? {
        var contacts: List<Contact>? = null
        // Set only in the fetch callback, so it stays null if that never ran; a response without
        // contacts gives an empty list, and entries fromJson maps to null are dropped.
        api.getContacts().fetch { response ->
            contacts = response.contacts?.mapNotNull { json -> fromJson(json) } ?: emptyList()
        }
        return contacts
    }
}
