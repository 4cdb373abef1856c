/*
 * Holds one comment-list row: an optional comment and timestamp, plus flags for sending progress
 * and retry.
 */
package com.mitanix.feature_forum.domain.entity

import com.mitanix.component_forum.domain.entity.ForumComment
import org.joda.time.DateTime

data class ForumCommentListItem(
    val comment: ForumComment? = null,
    val dateTime: DateTime? = null,
    val sendInProgress: Boolean = false,
    val retrySending: Boolean = false
)
