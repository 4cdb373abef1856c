/*
 * Copies a DocumentFileJson's id, uuid, url and thumbnail_pattern into the domain DocumentFile
 * without conversion.
 */
package com.mitanix.component_about.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_about.data.json.entity.DocumentFileJson
import com.mitanix.component_about.domain.entity.DocumentFile

object DocumentFileMapper : BaseMapper<DocumentFile,DocumentFileJson> {
    override fun fromJson(json: DocumentFileJson): DocumentFile {
        // DocumentMapper calls this for each document's nested file, and the arguments follow that
        // constructor order.
        return DocumentFile(
            json.id,
            json.uuid,
            json.url,
            json.thumbnail_pattern
        )
    }

    override fun toJson(entity: DocumentFile): DocumentFileJson {
        TODO()
    }
}
