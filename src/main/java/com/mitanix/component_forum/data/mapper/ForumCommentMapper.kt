/*
 * Converts between server comment JSON and the ForumComment domain entity, handing author mapping
 * to UserMapper and date parsing to getDateTimeFromApiDateTimeString. Reading fills defaults for
 * missing fields, and writing sends back only id and content.
 */
package com.mitanix.component_forum.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.mitanix.component_forum.domain.entity.ForumComment

object ForumCommentMapper : BaseMapper<ForumComment, ForumCommentJson> {
    /**
     * A missing id becomes 0, and a missing date or author stays null. authorIsDeleted is true
     * only when an author is present and its statusState equals FORBIDDEN, so with no author it is
     * false.
     */
    override fun fromJson(json: ForumCommentJson): ForumComment =
        ForumComment(
            id = json.id ?: 0L,
            content = json.content,
            date = json.date?.let { getDateTimeFromApiDateTimeString(it) },
            author = json.author?.let { userJson -> UserMapper.fromJson(userJson) },
            authorIsDeleted = json.author?.statusState == UserStatusJson.FORBIDDEN,
            isMy = json.is_my
        )

    /**
     * The other ForumCommentJson fields take their constructor defaults.
     */
    override fun toJson(entity: ForumComment): ForumCommentJson = ForumCommentJson(
        id = entity.id,
        content = entity.content
    )
}
