/*
 * Maps a DocumentJson to the domain Document.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.DocumentJson
import com.mitanix.component_about.domain.entity.Document

object DocumentMapper : BaseMapper<Document,DocumentJson> {
    override fun fromJson(json: DocumentJson): Document {
        // id, name, description, size and mime are copied directly; the nested file is converted
        // by DocumentFileMapper only when present, leaving null otherwise.
        return Document(
            json.id,
            json.name,
            json.description,
            json.size,
            json.mime,
            json.file?.let(DocumentFileMapper::fromJson)
        )
    }

    override fun toJson(entity: Document): DocumentJson {
        TODO()
    }
}
