/*
 * Wraps one forum item as an entry in a typed list and builds its subtitle line. The item type
 * decides the format, the forum item supplies the base subtitle text, and the comment counts are
 * turned into a localized label.
 */
package com.mitanix.component_forum.domain.entity

import android.content.Context
import com.mitanix.baseapp.R

data class ForumListItem(
    var id: Long? = 0L,
    var listType: ForumListType? = null,
    var itemType: ForumItemType? = null,
    var itemId: Long? = null,
    var forumItem: ForumItem? = null
) {
    /**
     * Offers get the bare subtitle, while markets, posts and news append " | " and a comments
     * label; a null type yields "".
     */
    fun getSubtitle(context: Context): String =
        when (itemType) {
            ForumItemType.SPECIAL_OFFER -> buildSubtitleWithoutComments(this)

            ForumItemType.MARKET,
            ForumItemType.POST,
            ForumItemType.NEWS -> "${buildSubtitleWithoutComments(this)} | ${buildCommentsLabel(
                context,
                this
            )}"

            else -> ""
        }

    /**
     * Requires forumItem to be set, since a null one throws here.
     */
    private fun buildSubtitleWithoutComments(item: ForumListItem): String =
        item.forumItem!!.getSubtitleWithoutComments()

    private fun buildCommentsLabel(context: Context, item: ForumListItem) = context.run {
        var commentsLabel = getString(
            R.string.forum_label_comments,
            item.forumItem?.commentsTotal ?: 0
        )

        ((item.forumItem?.commentsNew ?: 0)).run {
            // New comments are appended only when the count is above zero, so a total of 5 with 0
            // new shows just the total label.
            if (this > 0) {
                commentsLabel += " ${
                    getString(
                        R.string.forum_label_newcomments,
                        item.forumItem?.commentsNew
                    )
                }"
            }
        }

        commentsLabel
    }
}
