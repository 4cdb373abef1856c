/*
 * Fetches documents from the about API and maps each JSON item to a Document with the mapper
 * passed to the base repository.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.DocumentJson
import com.mitanix.component_about.data.mapper.DocumentMapper
import com.mitanix.component_about.domain.entity.Document
import org.koin.core.component.inject

class DocumentsRepository: BaseFetchMemoryListRepository<Document, DocumentJson>(DocumentMapper) {
    private val api: AboutApi by inject()

    override fun fetch(): List<Document>? {
        // Null unless the fetch callback ran before return; a missing documents field becomes an
        // empty list, and items that fromJson maps to null are skipped.
        var documents: List<Document>? = null
        api.getDocuments().fetch { response ->
            documents = response.documents?.mapNotNull { json -> fromJson(json) } ?: emptyList()
        }
        return documents
    }
}
